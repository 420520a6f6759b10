/*
 * Wires a CalendarActivity to its layout. The constructor looks up nine views by id under a source
 * view, stores each in the activity's matching field, and attaches a debounced click listener to
 * the fab view that forwards to actions. unbind reverses all of this by nulling every field and
 * detaching the listener. A binding can be released only once.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View view7f0a0129;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // The one-argument form uses the window's decor view as the lookup root. The layout must
    // already be set, because each required lookup throws when its id is absent or the view has
    // another type.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
    target.mTextMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    // The fab view is kept in a field so that unbind can later remove the listener from it.
    view7f0a0129 = Utils.findRequiredView(source, R.id.fab, "method 'actions'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a rapid double tap reaches actions once.
    view7f0a0129.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mCalendarView = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mTextMonthDay = null;
    target.mTextCurrentDay = null;
    target.mCalendarLayout = null;

    // Detaching the listener removes the anonymous class, which holds the activity, from the
    // still-living view.
    view7f0a0129.setOnClickListener(null);
    view7f0a0129 = null;
  }
}
