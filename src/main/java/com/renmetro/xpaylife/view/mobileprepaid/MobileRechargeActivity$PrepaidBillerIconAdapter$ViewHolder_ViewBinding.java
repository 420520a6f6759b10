/*
 * Binds an operator cell's image and label onto its view holder when the holder is built. unbind
 * nulls both and clears target first, so calling it twice throws IllegalStateException.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MobileRechargeActivity$PrepaidBillerIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target;

  public MobileRechargeActivity$PrepaidBillerIconAdapter$ViewHolder_ViewBinding(MobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The fields image and text take the views with ids operator_image and operator_text. A
    // missing or mistyped view throws during binding.
    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    MobileRechargeActivity.PrepaidBillerIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
  }
}
