package com.renmetro.xpaylife.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The offer carousel's ViewPager. A tap on a page reports that page's position to the click
 * listener; swipes still page as usual. When a touch ends, the touch listener gets the page then
 * shown, so a caller's auto-advance can continue from it.
 */
public class ClickableViewPager extends ViewPager {

    private OnItemClickListener mOnItemClickListener;
    private OnItemTouchListener mOnItemTouchListener;
    private final GestureDetector mTapDetector;

    public ClickableViewPager(@NonNull Context context) {
        this(context, null);
    }

    public ClickableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && getAdapter() != null && getAdapter().getCount() > 0) {
                    mOnItemClickListener.onItemClick(getCurrentItem());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemTouchListener(OnItemTouchListener onItemTouchListener) {
        mOnItemTouchListener = onItemTouchListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mTapDetector.onTouchEvent(ev);
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        if (mOnItemTouchListener != null
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // After super has handled the release, getCurrentItem is the page being settled on.
            mOnItemTouchListener.onItemTouch(getCurrentItem());
        }
        return handled;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemTouchListener {
        void onItemTouch(int currentPage);
    }
}
