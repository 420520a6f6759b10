/*
 * Binds the code and name text views of a sub-division row to the SubDivAdapter.ViewHolder fields,
 * looking up each view by id in the row view and casting it. unbind nulls the target reference
 * before the fields, so a second call throws IllegalStateException.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class SelectSubDivActivity$SubDivAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectSubDivActivity.SubDivAdapter.ViewHolder target;

  public SelectSubDivActivity$SubDivAdapter$ViewHolder_ViewBinding(
      SelectSubDivActivity.SubDivAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_sub_div_code = Utils.findRequiredViewAsType(source, R.id.tv_sub_div_code, "field 'tv_sub_div_code'", TextView.class);
    target.tv_sub_div_name = Utils.findRequiredViewAsType(source, R.id.tv_sub_div_name, "field 'tv_sub_div_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectSubDivActivity.SubDivAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sub_div_code = null;
    target.tv_sub_div_name = null;
  }
}
