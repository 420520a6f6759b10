/*
 * Binds a consumer-parameter row holder to its two text views, and later releases them. The
 * constructor looks up each view by id in the inflated row and assigns it to the holder, and
 * unbind clears them. Unbind may run only once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class CustomerDetailsActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the holder; null after unbinding.
   */
  private CustomerDetailsActivity.ConsumerParamsAdapter.ViewHolder target;

  public CustomerDetailsActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(CustomerDetailsActivity.ConsumerParamsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerDetailsActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
    // This null check is what detects a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
