/*
 * Looks up the transaction-details screen's views by id, stores them in the activity's fields, and
 * routes taps on five views to the activity's single actions method; unbind reverses both steps.
 * The one-argument constructor searches the activity's whole window, and the two-argument one
 * searches any root it is given. A lookup throws an exception naming the field or method when an
 * id is absent or a view has the wrong type, so the layout must contain every id listed here. The
 * five clickable views are also held in this object's own fields, so unbind can still detach their
 * listeners after the activity fields are cleared.
 */
package com.renmetro.xpaylife.view.merchant.txndetails;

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

import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class MerchantTxnDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MerchantTxnDetailsActivity target;

  /**
   * Kept apart from the activity field so the click listener can still be removed in unbind after
   * target.bn_refund is set to null; the next four view fields serve the same role.
   */
  private View bnRefundView;

  private View tvCallView;

  private View tvWhatsappView;

  private View downloadReceiptView;

  private View ivCreateView;

  public MerchantTxnDetailsActivity_ViewBinding(MerchantTxnDetailsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantTxnDetailsActivity_ViewBinding(final MerchantTxnDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.ll_bbps = Utils.findRequiredViewAsType(source, R.id.ll_bbps, "field 'll_bbps'", LinearLayout.class);
    target.ll_name_container = Utils.findRequiredViewAsType(source, R.id.ll_name_container, "field 'll_name_container'", LinearLayout.class);
    target.tv_bbps_id = Utils.findRequiredViewAsType(source, R.id.tv_bbps_id, "field 'tv_bbps_id'", TextView.class);
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_con_num = Utils.findRequiredViewAsType(source, R.id.tv_con_num, "field 'tv_con_num'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_consumer_name = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'tv_consumer_name'", TextView.class);
    target.tv_consumer_phone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_phone, "field 'tv_consumer_phone'", TextView.class);
    // One lookup serves both the field and the listener; the description names both, so a missing
    // id reports every binding it would break.
    view = Utils.findRequiredView(source, R.id.bn_refund, "field 'bn_refund' and method 'actions'");
    target.bn_refund = Utils.castView(view, R.id.bn_refund, "field 'bn_refund'", Button.class);
    bnRefundView = view;
    // Every clickable view shares target.actions, which must tell them apart by the view passed
    // in; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'actions'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", ImageView.class);
    tvCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'tv_whatsapp' and method 'actions'");
    target.tv_whatsapp = Utils.castView(view, R.id.tv_whatsapp, "field 'tv_whatsapp'", ImageView.class);
    tvWhatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_pay_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_reason, "field 'tv_pay_fail_reason'", TextView.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.download_receipt, "field 'download_receipt' and method 'actions'");
    target.download_receipt = Utils.castView(view, R.id.download_receipt, "field 'download_receipt'", ListItemView.class);
    downloadReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // iv_create is bound only for clicks and has no activity field, so unbind has nothing to clear
    // for it on the activity side.
    view = Utils.findRequiredView(source, R.id.iv_create, "method 'actions'");
    ivCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantTxnDetailsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, since the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every view field on the activity to null, so after unbinding the activity no longer
    // holds the views and any later use of these fields sees null.
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRoot = null;
    target.tv_txn_id = null;
    target.ll_bbps = null;
    target.ll_name_container = null;
    target.tv_bbps_id = null;
    target.tv_biller_name = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_con_num = null;
    target.tv_payment_status = null;
    target.tv_consumer_name = null;
    target.tv_consumer_phone = null;
    target.bn_refund = null;
    target.tv_call = null;
    target.tv_whatsapp = null;
    target.ll_layout = null;
    target.tv_pay_fail_reason = null;
    target.ll_fail = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.download_receipt = null;

    // Removing each listener drops the anonymous listener objects, which reach the activity
    // through the captured target, from the views.
    bnRefundView.setOnClickListener(null);
    bnRefundView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
    tvWhatsappView.setOnClickListener(null);
    tvWhatsappView = null;
    downloadReceiptView.setOnClickListener(null);
    downloadReceiptView = null;
    ivCreateView.setOnClickListener(null);
    ivCreateView = null;
  }
}
