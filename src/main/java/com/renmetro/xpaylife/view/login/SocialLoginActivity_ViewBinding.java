/*
 * Connects the views of a SocialLoginActivity layout to the activity's fields and sends clicks on
 * three of them to its actions method, using ButterKnife's Unbinder contract. The constructor
 * finds each view by id, stores the five views the activity keeps in its fields, and remembers the
 * three clickable views. unbind later clears those fields and listeners, and it may run only once.
 */
package com.renmetro.xpaylife.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class SocialLoginActivity_ViewBinding implements Unbinder {
  private SocialLoginActivity target;

  private View view7f0a0317;

  private View view7f0a008a;

  private View view7f0a0316;

  public SocialLoginActivity_ViewBinding(SocialLoginActivity target) {
    // The window's decor view is the root of the whole activity, so every id in its content view
    // can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public SocialLoginActivity_ViewBinding(final SocialLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch fails here.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.et_mob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'et_mob'", EditText.class);
    // resend_otp is both a field and a click source, so it is found once as a plain View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resend_otp' and method 'actions'");
    target.resend_otp = Utils.castView(view, R.id.resend_otp, "field 'resend_otp'", TextView.class);
    view7f0a0317 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    // bn_send_otp and register have no activity field, so they are kept only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.bn_send_otp, "method 'actions'");
    view7f0a008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'actions'");
    view7f0a0316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialLoginActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than touch views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mProgressBar = null;
    target.et_mob = null;
    target.resend_otp = null;
    target.tv_terms = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    view7f0a0317.setOnClickListener(null);
    view7f0a0317 = null;
    view7f0a008a.setOnClickListener(null);
    view7f0a008a = null;
    view7f0a0316.setOnClickListener(null);
    view7f0a0316 = null;
  }
}
