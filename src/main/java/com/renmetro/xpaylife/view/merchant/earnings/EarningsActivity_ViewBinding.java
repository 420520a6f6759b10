/*
 * Connects EarningsActivity's view fields and button clicks to its layout. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor assigns each
 * field by id, failing on a missing or wrong-typed view, and routes clicks on bn_receipt and
 * bn_earnings to actions. unbind undoes this: it nulls every field and removes both click
 * listeners. A second call to unbind throws.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class EarningsActivity_ViewBinding implements Unbinder {
  private EarningsActivity target;

  /**
   * The two button views are kept only so that unbind can remove their click listeners.
   */
  private View view7f0a0085;

  private View view7f0a0080;

  @UiThread
  public EarningsActivity_ViewBinding(EarningsActivity target) {
    // The decor view holds the content set by setContentView, so this binding must run after the
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.tv_txn_till_date = Utils.findRequiredViewAsType(source, R.id.tv_txn_till_date, "field 'tv_txn_till_date'", TextView.class);
    target.barChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'barChart1'", BarChart.class);
    target.barChart2 = Utils.findRequiredViewAsType(source, R.id.chart2, "field 'barChart2'", BarChart.class);
    target.barChart3 = Utils.findRequiredViewAsType(source, R.id.chart3, "field 'barChart3'", BarChart.class);
    target.barChart4 = Utils.findRequiredViewAsType(source, R.id.chart4, "field 'barChart4'", BarChart.class);
    target.container_chart1 = Utils.findRequiredViewAsType(source, R.id.container_chart1, "field 'container_chart1'", CardView.class);
    target.container_chart2 = Utils.findRequiredViewAsType(source, R.id.container_chart2, "field 'container_chart2'", CardView.class);
    target.container_chart3 = Utils.findRequiredViewAsType(source, R.id.container_chart3, "field 'container_chart3'", CardView.class);
    target.container_chart4 = Utils.findRequiredViewAsType(source, R.id.container_chart4, "field 'container_chart4'", CardView.class);
    view7f0a0085 = Utils.findRequiredView(source, R.id.bn_receipt, "method 'actions'");
    // DebouncingOnClickListener filters out clicks that come in rapid succession. Both buttons
    // pass the clicked view to actions, which chooses by its id.
    view7f0a0085.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view7f0a0080 = Utils.findRequiredView(source, R.id.bn_earnings, "method 'actions'");
    view7f0a0080.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsActivity target = this.target;
    // A null target means bindings were already cleared, so repeating unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.tv_txn_till_date = null;
    target.barChart1 = null;
    target.barChart2 = null;
    target.barChart3 = null;
    target.barChart4 = null;
    target.container_chart1 = null;
    target.container_chart2 = null;
    target.container_chart3 = null;
    target.container_chart4 = null;

    // Clearing the listeners drops each button's reference back to the activity held through the
    // anonymous listener.
    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a0080.setOnClickListener(null);
    view7f0a0080 = null;
  }
}
