/*
 * Connects each row view of the referral list to the ViewHolder's fields, and disconnects them
 * again. The constructor looks up every id under the row's root view and stores the result in the
 * holder. unbind() then sets those same fields back to null. The holder's @BindView fields must
 * match the ids and types used here.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class ReferralNetworkActivity$ReferralBonusAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * gone.
   */
  private ReferralNetworkActivity.ReferralBonusAdapter.ViewHolder target;

  @UiThread
  public ReferralNetworkActivity$ReferralBonusAdapter$ViewHolder_ViewBinding(
      ReferralNetworkActivity.ReferralBonusAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under the row's root view. A missing id, or a view of the wrong
    // class, fails with an error that names the field given in the quoted string.
    target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
    target.tv_ref_amount = Utils.findRequiredViewAsType(source, R.id.tv_ref_amount, "field 'tv_ref_amount'", TextView.class);
    target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
    // The connector lines and dots are stored as plain View, so no cast is checked for them.
    target.line_operator_green_up = Utils.findRequiredView(source, R.id.line_operator_green_up, "field 'line_operator_green_up'");
    target.line_operator_grey_up = Utils.findRequiredView(source, R.id.line_operator_grey_up, "field 'line_operator_grey_up'");
    target.line_operator_green_down = Utils.findRequiredView(source, R.id.line_operator_green_down, "field 'line_operator_green_down'");
    target.line_operator_grey_down = Utils.findRequiredView(source, R.id.line_operator_grey_down, "field 'line_operator_grey_down'");
    target.view_operator_grey = Utils.findRequiredView(source, R.id.view_operator_grey, "field 'view_operator_grey'");
    target.view_operator_green = Utils.findRequiredView(source, R.id.view_operator_green, "field 'view_operator_green'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralNetworkActivity.ReferralBonusAdapter.ViewHolder target = this.target;
    // A second call to unbind() throws here, because the first call already set the reference to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a re-entrant call also fails at
    // the check above.
    this.target = null;

    target.tv_details = null;
    target.tv_ref_amount = null;
    target.ll_background = null;
    target.line_operator_green_up = null;
    target.line_operator_grey_up = null;
    target.line_operator_green_down = null;
    target.line_operator_grey_down = null;
    target.view_operator_grey = null;
    target.view_operator_green = null;
  }
}
