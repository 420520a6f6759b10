package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

// Written in ButterKnife's generated form: no binding of this holder is checked in, and the
// compiler cannot be run on MerchantBillerActivity without a second copy of its checked-in binding.
public class MerchantBillerActivity$EditTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MerchantBillerActivity.EditTextAdapter.ViewHolder target;

  @UiThread
  public MerchantBillerActivity$EditTextAdapter$ViewHolder_ViewBinding(
      MerchantBillerActivity.EditTextAdapter.ViewHolder target, View source) {
    this.target = target;

    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jbvnl = Utils.findRequiredViewAsType(source, R.id.tv_jbvnl, "field 'tv_jbvnl'", TextView.class);
    target.tv_view_sample = Utils.findRequiredViewAsType(source, R.id.tv_view_sample, "field 'tv_view_sample'", TextView.class);
    target.tv_help_msg = Utils.findRequiredViewAsType(source, R.id.tv_help_msg, "field 'tv_help_msg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerchantBillerActivity.EditTextAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.contacts = null;
    target.tv_name = null;
    target.tv_jbvnl = null;
    target.tv_view_sample = null;
    target.tv_help_msg = null;
  }
}
