/*
 * Attaches the four views of one earnings tile to its ViewHolder, and later detaches them. The
 * constructor looks up each view by id in the item view. It fails if a view is missing or has
 * another type. unbind nulls the four fields and the stored holder.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class EarningsActivity$EarningsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EarningsActivity.EarningsAdapter.ViewHolder target;

  @UiThread
  public EarningsActivity$EarningsAdapter$ViewHolder_ViewBinding(
      EarningsActivity.EarningsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
    target.tv_txn = Utils.findRequiredViewAsType(source, R.id.tv_txn, "field 'tv_txn'", TextView.class);
    target.tv_earnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tv_earnings'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsActivity.EarningsAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.tv_txn = null;
    target.tv_earnings = null;
  }
}
