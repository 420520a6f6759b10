/*
 * Finds the image, label and spinner of one dashboard grid cell inside the given item view and
 * assigns them to the holder's fields; unbind sets the same three fields back to null.
 */
package com.renmetro.xpaylife.view.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DashboardFragment$DashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardFragment.DashboardAdapter.ViewHolder target;

  public DashboardFragment$DashboardAdapter$ViewHolder_ViewBinding(
      DashboardFragment.DashboardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has a different type, so the cell layout must keep these ids.
    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DashboardFragment.DashboardAdapter.ViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.progressBar = null;
  }
}
