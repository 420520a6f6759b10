// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.formatter;

/**
 * Labels an axis position with the entry of the given array at that index. Positions outside the
 * array, or between whole indexes, get no label.
 */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= mValues.length || Math.abs(value - index) > 0.01f) {
            return "";
        }
        return mValues[index] == null ? "" : mValues[index];
    }
}
