/*
 * Binds the biller payment screen's views to their BillerActivity fields and sends taps from eight
 * of them to the activity's single actions method. Those eight are the recent-search and
 * recent-history cards, the operator and amount text fields, the recharge, pay and pay-amount
 * buttons, and the check-plans text. The constructor fills 40 target fields in layout order and
 * records each clickable view in its own field. unbind then nulls all 40 fields and uses those
 * records to remove the eight listeners, which it can do only once. The constructor must run
 * before the activity reads any of these fields.
 */
package com.renmetro.xpaylife.view.biller;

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

public class BillerActivity_ViewBinding implements Unbinder {
  /**
   * Receiving activity; unbind sets this to null, so a null value means a later unbind call will
   * throw.
   */
  private BillerActivity target;

  /**
   * Each Clickable field keeps its own reference to a view that got a listener, independent of
   * target, so unbind can detach the listener even for bn_pay_amount, which has no target field.
   */
  private View llRecentSearchClickable;

  private View llRecentHistoryClickable;

  private View etOperatorClickable;

  private View etAmountClickable;

  private View bnRechargeClickable;

  private View bnPayClickable;

  private View checkPlansClickable;

  private View bnPayAmountClickable;

  /**
   * Searches from the decor view, which holds the ids below only after the activity has set its
   * content view; calling this earlier makes the first required lookup throw.
   */
  public BillerActivity_ViewBinding(BillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same binding can search any view tree that carries these ids;
   * target is final because every anonymous listener below captures it.
   */
  public BillerActivity_ViewBinding(final BillerActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of the wrong class raise an exception at this point, and the quoted
    // description names the field, so no field here is left null after a successful constructor.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View so the reference can be cast into the CardView field and also kept
    // for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.ll_recent_search, "field 'll_recent_search' and method 'actions'");
    target.ll_recent_search = Utils.castView(view, R.id.ll_recent_search, "field 'll_recent_search'", CardView.class);
    llRecentSearchClickable = view;
    // The debouncing listener filters rapid repeat taps before forwarding the tapped view to
    // actions, which receives the view itself, so one handler can serve all eight clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    llRecentHistoryClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // Although et_operator is an EditText, taps on it are still forwarded to actions, and the same
    // holds for et_amount below.
    view = Utils.findRequiredView(source, R.id.et_operator, "field 'et_operator' and method 'actions'");
    target.et_operator = Utils.castView(view, R.id.et_operator, "field 'et_operator'", EditText.class);
    etOperatorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_amount, "field 'et_amount' and method 'actions'");
    target.et_amount = Utils.castView(view, R.id.et_amount, "field 'et_amount'", EditText.class);
    etAmountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.amount_container = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'amount_container'", LinearLayout.class);
    target.ccf_container = Utils.findRequiredViewAsType(source, R.id.ccf_container, "field 'ccf_container'", LinearLayout.class);
    // The RecyclerView field is typed as EmptyViewRecyclerView, so the view under this id must be
    // that class or a subclass, or the cast check throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bn_recharge, "field 'bn_recharge' and method 'actions'");
    target.bn_recharge = Utils.castView(view, R.id.bn_recharge, "field 'bn_recharge'", Button.class);
    bnRechargeClickable = view;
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
    // bn_pay and bn_pay_amount both forward to actions; only bn_pay is also stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    bnPayClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    // check_plans is a TextView that is both stored and made clickable, so it follows the find,
    // cast, record and listen sequence used for the buttons.
    view = Utils.findRequiredView(source, R.id.check_plans, "field 'check_plans' and method 'actions'");
    target.check_plans = Utils.castView(view, R.id.check_plans, "field 'check_plans'", TextView.class);
    checkPlansClickable = view;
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
    target.mrecylerView2 = Utils.findRequiredViewAsType(source, R.id.mrecylerView2, "field 'mrecylerView2'", RecyclerView.class);
    // Bound for its click only; bnPayAmountClickable is the sole reference to this view kept
    // anywhere in the binding.
    view = Utils.findRequiredView(source, R.id.bn_pay_amount, "method 'actions'");
    bnPayAmountClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillerActivity target = this.target;
    // A second call finds target already null and throws, because the field is cleared on the next
    // line before any other work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 40 view fields so the activity no longer holds references to its view tree once
    // the bindings are released.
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
    target.ll_consumer_name = null;
    target.ll_bill_no = null;
    target.ll_bill_date = null;
    target.ll_bill_period = null;
    target.ll_due_date = null;
    target.mrecylerView2 = null;

    // Listeners are removed through the retained Clickable references, since the matching target
    // fields were nulled just above and two of the views were never stored on target at all.
    llRecentSearchClickable.setOnClickListener(null);
    llRecentSearchClickable = null;
    llRecentHistoryClickable.setOnClickListener(null);
    llRecentHistoryClickable = null;
    etOperatorClickable.setOnClickListener(null);
    etOperatorClickable = null;
    etAmountClickable.setOnClickListener(null);
    etAmountClickable = null;
    bnRechargeClickable.setOnClickListener(null);
    bnRechargeClickable = null;
    bnPayClickable.setOnClickListener(null);
    bnPayClickable = null;
    checkPlansClickable.setOnClickListener(null);
    checkPlansClickable = null;
    bnPayAmountClickable.setOnClickListener(null);
    bnPayAmountClickable = null;
  }
}
