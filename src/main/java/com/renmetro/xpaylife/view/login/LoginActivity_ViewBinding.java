/*
 * Connects a LoginActivity to its layout. The constructor looks up each required view by id and
 * stores five of them in the activity's fields. It also gives five clickable views a debouncing
 * listener that forwards each click to the activity's actions method. The binding keeps its own
 * references to those clickable views so unbind can remove their listeners later. Construct it
 * after the layout has been set, and call unbind no more than once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs, which sets it to null to mark the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Views that have click listeners attached, kept so unbind can detach them. resend_otp is both a
   * field and a click target, so this holds the same view that the activity holds.
   */
  private View resendOtpView;
  private View bnSendOtpView;
  private View registerView;
  private View fbLoginButtonView;
  private View gpLoginButtonView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Each findRequired call throws if the id is not found under source, and the quoted text names
    // the member in that error. The AsType variant also checks the view's class.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_terms = Utils.findRequiredViewAsType(source, R.id.tv_terms, "field 'tv_terms'", TextView.class);
    target.et_mob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'et_mob'", EditText.class);
    // resend_otp is looked up once and used twice: it is cast to TextView for the field and it
    // also receives the click listener below.
    View view = Utils.findRequiredView(source, R.id.resend_otp, "field 'resend_otp' and method 'actions'");
    target.resend_otp = Utils.castView(view, R.id.resend_otp, "field 'resend_otp'", TextView.class);
    resendOtpView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so actions is not
    // flooded by double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // From here on, each view is only a click target; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.bn_send_otp, "method 'actions'");
    bnSendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'actions'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_login_button, "method 'actions'");
    fbLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gp_login_button, "method 'actions'");
    gpLoginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first unbind sets target to null, so a second call ends here with an exception instead
    // of clearing references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer point at views after unbinding.
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.tv_terms = null;
    target.et_mob = null;
    target.resend_otp = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    resendOtpView.setOnClickListener(null);
    resendOtpView = null;
    bnSendOtpView.setOnClickListener(null);
    bnSendOtpView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    fbLoginButtonView.setOnClickListener(null);
    fbLoginButtonView = null;
    gpLoginButtonView.setOnClickListener(null);
    gpLoginButtonView = null;
  }
}
