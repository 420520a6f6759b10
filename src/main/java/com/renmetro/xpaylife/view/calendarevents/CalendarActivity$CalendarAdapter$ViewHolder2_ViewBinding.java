/*
 * Connects the seven views of an event row, including its edit and delete icons, to the fields of
 * ViewHolder2 and clears them again in unbind. Each view is looked up and cast by id through
 * Utils.findRequiredViewAsType, so a row layout missing any of these ids fails when the holder is
 * built.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class CalendarActivity$CalendarAdapter$ViewHolder2_ViewBinding implements Unbinder {
  private CalendarActivity.CalendarAdapter.ViewHolder2 target;

  @UiThread
  public CalendarActivity$CalendarAdapter$ViewHolder2_ViewBinding(
      CalendarActivity.CalendarAdapter.ViewHolder2 target, View source) {
    this.target = target;

    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.cell_root = Utils.findRequiredViewAsType(source, R.id.cell_root, "field 'cell_root'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity.CalendarAdapter.ViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is copied to a local and its field is nulled before the views are cleared, so a
    // repeated unbind hits the null check above and throws IllegalStateException.
    this.target = null;

    target.tv_desc = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.iv_delete = null;
    target.iv_edit = null;
    target.tv_payment_status = null;
    target.cell_root = null;
  }
}
