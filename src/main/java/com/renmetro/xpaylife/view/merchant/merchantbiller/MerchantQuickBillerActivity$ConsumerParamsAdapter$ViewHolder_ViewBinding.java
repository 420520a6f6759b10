/*
 * Binds the two text views of a ConsumerParamsAdapter row holder to views found under the row's
 * root view. Each lookup fails at once if its id is missing or has the wrong type. unbind nulls
 * both fields and may run only once: a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MerchantQuickBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantQuickBillerActivity.ConsumerParamsAdapter.ViewHolder target;

  public MerchantQuickBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(
      MerchantQuickBillerActivity.ConsumerParamsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantQuickBillerActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
