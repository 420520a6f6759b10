/*
 * Fills CheckoutActivity's view fields from its layout and empties them again later, so the
 * activity can use its web view, loading and payment-status views, animations and offer pager
 * without looking them up itself. The one-argument constructor searches the whole window and hands
 * off to the two-argument one, which does every lookup. unbind nulls the same fields and can run
 * only once per instance. Each lookup throws if its id is absent or the view has another type, so
 * the layout must hold all seventeen ids before the binding is built.
 */
package com.renmetro.xpaylife.view.pay;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CheckoutActivity target;

  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // The decor view is the root of the window, so the content views and the toolbar are both
    // under it; setContentView must already have run or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the view is missing or of the
    // wrong type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'",
        CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source,R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The view with id card_view is cast to LinearLayout, so that element in the layout must be a
    // LinearLayout or a subclass for this lookup to succeed.
    target.payProgressView = Utils.findRequiredViewAsType(source,R.id.card_view, "field 'payProgressView'", LinearLayout.class);
    target.pay_animation = Utils.findRequiredViewAsType(source, R.id.pay_animation, "field 'pay_animation'", LottieAnimationView.class);
    target.bbps_animation = Utils.findRequiredViewAsType(source, R.id.bbps_animation, "field 'bbps_animation'", LottieAnimationView.class);
    target.bbps_progress = Utils.findRequiredViewAsType(source, R.id.bbps_progress, "field 'bbps_progress'", ProgressBar.class);
    target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_pay_statement = Utils.findRequiredViewAsType(source, R.id.tv_pay_statement, "field 'tv_pay_statement'", TextView.class);
    target.iv_image_pay = Utils.findRequiredViewAsType(source, R.id.iv_image_pay, "field 'iv_image_pay'", ImageView.class);
    target.tv_bill_statement = Utils.findRequiredViewAsType(source, R.id.tv_bill_statement, "field 'tv_bill_statement'", TextView.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // The first call leaves target null, so a repeated unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, so these fields no
    // longer hold the view tree after unbinding.
    target.webView = null;
    target.tv_loading = null;

    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.payProgressView = null;
    target.pay_animation = null;
    target.bbps_animation = null;
    target.bbps_progress = null;
    target.tv_txn_id = null;
    target.tv_date = null;
    target.tv_pay_statement = null;
    target.iv_image_pay = null;
    target.tv_bill_statement = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;

  }
}
