/*
 * Checks that a browser pay link reaches IntentBillerActivity and is paid with the right amount.
 * The link helper builds a browsable VIEW intent for a fixed biller and account plus the query a
 * test adds. It asserts that the package manager resolves it to that activity, then makes it
 * explicit. The tests compare the amount shown with the amount the server records, and check that
 * expired or not-yet-valid links are refused.
 */
package com.renmetro.xpaylife.view.paylink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.pay.PayFlowTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class PayLinkTest extends PayFlowTest {

    /** The link a browser hands on: the system resolves it to the screen the manifest names. */
    static Intent link(String query) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.link.example/p?bid=SUNGRID00KAR01&cpm=Account%20ID:SG10002001&" + query))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest's intent filter; the first
        // match must be IntentBillerActivity or the test fails here.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(IntentBillerActivity.class.getName(), found.get(0).activityInfo.name);
        return view.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    /** Logs in and opens a link billed today, once its biller shows. */
    private IntentBillerActivity openLoggedIn(String query) {
        login("9000000001");
        // bdt is set to today's date, so the link is valid now; the query parameters are passed on
        // as given.
        IntentBillerActivity a = Robolectric.buildActivity(IntentBillerActivity.class,
                link(query + "&bdt=" + Utils.getCurrentDateTime("yyyy-MM-dd"))).setup().get();
        waitUntil("the biller", () -> shows(a, "Sungrid Electricity Supply"));
        return a;
    }

    @Test
    public void aPayLinkPaysItsAmountByTheDueDate() {
        // ddt is already past and no rmt is given, so the amount shown and paid is lmt's value,
        // 1600.25, not bmt's 1580.25.
        IntentBillerActivity a = openLoggedIn("bmt=1580.25&lmt=1600.25&ddt=2020-01-01&edt=2999-01-01&cid=PL7");
        assertTrue(shows(a, "1600.25"));
        assertFalse(a.findViewById(R.id.ll_early_date).isShown()); // no early-payment date in this link
        paysThroughTheSheet(a, "1600.25");
    }

    @Test
    public void anEarlyPaymentPaysTheRebateAmount() {
        // With rdt still ahead, the rmt value of 1550.25 is the one shown and paid.
        IntentBillerActivity a = openLoggedIn("bmt=1580.25&rmt=1550.25&rdt=2999-01-01&lmt=1600.25&ddt=2999-01-01&edt=2999-01-01&cid=PL8");
        assertTrue(shows(a, "1550.25"));
        paysThroughTheSheet(a, "1550.25");
    }

    @Test
    public void expiredOrFutureLinksAreRefused() {
        // A past edt marks the link invalid even without a login, while a future bdt gives the
        // yet-to-come message.
        IntentBillerActivity expired = Robolectric.buildActivity(IntentBillerActivity.class, link("bmt=10&edt=2020-01-01")).setup().get();
        assertEquals(View.VISIBLE, expired.findViewById(R.id.ll_invalid_link).getVisibility());
        IntentBillerActivity future = Robolectric.buildActivity(IntentBillerActivity.class, link("bmt=10&bdt=2999-01-01")).setup().get();
        assertTrue(shows(future, "yet to come"));
    }
}
