/*
 * Finds the toolbar and the EmptyViewRecyclerView that CashbackActivity needs and writes them into
 * its fields, then nulls those fields again in unbind. The one-argument constructor searches the
 * activity's whole window, so setContentView must already have run when it is called.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class CashbackActivity_ViewBinding implements Unbinder {
  private CashbackActivity target;

  public CashbackActivity_ViewBinding(CashbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashbackActivity_ViewBinding(CashbackActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type makes binding fail here
    // instead of leaving a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
  }

  @Override
  public void unbind() {
    CashbackActivity target = this.target;
    // A second unbind throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
