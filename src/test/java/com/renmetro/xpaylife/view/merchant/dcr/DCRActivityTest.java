/*
 * Checks the merchant collection report for the day and then for the month. After a 1000 deposit
 * and sales of 100 and 950, the day must show one successful and one failed transaction. Each is
 * listed at 5 more than its sale, as 105.00 and 955.00. Cash of 1060.00 is split as 2 × 500 + 50 +
 * 10. All activity falls on the same day, so the monthly report must hold exactly the same texts.
 */
package com.renmetro.xpaylife.view.merchant.dcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.MerchantWalletTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class DCRActivityTest extends MerchantWalletTest {

    @Test
    public void collectionsShowTheDayAndTheMonth() {
        merchantLogin("9811100401");
        deposit("1000", "UTR5001");
        sale("9876500011", "100");
        sale("9876500012", "950");
        DCRActivity report = Robolectric.buildActivity(DCRActivity.class,
                drawerItem(dashboard(), R.id.nav_Collections)).setup().get();
        LinearLayout lines = report.findViewById(R.id.ll_report);
        waitUntil("the daily report", () -> lines.getChildCount() > 0);
        List<String> day = visibleTexts(lines);
        assertTrue(day.toString(), day.containsAll(Arrays.asList("Successful transactions", "1 / 105.00",
                "Failed transactions", "1 / 955.00", "Pending transactions", "0 / 0.00", "Bill amount paid in cash", "1060.00",
                "₹500 notes", "2 / 1000", "₹50 notes", "1 / 50", "₹10 notes", "1 / 10", "Total coins", "0")));

        // Clearing the rows lets the next wait detect the monthly report; otherwise the daily rows
        // would satisfy it at once.
        lines.removeAllViews();
        report.findViewById(R.id.tv_month).performClick();
        // Idling the main looper makes the month dialog appear before its positive button is read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the monthly report", () -> lines.getChildCount() > 0);
        assertEquals(day, visibleTexts(lines));
        assertTrue(((TextView) report.findViewById(R.id.tv_report_title)).getText().toString().startsWith("Monthly collection"));
    }
}
