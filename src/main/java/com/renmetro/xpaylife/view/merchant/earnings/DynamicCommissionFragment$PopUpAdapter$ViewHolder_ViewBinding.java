/*
 * Binds a row holder of the commission pop-up dialog to its row view, using the same three ids as
 * the commission list row. The constructor fills the holder's text fields through required,
 * type-checked lookups, and unbind clears them. Unbinding a second time throws because the target
 * has already been set to null.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DynamicCommissionFragment$PopUpAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DynamicCommissionFragment.PopUpAdapter.ViewHolder target;

  public DynamicCommissionFragment$PopUpAdapter$ViewHolder_ViewBinding(DynamicCommissionFragment.PopUpAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_range = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tv_range'", TextView.class);
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicCommissionFragment.PopUpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_level = null;
    target.tv_range = null;
    target.tv_commission = null;
  }
}
