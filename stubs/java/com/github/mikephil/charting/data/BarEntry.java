// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls, plus what the chart reads to draw a bar.
package com.github.mikephil.charting.data;

/**
 * One bar: its x position (the bar's center) and its height y.
 */
public class BarEntry {
    private float mX;
    private final float mY;

    public BarEntry(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    /**
     * Moves the bar; grouping places each set's bar beside the others.
     */
    void setX(float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }
}
