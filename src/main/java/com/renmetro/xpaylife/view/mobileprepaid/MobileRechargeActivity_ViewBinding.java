/*
 * Connects the fields and click handling of MobileRechargeActivity to the views in its layout, and
 * disconnects them again. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the activity. Seven of the views also get a debounced click listener that
 * forwards to target.actions. Each of those seven is kept in its own field here, because unbind
 * needs it to remove the listener after nulling the activity's fields. unbind may be called only
 * once; a second call throws.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

import me.relex.circleindicator.CircleIndicator;

public class MobileRechargeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set in the constructor and nulled by unbind to mark the bindings as
   * cleared.
   */
  private MobileRechargeActivity target;

  /**
   * Clickable view kept only so that unbind can remove its click listener; the six fields below
   * serve the same purpose.
   */
  private View view7f0a00db;

  private View view7f0a0155;

  private View view7f0a015a;

  private View view7f0a0082;

  private View view7f0a00b7;

  private View view7f0a021a;

  private View view7f0a0219;

  @UiThread
  public MobileRechargeActivity_ViewBinding(MobileRechargeActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileRechargeActivity_ViewBinding(final MobileRechargeActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: the view is found, cast into the activity field, stored
    // here and given a listener.
    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The lookup fails with an exception naming both the field and the actions method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.contacts, "field 'contacts' and method 'actions'");
    target.contacts = Utils.castView(view, R.id.contacts, "field 'contacts'", ImageView.class);
    view7f0a00db = view;
    // The debouncing listener drops a repeated tap that lands before the first has been handled.
    // It passes the clicked view along, so one actions method serves every clickable view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // Plain lookup with no listener; the quoted field name only appears in the error if the view
    // is missing or of another type.
    target.et_mobile = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'et_mobile'", EditText.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.et_operator, "field 'et_operator' and method 'actions'");
    target.et_operator = Utils.castView(view, R.id.et_operator, "field 'et_operator'", TextView.class);
    view7f0a0155 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_state, "field 'et_state' and method 'actions'");
    target.et_state = Utils.castView(view, R.id.et_state, "field 'et_state'", TextView.class);
    view7f0a015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // The pay button also routes through actions, like the other clickable views.
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    view7f0a0082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    // The pager field is typed as ClickableViewPager, so the view with this id must be of that
    // class or the cast fails.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.check_plans, "field 'check_plans' and method 'actions'");
    target.check_plans = Utils.castView(view, R.id.check_plans, "field 'check_plans'", TextView.class);
    view7f0a00b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.icon_container = Utils.findRequiredViewAsType(source, R.id.icon_container, "field 'icon_container'", CardView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
    target.tv_pending_bname = Utils.findRequiredViewAsType(source, R.id.tv_pending_bname, "field 'tv_pending_bname'", TextView.class);
    target.tv_pending_bnumber = Utils.findRequiredViewAsType(source, R.id.tv_pending_bnumber, "field 'tv_pending_bnumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_recent_search, "field 'll_recent_search' and method 'actions'");
    target.ll_recent_search = Utils.castView(view, R.id.ll_recent_search, "field 'll_recent_search'", CardView.class);
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recent_history, "field 'll_recent_history' and method 'actions'");
    target.ll_recent_history = Utils.castView(view, R.id.ll_recent_history, "field 'll_recent_history'", CardView.class);
    view7f0a0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_paid_vname = Utils.findRequiredViewAsType(source, R.id.tv_paid_vname, "field 'tv_paid_vname'", TextView.class);
    target.tv_paid_txn_value = Utils.findRequiredViewAsType(source, R.id.tv_paid_txn_value, "field 'tv_paid_txn_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileRechargeActivity target = this.target;
    // Checks and clears target first, so a repeated unbind throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mToolbar = null;
    target.contacts = null;
    target.et_mobile = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.et_operator = null;
    target.et_state = null;
    target.et_amount = null;
    target.bn_pay = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.check_plans = null;
    target.icon_container = null;
    target.mRecyclerView = null;
    target.image_icon = null;
    target.tv_pending_bname = null;
    target.tv_pending_bnumber = null;
    target.ll_recent_search = null;
    target.ll_recent_history = null;
    target.tv_paid_vname = null;
    target.tv_paid_txn_value = null;

    // Each stored view loses its listener and reference, so no click can reach actions after
    // unbinding.
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
    view7f0a0155.setOnClickListener(null);
    view7f0a0155 = null;
    view7f0a015a.setOnClickListener(null);
    view7f0a015a = null;
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a00b7.setOnClickListener(null);
    view7f0a00b7 = null;
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;
  }
}
