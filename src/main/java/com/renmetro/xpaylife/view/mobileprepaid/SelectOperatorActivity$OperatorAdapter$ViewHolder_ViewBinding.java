/*
 * Puts the three views of one list row into the fields of its ViewHolder, looking each up by id,
 * and clears those fields again on unbind. Each lookup is required, so a row layout that lacks one
 * of these ids, or has a view of another type, fails at bind time with the field name in the
 * message.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class SelectOperatorActivity$OperatorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectOperatorActivity.OperatorAdapter.ViewHolder target;

  public SelectOperatorActivity$OperatorAdapter$ViewHolder_ViewBinding(SelectOperatorActivity.OperatorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.operator_image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'operator_image'", ImageView.class);
    target.operator_text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'operator_text'", TextView.class);
    target.operator = Utils.findRequiredViewAsType(source, R.id.operator, "field 'operator'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectOperatorActivity.OperatorAdapter.ViewHolder target = this.target;
    // Unbind may run only once: the first call nulls the target, so a second call throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.operator_image = null;
    target.operator_text = null;
    target.operator = null;
  }
}
