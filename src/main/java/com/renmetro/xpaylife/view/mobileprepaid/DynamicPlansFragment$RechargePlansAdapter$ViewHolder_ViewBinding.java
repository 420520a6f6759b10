/*
 * Binds the four text views of one recharge plan row into its ViewHolder and clears them again.
 * The constructor fills the holder's fields from the row view. unbind may be called only once,
 * after which those fields are null.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DynamicPlansFragment$RechargePlansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicPlansFragment.RechargePlansAdapter.ViewHolder target;

  @UiThread
  public DynamicPlansFragment$RechargePlansAdapter$ViewHolder_ViewBinding(
      DynamicPlansFragment.RechargePlansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Looks up each view by id in the row and casts it; a missing view or wrong type throws, with
    // the quoted field name in the message.
    target.tv_talktime = Utils.findRequiredViewAsType(source, R.id.tv_talktime, "field 'tv_talktime'", TextView.class);
    target.tv_validity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tv_validity'", TextView.class);
    target.tv_plan_details = Utils.findRequiredViewAsType(source, R.id.tv_plan_details, "field 'tv_plan_details'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicPlansFragment.RechargePlansAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching the holder
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_talktime = null;
    target.tv_validity = null;
    target.tv_plan_details = null;
    target.tv_amount = null;
  }
}
