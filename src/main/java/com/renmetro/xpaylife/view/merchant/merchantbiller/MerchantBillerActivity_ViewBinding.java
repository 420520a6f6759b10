/*
 * Binds views from a layout into a MerchantBillerActivity's fields and wires six of those views to
 * its single actions(View) click handler. The constructor looks up each required id under a root
 * view, casts it to the field's type and assigns it, in layout-field order. Every clickable view
 * is also kept in a private field so that unbind can later detach its listener. unbind reverses
 * all of this and may be called only once per binding, since it clears target and then refuses a
 * second call.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class MerchantBillerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here; set to null by unbind, which then treats null as
   * "already unbound".
   */
  private MerchantBillerActivity target;

  /**
   * Kept only so unbind can remove the listener again; the same holds for the other five view
   * fields below.
   */
  private View etOperatorView;

  private View etAmountView;

  private View bnRechargeView;

  private View bnPayView;

  private View checkPlansView;

  private View bnPayAmountView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public MerchantBillerActivity_ViewBinding(MerchantBillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantBillerActivity_ViewBinding(final MerchantBillerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does lookup and cast in one call; the quoted string names the field
    // so a missing id or wrong type produces a readable error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    View view;
    // Lookup and cast are split here because the raw view is needed twice: once for the typed
    // field and once for the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.et_operator, "field 'et_operator' and method 'actions'");
    target.et_operator = Utils.castView(view, R.id.et_operator, "field 'et_operator'", EditText.class);
    etOperatorView = view;
    // The debouncing listener filters rapid repeated clicks, so a fast double tap does not run
    // actions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, so actions must tell the views apart by the id
        // of p0.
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
    // Views from here to the next listener are bound to fields only and have no click handling.
    target.amount_container = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amount_container'", LinearLayout.class);
    target.ccf_container = Utils.findRequiredViewAsType(source, R.id.ccf_container, "field 'ccf_container'", LinearLayout.class);
    // Cast to the app's EmptyViewRecyclerView, so the layout must declare that class for this id
    // or the cast fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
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
    // Bound as a CardView, not a LinearLayout like the other containers, so the layout must use a
    // CardView for this id.
    target.icon_container = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'icon_container'", CardView.class);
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
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    // ClickableViewPager and CircleIndicator must be the exact classes (or subclasses) used in the
    // layout for these ids.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // A second list bound as a plain RecyclerView, unlike mRecyclerView above.
    target.mrecylerView2 = Utils.findRequiredViewAsType(source, R.id.mrecylerView2, "field 'mrecylerView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.check_plans, "field 'check_plans' and method 'actions'");
    target.check_plans = Utils.castView(view, R.id.check_plans, "field 'check_plans'", TextView.class);
    checkPlansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.ll_consumer_name = Utils.findRequiredViewAsType(source, R.id.ll_consumer_name, "field 'll_consumer_name'", LinearLayout.class);
    target.ll_bill_no = Utils.findRequiredViewAsType(source, R.id.ll_bill_no, "field 'll_bill_no'", LinearLayout.class);
    target.ll_bill_date = Utils.findRequiredViewAsType(source, R.id.ll_bill_date, "field 'll_bill_date'", LinearLayout.class);
    target.ll_bill_period = Utils.findRequiredViewAsType(source, R.id.ll_bill_period, "field 'll_bill_period'", LinearLayout.class);
    target.ll_due_date = Utils.findRequiredViewAsType(source, R.id.ll_due_date, "field 'll_due_date'", LinearLayout.class);
    // bn_pay_amount has no field on the activity; only its click is bound, so bnPayAmountView is
    // the sole reference to it.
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
  public void unbind() {
    // Reads target into a local and nulls the field before any clearing, so a second unbind hits
    // the exception instead of touching fields twice.
    MerchantBillerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads these
    // fields after unbind gets null.
    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.et_operator = null;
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
    target.icon_container = null;
    target.tv_net_payable = null;
    target.bn_pay = null;
    target.save_task = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.mrecylerView2 = null;
    target.check_plans = null;
    target.ll_consumer_name = null;
    target.ll_bill_no = null;
    target.ll_bill_date = null;
    target.ll_bill_period = null;
    target.ll_due_date = null;

    // Listeners are cleared through the saved view references because the activity's fields are
    // already null, and bn_pay_amount never had a field at all.
    etOperatorView.setOnClickListener(null);
    etOperatorView = null;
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
