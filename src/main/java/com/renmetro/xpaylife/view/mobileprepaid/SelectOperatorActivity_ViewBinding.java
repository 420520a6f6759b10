/*
 * Finds the activity's toolbar and recycler view by id, assigns them to its fields, and nulls
 * those fields on unbind. The one-argument constructor searches the window's decor view, so the
 * content view must already be set. A missing or wrongly typed view fails at once and names the
 * field, and a second unbind throws.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class SelectOperatorActivity_ViewBinding implements Unbinder {
  private SelectOperatorActivity target;

  public SelectOperatorActivity_ViewBinding(SelectOperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectOperatorActivity_ViewBinding(SelectOperatorActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
