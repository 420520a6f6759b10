/*
 * Finds the checkout screen's five views by id and stores them in the activity's fields; unbind
 * sets them back to null. A missing id or wrong view type throws an exception naming the field, so
 * the layout must hold all five.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class CheckoutActivityMerchant_ViewBinding implements Unbinder {
  private CheckoutActivityMerchant target;

  public CheckoutActivityMerchant_ViewBinding(CheckoutActivityMerchant target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public CheckoutActivityMerchant_ViewBinding(CheckoutActivityMerchant target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tv_loading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tv_loading'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CheckoutActivityMerchant target = this.target;
    // The first unbind sets target to null, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.tv_loading = null;
    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
  }
}
