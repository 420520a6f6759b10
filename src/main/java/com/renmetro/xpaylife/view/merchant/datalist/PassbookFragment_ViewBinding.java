/*
 * Binds the five view fields of the passbook fragment to views found by id in its inflated root,
 * and nulls them again on `unbind`. The fragment receives this binding as the `Unbinder` from
 * `ButterKnife.bind` in `onCreateView` and releases it in `onDestroyView`. A second `unbind`
 * throws.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class PassbookFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in `unbind`, which is how a repeated call is detected.
   */
  private PassbookFragment target;

  @UiThread
  public PassbookFragment_ViewBinding(PassbookFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id or a mismatched view class fails while the
    // fragment view is being created.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PassbookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as spent even before the fields are nulled.
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
