/*
 * Wires WalletPosFragment to its inflated layout. The constructor looks up each bound view by id,
 * stores it in the fragment's field, and routes clicks on the date field, receipt label and submit
 * button to the fragment's actions method. unbind reverses this by nulling the fragment's fields,
 * detaching the three click listeners and dropping its own references. It can run only once per
 * binding.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class WalletPosFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, which marks the binding as cleared.
   */
  private WalletPosFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the fragment's
   * fields are nulled.
   */
  private View etTxnDateView;

  private View tvUploadReceiptView;

  private View bnSubmitView;

  @UiThread
  public WalletPosFragment_ViewBinding(final WalletPosFragment target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout or of another type fails binding here; the quoted text names
    // the field in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
    target.tv_acc_no = Utils.findRequiredViewAsType(source, R.id.tv_acc_no, "field 'tv_acc_no'", TextView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.et_txn_id = Utils.findRequiredViewAsType(source, R.id.et_txn_id, "field 'et_txn_id'", EditText.class);
    target.et_txn_amount = Utils.findRequiredViewAsType(source, R.id.et_txn_amount, "field 'et_txn_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_txn_date, "field 'et_txn_date' and method 'actions'");
    target.et_txn_date = Utils.castView(view, R.id.et_txn_date, "field 'et_txn_date'", TextView.class);
    etTxnDateView = view;
    // The debouncing listener drops rapid repeat clicks before delegating to target.actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_receipt, "field 'tv_upload_receipt' and method 'actions'");
    target.tv_upload_receipt = Utils.castView(view, R.id.tv_upload_receipt, "field 'tv_upload_receipt'", TextView.class);
    tvUploadReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.ll_upload_receipt_container = Utils.findRequiredViewAsType(source, R.id.ll_upload_receipt_container, "field 'll_upload_receipt_container'", LinearLayout.class);
    target.ll_txn_container = Utils.findRequiredViewAsType(source, R.id.ll_txn_container, "field 'll_txn_container'", LinearLayout.class);
    target.ll_txn_date = Utils.findRequiredViewAsType(source, R.id.ll_txn_date, "field 'll_txn_date'", LinearLayout.class);
    target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'mCategorySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'actions'");
    target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
    bnSubmitView = view;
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
    WalletPosFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.tv_acc_no = null;
    target.tv_bank_name = null;
    target.et_txn_id = null;
    target.et_txn_amount = null;
    target.et_txn_date = null;
    target.tv_upload_receipt = null;
    target.ll_upload_receipt_container = null;
    target.ll_txn_container = null;
    target.ll_txn_date = null;
    target.mCategorySpinner = null;
    target.bn_submit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click handlers.
    etTxnDateView.setOnClickListener(null);
    etTxnDateView = null;
    tvUploadReceiptView.setOnClickListener(null);
    tvUploadReceiptView = null;
    bnSubmitView.setOnClickListener(null);
    bnSubmitView = null;
  }
}
