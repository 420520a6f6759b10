/*
 * Connects MerchantStatusActivity's view fields to the views in its layout by id, and routes
 * clicks on the next button to the activity's actions method. The constructor does all the lookups
 * up front, and each one throws if its view is missing or has the wrong type. unbind undoes this
 * by nulling the same fields and detaching the click listener, and it may run only once.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;

public class MerchantStatusActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the fields; set to null once the bindings are cleared.
   */
  private MerchantStatusActivity target;

  /**
   * The next button, kept only so that unbind can remove its click listener.
   */
  private View view;

  public MerchantStatusActivity_ViewBinding(MerchantStatusActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole content view that
    // setContentView installed.
    this(target, target.getWindow().getDecorView());
  }

  public MerchantStatusActivity_ViewBinding(final MerchantStatusActivity target, View source) {
    this.target = target;

    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", EditText.class);
    target.ll_otp_container = Utils.findRequiredViewAsType(source, R.id.ll_otp_container, "field 'll_otp_container'", LinearLayout.class);
    target.ll_username_container = Utils.findRequiredViewAsType(source, R.id.ll_username_container, "field 'll_username_container'", LinearLayout.class);
    target.ll_email_container = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'll_email_container'", LinearLayout.class);
    target.pay_animation = Utils.findRequiredViewAsType(source, R.id.pay_animation, "field 'pay_animation'", LottieAnimationView.class);
    target.tv_pending = Utils.findRequiredViewAsType(source, R.id.tv_pending, "field 'tv_pending'", TextView.class);
    // The text is the description used in the error if the next button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.next, "method 'actions'");
    // A debouncing listener, so rapid repeat taps on next do not run submit twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantStatusActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so a repeated call fails at
    // the check above.
    this.target = null;

    target.et_username = null;
    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.et_otp = null;
    target.ll_otp_container = null;
    target.ll_username_container = null;
    target.ll_email_container = null;
    target.pay_animation = null;
    target.tv_pending = null;

    // Detaching the listener stops a late click from reaching an activity whose fields are now
    // null.
    view.setOnClickListener(null);
    view = null;
  }
}
