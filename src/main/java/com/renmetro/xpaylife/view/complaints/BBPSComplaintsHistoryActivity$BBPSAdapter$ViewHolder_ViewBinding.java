/*
 * Fills the seven text fields of a complaint-history row holder with the row's TextViews and
 * empties them again on release. The constructor binds each field from the row view. unbind must
 * then be called at most once per instance.
 */
package com.renmetro.xpaylife.view.complaints;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class BBPSComplaintsHistoryActivity$BBPSAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; null marks that unbind has already run.
   */
  private BBPSComplaintsHistoryActivity.BBPSAdapter.ViewHolder target;

  public BBPSComplaintsHistoryActivity$BBPSAdapter$ViewHolder_ViewBinding(BBPSComplaintsHistoryActivity.BBPSAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view is not a TextView. The
    // quoted field name is used only in that error message.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tv_txn_ref_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_ref_id, "field 'tv_txn_ref_id'", TextView.class);
    target.tv_complaint_id = Utils.findRequiredViewAsType(source, R.id.tv_complaint_id, "field 'tv_complaint_id'", TextView.class);
    target.tv_complaint_type = Utils.findRequiredViewAsType(source, R.id.tv_complaint_type, "field 'tv_complaint_type'", TextView.class);
    target.tv_txn_date = Utils.findRequiredViewAsType(source, R.id.tv_txn_date, "field 'tv_txn_date'", TextView.class);
    target.tv_agent_id = Utils.findRequiredViewAsType(source, R.id.tv_agent_id, "field 'tv_agent_id'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  public void unbind() {
    BBPSComplaintsHistoryActivity.BBPSAdapter.ViewHolder target = this.target;
    // A second unbind fails fast instead of silently nulling an already-released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields, so the binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.status = null;
    target.tv_txn_ref_id = null;
    target.tv_complaint_id = null;
    target.tv_complaint_type = null;
    target.tv_txn_date = null;
    target.tv_agent_id = null;
    target.tv_description = null;
  }
}
