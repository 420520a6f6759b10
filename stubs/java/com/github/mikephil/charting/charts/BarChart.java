// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Draws the bars of its BarData over a value axis on the left (and optionally the right), with the
 * x-axis formatter's labels under the bars, a legend of the sets' labels and colors, and the
 * description text. Pinch zooms and a drag pans the zoomed chart.
 */
public class BarChart extends View {
    private static final int LABEL_COUNT = 6;
    private static final float MAX_ZOOM = 10f;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private Description mDescription = new Description();
    private BarData mData;

    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private int mMaxVisibleValueCount = 100;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;
    private boolean mFitBars;

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mShadowPaint = new Paint();
    private final TextPaint mLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mValuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final RectF mBar = new RectF();

    /** Zoom of each axis (1 = whole range) and the visible part's start, as a fraction of the range. */
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mOffsetX;
    private float mOffsetY;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setColor(Color.DKGRAY);
        mLabelPaint.setTextSize(sp(10f));
        mValuePaint.setColor(Color.DKGRAY);
        mValuePaint.setTextSize(sp(9f));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setStrokeWidth(dp(1f));
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mShadowPaint.setColor(Color.argb(40, 0, 0, 0));
        // This stub turns off the right axis's grid lines from the start. In MPAndroidChart both y
        // axes draw grid lines by default.
        mAxisRight.setDrawGridLines(false);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factorX;
                float factorY;
                if (mPinchZoom) {
                    factorX = detector.getScaleFactor();
                    factorY = factorX;
                } else {
                    float previousX = Math.max(detector.getPreviousSpanX(), 1f);
                    float previousY = Math.max(detector.getPreviousSpanY(), 1f);
                    factorX = Math.abs(detector.getCurrentSpanX() - previousX) > dp(2f) ? detector.getCurrentSpanX() / previousX : 1f;
                    factorY = Math.abs(detector.getCurrentSpanY() - previousY) > dp(2f) ? detector.getCurrentSpanY() / previousY : 1f;
                }
                zoom(factorX, factorY, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // No onDoubleTap is handled here, so a double tap does nothing. In MPAndroidChart a double
        // tap zooms in by default. Tapping a bar also highlights nothing here.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleX <= 1f && mScaleY <= 1f) {
                    return false;
                }
                mOffsetX += distanceX / (mContent.width() * mScaleX);
                mOffsetY -= distanceY / (mContent.height() * mScaleY);
                clampViewport();
                invalidate();
                return true;
            }
        });
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    /**
     * Bar values are drawn only while the chart holds fewer entries than this.
     */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleValueCount = count;
    }

    /**
     * True zooms both axes together; false zooms each axis by the pinch's own direction.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDescription(Description description) {
        // Null is swapped for a new Description in this stub. MPAndroidChart stores the null, and
        // then draws no description.
        mDescription = description == null ? new Description() : description;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setData(BarData data) {
        mData = data;
        resetZoom();
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public BarData getBarData() {
        return mData;
    }

    /**
     * Re-reads the data's ranges after its entries changed.
     */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        resetZoom();
        invalidate();
    }

    /**
     * Widens an automatic x range by half a bar at each end so the outer bars are drawn whole.
     */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /**
     * Places the i-th bars of all sets side by side; see BarData.groupBars.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // Without data this stub returns quietly, where MPAndroidChart throws a RuntimeException.
        // After grouping, the library also calls notifyDataSetChanged; here the chart is only
        // redrawn.
        if (mData == null) {
            return;
        }
        mData.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    private void resetZoom() {
        mScaleX = 1f;
        mScaleY = 1f;
        mOffsetX = 0f;
        mOffsetY = 0f;
    }

    private void zoom(float factorX, float factorY, float focusX, float focusY) {
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        float fx = (focusX - mContent.left) / mContent.width();
        float fy = (mContent.bottom - focusY) / mContent.height();
        // Zoom is capped at MAX_ZOOM (10x) on each axis here. MPAndroidChart's default maximum
        // scale has no such limit.
        float newScaleX = Math.max(1f, Math.min(MAX_ZOOM, mScaleX * factorX));
        float newScaleY = Math.max(1f, Math.min(MAX_ZOOM, mScaleY * factorY));
        // The value under the focus stays under it.
        mOffsetX += fx / mScaleX - fx / newScaleX;
        mOffsetY += fy / mScaleY - fy / newScaleY;
        mScaleX = newScaleX;
        mScaleY = newScaleY;
        clampViewport();
        invalidate();
    }

    private void clampViewport() {
        mOffsetX = Math.max(0f, Math.min(1f - 1f / mScaleX, mOffsetX));
        mOffsetY = Math.max(0f, Math.min(1f - 1f / mScaleY, mOffsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        boolean zoomed = mScaleX > 1f || mScaleY > 1f || event.getPointerCount() > 1;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(zoomed);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no exact size from the parent, this stub asks for 300dp by 250dp. MPAndroidChart's
        // chart asks for 50dp.
        int width = resolveSize((int) dp(300f), widthMeasureSpec);
        int height = resolveSize((int) dp(250f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mLabelPaint.setTextAlign(Paint.Align.CENTER);
            mLabelPaint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mLabelPaint);
            mLabelPaint.setColor(Color.DKGRAY);
            return;
        }

        // Full value ranges.
        float barWidth = mData.getBarWidth();
        float xMin = mXAxis.hasCustomMinimum() ? mXAxis.getAxisMinimum() : mData.getXMin() - (mFitBars ? barWidth / 2f : 0f);
        float xMax = mXAxis.hasCustomMaximum() ? mXAxis.getAxisMaximum() : mData.getXMax() + (mFitBars ? barWidth / 2f : 0f);
        if (xMax <= xMin) {
            xMax = xMin + 1f;
        }
        float yMin = mAxisLeft.hasCustomMinimum() ? mAxisLeft.getAxisMinimum() : Math.min(0f, mData.getYMin());
        float yMax;
        if (mAxisLeft.hasCustomMaximum()) {
            yMax = mAxisLeft.getAxisMaximum();
        } else {
            float top = Math.max(mData.getYMax(), yMin);
            yMax = top + (top - yMin) * mAxisLeft.getSpaceTop() / 100f;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        float[] yTicks = ticks(yMin, yMax, mAxisLeft.getGranularity());

        // Room for the labels, legend and description around the bars.
        float textHeight = mLabelPaint.getFontSpacing();
        float gap = dp(4f);
        float leftLabelWidth = mAxisLeft.isEnabled() ? widestLabel(mAxisLeft, yTicks) + gap : 0f;
        // The right axis labels the left axis's ticks, and the left axis's minimum and maximum set
        // the range. MPAndroidChart computes the right axis's range from the data sets bound to
        // it.
        float rightLabelWidth = mAxisRight.isEnabled() ? widestLabel(mAxisRight, yTicks) + gap : 0f;
        float legendHeight = textHeight + gap * 2;
        mContent.set(getPaddingLeft() + leftLabelWidth + gap,
                getPaddingTop() + textHeight / 2f + gap,
                getWidth() - getPaddingRight() - rightLabelWidth - gap,
                getHeight() - getPaddingBottom() - legendHeight - textHeight - gap);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }

        // Visible part after zooming.
        float xRange = (xMax - xMin) / mScaleX;
        float vxMin = xMin + (xMax - xMin) * mOffsetX;
        float yRange = (yMax - yMin) / mScaleY;
        float vyMin = yMin + (yMax - yMin) * mOffsetY;
        if (mScaleY > 1f) {
            yTicks = ticks(vyMin, vyMin + yRange, mAxisLeft.getGranularity());
        }

        if (mDrawGridBackground) {
            canvas.drawRect(mContent, mGridBackgroundPaint);
        }

        // Horizontal grid lines and the value labels at each tick.
        mLinePaint.setColor(Color.LTGRAY);
        for (float tick : yTicks) {
            float y = toPixelY(tick, vyMin, yRange);
            if (y < mContent.top - 1 || y > mContent.bottom + 1) {
                continue;
            }
            if (mAxisLeft.isDrawGridLinesEnabled() || mAxisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mLinePaint);
            }
            float baseline = y + textHeight / 3f;
            if (mAxisLeft.isEnabled()) {
                mLabelPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(mAxisLeft, tick), mContent.left - gap, baseline, mLabelPaint);
            }
            if (mAxisRight.isEnabled()) {
                mLabelPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(mAxisRight, tick), mContent.right + gap, baseline, mLabelPaint);
            }
        }

        // X labels, each at its tick or centered between it and the next.
        float xStep = mXAxis.getGranularity() > 0f ? mXAxis.getGranularity() : niceStep((xMax - xMin) / LABEL_COUNT);
        float pixelsPerStep = mContent.width() * xStep / xRange;
        int every = pixelsPerStep > 0f ? Math.max(1, (int) Math.ceil(dp(24f) / pixelsPerStep)) : Integer.MAX_VALUE;
        float labelShift = mXAxis.isCenterAxisLabelsEnabled() ? xStep / 2f : 0f;
        // X labels go under the bars here. MPAndroidChart's XAxis sits at the top by default.
        float labelBaseline = mContent.bottom + gap + textHeight * 0.8f;
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        float firstTick = (float) Math.ceil((vxMin - labelShift) / xStep) * xStep;
        for (float tick = firstTick; every < Integer.MAX_VALUE && tick + labelShift <= vxMin + xRange + xStep * 0.001f; tick += xStep * every) {
            float x = toPixelX(tick + labelShift, vxMin, xRange);
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mLinePaint);
            }
            if (mXAxis.isEnabled()) {
                CharSequence label = TextUtils.ellipsize(format(mXAxis, tick), mLabelPaint,
                        Math.max(pixelsPerStep * every - gap, dp(12f)), TextUtils.TruncateAt.END);
                canvas.drawText(label, 0, label.length(), x, labelBaseline, mLabelPaint);
            }
        }

        // Bars.
        boolean drawValues = mData.getEntryCount() < mMaxVisibleValueCount;
        float zeroY = toPixelY(Math.max(vyMin, Math.min(vyMin + yRange, 0f)), vyMin, yRange);
        canvas.save();
        canvas.clipRect(mContent);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            mBarPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = toPixelX(entry.getX() - barWidth / 2f, vxMin, xRange);
                float right = toPixelX(entry.getX() + barWidth / 2f, vxMin, xRange);
                if (right < mContent.left || left > mContent.right) {
                    continue;
                }
                if (mDrawBarShadow) {
                    canvas.drawRect(left, mContent.top, right, mContent.bottom, mShadowPaint);
                }
                float valueY = toPixelY(entry.getY(), vyMin, yRange);
                mBar.set(left, Math.min(valueY, zeroY), right, Math.max(valueY, zeroY));
                canvas.drawRect(mBar, mBarPaint);
            }
        }
        canvas.restore();

        // Values of the bars.
        if (drawValues) {
            float valueOffset = dp(4.5f);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                IBarDataSet set = mData.getDataSetByIndex(s);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry entry = set.getEntryForIndex(i);
                    float x = toPixelX(entry.getX(), vxMin, xRange);
                    float valueY = toPixelY(entry.getY(), vyMin, yRange);
                    if (x < mContent.left || x > mContent.right || valueY < mContent.top - 1 || valueY > mContent.bottom + 1) {
                        continue;
                    }
                    boolean positive = entry.getY() >= 0f;
                    float y;
                    if (mDrawValueAboveBar) {
                        y = positive ? valueY - valueOffset : valueY + valueOffset + mValuePaint.getTextSize();
                    } else {
                        y = positive ? valueY + valueOffset + mValuePaint.getTextSize() : valueY - valueOffset;
                    }
                    canvas.drawText(mData.formatValue(entry.getY()), x, y, mValuePaint);
                }
            }
        }

        // Axis lines.
        mLinePaint.setColor(Color.GRAY);
        if (mXAxis.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mLinePaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mLinePaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mLinePaint);
        }

        // Legend: a colored square and the label of each set.
        float legendBaseline = getHeight() - getPaddingBottom() - gap - mLabelPaint.descent();
        float square = mLabelPaint.getTextSize() * 0.8f;
        float x = getPaddingLeft() + gap;
        mLabelPaint.setTextAlign(Paint.Align.LEFT);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            mBarPaint.setColor(set.getColor());
            canvas.drawRect(x, legendBaseline - square, x + square, legendBaseline, mBarPaint);
            x += square + gap;
            canvas.drawText(set.getLabel(), x, legendBaseline, mLabelPaint);
            x += mLabelPaint.measureText(set.getLabel()) + gap * 3;
        }

        // Description in the bottom right corner.
        if (mDescription.getText().length() > 0) {
            mLabelPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - gap, legendBaseline, mLabelPaint);
        }
    }

    private float toPixelX(float x, float visibleMin, float visibleRange) {
        return mContent.left + (x - visibleMin) / visibleRange * mContent.width();
    }

    private float toPixelY(float y, float visibleMin, float visibleRange) {
        return mContent.bottom - (y - visibleMin) / visibleRange * mContent.height();
    }

    private String format(AxisBase axis, float value) {
        ValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) {
            String text = formatter.getFormattedValue(value);
            return text == null ? "" : text;
        }
        if (value == Math.rint(value)) {
            return String.valueOf((long) value);
        }
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    private float widestLabel(AxisBase axis, float[] values) {
        float widest = 0f;
        for (float value : values) {
            widest = Math.max(widest, mLabelPaint.measureText(format(axis, value)));
        }
        return widest;
    }

    /**
     * Round values from min to max about LABEL_COUNT apart, never closer than the granularity.
     */
    private static float[] ticks(float min, float max, float granularity) {
        float step = Math.max(niceStep((max - min) / LABEL_COUNT), granularity);
        List<Float> values = new ArrayList<>();
        double first = Math.ceil(min / step) * step;
        for (double value = first; value <= max + step * 0.001; value += step) {
            values.add((float) value);
        }
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }

    /**
     * The nearest of 1, 2, 5 and 10 times a power of ten that is at least the given step.
     */
    private static float niceStep(float rough) {
        if (rough <= 0f || Float.isNaN(rough) || Float.isInfinite(rough)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double fraction = rough / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
