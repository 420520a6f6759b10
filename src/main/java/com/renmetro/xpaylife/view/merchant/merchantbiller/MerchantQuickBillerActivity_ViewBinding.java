/*
 * Connects MerchantQuickBillerActivity's annotated view fields to views found under a root view,
 * failing at once on a missing id or wrong type. Clicks on the pay button are routed to the
 * activity's actions method. The one-argument constructor uses the window's decor view as that
 * root, so it must run after the layout is set, as onCreate does. unbind nulls every field,
 * detaches the click listener, and may be called only once.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class MerchantQuickBillerActivity_ViewBinding implements Unbinder {
  private MerchantQuickBillerActivity target;

  /**
   * Keeps the pay button so unbind can remove its listener; it is the only view here given a click
   * handler.
   */
  private View view7f0a0082;

  public MerchantQuickBillerActivity_ViewBinding(MerchantQuickBillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantQuickBillerActivity_ViewBinding(final MerchantQuickBillerActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // The button is looked up as a plain View first, because the same view is needed both for the
    // typed field and for the listener below.
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    view7f0a0082 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself after
    // the previous one. This limits repeated pay taps in the moment before bn_pay is disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.ll_normal_amount = Utils.findRequiredViewAsType(source, R.id.ll_normal_amount, "field 'll_normal_amount'", LinearLayout.class);
    target.ll_dropdown_amount = Utils.findRequiredViewAsType(source, R.id.ll_dropdown_amount, "field 'll_dropdown_amount'", LinearLayout.class);
    target.tv_dropdown_amount = Utils.findRequiredViewAsType(source, R.id.tv_dropdown_amount, "field 'tv_dropdown_amount'", Spinner.class);
  }

  @Override
  public void unbind() {
    MerchantQuickBillerActivity target = this.target;
    // Because target is cleared on the first call, a second unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.save_task = null;
    target.et_amount = null;
    target.bn_pay = null;
    target.tv_biller_name = null;
    target.mRecyclerView = null;
    target.ll_normal_amount = null;
    target.ll_dropdown_amount = null;
    target.tv_dropdown_amount = null;

    // Removing the listener stops later clicks from reaching the cleared activity through this
    // binding.
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
  }
}
