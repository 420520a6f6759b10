/*
 * Binds the coordinator root, progress bar, list, empty text and image of OfferSpecialOld from a
 * root view supplied by its caller, and nulls them in unbind. Whatever view is passed must contain
 * all five ids, since every lookup is required and fails on a missing id or a wrong type.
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

public class OfferSpecialOld_ViewBinding implements Unbinder {
  private OfferSpecialOld target;

  public OfferSpecialOld_ViewBinding(OfferSpecialOld target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    // The image is looked up last, but the order has no effect because each lookup is independent.
    target.iv_soon = Utils.findRequiredViewAsType(source, R.id.iv_soon, "field 'iv_soon'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfferSpecialOld target = this.target;
    // A repeat call throws, because the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.iv_soon = null;
  }
}
