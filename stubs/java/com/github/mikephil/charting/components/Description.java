// Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served here. It holds
// only the members this app calls.
package com.github.mikephil.charting.components;

/**
 * A line of text drawn in the chart's bottom right corner; empty text draws nothing.
 */
public class Description {
    private String mText = "";

    public void setText(String text) {
        mText = text == null ? "" : text;
    }

    public String getText() {
        return mText;
    }
}
