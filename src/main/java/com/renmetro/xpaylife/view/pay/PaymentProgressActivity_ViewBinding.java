/*
 * Fills PaymentProgressActivity's six view fields from the window and nulls them again on unbind;
 * ButterKnife.bind(this) in the activity reaches this class by its name. Each lookup throws if its
 * id is missing or the view has another type, and unbind throws if it is called twice.
 */
package com.renmetro.xpaylife.view.pay;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class PaymentProgressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private PaymentProgressActivity target;

  public PaymentProgressActivity_ViewBinding(PaymentProgressActivity target) {
    // Uses the window's decor view as the search root, so the activity must have called
    // setContentView first, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentProgressActivity_ViewBinding(PaymentProgressActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
        Toolbar.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.progressAnimationView = Utils.findRequiredViewAsType(source, R.id.progressAnimationView, "field 'progressAnimationView'", LottieAnimationView.class);
    // R.id.progressBar must be a ProgressBar in this layout, or the cast check throws.
    target.mProgressBar = Utils.findRequiredViewAsType(source,R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PaymentProgressActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.progressAnimationView = null;
    target.mProgressBar = null;

  }
}
