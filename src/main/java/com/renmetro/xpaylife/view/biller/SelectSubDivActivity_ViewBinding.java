/*
 * Binds the toolbar, list view and progress bar of SelectSubDivActivity to its fields and clears
 * them on unbind. The one-argument constructor uses the decor view of the activity's window as the
 * search root. Every lookup must find a view of the stated type, and the quoted field name labels
 * a lookup that fails.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class SelectSubDivActivity_ViewBinding implements Unbinder {
  private SelectSubDivActivity target;

  public SelectSubDivActivity_ViewBinding(SelectSubDivActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectSubDivActivity_ViewBinding(SelectSubDivActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SelectSubDivActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of nulling the fields
    // twice.
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
  }
}
