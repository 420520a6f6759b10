/*
 * Binds the toolbar and list view of SelectBillerActivity to its fields and clears them on unbind.
 * The one-argument constructor searches the whole decor view of the activity's window. Each lookup
 * must find a view of the stated type, and unbind throws if it is called a second time.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class SelectBillerActivity_ViewBinding implements Unbinder {
  private SelectBillerActivity target;

  public SelectBillerActivity_ViewBinding(SelectBillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBillerActivity_ViewBinding(SelectBillerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBillerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
