/*
 * Binds the agent history fragment's toolbar, root, progress bar, list and empty-state text from
 * its root view, and clears those fields again on unbind.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class AgentHistoryFragment_ViewBinding implements Unbinder {
  private AgentHistoryFragment target;

  public AgentHistoryFragment_ViewBinding(AgentHistoryFragment target, View source) {
    this.target = target;

    // Each id must exist in source with the given class, or the lookup throws with the quoted
    // field name in its message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentHistoryFragment target = this.target;
    // unbind may run only once. Because target is cleared before the fields, a repeat call fails
    // at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
  }
}
