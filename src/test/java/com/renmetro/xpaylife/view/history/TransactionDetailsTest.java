/*
 * Tests the transaction details screen reached either from the history tab or from a biller's
 * recent-history strip. From history, its buttons start new screens: a receipt viewer, the biller
 * to pay again, a call or chat after a confirmation dialog, and a ticket dialog that posts to the
 * backend. From a recent-history strip, the pay-again buttons instead set a result for the calling
 * screen and finish.
 */
package com.renmetro.xpaylife.view.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TransactionDetailsTest extends AppTest {


    /**
     * Expects exactly one transaction on the server for the logged-in user. Lays out the list so
     * row 0 exists, drops earlier intents, and builds the details screen from the intent the row
     * click starts.
     */
    private TransactionDetailsActivity fromHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_history);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitUntil("the history", () -> list.getAdapter().getItemCount() == 1);
        HistoryTest.layout(list);
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(TransactionDetailsActivity.class, nextStarted(main)).setup().get();
    }

    /**
     * Each contact action asks for confirmation first. The positive button must be pressed before
     * the dialer or chat intent is started and returned.
     */
    private static Intent confirm(Activity a, int view) {
        a.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return nextStarted(a);
    }

    @Test
    public void detailsShowReceiptPayAgainCareAndTicket() {
        login("9000000001");
        String id = Payments.payDth(server, 1, true);
        TransactionDetailsActivity details = fromHistory();
        // url is read as a field of the activity and stays empty until the receipt details load.
        waitUntil("the receipt", () -> !details.url.isEmpty());
        assertEquals(id, ((TextView) details.findViewById(R.id.tv_txn_id)).getText().toString());
        assertTrue(visibleTexts(details.findViewById(R.id.root)).contains("Starview DTH"));

        details.findViewById(R.id.download_receipt).performClick();
        assertEquals(details.url, nextStarted(details).getDataString());
        assertTrue(details.url.endsWith("/receipts/" + id + ".pdf"));

        details.findViewById(R.id.bn_recharge).performClick();
        Intent again = nextStarted(details);
        assertEquals(BillerActivity.class.getName(), again.getComponent().getClassName());
        // These are the consumer params of the single payment made with i = 0: the prefix plus 10
        // + 0 gives the value ending in 10.
        assertEquals("Subscriber ID:1234567810", again.getStringExtra("S"));
        assertEquals("STARDTH000NAT1", again.getStringExtra("B"));
        assertEquals("DTH", again.getStringExtra("support_name"));

        assertEquals("tel:+915550100199", confirm(details, R.id.tv_call).getDataString());
        assertTrue(confirm(details, R.id.tv_whatsapp).getDataString().startsWith("https://api.whatsapp.com/send"));

        details.findViewById(R.id.iv_create).performClick();
        // The submit view is looked up once and clicked twice. The dialog stays open after the
        // empty submit, which only shows a toast.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit);
        dialog.performClick();
        assertEquals(details.getString(R.string.please_fill_mandatory_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_message)).setText("Paid twice");
        dialog.performClick();
        // The ticket is linked to the payment through its Transaction_number field.
        waitUntil("the ticket", () -> server.lookup("tickets").contains("\"Transaction_number\":\"" + id + "\""));
    }

    @Test
    public void callersGetTheRechargeOrBillBack() {
        login("9000000001");
        // Both kinds of payment are seeded so each calling screen finds its own recent
        // transaction.
        Payments.payPrepaid(server);
        Payments.payDth(server, 1, true);
        MobileRechargeActivity recharge = Robolectric.buildActivity(MobileRechargeActivity.class,
                new Intent().putExtra("support_id", "PRE").putExtra("support_name", "Mobile Prepaid")).setup().get();
        View recent = recharge.findViewById(R.id.ll_recent_history);
        waitUntil("the recent recharge", () -> recent.getVisibility() == View.VISIBLE);
        // Drops the intents started during setup so the next one read is the details intent from
        // the recent strip.
        while (nextStarted(recharge) != null) {
            // drop what the start opened
        }
        recent.performClick();
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class,
                nextStarted(recharge)).setup().get();
        View prepaid = details.findViewById(R.id.bn_recharge_prepaid);
        waitUntil("the prepaid button", () -> prepaid.getVisibility() == View.VISIBLE);
        prepaid.performClick();
        // Opened this way, the prepaid button returns the number with its label instead of
        // starting a screen.
        assertEquals("Mobile Number:9876543210", shadowOf(details).getResultIntent().getStringExtra("PRE"));

        BillerActivity biller = Robolectric.buildActivity(BillerActivity.class,
                new Intent().putExtra("support_id", "DTH").putExtra("support_name", "DTH")).setup().get();
        View paid = biller.findViewById(R.id.ll_recent_history);
        waitUntil("the recent bill", () -> paid.getVisibility() == View.VISIBLE);
        while (nextStarted(biller) != null) {
            // drop what the start opened
        }
        paid.performClick();
        details = Robolectric.buildActivity(TransactionDetailsActivity.class, nextStarted(biller)).setup().get();
        View again = details.findViewById(R.id.bn_recharge);
        waitUntil("the pay-again button", () -> again.getVisibility() == View.VISIBLE);
        again.performClick();
        assertEquals("STARDTH000NAT1", shadowOf(details).getResultIntent().getStringExtra("B"));
        // The pay-again button also finishes the details screen, handing the biller id back to
        // BillerActivity.
        assertTrue(details.isFinishing());
    }
}
