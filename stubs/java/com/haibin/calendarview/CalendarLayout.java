// Stand-in for CalendarView (com.haibin.calendarview), which is not served here. It holds only the
// members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout around a CalendarView (and the content under it). The calendar is
 * expanded to the whole month or shrunk to the week of the selected day; a swipe up on the
 * calendar shrinks it and a swipe down expands it.
 */
public class CalendarLayout extends LinearLayout {
    private boolean mExpanded = true;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return mExpanded;
    }

    /**
     * Shows the whole month again.
     */
    public boolean expand() {
        return setExpanded(true);
    }

    /**
     * Shows only the week of the selected day.
     */
    boolean shrink() {
        return setExpanded(false);
    }

    private boolean setExpanded(boolean expanded) {
        CalendarView calendarView = findCalendarView(this);
        if (calendarView == null || mExpanded == expanded) {
            return false;
        }
        mExpanded = expanded;
        calendarView.setWeekMode(!expanded);
        return true;
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) {
                return (CalendarView) child;
            }
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
