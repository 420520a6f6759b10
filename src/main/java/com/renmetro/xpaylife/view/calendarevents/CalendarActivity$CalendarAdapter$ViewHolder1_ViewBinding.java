/*
 * Connects the six views of a payment row to the fields of ViewHolder1 and clears them again in
 * unbind. The constructor looks up and casts each view by id through Utils.findRequiredViewAsType,
 * so a row layout that lacks one of these ids fails when the holder is built, not on first use.
 * The target field records whether the views are bound: the constructor sets it and unbind nulls
 * it.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class CalendarActivity$CalendarAdapter$ViewHolder1_ViewBinding implements Unbinder {
  private CalendarActivity.CalendarAdapter.ViewHolder1 target;

  @UiThread
  public CalendarActivity$CalendarAdapter$ViewHolder1_ViewBinding(
      CalendarActivity.CalendarAdapter.ViewHolder1 target, View source) {
    this.target = target;

    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.cell_root = Utils.findRequiredViewAsType(source, R.id.cell_root, "field 'cell_root'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity.CalendarAdapter.ViewHolder1 target = this.target;
    // A second call finds target null and throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_txn_id = null;
    target.tv_biller_name = null;
    target.tv_amount = null;
    target.tv_date = null;
    target.tv_payment_status = null;
    target.cell_root = null;
  }
}
