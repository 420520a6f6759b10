/*
 * Connects the pay-link biller screen's views to IntentBillerActivity fields and routes the pay
 * button to the activity's actions method. The constructor resolves each view by id under the
 * source root, throwing if any is missing or of the wrong type, so the layout must contain every
 * one of them. Only the pay button's view is kept beyond the fields, so unbind can detach its
 * listener. unbind nulls each field and that listener once; a second call throws because target is
 * already null.
 */
package com.renmetro.xpaylife.view.paylink;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class IntentBillerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bindings are active; unbind depends on that.
   */
  private IntentBillerActivity target;

  /**
   * Separate reference to the pay button so its listener can be removed even after the activity's
   * field is nulled.
   */
  private View bnPayView;

  /**
   * Uses the window's decor view as root, which only works once the activity's content view has
   * been set.
   */
  public IntentBillerActivity_ViewBinding(IntentBillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the click listener below can call actions on it.
   */
  public IntentBillerActivity_ViewBinding(final IntentBillerActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    // The layout id is root while the field is mRootLayout; the quoted text in a failure message
    // names the field, not the id.
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.fetch_bill_container = Utils.findRequiredViewAsType(source, R.id.fetch_bill_container, "field 'fetch_bill_container'", LinearLayout.class);
    target.tv_customer_name = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tv_customer_name'", TextView.class);
    target.tv_bill_no = Utils.findRequiredViewAsType(source, R.id.tv_bill_no, "field 'tv_bill_no'", TextView.class);
    target.tv_late_amount = Utils.findRequiredViewAsType(source, R.id.tv_late_amount, "field 'tv_late_amount'", TextView.class);
    target.tv_bill_date = Utils.findRequiredViewAsType(source, R.id.tv_bill_date, "field 'tv_bill_date'", TextView.class);
    target.tv_due_date = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tv_due_date'", TextView.class);
    target.tv_bill_amount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field 'tv_bill_amount'", TextView.class);
    target.tv_bill_period = Utils.findRequiredViewAsType(source, R.id.tv_bill_period, "field 'tv_bill_period'", TextView.class);
    target.ll_bill_period = Utils.findRequiredViewAsType(source, R.id.ll_bill_period, "field 'll_bill_period'", LinearLayout.class);
    target.tv_early_date = Utils.findRequiredViewAsType(source, R.id.tv_early_date, "field 'tv_early_date'", TextView.class);
    target.tv_early_amount = Utils.findRequiredViewAsType(source, R.id.tv_early_amount, "field 'tv_early_amount'", TextView.class);
    // A single lookup serves as the field value, the kept reference and the listener's host, so
    // all three refer to the same view.
    View view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    bnPayView = view;
    // Repeat taps that land before the main looper re-enables clicks are dropped, which keeps a
    // double tap on pay from calling actions twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    // Lookups go on after the pay button; their order only decides which missing id is reported
    // first.
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ll_consumer_name = Utils.findRequiredViewAsType(source, R.id.ll_consumer_name, "field 'll_consumer_name'", LinearLayout.class);
    target.ll_bill_no = Utils.findRequiredViewAsType(source, R.id.ll_bill_no, "field 'll_bill_no'", LinearLayout.class);
    target.ll_bill_date = Utils.findRequiredViewAsType(source, R.id.ll_bill_date, "field 'll_bill_date'", LinearLayout.class);
    target.ll_due_date = Utils.findRequiredViewAsType(source, R.id.ll_due_date, "field 'll_due_date'", LinearLayout.class);
    target.ll_bill_amount = Utils.findRequiredViewAsType(source, R.id.ll_bill_amount, "field 'll_bill_amount'", LinearLayout.class);
    target.ll_late_amount = Utils.findRequiredViewAsType(source, R.id.ll_late_amount, "field 'll_late_amount'", LinearLayout.class);
    target.ll_early_date = Utils.findRequiredViewAsType(source, R.id.ll_early_date, "field 'll_early_date'", LinearLayout.class);
    target.ll_early_amount = Utils.findRequiredViewAsType(source, R.id.ll_early_amount, "field 'll_early_amount'", LinearLayout.class);
    target.pay_animation = Utils.findRequiredViewAsType(source, R.id.pay_animation, "field 'pay_animation'", LottieAnimationView.class);
    target.ll_invalid_link = Utils.findRequiredViewAsType(source, R.id.ll_invalid_link, "field 'll_invalid_link'", LinearLayout.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // The id is amount_container and the view is a LinearLayout, although the field name starts
    // with et_ like the EditText above.
    target.et_amount_container = Utils.findRequiredViewAsType(source, R.id.amount_container, "field 'et_amount_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntentBillerActivity target = this.target;
    // Guards against a double unbind, which would otherwise repeat the listener removal on a null
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding stops referencing the activity even while nulling
    // is in progress.
    this.target = null;

    target.mToolbar = null;
    target.iv_image = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.fetch_bill_container = null;
    target.tv_customer_name = null;
    target.tv_bill_no = null;
    target.tv_late_amount = null;
    target.tv_bill_date = null;
    target.tv_due_date = null;
    target.tv_bill_amount = null;
    target.tv_bill_period = null;
    target.ll_bill_period = null;
    target.tv_early_date = null;
    target.tv_early_amount = null;
    target.bn_pay = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.ll_consumer_name = null;
    target.ll_bill_no = null;
    target.ll_bill_date = null;
    target.ll_due_date = null;
    target.ll_bill_amount = null;
    target.ll_late_amount = null;
    target.ll_early_date = null;
    target.ll_early_amount = null;
    target.pay_animation = null;
    target.ll_invalid_link = null;
    target.et_amount = null;
    target.et_amount_container = null;

    // Detached through the kept view rather than bn_pay, which is already null here; this frees
    // the anonymous listener's reference to the activity.
    bnPayView.setOnClickListener(null);
    bnPayView = null;
  }
}
