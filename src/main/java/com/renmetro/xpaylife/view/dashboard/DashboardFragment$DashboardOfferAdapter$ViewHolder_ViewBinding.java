/*
 * Binds the image, header text, name text and spinner of one offer cell from the inflated item
 * view into the holder's fields, and clears them on unbind; the holder's constructor creates this
 * through ButterKnife.bind.
 */
package com.renmetro.xpaylife.view.dashboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DashboardFragment$DashboardOfferAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardFragment.DashboardOfferAdapter.ViewHolder target;

  public DashboardFragment$DashboardOfferAdapter$ViewHolder_ViewBinding(
      DashboardFragment.DashboardOfferAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    // Both text ids must exist in the offer cell layout, or construction fails with
    // IllegalStateException naming the field.
    target.tv_offer_header = Utils.findRequiredViewAsType(source, R.id.tv_offer_header, "field 'tv_offer_header'", TextView.class);
    target.tv_offer_name = Utils.findRequiredViewAsType(source, R.id.tv_offer_name, "field 'tv_offer_name'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DashboardFragment.DashboardOfferAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind throw rather than run twice.
    this.target = null;

    target.image = null;
    target.tv_offer_header = null;
    target.tv_offer_name = null;
    target.progressBar = null;
  }
}
