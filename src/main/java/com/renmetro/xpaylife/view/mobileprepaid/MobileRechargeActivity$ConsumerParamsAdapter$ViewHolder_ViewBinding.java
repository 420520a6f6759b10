/*
 * Binds a consumer-detail row's two text views onto its view holder when the holder is built, and
 * unbind nulls them again. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MobileRechargeActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MobileRechargeActivity.ConsumerParamsAdapter.ViewHolder target;

  public MobileRechargeActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(MobileRechargeActivity.ConsumerParamsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at once if the row layout lacks the id or holds another view type, so a
    // field is never left null.
    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileRechargeActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
