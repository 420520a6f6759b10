/*
 * Fills the view fields of a BBPSComplaintsStatusActivity by looking up each id under one root
 * view and casting it to the field's type. Only the submit button gets a click listener, which
 * forwards to the activity's actions method. unbind drops the target, nulls every field it filled
 * and detaches that listener. A second unbind throws IllegalStateException because the target is
 * already gone.
 */
package com.renmetro.xpaylife.view.complaints;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import me.relex.circleindicator.CircleIndicator;

public class BBPSComplaintsStatusActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; nulled by unbind, which marks the bindings as cleared.
   */
  private BBPSComplaintsStatusActivity target;

  /**
   * Holds the submit view so its listener can be removed after the activity's field is nulled.
   */
  private View bnSubmitView;

  /**
   * Looks up views under the window's decor view, so setContentView must have run first;
   * ButterKnife.bind in onCreate is called after it.
   */
  public BBPSComplaintsStatusActivity_ViewBinding(BBPSComplaintsStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBPSComplaintsStatusActivity_ViewBinding(final BBPSComplaintsStatusActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mComplaintsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_complaint_type, "field 'mComplaintsSpinner'", Spinner.class);
    target.et_complaint_id = Utils.findRequiredViewAsType(source, R.id.et_complaint_id, "field 'et_complaint_id'", EditText.class);
    // Looked up once and used both for the field and the listener; the description names field and
    // method so a missing id reports which binding failed.
    View view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'actions'");
    target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
    bnSubmitView = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so actions runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_container = Utils.findRequiredViewAsType(source, R.id.et_container, "field 'et_container'", LinearLayout.class);
    // The result-card views are bound but get no listeners; the activity only sets their text and
    // visibility.
    target.tv_complaint_id = Utils.findRequiredViewAsType(source, R.id.tv_complaint_id, "field 'tv_complaint_id'", TextView.class);
    target.tv_assigned_to = Utils.findRequiredViewAsType(source, R.id.tv_assigned_to, "field 'tv_assigned_to'", TextView.class);
    target.tv_open_complaint = Utils.findRequiredViewAsType(source, R.id.tv_open_complaint, "field 'tv_open_complaint'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.fetch_container = Utils.findRequiredViewAsType(source, R.id.fetch_container, "field 'fetch_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
  }

  @Override
  public void unbind() {
    BBPSComplaintsStatusActivity target = this.target;
    // Throws on a repeated unbind, since the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mComplaintsSpinner = null;
    target.et_complaint_id = null;
    target.bn_submit = null;
    target.tv_type = null;
    target.et_container = null;
    target.tv_complaint_id = null;
    target.tv_assigned_to = null;
    target.tv_open_complaint = null;
    target.tv_status = null;
    target.fetch_container = null;
    target.mPager = null;
    target.indicator = null;
    target.view_pager_container = null;

    // Removed through the stored view because target.bn_submit was nulled above.
    bnSubmitView.setOnClickListener(null);
    bnSubmitView = null;
  }
}
