/*
 * Binds the ConsumerTagsAdapter row holder's name and value text views to the inflated row view,
 * failing at construction if either id is absent or is not a TextView. unbind clears both fields
 * and the stored target, so each binding can be released exactly once; a repeat call throws
 * IllegalStateException.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MerchantQuickBillerActivity$ConsumerTagsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantQuickBillerActivity.ConsumerTagsAdapter.ViewHolder target;

  public MerchantQuickBillerActivity$ConsumerTagsAdapter$ViewHolder_ViewBinding(
      MerchantQuickBillerActivity.ConsumerTagsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
    target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
  }

  @Override
  public void unbind() {
    MerchantQuickBillerActivity.ConsumerTagsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumer_no = null;
    target.tv_consumer_value = null;
  }
}
