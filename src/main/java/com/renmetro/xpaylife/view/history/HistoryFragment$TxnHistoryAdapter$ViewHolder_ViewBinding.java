/*
 * Fills the six view fields of one TxnHistoryAdapter.ViewHolder from its row view and clears them
 * again. The constructor looks each view up by id inside source and stores it on target, while
 * unbind drops the target reference first and then nulls the same six fields.
 */
package com.renmetro.xpaylife.view.history;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class HistoryFragment$TxnHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HistoryFragment.TxnHistoryAdapter.ViewHolder target;

    @UiThread
    public HistoryFragment$TxnHistoryAdapter$ViewHolder_ViewBinding(HistoryFragment.TxnHistoryAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing from the row layout or the view found has another type.
        target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
        target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
        target.help_layout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'help_layout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment.TxnHistoryAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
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
