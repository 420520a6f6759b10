/*
 * Fills PassbookActivity's five view fields from a view tree and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so setContentView must have run
 * first.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class PassbookActivity_ViewBinding implements Unbinder {
  private PassbookActivity target;

  @UiThread
  public PassbookActivity_ViewBinding(PassbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassbookActivity_ViewBinding(PassbookActivity target, View source) {
    this.target = target;

    // Each id must exist in the layout with the listed type. Otherwise the lookup throws and names
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassbookActivity target = this.target;
    // A second unbind throws, because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
