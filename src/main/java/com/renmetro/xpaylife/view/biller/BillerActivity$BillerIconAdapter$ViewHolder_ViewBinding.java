/*
 * Binds the three views of one biller-icon grid cell to its holder. The constructor looks each one
 * up by id in the row view and assigns it to the matching holder field, and the lookup fails if a
 * view is missing or has the wrong type. unbind clears all three fields and works only once; a
 * second call throws IllegalStateException.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class BillerActivity$BillerIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BillerActivity.BillerIconAdapter.ViewHolder target;

  public BillerActivity$BillerIconAdapter$ViewHolder_ViewBinding(
      BillerActivity.BillerIconAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    BillerActivity.BillerIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.progressBar = null;
  }
}
