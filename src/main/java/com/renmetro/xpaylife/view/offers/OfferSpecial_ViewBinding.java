/*
 * Binds five views of OfferSpecial, namely the coordinator root, progress bar, list, empty text
 * and image, from a root view given by the caller, and releases them in unbind. With no
 * window-based constructor, binding depends on the caller passing a view that is already inflated
 * and holds every one of these ids.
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

public class OfferSpecial_ViewBinding implements Unbinder {
  private OfferSpecial target;

  public OfferSpecial_ViewBinding(OfferSpecial target, View source) {
    this.target = target;

    // Each required lookup stops binding with an error when its id is absent, so the layout passed
    // in has to declare all five.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.iv_soon = Utils.findRequiredViewAsType(source, R.id.iv_soon, "field 'iv_soon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfferSpecial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.mRoot = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.iv_soon = null;
  }
}
