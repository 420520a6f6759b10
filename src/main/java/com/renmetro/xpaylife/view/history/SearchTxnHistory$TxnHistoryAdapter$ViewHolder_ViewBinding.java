/*
 * Looks up the six row views of a transaction-history list item by id and stores them in the
 * holder's fields, then nulls them again on unbind. The constructor must run before any of the
 * holder's view fields are read, and unbind may run only once.
 */
package com.renmetro.xpaylife.view.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class SearchTxnHistory$TxnHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchTxnHistory.TxnHistoryAdapter.ViewHolder target;

  /**
   * Each lookup throws, naming the field, if source has no view with that id or the view is not of
   * the expected type, so a row layout lacking any of these ids cannot be bound.
   */
  public SearchTxnHistory$TxnHistoryAdapter$ViewHolder_ViewBinding(
      SearchTxnHistory.TxnHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.help_layout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'help_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchTxnHistory.TxnHistoryAdapter.ViewHolder target = this.target;
    // The first call nulls target, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_txn_id = null;
    target.tv_biller_name = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_payment_status = null;
    target.help_layout = null;
  }
}
