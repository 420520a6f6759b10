/*
 * Binds the education screen's views to EducationActivity. Each view is looked up by resource id
 * under a root view and stored in the matching activity field. Ten of the views are wired to the
 * activity's actions(View) through debounced click listeners. The one-argument constructor uses
 * the window's decor view as the root, so it must run after the activity's content view is set;
 * otherwise the required-view lookups throw. unbind() nulls every view field, detaches the
 * listeners and refuses a second call.
 */
package com.renmetro.xpaylife.view.education;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

import me.relex.circleindicator.CircleIndicator;

public class EducationActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private EducationActivity target;

  /**
   * This field and the nine View fields below keep the views that were given click listeners, so
   * unbind() can detach those listeners even after the activity's own fields are cleared.
   */
  private View llRecentSearchView;

  private View llRecentHistoryView;

  private View etOperatorView;

  private View etStateView;

  private View etCityView;

  private View etAmountView;

  private View bnRechargeView;

  private View bnPayView;

  private View checkPlansView;

  /**
   * Only reference to the bn_pay_amount view: it is bound for clicks alone and has no field on the
   * activity.
   */
  private View bnPayAmountView;

  @UiThread
  public EducationActivity_ViewBinding(EducationActivity target) {
    // Uses the whole window as the search root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EducationActivity_ViewBinding(final EducationActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Clickable views are first fetched as plain View so the same instance can be stored both as a
    // typed activity field (via castView, which checks the type) and in a local field for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.ll_recent_search, "field 'll_recent_search' and method 'actions'");
    target.ll_recent_search = Utils.castView(view, R.id.ll_recent_search, "field 'll_recent_search'", CardView.class);
    llRecentSearchView = view;
    // ButterKnife's debouncing listener ignores a further click, on this or any other debounced
    // view, until the main thread has finished handling the current one, so a double tap does not
    // run actions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same actions method, so the activity must tell them apart by
        // the clicked view's id.
        target.actions(p0);
      }
    });
    target.icon_container = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'icon_container'", CardView.class);
    target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
    target.tv_pending_bname = Utils.findRequiredViewAsType(source, R.id.tv_pending_bname, "field 'tv_pending_bname'", TextView.class);
    target.tv_pending_bnumber = Utils.findRequiredViewAsType(source, R.id.tv_pending_bnumber, "field 'tv_pending_bnumber'", TextView.class);
    target.tv_paid_txn_value = Utils.findRequiredViewAsType(source, R.id.tv_paid_txn_value, "field 'tv_paid_txn_value'", TextView.class);
    target.tv_paid_vname = Utils.findRequiredViewAsType(source, R.id.tv_paid_vname, "field 'tv_paid_vname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recent_history, "field 'll_recent_history' and method 'actions'");
    target.ll_recent_history = Utils.castView(view, R.id.ll_recent_history, "field 'll_recent_history'", CardView.class);
    llRecentHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_operator, "field 'et_operator' and method 'actions'");
    target.et_operator = Utils.castView(view, R.id.et_operator, "field 'et_operator'", EditText.class);
    etOperatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_state, "field 'et_state' and method 'actions'");
    target.et_state = Utils.castView(view, R.id.et_state, "field 'et_state'", EditText.class);
    etStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_city, "field 'et_city' and method 'actions'");
    target.et_city = Utils.castView(view, R.id.et_city, "field 'et_city'", EditText.class);
    etCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'et_amount' and method 'actions'");
    target.et_amount = Utils.castView(view, R.id.et_amount, "field 'et_amount'", EditText.class);
    etAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.amount_container = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amount_container'", LinearLayout.class);
    target.ccf_container = Utils.findRequiredViewAsType(source, R.id.ccf_container, "field 'ccf_container'", LinearLayout.class);
    // The main list is the custom EmptyViewRecyclerView, while mrecylerView2 further down is a
    // plain RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bn_recharge, "field 'bn_recharge' and method 'actions'");
    target.bn_recharge = Utils.castView(view, R.id.bn_recharge, "field 'bn_recharge'", Button.class);
    bnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.fetch_bill_container = Utils.findRequiredViewAsType(source, R.id.fetch_bill_container, "field 'fetch_bill_container'", LinearLayout.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_bill_no = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tv_bill_no'", TextView.class);
    target.tv_ccf_amount = Utils.findRequiredViewAsType(source, R.id.tv_ccf_amount, "field 'tv_ccf_amount'", TextView.class);
    target.tv_total_amount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tv_total_amount'", TextView.class);
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_due_date = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tv_due_date'", TextView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", TextView.class);
    target.tv_bill_period = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'tv_bill_period'", TextView.class);
    target.tv_ccf = Utils.findRequiredViewAsType(source, R.id.tv_ccf, "field 'tv_ccf'", TextView.class);
    target.tv_net_payable = Utils.findRequiredViewAsType(source, R.id.tv_net_payable, "field 'tv_net_payable'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    bnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    // Pager and its CircleIndicator are bound separately; linking the two is left to the activity.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_plans, "field 'check_plans' and method 'actions'");
    target.check_plans = Utils.castView(view, R.id.check_plans, "field 'check_plans'", TextView.class);
    checkPlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mrecylerView2 = Utils.findRequiredViewAsType(source, R.id.mrecylerView2, "field 'mrecylerView2'", RecyclerView.class);
    // Only the click handler is requested here, so there is no castView step and no target field
    // assignment.
    view = Utils.findRequiredView(source, R.id.bn_pay_amount, "method 'actions'");
    bnPayAmountView = view;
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
    // Copies target to a local and nulls the field before any clearing, so a second call hits the
    // IllegalStateException instead of working on a stale activity.
    EducationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference held by the activity so it stops pointing at the destroyed view
    // hierarchy; code in the activity that touches these fields after unbind sees null.
    target.mToolbar = null;
    target.ll_recent_search = null;
    target.icon_container = null;
    target.image_icon = null;
    target.tv_pending_bname = null;
    target.tv_pending_bnumber = null;
    target.tv_paid_txn_value = null;
    target.tv_paid_vname = null;
    target.ll_recent_history = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.et_operator = null;
    target.et_state = null;
    target.et_city = null;
    target.et_amount = null;
    target.amount_container = null;
    target.ccf_container = null;
    target.mRecyclerView = null;
    target.bn_recharge = null;
    target.fetch_bill_container = null;
    target.tv_customer_name = null;
    target.tv_bill_no = null;
    target.tv_ccf_amount = null;
    target.tv_total_amount = null;
    target.tv_bill_date = null;
    target.tv_due_date = null;
    target.tv_bill_amount = null;
    target.tv_bill_period = null;
    target.tv_ccf = null;
    target.tv_net_payable = null;
    target.bn_pay = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.save_task = null;
    target.check_plans = null;
    target.mrecylerView2 = null;

    // The listeners capture target, so they are removed from each view to drop that reference;
    // every one of these fields is non-null only if the constructor completed, which unbind relies
    // on.
    llRecentSearchView.setOnClickListener(null);
    llRecentSearchView = null;
    llRecentHistoryView.setOnClickListener(null);
    llRecentHistoryView = null;
    etOperatorView.setOnClickListener(null);
    etOperatorView = null;
    etStateView.setOnClickListener(null);
    etStateView = null;
    etCityView.setOnClickListener(null);
    etCityView = null;
    etAmountView.setOnClickListener(null);
    etAmountView = null;
    bnRechargeView.setOnClickListener(null);
    bnRechargeView = null;
    bnPayView.setOnClickListener(null);
    bnPayView = null;
    checkPlansView.setOnClickListener(null);
    checkPlansView = null;
    bnPayAmountView.setOnClickListener(null);
    bnPayAmountView = null;
  }
}
