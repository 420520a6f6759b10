/*
 * Links the payment-result screen's views to fields on a PaymentResponseNewActivity and sends taps
 * on the receipt, ok and share buttons to its actions method. The constructor looks up each view
 * by resource id under the source view and stores the three button views so their listeners can be
 * removed later. unbind reverses all of this once; the target reference is the only record that
 * bindings are still in place.
 */
package com.renmetro.xpaylife.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class PaymentResponseNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null and treats that null as the sign
   * that bindings were already cleared.
   */
  private PaymentResponseNewActivity target;

  /**
   * Like the two fields below, kept apart from the activity's button field so unbind can still
   * detach the listener after that field is nulled.
   */
  private View bnReceiptView;

  private View bnOkView;

  private View bnShareView;

  /**
   * Searches the whole window through its decor view, so the layout must already be set; any id
   * not yet present makes the required lookups throw.
   */
  public PaymentResponseNewActivity_ViewBinding(PaymentResponseNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaymentResponseNewActivity_ViewBinding(final PaymentResponseNewActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class; the quoted text only names the field in that message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_heading_status = Utils.findRequiredViewAsType(source, R.id.tv_heading_status, "field 'tv_heading_status'", TextView.class);
    target.tv_order_details_title = Utils.findRequiredViewAsType(source, R.id.tv_order_details_title, "field 'tv_order_details_title'", TextView.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_amount2 = Utils.findRequiredViewAsType(source, R.id.tv_amount2, "field 'tv_amount2'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_bill_sentence = Utils.findRequiredViewAsType(source, R.id.tv_bill_sentence, "field 'tv_bill_sentence'", TextView.class);
    target.tv_bill_msg = Utils.findRequiredViewAsType(source, R.id.tv_bill_msg, "field 'tv_bill_msg'", TextView.class);
    // Found as a plain View first so the same reference can be cast into the field, kept for
    // unbind and given a listener.
    View view = Utils.findRequiredView(source, R.id.bn_receipt, "field 'bn_receipt' and method 'actions'");
    target.bn_receipt = Utils.castView(view, R.id.bn_receipt, "field 'bn_receipt'", Button.class);
    bnReceiptView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the main looper
    // re-enables clicks, so a fast double tap reaches actions once; the three buttons share
    // actions, which must tell them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // view is reused for the next button; the previous one is already held in bnReceiptView.
    view = Utils.findRequiredView(source, R.id.bn_ok, "field 'bn_ok' and method 'actions'");
    target.bn_ok = Utils.castView(view, R.id.bn_ok, "field 'bn_ok'", Button.class);
    bnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bn_share, "field 'bn_share' and method 'actions'");
    target.bn_share = Utils.castView(view, R.id.bn_share, "field 'bn_share'", Button.class);
    bnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    target.iv_bill_icon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'iv_bill_icon'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentResponseNewActivity target = this.target;
    // A second call throws instead of returning quietly, since nothing else records that the
    // bindings are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer keeps the activity reachable.
    this.target = null;

    target.mToolbar = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.tv_heading_status = null;
    target.tv_order_details_title = null;
    target.tv_txn_id = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_amount2 = null;
    target.tv_payment_status = null;
    target.tv_bill_sentence = null;
    target.tv_bill_msg = null;
    target.bn_receipt = null;
    target.bn_ok = null;
    target.bn_share = null;
    target.save_task = null;
    target.iv_bill_icon = null;
    target.mProgressBar = null;

    // Listeners are removed through the kept views because the activity's button fields were
    // nulled above; this also drops the anonymous listeners' hold on the activity.
    bnReceiptView.setOnClickListener(null);
    bnReceiptView = null;
    bnOkView.setOnClickListener(null);
    bnOkView = null;
    bnShareView.setOnClickListener(null);
    bnShareView = null;
  }
}
