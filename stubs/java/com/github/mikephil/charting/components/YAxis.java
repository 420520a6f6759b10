// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A vertical value axis, drawn on the left or right side of the bars.
 */
public class YAxis extends AxisBase {
    private float mSpaceTop = 10f;

    /**
     * Room above the highest bar, in percent of the value range.
     */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }

    /**
     * Same as setAxisMinimum.
     */
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }
}
