// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Shortens large numbers with a suffix for each power of a thousand: 1500 gives "1.5k",
 * 2000000 gives "2m".
 */
public class LargeValueFormatter extends ValueFormatter {
    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};
    private final DecimalFormat mFormat = new DecimalFormat("###.##");

    public LargeValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        double number = value;
        int group = 0;
        while (Math.abs(number) >= 1000 && group < SUFFIXES.length - 1) {
            number /= 1000;
            group++;
        }
        return mFormat.format(number) + SUFFIXES[group];
    }
}
