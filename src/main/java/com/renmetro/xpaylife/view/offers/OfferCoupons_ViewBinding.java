/*
 * Binds five views of the OfferCoupons fragment from a root view that its caller passes in, and
 * nulls them in unbind. There is no window-based constructor, so the caller has to supply the
 * already inflated view. Every id must exist in that view, because each lookup is required.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class OfferCoupons_ViewBinding implements Unbinder {
  private OfferCoupons target;

  public OfferCoupons_ViewBinding(OfferCoupons target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.iv_soon = Utils.findRequiredViewAsType(source, R.id.iv_soon, "field 'iv_soon'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    // The text view with id empty is bound alongside the list, so the fragment can use both.
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    OfferCoupons target = this.target;
    // Unbinding twice throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.iv_soon = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
