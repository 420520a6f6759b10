/*
 * Binds a commission-list row holder to its row view for ButterKnife. The constructor looks up the
 * three text views by id in the source view and stores each in the holder's fields, and unbind
 * sets them back to null. Each lookup is a required lookup, so a missing id or a view that isn't a
 * TextView fails while the binding is built.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DynamicCommissionFragment$CommissionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicCommissionFragment.CommissionAdapter.ViewHolder target;

  public DynamicCommissionFragment$CommissionAdapter$ViewHolder_ViewBinding(DynamicCommissionFragment.CommissionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicCommissionFragment.CommissionAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level = null;
    target.tv_range = null;
    target.tv_commission = null;
  }
}
