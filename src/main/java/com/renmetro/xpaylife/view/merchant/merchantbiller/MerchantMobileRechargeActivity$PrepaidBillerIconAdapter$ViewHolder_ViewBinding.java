/*
 * Fills one operator grid cell's holder by finding the image view and the text view inside the
 * cell's root view and storing them in the holder's fields. It fails at once if either view is
 * missing or has the wrong type, and unbind clears both fields again.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MerchantMobileRechargeActivity$PrepaidBillerIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantMobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target;

  public MerchantMobileRechargeActivity$PrepaidBillerIconAdapter$ViewHolder_ViewBinding(
      MerchantMobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantMobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
