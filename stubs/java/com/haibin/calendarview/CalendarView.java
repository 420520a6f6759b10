// Stand-in for CalendarView (com.haibin.calendarview), which is not served here. It holds only the
// members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import java.text.DateFormatSymbols;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid: a row of weekday names and six weeks of days, with today ringed, the selected day
 * filled, and the days given to setSchemeDate marked with a dot in their scheme color (or their
 * scheme text). Tapping a day selects it, a horizontal swipe moves to the next or previous month,
 * and a vertical swipe shrinks or expands an enclosing CalendarLayout. Months run from 1 to 12.
 */
public class CalendarView extends View {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2099;
    private static final int ROWS = 6;

    /**
     * Told when a day is selected, by a tap (isClick true) or by moving months (isClick false).
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarLongClickListener {
        void onCalendarLongClickOutOfRange(Calendar calendar);

        void onCalendarLongClick(Calendar calendar);
    }

    /**
     * Told when moving between days or months reaches another year.
     */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarLongClickListener mLongClickListener;
    private OnYearChangeListener mYearChangeListener;
    private boolean mPreventLongPressedSelected;

    private int mWeekStart = java.util.Calendar.SUNDAY;
    private int mShownYear;
    private int mShownMonth;
    private Calendar mSelected;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private boolean mWeekMode;
    private final Calendar[] mCells = new Calendar[ROWS * 7];

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mAccentColor;
    private final int mHeaderHeight;
    private final int mDefaultRowHeight;
    private final int mSwipeDistance;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private final GestureDetector mGestureDetector;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads no CalendarView attributes from XML and passes attrs only to View, so layout
     * settings such as the month and week view classes, scheme colors, text sizes and year range
     * have no effect here; the library's CalendarView reads them from the attribute set.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedValue value = new TypedValue();
        mAccentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.rgb(33, 150, 243);
        mHeaderHeight = dp(32);
        mDefaultRowHeight = dp(48);
        mSwipeDistance = dp(48);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(15));
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setTextSize(sp(12));
        mWeekPaint.setColor(Color.GRAY);
        mSchemeTextPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeTextPaint.setTextSize(sp(9));
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(dp(1.5f));
        mRingPaint.setColor(mAccentColor);

        Calendar today = today();
        mShownYear = today.getYear();
        mShownMonth = today.getMonth();
        mSelected = today;
        buildCells();

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayTapped(day, false);
                }
                return day != null;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Calendar day = dayAt(e.getX(), e.getY());
                if (day != null) {
                    onDayTapped(day, true);
                }
            }
        });
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    /**
     * With preventLongPressedSelected false, a long press also selects the day.
     */
    public void setOnCalendarLongClickListener(OnCalendarLongClickListener listener, boolean preventLongPressedSelected) {
        mLongClickListener = listener;
        mPreventLongPressedSelected = preventLongPressedSelected;
    }

    /**
     * Weeks start on Monday instead of Sunday.
     */
    public void setWeekStarWithMon() {
        mWeekStart = java.util.Calendar.MONDAY;
        buildCells();
        invalidate();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurYear() {
        return today().getYear();
    }

    /**
     * Shows this month and selects today.
     */
    public void scrollToCurrent() {
        select(today(), false);
    }

    /**
     * Replaces the marked days. The keys are the days' Calendar.toString() (yyyyMMdd).
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : new HashMap<>(schemes);
        invalidate();
    }

    /**
     * Shows only the week of the selected day (CalendarLayout shrunk) or the whole month.
     */
    void setWeekMode(boolean weekMode) {
        if (mWeekMode != weekMode) {
            mWeekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    private void onDayTapped(Calendar day, boolean longPress) {
        if (!inRange(day)) {
            if (longPress && mLongClickListener != null) {
                mLongClickListener.onCalendarLongClickOutOfRange(withScheme(day));
            } else if (!longPress && mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(withScheme(day));
            }
            return;
        }
        if (longPress) {
            if (mLongClickListener != null) {
                mLongClickListener.onCalendarLongClick(withScheme(day));
            }
            if (mPreventLongPressedSelected) {
                return;
            }
        }
        select(day, true);
    }

    /**
     * Selects the day, showing its month, and tells the listeners.
     */
    private void select(Calendar day, boolean isClick) {
        int oldYear = mShownYear;
        mSelected = day;
        if (day.getYear() != mShownYear || day.getMonth() != mShownMonth) {
            mShownYear = day.getYear();
            mShownMonth = day.getMonth();
            buildCells();
        }
        invalidate();
        if (oldYear != mShownYear && mYearChangeListener != null) {
            mYearChangeListener.onYearChange(mShownYear);
        }
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(withScheme(day), isClick);
        }
    }

    /**
     * Moves a month (or in week mode a week) forward or back; the new month selects today when it
     * holds today, else its first day.
     */
    private void move(int direction) {
        if (mWeekMode) {
            Calendar target = addDays(mSelected, 7 * direction);
            if (inRange(target)) {
                select(target, false);
            }
            return;
        }
        int year = mShownYear;
        int month = mShownMonth + direction;
        if (month < 1) {
            month = 12;
            year--;
        } else if (month > 12) {
            month = 1;
            year++;
        }
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        Calendar today = today();
        select(today.getYear() == year && today.getMonth() == month ? today : day(year, month, 1), false);
    }

    private void buildCells() {
        GregorianCalendar date = new GregorianCalendar(mShownYear, mShownMonth - 1, 1);
        int offset = (date.get(java.util.Calendar.DAY_OF_WEEK) - mWeekStart + 7) % 7;
        date.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < mCells.length; i++) {
            mCells[i] = from(date);
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    /** The week row holding the selected day. */
    private int selectedRow() {
        for (int i = 0; i < mCells.length; i++) {
            if (mCells[i].isSameDay(mSelected)) {
                return i / 7;
            }
        }
        return 0;
    }

    private int rowHeight() {
        int rows = mWeekMode ? 1 : ROWS;
        int available = getHeight() - getPaddingTop() - getPaddingBottom() - mHeaderHeight;
        return available > 0 ? available / rows : mDefaultRowHeight;
    }

    private Calendar dayAt(float x, float y) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop() + mHeaderHeight;
        if (width <= 0 || y < top || x < getPaddingLeft()) {
            return null;
        }
        int column = (int) ((x - getPaddingLeft()) / (width / 7f));
        int row = (int) ((y - top) / rowHeight());
        int rows = mWeekMode ? 1 : ROWS;
        if (column > 6 || row >= rows) {
            return null;
        }
        int firstRow = mWeekMode ? selectedRow() : 0;
        return mCells[(firstRow + row) * 7 + column];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = Math.abs(event.getX() - mDownX);
                if (moveX > mTouchSlop && moveX > Math.abs(event.getY() - mDownY) && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (Math.abs(dx) >= mSwipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    move(dx < 0 ? 1 : -1);
                } else if (Math.abs(dy) >= mSwipeDistance && Math.abs(dy) > Math.abs(dx)) {
                    CalendarLayout layout = enclosingLayout();
                    if (layout != null) {
                        if (dy < 0) {
                            layout.shrink();
                        } else {
                            layout.expand();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private CalendarLayout enclosingLayout() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof CalendarLayout)) {
            parent = parent.getParent();
        }
        return (CalendarLayout) parent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(320), widthMeasureSpec);
        int rows = mWeekMode ? 1 : ROWS;
        int wanted = getPaddingTop() + getPaddingBottom() + mHeaderHeight + rows * mDefaultRowHeight;
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    /**
     * Drawing is fixed in this stub: a dot or the scheme text under the number, a filled circle
     * for the selected day and a ring for today. The library draws each month and week through
     * view classes that can be chosen in XML, so a custom view class set there is not used here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float cellWidth = width / 7f;
        float left = getPaddingLeft();
        float top = getPaddingTop();

        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        float headerBaseline = top + mHeaderHeight / 2f - (mWeekPaint.ascent() + mWeekPaint.descent()) / 2f;
        for (int column = 0; column < 7; column++) {
            int dayOfWeek = (mWeekStart - 1 + column) % 7 + 1;
            canvas.drawText(weekdays[dayOfWeek], left + cellWidth * column + cellWidth / 2f, headerBaseline, mWeekPaint);
        }

        Calendar today = today();
        int rowHeight = rowHeight();
        int rows = mWeekMode ? 1 : ROWS;
        int firstRow = mWeekMode ? selectedRow() : 0;
        float radius = Math.min(cellWidth, rowHeight) * 0.42f;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = mCells[(firstRow + row) * 7 + column];
                float cx = left + cellWidth * column + cellWidth / 2f;
                float cy = top + mHeaderHeight + rowHeight * row + rowHeight / 2f;
                boolean selected = day.isSameDay(mSelected);
                boolean isToday = day.isSameDay(today);
                boolean inMonth = day.getMonth() == mShownMonth;
                if (selected) {
                    mFillPaint.setColor(mAccentColor);
                    canvas.drawCircle(cx, cy, radius, mFillPaint);
                } else if (isToday) {
                    canvas.drawCircle(cx, cy, radius, mRingPaint);
                }
                if (selected) {
                    mTextPaint.setColor(Color.WHITE);
                } else if (isToday) {
                    mTextPaint.setColor(mAccentColor);
                } else {
                    mTextPaint.setColor(inMonth ? Color.rgb(51, 51, 51) : Color.rgb(190, 190, 190));
                }
                mTextPaint.setTypeface(isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                float baseline = cy - (mTextPaint.ascent() + mTextPaint.descent()) / 2f;
                canvas.drawText(String.valueOf(day.getDay()), cx, baseline, mTextPaint);

                Calendar scheme = mSchemes.get(day.toString());
                if (scheme != null) {
                    int color = scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : mAccentColor;
                    if (!inMonth) {
                        color = Color.argb(100, Color.red(color), Color.green(color), Color.blue(color));
                    }
                    float markY = cy + radius * 0.7f;
                    if (scheme.getScheme() != null && scheme.getScheme().length() > 0) {
                        mSchemeTextPaint.setColor(selected ? Color.WHITE : color);
                        canvas.drawText(scheme.getScheme(), cx, markY, mSchemeTextPaint);
                    } else {
                        mFillPaint.setColor(selected ? Color.WHITE : color);
                        canvas.drawCircle(cx, markY, dp(2.5f), mFillPaint);
                    }
                }
            }
        }
    }

    /** The day with its scheme color and text, if it is marked. */
    private Calendar withScheme(Calendar day) {
        Calendar copy = day(day.getYear(), day.getMonth(), day.getDay());
        Calendar scheme = mSchemes.get(day.toString());
        if (scheme != null) {
            copy.setSchemeColor(scheme.getSchemeColor());
            copy.setScheme(scheme.getScheme());
        }
        return copy;
    }

    private static boolean inRange(Calendar day) {
        return day.getYear() >= MIN_YEAR && day.getYear() <= MAX_YEAR;
    }

    private static Calendar today() {
        return from(new GregorianCalendar());
    }

    private static Calendar addDays(Calendar day, int days) {
        GregorianCalendar date = new GregorianCalendar(day.getYear(), day.getMonth() - 1, day.getDay());
        date.add(java.util.Calendar.DAY_OF_MONTH, days);
        return from(date);
    }

    private static Calendar from(GregorianCalendar date) {
        return day(date.get(java.util.Calendar.YEAR), date.get(java.util.Calendar.MONTH) + 1,
                date.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
