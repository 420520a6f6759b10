/*
 * Connects EventDetailsActivity's annotated fields to views in its layout. The constructor finds
 * twelve views by id under a source view and assigns each, checked against its expected type, to
 * the matching field. unbind sets them all back to null. No listeners are attached here; pager
 * click handling is set up by the activity itself.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class EventDetailsActivity_ViewBinding implements Unbinder {
  private EventDetailsActivity target;

  public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
    // Uses the window's decor view as the root, so binding must happen after setContentView. Each
    // lookup throws if its id is missing or the view has a different type.
    this(target, target.getWindow().getDecorView());
  }

  public EventDetailsActivity_ViewBinding(EventDetailsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    // mPager must be a ClickableViewPager, because the activity relies on its item click listener.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_created_on = Utils.findRequiredViewAsType(source, R.id.tv_created_on, "field 'tv_created_on'", TextView.class);
  }

  @Override
  public void unbind() {
    EventDetailsActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRoot = null;
    target.mPager = null;
    target.indicator = null;
    target.tv_desc = null;
    target.tv_start_date = null;
    target.tv_start_time = null;
    target.tv_end_date = null;
    target.tv_payment_status = null;
    target.tv_end_time = null;
    target.tv_created_on = null;
  }
}
