/*
 * Checks the bill cycle screen. It loads five cycle choices and answers a submit with nothing
 * chosen with the select-bill-cycle toast. Once the fifth choice is confirmed in its dialog, the
 * screen finishes and the server's merchants record holds the billing cycle "Monthly".
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BillCycleActivityTest extends MerchantAppTest {

    @Test
    public void chosenCycleIsStoredAndNoChoiceIsRefused() {
        register(MOBILE, "");
        merchantMode();
        BillCycleActivity screen = Robolectric.buildActivity(BillCycleActivity.class, nav(home(), R.id.nav_bill_cycle)).setup().get();
        Spinner cycles = screen.findViewById(R.id.sp_bill_cycle_type);
        // The choices load asynchronously, so the count is read only after the adapter has items.
        waitUntil("the cycles", () -> cycles.getAdapter().getCount() > 0);
        assertEquals(5, cycles.getAdapter().getCount());
        screen.findViewById(R.id.bn_submit).performClick();
        assertEquals(screen.getString(R.string.select_bill_cycle_promt), ShadowToast.getTextOfLatestToast());

        cycles.setSelection(4);
        // Idling lets the spinner's selection callback run before the submit click reads the
        // choice.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.bn_submit).performClick();
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(server.lookup("merchants"), server.lookup("merchants").contains("\"billingCycle\":\"Monthly\""));
    }
}
