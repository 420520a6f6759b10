/*
 * Binds the two text views of one payment-summary row to its holder. The constructor looks each
 * one up by id in the row view and stores it on the holder, and the lookup fails if a view is
 * missing or has the wrong type. unbind nulls both fields once; calling it again throws
 * IllegalStateException.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class BillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillerActivity.ConsumerParamsAdapter.ViewHolder target;

  public BillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(
      BillerActivity.ConsumerParamsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    BillerActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
