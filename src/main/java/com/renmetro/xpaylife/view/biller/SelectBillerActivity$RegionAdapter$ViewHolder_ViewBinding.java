/*
 * Binds the three views of a biller row to the RegionAdapter.ViewHolder fields and clears them
 * again. The constructor looks up each view by id in the row view and casts it, and the quoted
 * field name labels a failed lookup. unbind may run only once: a second call throws because the
 * target reference is already null.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class SelectBillerActivity$RegionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectBillerActivity.RegionAdapter.ViewHolder target;

  public SelectBillerActivity$RegionAdapter$ViewHolder_ViewBinding(
      SelectBillerActivity.RegionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.operator_image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'operator_image'", ImageView.class);
    target.operator_text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'operator_text'", TextView.class);
    target.tv_new = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tv_new'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectBillerActivity.RegionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operator_image = null;
    target.operator_text = null;
    target.tv_new = null;
  }
}
