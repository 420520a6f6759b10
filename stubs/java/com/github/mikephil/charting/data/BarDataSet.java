// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A named series of bars drawn in one color; the label appears in the chart's legend.
 */
public class BarDataSet implements IBarDataSet {
    private final String mLabel;
    private final List<BarEntry> mValues = new ArrayList<>();
    private int mColor = Color.rgb(140, 234, 255);

    public BarDataSet(List<BarEntry> values, String label) {
        mLabel = label;
        setValues(values);
    }

    /**
     * Replaces the bars; the set keeps its label and color.
     */
    public void setValues(List<BarEntry> values) {
        mValues.clear();
        if (values != null) {
            mValues.addAll(values);
        }
    }

    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public String getLabel() {
        return mLabel == null ? "" : mLabel;
    }

    @Override
    public int getColor() {
        return mColor;
    }

    @Override
    public int getEntryCount() {
        return mValues.size();
    }

    @Override
    public BarEntry getEntryForIndex(int index) {
        return mValues.get(index);
    }
}
