/*
 * Checks the earnings analytics screens against a single recorded sale of 200 that earns 4.00 in
 * commission (2% of 200). The category tiles, the bar charts and the category drill-down all
 * reflect that sale. The category and commission screens are filtered by month, where the same
 * month a year back holds nothing, and by a from-to date range. earnings builds the path from
 * registration to a laid-out tile list, and searchSameMonthLastYear drives the month filter that
 * two tests share.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

public class EarningsActivityTest extends MerchantAppTest {

    /** A merchant with one Rs. 200 recharge (2% commission), on EarningsActivity opened from the earnings menu. */
    private EarningsActivity earnings() {
        register(MOBILE, "");
        merchantMode();
        sale("200");
        MerchantDashboardActivity home = home();
        nav(home, R.id.nav_earnings_analytics);
        // nav only shows the earnings menu; the screen is built from the intent that the menu's
        // earnings entry starts.
        EarningsActivity screen = Robolectric.buildActivity(EarningsActivity.class, tap(home, R.id.ll_earnings)).setup().get();
        RecyclerView tiles = screen.findViewById(R.id.recyclerview);
        waitUntil("the category tiles", () -> tiles.getAdapter().getItemCount() > 0);
        // Laying out creates the tile views, so the tests can read them with getChildAt.
        layout(tiles);
        return screen;
    }

    @Test
    public void tilesAndChartsFollowTheRecordedSales() {
        EarningsActivity screen = earnings();
        RecyclerView tiles = screen.findViewById(R.id.recyclerview);
        // Twelve category tiles. Tile 0, Mobile Prepaid, is the sale's category, so it carries
        // 200.00 in sales and 4.00 in commission, while tile 1 shows 0.00.
        assertEquals(12, tiles.getAdapter().getItemCount());
        List<String> prepaid = visibleTexts(tiles.getChildAt(0));
        assertTrue(prepaid.toString(), prepaid.contains("₹200.00") && prepaid.contains("₹4.00"));
        assertEquals("₹0.00", ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_txn)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.tv_txn_till_date)).getText().toString().endsWith(": 1"));
        BarData bars = ((BarChart) screen.findViewById(R.id.chart1)).getData();
        // Dataset 0 carries the sale amount and dataset 1 the commission in their first entries;
        // the sales set has four entries in all.
        assertEquals(200f, bars.getDataSetByIndex(0).getEntryForIndex(0).getY(), 0.001);
        assertEquals(4f, bars.getDataSetByIndex(1).getEntryForIndex(0).getY(), 0.001);
        assertEquals(4, bars.getDataSetByIndex(0).getEntryCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.container_chart3).getVisibility());
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.container_chart4).getVisibility());

        tiles.getChildAt(0).performClick();
        Intent next = nextStarted(screen);
        assertEquals(CategoryEarningsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Mobile Prepaid", next.getStringExtra("support_name"));
    }

    /**
     * Reads a TextView by id as a string, since the screens' figures are compared as formatted
     * text.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void categoryEarningsFilterByMonthAndByDates() {
        EarningsActivity earnings = earnings();
        ((RecyclerView) earnings.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        CategoryEarningsActivity screen = Robolectric.buildActivity(CategoryEarningsActivity.class, nextStarted(earnings)).setup().get();
        // With no filter the screen shows today, so the sale's 200.00 appears under the today
        // label.
        waitUntil("today's figures", () -> text(screen, R.id.tv_txn).equals("200.00"));
        assertEquals(screen.getString(R.string.today_s_txn), text(screen, R.id.txn_date_type));
        assertEquals("4.00", text(screen, R.id.tv_total_earnings));

        // the same month last year: nothing in that period, the totals stay
        searchSameMonthLastYear(screen);
        // The month a year back has no sales, so the period figure drops to 0.00 and the label
        // switches to the plain transaction text. The overall total stays at 200.00.
        waitUntil("last year's figures", () -> text(screen, R.id.tv_txn).equals("0.00"));
        assertEquals(screen.getString(R.string.txn), text(screen, R.id.txn_date_type));
        assertEquals("200.00", text(screen, R.id.tv_total_txn));

        // from today to today, through the date pickers
        screen.findViewById(R.id.from_date).performClick();
        // Idling lets the picker dialog exist before its OK button is clicked; the date is left as
        // the picker opens it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mdtp_ok).performClick();
        screen.findViewById(R.id.to_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.mdtp_ok).performClick();
        screen.findViewById(R.id.search).performClick();
        waitUntil("today's range", () -> text(screen, R.id.tv_txn).equals("200.00"));
        assertEquals(screen.getString(R.string.earning), text(screen, R.id.earnings_date_type));
    }

    /** From the side drawer: month, the MonthYearPickerDialog set to this month a year ago, search. */
    private static void searchSameMonthLastYear(android.app.Activity screen) {
        shadowOf(screen).clickMenuItem(R.id.action_filter);
        screen.findViewById(R.id.month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog month = (AlertDialog) ShadowDialog.getLatestDialog();
        // findPicker returns the first NumberPicker in the dialog. The picker at index 1 in the
        // same parent is taken as the year and set to the current year minus one, so the dialog's
        // picker order matters here.
        NumberPicker picker = (NumberPicker) findPicker(month.getWindow().getDecorView());
        ((NumberPicker) ((ViewGroup) picker.getParent()).getChildAt(1)).setValue(Calendar.getInstance().get(Calendar.YEAR) - 1);
        month.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's result reach the screen before search is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.search).performClick();
    }

    /**
     * A depth-first search in child order that returns the first NumberPicker found, or null when
     * the tree has none.
     */
    private static View findPicker(View view) {
        if (view instanceof NumberPicker) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myEarningsListsTheCommissionsOfThePeriod() {
        register(MOBILE, "");
        merchantMode();
        sale("200");
        MerchantDashboardActivity home = home();
        // The dashboard's earning balance and the drawer's earnings item both lead to
        // MyEarningsActivity.
        assertEquals(MyEarningsActivity.class.getName(), tap(home, R.id.earning_balance).getComponent().getClassName());
        MyEarningsActivity screen = Robolectric.buildActivity(MyEarningsActivity.class, nav(home, R.id.nav_earnings)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_view);
        waitUntil("the commission rows", () -> rows.getAdapter().getItemCount() == 1);
        List<String> row = visibleTexts(layout(rows).getChildAt(0));
        assertTrue(row.toString(), row.contains("Orbit Telecom") && row.contains("₹ 200.00") && row.contains("₹ 4.00"));

        searchSameMonthLastYear(screen);
        // With no sales a year back the list empties and the empty view shows the no-records text.
        waitUntil("an empty period", () -> rows.getAdapter().getItemCount() == 0);
        assertEquals(screen.getString(R.string.no_records_found), text(screen, R.id.empty));
    }
}
