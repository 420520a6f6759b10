/*
 * Tests the merchant transaction details screen as a bill history row opens it: its status,
 * amounts, receipt download, call and WhatsApp support, ticket creation and refund of an unpaid
 * sale. Sales and deposits are set up through MerchantWalletTest helpers before the screen is
 * built, so the screen reads the stored transaction. The helpers tap and ok idle the main looper
 * around each click, so the screen's click handling and dialogs settle before and after a tap.
 */
package com.renmetro.xpaylife.view.merchant.txndetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.MerchantWalletTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MerchantTxnDetailsActivityTest extends MerchantWalletTest {

    /** The screen as a bill history row opens it. */
    private static MerchantTxnDetailsActivity details(String id) {
        // Both extras are what the screen is built from. The wait ends once the loaded
        // transaction's id is shown.
        MerchantTxnDetailsActivity screen = Robolectric.buildActivity(MerchantTxnDetailsActivity.class,
                new Intent().putExtra("support_id", id).putExtra("support_biller", "Mobile Prepaid")).setup().get();
        TextView txnId = screen.findViewById(R.id.tv_txn_id);
        waitUntil("the details", () -> id.equals(txnId.getText().toString()));
        return screen;
    }

    /** A tap as a person makes it, after the screen settled (taps are debounced until then). */
    private static void tap(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private static void ok() {
        // Idling first lets the dialog opened by the last tap actually be shown. Idling after runs
        // whatever the positive button posted.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paidSaleShowsDetailsReceiptAndSupport() {
        merchantLogin("9811100301");
        // The deposit funds the wallet, so the following sale is recorded as paid, unlike in the
        // refund test.
        deposit("1000", "UTR4001");
        String id = sale("9876500021", "100");
        MerchantTxnDetailsActivity screen = details(id);
        assertTrue(visibleTexts(screen.findViewById(R.id.root)).containsAll(java.util.Arrays.asList(
                screen.getString(R.string.success), "Orbit Telecom", "105.00", "Mobile Number:9876500021")));
        // A paid sale offers no refund.
        assertEquals(View.GONE, screen.findViewById(R.id.bn_refund).getVisibility());
        Intent[] next = new Intent[1];
        // The receipt button is clicked again on each check until a screen starts, rather than
        // clicked once.
        waitUntil("the receipt", () -> {
            screen.findViewById(R.id.download_receipt).performClick();
            return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
        });
        assertTrue(next[0].getDataString().endsWith("/receipts/" + id + ".pdf"));

        tap(screen, R.id.tv_call);
        // Call and WhatsApp each ask for confirmation first. Only the positive answer starts the
        // dial or chat intent.
        ok();
        assertEquals("tel:+915550100000", shadowOf(screen).getNextStartedActivity().getDataString());
        tap(screen, R.id.tv_whatsapp);
        ok();
        // The WhatsApp link carries the transaction id in its data.
        assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains(id));

        tap(screen, R.id.iv_create);
        shadowOf(Looper.getMainLooper()).idle();
        View ticket = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit);
        ticket.performClick();
        // Submitting the ticket dialog with an empty message is refused with a toast, and the
        // dialog stays open for the retry.
        assertEquals(screen.getString(R.string.please_fill_mandatory_fields), ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_message)).setText("Recharge not received");
        ticket.performClick();
        // The stored ticket must reference this transaction by its id.
        waitUntil("the ticket", () -> server.lookup("tickets").contains("\"Transaction_number\":\"" + id + "\""));
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ok();
        // Confirming the ticket's success dialog closes the details screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unpaidCashSaleIsRefunded() {
        merchantLogin("9811100302");
        // No deposit is made first, so this sale stays unpaid and the refund button is offered.
        String id = sale("9876500022", "100");
        MerchantTxnDetailsActivity screen = details(id);
        assertTrue(visibleTexts(screen.findViewById(R.id.root)).contains(screen.getString(R.string.unpaid)));
        tap(screen, R.id.bn_refund);
        ok();
        waitUntil("the refund", () -> server.lookup("posOrders").contains("\"txn_status_name\":\"Refunded\""));
        // Waits for a showing dialog titled with the success text, so the refund confirmation is
        // not mistaken for the earlier prompt.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString()
                .equals(screen.getString(R.string.success)));
        ok();
        assertTrue(screen.isFinishing());
    }
}
