/*
 * Binds the twelve view fields of a passbook row holder to views looked up by id in an inflated
 * row, and clears them again. The constructor fills every field from the source view. `unbind`
 * nulls its own target reference before clearing the fields, so a second call fails instead of
 * silently succeeding.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class PassbookFragment$PassbookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row holder only until `unbind`. Its null value is what the guard in `unbind` checks
   * to detect a repeated call.
   */
  private PassbookFragment.PassbookAdapter.ViewHolder target;

  @UiThread
  public PassbookFragment$PassbookAdapter$ViewHolder_ViewBinding(
      PassbookFragment.PassbookAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name labels the error that ButterKnife raises when this id is absent from
    // the row layout or the view has a different type. A broken layout therefore fails here, while
    // the holder is being built, and not later during binding.
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_wallet_bal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bal, "field 'tv_wallet_bal'", TextView.class);
    target.tv_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_txn_date = Utils.findRequiredViewAsType(source, R.id.tv_txn_date, "field 'tv_txn_date'", TextView.class);
    target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tv_comments'", TextView.class);
    // The four container lookups are typed as `LinearLayout`, so these ids must be `LinearLayout`s
    // in the row layout.
    target.ll_txn_container = Utils.findRequiredViewAsType(source, R.id.ll_txn_container, "field 'll_txn_container'", LinearLayout.class);
    target.ll_deposit_container = Utils.findRequiredViewAsType(source, R.id.ll_deposit_container, "field 'll_deposit_container'", LinearLayout.class);
    target.ll_withdrawn_container = Utils.findRequiredViewAsType(source, R.id.ll_withdrawn_container, "field 'll_withdrawn_container'", LinearLayout.class);
    target.ll_comment_container = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'll_comment_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PassbookFragment.PassbookAdapter.ViewHolder target = this.target;
    // Reaching this line a second time means `target` is already null, which throws
    // `IllegalStateException`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding is marked as spent
    // even if clearing the fields stops partway.
    this.target = null;

    target.tv_payment_status = null;
    target.tv_txn_id = null;
    target.tv_wallet_bal = null;
    target.tv_withdrawal = null;
    target.tv_deposit = null;
    target.tv_type = null;
    target.tv_txn_date = null;
    target.tv_comments = null;
    target.ll_txn_container = null;
    target.ll_deposit_container = null;
    target.ll_withdrawn_container = null;
    target.ll_comment_container = null;
  }
}
