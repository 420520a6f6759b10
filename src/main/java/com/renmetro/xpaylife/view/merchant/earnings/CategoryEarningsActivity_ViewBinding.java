/*
 * Binds the views of a CategoryEarningsActivity layout to the activity's fields and sends clicks
 * on four of them to its actions method, then undoes all of it in unbind. The constructor looks up
 * each required view under the given root and casts it to the expected type. A missing or mistyped
 * view makes Utils throw, and the quoted field description names the field in that error. The four
 * clickable views are kept in fields so unbind can detach their listeners. Only the first unbind
 * succeeds, because it clears target, which later calls check.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;

public class CategoryEarningsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CategoryEarningsActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the three view
   * fields below.
   */
  private View view7f0a0272;

  private View view7f0a0334;

  private View view7f0a0182;

  private View view7f0a03c1;

  @UiThread
  public CategoryEarningsActivity_ViewBinding(CategoryEarningsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryEarningsActivity_ViewBinding(final CategoryEarningsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped first and then cast, so one reference
    // can both fill the field and receive a listener.
    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'mDrawerView'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.from_date, "field 'mFromDate' and method 'actions'");
    target.mFromDate = Utils.castView(view, R.id.from_date, "field 'mFromDate'", ListItemView.class);
    view7f0a0182 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; all four
    // views forward to the same actions(View), so actions must tell them apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_date, "field 'mToDate' and method 'actions'");
    target.mToDate = Utils.castView(view, R.id.to_date, "field 'mToDate'", ListItemView.class);
    view7f0a03c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.month, "field 'mMonth' and method 'actions'");
    target.mMonth = Utils.castView(view, R.id.month, "field 'mMonth'", ListItemView.class);
    view7f0a0272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_txn = Utils.findRequiredViewAsType(source, R.id.tv_txn, "field 'tv_txn'", TextView.class);
    target.tv_earnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tv_earnings'", TextView.class);
    target.tv_total_txn = Utils.findRequiredViewAsType(source, R.id.tv_total_txn, "field 'tv_total_txn'", TextView.class);
    target.tv_total_earnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'tv_total_earnings'", TextView.class);
    target.date_selected = Utils.findRequiredViewAsType(source, R.id.date_selected, "field 'date_selected'", TextView.class);
    target.txn_date_type = Utils.findRequiredViewAsType(source, R.id.txn_date_type, "field 'txn_date_type'", TextView.class);
    target.earnings_date_type = Utils.findRequiredViewAsType(source, R.id.earnings_date_type, "field 'earnings_date_type'", TextView.class);
    target.barChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'barChart1'", BarChart.class);
    target.container_chart1 = Utils.findRequiredViewAsType(source, R.id.container_chart1, "field 'container_chart1'", CardView.class);
    // The search view is bound to the click method only and has no field, so it is found without a
    // cast.
    view = Utils.findRequiredView(source, R.id.search, "method 'actions'");
    view7f0a0334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryEarningsActivity target = this.target;
    // The target is read and checked before being cleared, so a second unbind fails here instead
    // of writing to a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from this layout.
    target.mProgressBar = null;
    target.mDrawerView = null;
    target.mDrawerLayout = null;
    target.mFromDate = null;
    target.mToDate = null;
    target.mMonth = null;
    target.mToolbar = null;
    target.tv_category = null;
    target.tv_txn = null;
    target.tv_earnings = null;
    target.tv_total_txn = null;
    target.tv_total_earnings = null;
    target.date_selected = null;
    target.txn_date_type = null;
    target.earnings_date_type = null;
    target.barChart1 = null;
    target.container_chart1 = null;

    // Listeners are detached before the stored references are dropped, because afterwards the
    // views could no longer be reached to remove them.
    view7f0a0182.setOnClickListener(null);
    view7f0a0182 = null;
    view7f0a03c1.setOnClickListener(null);
    view7f0a03c1 = null;
    view7f0a0272.setOnClickListener(null);
    view7f0a0272 = null;
    view7f0a0334.setOnClickListener(null);
    view7f0a0334 = null;
  }
}
