/*
 * Connects MerchantRegistrationActivity's @BindView fields to views found by id in a root view,
 * and sends clicks on the submit button and both document rows to the activity's actions method.
 * The constructor must run after the layout is set, because every lookup is required. unbind
 * reverses all of it once and rejects a second call.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class MerchantRegistrationActivity_ViewBinding implements Unbinder {
  private MerchantRegistrationActivity target;

  /**
   * Held so unbind can detach the click listener; each of these three fields stores one click
   * target.
   */
  private View view7f0a008c;

  private View view7f0a01ec;

  private View view7f0a0214;

  public MerchantRegistrationActivity_ViewBinding(MerchantRegistrationActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantRegistrationActivity_ViewBinding(final MerchantRegistrationActivity target,
      View source) {
    this.target = target;

    // A missing view or one of another type throws, and the quoted field name identifies the
    // binding in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.ref_checkbox = Utils.findRequiredViewAsType(source, R.id.ref_checkbox, "field 'ref_checkbox'", CheckBox.class);
    target.hide_ref_layout = Utils.findRequiredViewAsType(source, R.id.hide_ref_layout, "field 'hide_ref_layout'", LinearLayout.class);
    target.et_bus_name = Utils.findRequiredViewAsType(source, R.id.et_bus_name, "field 'et_bus_name'", EditText.class);
    target.et_ref_code = Utils.findRequiredViewAsType(source, R.id.et_ref_code, "field 'et_ref_code'", EditText.class);
    target.et_aadhar_no = Utils.findRequiredViewAsType(source, R.id.et_aadhar_no, "field 'et_aadhar_no'", EditText.class);
    target.et_pan_no = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'et_pan_no'", EditText.class);
    target.tv_upload_aadhar = Utils.findRequiredViewAsType(source, R.id.tv_upload_aadhar, "field 'tv_upload_aadhar'", TextView.class);
    target.tv_upload_pan = Utils.findRequiredViewAsType(source, R.id.tv_upload_pan, "field 'tv_upload_pan'", TextView.class);
    target.iv_aadhar = Utils.findRequiredViewAsType(source, R.id.iv_aadhar, "field 'iv_aadhar'", ImageView.class);
    target.iv_other = Utils.findRequiredViewAsType(source, R.id.iv_other, "field 'iv_other'", ImageView.class);
    view7f0a008c = Utils.findRequiredView(source, R.id.btn_submit, "method 'actions'");
    // Debounced: a click arriving right after another is dropped, which guards against double
    // submits and double camera launches. All three targets call the same actions method, which
    // switches on the view id.
    view7f0a008c.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view7f0a01ec = Utils.findRequiredView(source, R.id.ll_aadhar, "method 'actions'");
    view7f0a01ec.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view7f0a0214 = Utils.findRequiredView(source, R.id.ll_other, "method 'actions'");
    view7f0a0214.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.ref_checkbox = null;
    target.hide_ref_layout = null;
    target.et_bus_name = null;
    target.et_ref_code = null;
    target.et_aadhar_no = null;
    target.et_pan_no = null;
    target.tv_upload_aadhar = null;
    target.tv_upload_pan = null;
    target.iv_aadhar = null;
    target.iv_other = null;

    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
    view7f0a01ec.setOnClickListener(null);
    view7f0a01ec = null;
    view7f0a0214.setOnClickListener(null);
    view7f0a0214 = null;
  }
}
