/*
 * Binds the two text fields of a ConsumerParamsAdapter row holder to views looked up by id in the
 * row view, and nulls them again on unbind. Each binding object serves one holder, which it keeps
 * until unbind runs.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class QuickBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuickBillerActivity.ConsumerParamsAdapter.ViewHolder target;

  public QuickBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(QuickBillerActivity.ConsumerParamsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickBillerActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding must be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
