/*
 * Binds the quick biller screen's views to their QuickBillerActivity fields and wires the pay
 * button's tap to the activity's actions method. The constructor fills 14 fields and one click
 * listener, and unbind clears those 14 fields and detaches that listener. Only one unbind call is
 * allowed, because the first call nulls target. The constructor must finish before the activity
 * uses any of these fields.
 */
package com.renmetro.xpaylife.view.biller;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

import me.relex.circleindicator.CircleIndicator;

public class QuickBillerActivity_ViewBinding implements Unbinder {
  /**
   * Receiving activity; null after unbind, which is how a repeated unbind is detected.
   */
  private QuickBillerActivity target;

  /**
   * Holds the pay button apart from target.bn_pay so unbind can still remove its listener after
   * nulling the activity's fields.
   */
  private View bnPayClickable;

  /**
   * The decor view contains these ids only once the content view is set, so binding before then
   * makes the first required lookup throw.
   */
  public QuickBillerActivity_ViewBinding(QuickBillerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QuickBillerActivity_ViewBinding(final QuickBillerActivity target, View source) {
    this.target = target;

    View view;
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    // Found as a plain View so one reference serves the Button field, the listener and the later
    // clean-up.
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    bnPayClickable = view;
    // The debouncing listener filters rapid repeat taps before passing the tapped view to actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ll_normal_amount = Utils.findRequiredViewAsType(source, R.id.ll_normal_amount, "field 'll_normal_amount'", LinearLayout.class);
    target.ll_dropdown_amount = Utils.findRequiredViewAsType(source, R.id.ll_dropdown_amount, "field 'll_dropdown_amount'", LinearLayout.class);
    // The view is checked against Spinner, so the layout must hold a Spinner or a subclass under
    // this id, or binding fails here.
    target.tv_dropdown_amount = Utils.findRequiredViewAsType(source, R.id.tv_dropdown_amount, "field 'tv_dropdown_amount'", Spinner.class);
  }

  @Override
  public void unbind() {
    QuickBillerActivity target = this.target;
    // target is nulled on the next line, so any later unbind call stops at this check.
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
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;
    target.ll_normal_amount = null;
    target.ll_dropdown_amount = null;
    target.tv_dropdown_amount = null;

    // The listener captures target, so it is detached here to keep the view from referencing the
    // activity after unbinding.
    bnPayClickable.setOnClickListener(null);
    bnPayClickable = null;
  }
}
