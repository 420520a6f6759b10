/*
 * Looks up the four views of a dashboard category cell inside the row view and stores them in the
 * holder's fields, then clears those fields again on unbind.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DashboardFragmentMerchant$DashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardFragmentMerchant.DashboardAdapter.ViewHolder target;

  @UiThread
  public DashboardFragmentMerchant$DashboardAdapter$ViewHolder_ViewBinding(DashboardFragmentMerchant.DashboardAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or the view has
    // another type, so binding fails at construction rather than leaving a field null.
    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressBar'", ProgressBar.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragmentMerchant.DashboardAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.progressBar = null;
    target.operator = null;
  }
}
