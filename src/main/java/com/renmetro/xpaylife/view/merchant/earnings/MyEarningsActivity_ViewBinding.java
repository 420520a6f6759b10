/*
 * Binds MyEarningsActivity's progress bar, toolbar, recycler view, mEmpty text, drawer layout and
 * mDrawerView panel, plus the three ListItemView fields mFromDate, mToDate and mMonth. Clicks on
 * those three and on the search view are wired to actions(View). The one-argument constructor
 * searches the activity's window decor view. unbind clears the activity's fields and the four
 * click listeners, and throws if it is called a second time.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

/**
 * Earnings activity view binding
 */

public class MyEarningsActivity_ViewBinding implements Unbinder {
  private MyEarningsActivity target;

    private View view2131362592;

    private View view2131362549;

    private View view2131362536;

    private View view2131362523;

  public MyEarningsActivity_ViewBinding(MyEarningsActivity target) {
    // Lookups start from the decor view, so this constructor works only after the activity has set
    // its content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MyEarningsActivity_ViewBinding(final MyEarningsActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'mDrawerView'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // A single lookup serves both the field and the click listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.from_date, "field 'mFromDate' and method 'actions'");
    // castView throws if the view at from_date is not a ListItemView.
    target.mFromDate = Utils.castView(view, R.id.from_date, "field 'mFromDate'", ListItemView.class);
    view2131362592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'mToDate' and method 'actions'");
    target.mToDate = Utils.castView(view, R.id.to_date, "field 'mToDate'", ListItemView.class);
    view2131362549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'mMonth' and method 'actions'");
    target.mMonth = Utils.castView(view, R.id.month, "field 'mMonth'", ListItemView.class);
    view2131362536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // Search is bound for clicks only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.search, "method 'actions'");
    view2131362523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyEarningsActivity target = this.target;
    // Fails on a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mDrawerView = null;
    target.mDrawerLayout = null;
    target.mFromDate = null;
    target.mToDate = null;
    target.mMonth = null;

    // Listeners are removed from the same view instances they were attached to, releasing their
    // reference to the activity.
    view2131362592.setOnClickListener(null);
    view2131362592 = null;
    view2131362549.setOnClickListener(null);
    view2131362549 = null;
    view2131362536.setOnClickListener(null);
    view2131362536 = null;
    view2131362523.setOnClickListener(null);
    view2131362523 = null;
  }
}
