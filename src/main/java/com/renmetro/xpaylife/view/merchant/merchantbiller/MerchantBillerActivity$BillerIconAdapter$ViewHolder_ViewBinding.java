package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

// Written in ButterKnife's generated form, like the row binding beside it.
public class MerchantBillerActivity$BillerIconAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantBillerActivity.BillerIconAdapter.ViewHolder target;

  @UiThread
  public MerchantBillerActivity$BillerIconAdapter$ViewHolder_ViewBinding(
      MerchantBillerActivity.BillerIconAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.operator_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.operator_text, "field 'text'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBillerActivity.BillerIconAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.progressBar = null;
  }
}
