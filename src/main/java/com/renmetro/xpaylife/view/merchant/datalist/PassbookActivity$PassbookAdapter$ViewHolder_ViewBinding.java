/*
 * Connects one passbook row view to its ViewHolder. The constructor looks up twelve views by id
 * inside the row and stores them in the holder's fields, and unbind releases them again. The
 * constructor needs an inflated row on the UI thread, and unbind may run only once per binding.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class PassbookActivity$PassbookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PassbookActivity.PassbookAdapter.ViewHolder target;

  @UiThread
  public PassbookActivity$PassbookAdapter$ViewHolder_ViewBinding(PassbookActivity.PassbookAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the given class and throws, naming the field from the quoted text, when
    // the id is absent from source. The row layout must therefore contain all twelve ids with
    // these types.
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_wallet_bal = Utils.findRequiredViewAsType(source, R.id.tv_wallet_bal, "field 'tv_wallet_bal'", TextView.class);
    target.tv_withdrawal = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    target.tv_deposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tv_deposit'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_txn_date = Utils.findRequiredViewAsType(source, R.id.tv_txn_date, "field 'tv_txn_date'", TextView.class);
    target.tv_comments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tv_comments'", TextView.class);
    target.ll_txn_container = Utils.findRequiredViewAsType(source, R.id.ll_txn_container, "field 'll_txn_container'", LinearLayout.class);
    target.ll_deposit_container = Utils.findRequiredViewAsType(source, R.id.ll_deposit_container, "field 'll_deposit_container'", LinearLayout.class);
    target.ll_withdrawn_container = Utils.findRequiredViewAsType(source, R.id.ll_withdrawn_container, "field 'll_withdrawn_container'", LinearLayout.class);
    target.ll_comment_container = Utils.findRequiredViewAsType(source, R.id.ll_comment_container, "field 'll_comment_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PassbookActivity.PassbookAdapter.ViewHolder target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding no longer refers to the holder.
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
