// Stand-in for CalendarView (com.haibin.calendarview), which is not served here. It holds only the
// members this app calls.
package com.haibin.calendarview;

import java.util.Locale;

/**
 * One calendar day (month 1..12), optionally marked with a scheme color and text.
 * toString() gives yyyyMMdd, the key under which setSchemeDate looks a day's mark up.
 */
public class Calendar {
    private int mYear;
    private int mMonth;
    private int mDay;
    private int mSchemeColor;
    private String mScheme;

    public int getYear() {
        return mYear;
    }

    public void setYear(int year) {
        mYear = year;
    }

    public int getMonth() {
        return mMonth;
    }

    public void setMonth(int month) {
        mMonth = month;
    }

    public int getDay() {
        return mDay;
    }

    public void setDay(int day) {
        mDay = day;
    }

    public int getSchemeColor() {
        return mSchemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        mSchemeColor = schemeColor;
    }

    public String getScheme() {
        return mScheme;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }

    boolean isSameDay(Calendar other) {
        return other != null && mYear == other.mYear && mMonth == other.mMonth && mDay == other.mDay;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", mYear, mMonth, mDay);
    }
}
