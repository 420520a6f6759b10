/*
 * Connects EventsActivity to its layout by looking up each bound view and storing it in the
 * matching activity field. Five views also get click listeners that forward to actions. The views
 * that carry listeners are kept here so that unbind can detach them, and unbind nulls every field
 * it set.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class EventsActivity_ViewBinding implements Unbinder {
  private EventsActivity target;

  private View view7f0a0447;

  private View view7f0a0408;

  private View view7f0a0448;

  private View view7f0a0409;

  private View view7f0a008c;

  public EventsActivity_ViewBinding(EventsActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public EventsActivity_ViewBinding(final EventsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised if the view is missing or has
    // another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.sp_week = Utils.findRequiredViewAsType(source, R.id.sp_week, "field 'sp_week'", Spinner.class);
    target.ll_full_day = Utils.findRequiredViewAsType(source, R.id.ll_full_day, "field 'll_full_day'", LinearLayout.class);
    target.checkbox_full_day = Utils.findRequiredViewAsType(source, R.id.checkbox_full_day, "field 'checkbox_full_day'", CheckBox.class);
    target.ll_recurring = Utils.findRequiredViewAsType(source, R.id.ll_recurring, "field 'll_recurring'", LinearLayout.class);
    target.checkbox_recurring = Utils.findRequiredViewAsType(source, R.id.checkbox_recurring, "field 'checkbox_recurring'", CheckBox.class);
    target.ll_week = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'll_week'", LinearLayout.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_week = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rb_week'", RadioButton.class);
    target.rb_monthly = Utils.findRequiredViewAsType(source, R.id.rb_monthly, "field 'rb_monthly'", RadioButton.class);
    // A view that is both a field and a click source is looked up once, cast for the field, and
    // kept in a view field so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date' and method 'actions'");
    target.tv_start_date = Utils.castView(view, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    view7f0a0447 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before handing each accepted
    // click to actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date' and method 'actions'");
    target.tv_end_date = Utils.castView(view, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
    view7f0a0408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'actions'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view7f0a0448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'actions'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view7f0a0409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
    // The submit button has no activity field; it is held only so that its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'actions'");
    view7f0a008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventsActivity target = this.target;
    // A second call fails, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRoot = null;
    target.sp_week = null;
    target.ll_full_day = null;
    target.checkbox_full_day = null;
    target.ll_recurring = null;
    target.checkbox_recurring = null;
    target.ll_week = null;
    target.radioGroup = null;
    target.rb_week = null;
    target.rb_monthly = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.et_title = null;
    target.et_desc = null;

    // Removing the listeners stops the views from keeping references to the activity through these
    // callbacks.
    view7f0a0447.setOnClickListener(null);
    view7f0a0447 = null;
    view7f0a0408.setOnClickListener(null);
    view7f0a0408 = null;
    view7f0a0448.setOnClickListener(null);
    view7f0a0448 = null;
    view7f0a0409.setOnClickListener(null);
    view7f0a0409 = null;
    view7f0a008c.setOnClickListener(null);
    view7f0a008c = null;
  }
}
