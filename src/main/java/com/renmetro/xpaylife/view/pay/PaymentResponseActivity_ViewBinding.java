/*
 * Connects PaymentResponseActivity to its layout. The constructor finds each view by id, stores it
 * in the activity's matching field, and sends clicks on the receipt, share and ok buttons to
 * actions. unbind reverses this by clearing those fields and detaching the three click listeners,
 * and it may be called only once.
 */
package com.renmetro.xpaylife.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class PaymentResponseActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value signals the bindings were already released.
   */
  private PaymentResponseActivity target;

  /**
   * Holds the bn_ok view so unbind can detach its click listener; bn_ok has no field in the
   * activity.
   */
  private View view7f0a0081;

  /**
   * Holds the bn_receipt view so unbind can remove its listener.
   */
  private View view7f0a0085;

  /**
   * Holds the bn_share view so unbind can remove its listener.
   */
  private View view7f0a008b;

  public PaymentResponseActivity_ViewBinding(PaymentResponseActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; onCreate calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResponseActivity_ViewBinding(final PaymentResponseActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the described field when the id is absent or the
    // view has another type, so a layout change shows up at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_bbps_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_bbps_txn_id, "field 'tv_bbps_txn_id'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    target.ll_bbps = Utils.findRequiredViewAsType(source, R.id.ll_bbps, "field 'll_bbps'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    View view;
    // Found once and then cast, because this one view fills a field and also receives the click
    // handler.
    view = Utils.findRequiredView(source, R.id.bn_receipt, "field 'bn_receipt' and method 'actions'");
    target.bn_receipt = Utils.castView(view, R.id.bn_receipt, "field 'bn_receipt'", Button.class);
    view7f0a0085 = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession before
    // passing the view to actions, which then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_share, "field 'bn_share' and method 'actions'");
    target.bn_share = Utils.castView(view, R.id.bn_share, "field 'bn_share'", Button.class);
    view7f0a008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.ll_consumer_name = Utils.findRequiredViewAsType(source, R.id.ll_consumer_name, "field 'll_consumer_name'", LinearLayout.class);
    target.ll_consumer_email = Utils.findRequiredViewAsType(source, R.id.ll_consumer_email, "field 'll_consumer_email'", LinearLayout.class);
    target.tv_consumer_name = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'tv_consumer_name'", TextView.class);
    target.tv_consumer_phone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_phone, "field 'tv_consumer_phone'", TextView.class);
    target.tv_consumer_email = Utils.findRequiredViewAsType(source, R.id.tv_consumer_email, "field 'tv_consumer_email'", TextView.class);
    target.tv_input1 = Utils.findRequiredViewAsType(source, R.id.tv_input1, "field 'tv_input1'", TextView.class);
    target.tv_input2 = Utils.findRequiredViewAsType(source, R.id.tv_input2, "field 'tv_input2'", TextView.class);
    // Only a click handler is wired for bn_ok; no field receives it.
    view = Utils.findRequiredView(source, R.id.bn_ok, "method 'actions'");
    view7f0a0081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentResponseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.status = null;
    target.tv_txn_id = null;
    target.tv_bbps_txn_id = null;
    target.tv_amount = null;
    target.tv_category = null;
    target.tv_date = null;
    target.imageView = null;
    target.save_task = null;
    target.ll_bbps = null;
    target.mPager = null;
    target.indicator = null;
    target.view_pager_container = null;
    target.bn_receipt = null;
    target.bn_share = null;
    target.ll_consumer_name = null;
    target.ll_consumer_email = null;
    target.tv_consumer_name = null;
    target.tv_consumer_phone = null;
    target.tv_consumer_email = null;
    target.tv_input1 = null;
    target.tv_input2 = null;

    view7f0a0085.setOnClickListener(null);
    view7f0a0085 = null;
    view7f0a008b.setOnClickListener(null);
    view7f0a008b = null;
    view7f0a0081.setOnClickListener(null);
    view7f0a0081 = null;
  }
}
