// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis, drawn under the bars. Its grid lines are off unless asked for.
 */
public class XAxis extends AxisBase {
    private boolean mCenterAxisLabels;

    public XAxis() {
        setDrawGridLines(false);
    }

    /**
     * Draws each label in the middle between its position and the next one, instead of on it.
     */
    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels;
    }
}
