/*
 * Fills the view fields of a BBPSComplaintsHistoryActivity by looking up each id under one root
 * view, casting it to the field's type, and assigning it straight into the activity. The submit
 * button and the two date text views also get click listeners that all forward to the activity's
 * single actions method, which must tell them apart by view id. unbind undoes all of this: it
 * drops the target, nulls every field it filled and detaches the three listeners. It may run only
 * once; a second call throws IllegalStateException.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class BBPSComplaintsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills; set to null by unbind, which is how a repeated unbind
   * is detected.
   */
  private BBPSComplaintsHistoryActivity target;

  /**
   * Kept separately from the activity's field so unbind can still reach the view and remove its
   * listener after the activity's fields have been nulled.
   */
  private View bnSubmitView;

  private View tvFromDateView;

  private View tvToDateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public BBPSComplaintsHistoryActivity_ViewBinding(BBPSComplaintsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBPSComplaintsHistoryActivity_ViewBinding(final BBPSComplaintsHistoryActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mComplaintsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_complaint_type, "field 'mComplaintsSpinner'", Spinner.class);
    target.et_complaint_id = Utils.findRequiredViewAsType(source, R.id.et_complaint_id, "field 'et_complaint_id'", EditText.class);
    // The view is looked up once and used both for the typed field and for the click listener; the
    // description string names the field and the method so a lookup failure says which binding
    // needs this id.
    View view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'actions'");
    target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
    bnSubmitView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
    // main thread, so a rapid double tap reaches actions only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.et_container = Utils.findRequiredViewAsType(source, R.id.et_container, "field 'et_container'", LinearLayout.class);
    target.date_container = Utils.findRequiredViewAsType(source, R.id.date_container, "field 'date_container'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Same pattern as the submit button: both date views forward to the same actions method, which
    // must switch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_from_date, "field 'tv_from_date' and method 'actions'");
    target.tv_from_date = Utils.castView(view, R.id.tv_from_date, "field 'tv_from_date'", TextView.class);
    tvFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_date, "field 'tv_to_date' and method 'actions'");
    target.tv_to_date = Utils.castView(view, R.id.tv_to_date, "field 'tv_to_date'", TextView.class);
    tvToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
  }

  @Override
  public void unbind() {
    BBPSComplaintsHistoryActivity target = this.target;
    // Guards against a second unbind, since target is nulled below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind fail fast rather than null fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mComplaintsSpinner = null;
    target.et_complaint_id = null;
    target.bn_submit = null;
    target.tv_type = null;
    target.et_container = null;
    target.date_container = null;
    target.mRecyclerView = null;
    target.tv_from_date = null;
    target.tv_to_date = null;
    target.mPager = null;
    target.indicator = null;
    target.view_pager_container = null;

    // Listeners are removed through the views stored at bind time, because the activity's own
    // fields were already nulled above.
    bnSubmitView.setOnClickListener(null);
    bnSubmitView = null;
    tvFromDateView.setOnClickListener(null);
    tvFromDateView = null;
    tvToDateView.setOnClickListener(null);
    tvToDateView = null;
  }
}
