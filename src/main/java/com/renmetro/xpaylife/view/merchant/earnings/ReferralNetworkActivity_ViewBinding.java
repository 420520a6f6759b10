/*
 * Connects the activity's progress bar, toolbar, list and headline fields to views in its window,
 * and clears them on unbind(). ReferralNetworkActivity's onCreate calls the one-argument form
 * after setContentView.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class ReferralNetworkActivity_ViewBinding implements Unbinder {
  private ReferralNetworkActivity target;

  @UiThread
  public ReferralNetworkActivity_ViewBinding(ReferralNetworkActivity target) {
    // The decor view is the root of the whole window, so the lookups find views from the layout
    // set by setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralNetworkActivity_ViewBinding(ReferralNetworkActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field if the id is missing or has a
    // different view class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_headline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tv_headline'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReferralNetworkActivity target = this.target;
    // unbind() works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.tv_headline = null;
  }
}
