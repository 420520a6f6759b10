/*
 * Takes a merchant's mobile recharge through the customer details screen, from form checks to the
 * wallet charge. start opens the screen with a 199 prepaid bill, and savedCustomer walks the
 * validation messages until the customer is saved and payment is requested. Each test then answers
 * the final-rate dialog and checks the merchant balance and the POS order through server.lookup.
 * The paid case goes on to the receipt screen, its PDF download and the share chooser.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.pay.PaymentResponseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CustomerDetailsActivityTest extends MerchantTest {

    /**
     * The bill travels as a parcelable extra under "PAY_DETAILS". The params hold label:value
     * pairs separated by "~".
     */
    private CustomerDetailsActivity start(String params) {
        PayRequestBodyMerchant body = new PayRequestBodyMerchant();
        body.setBillamt("199");
        body.setRefId("");
        body.setBillerId("");
        body.setBillerName("Orbit Telecom");
        body.setServicecategoryid("PRE");
        body.setBbpsccf_charge("0");
        body.setCategoryName("Mobile Prepaid");
        body.setConsumerParams(params);
        body.setCirclePrepaid("Delhi NCR");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerDetailsActivity.class).putExtra("PAY_DETAILS", body);
        return Robolectric.buildActivity(CustomerDetailsActivity.class, intent).setup().get();
    }

    /**
     * Waits until the newest dialog is a MaterialDialog that is showing, so a dialog that has
     * already been dismissed is not returned.
     */
    private MaterialDialog dialog(String what) {
        waitUntil(what, () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Every tap goes through click(), so the click guard is re-armed before each one. The checks
     * appear in order: empty mobile, non-digits, missing name, then the save confirmation.
     */
    private CustomerDetailsActivity savedCustomer() {
        CustomerDetailsActivity details = start("Mobile Number:9876543210~Circle:Delhi NCR");
        EditText mobile = details.findViewById(R.id.et_customer_no);
        click(details.findViewById(R.id.bn_pay));
        waitUntil("the mobile check", () -> visibleTexts(details.getWindow().getDecorView()).contains(details.getString(R.string.enter_mobile_no)));
        // Letters mixed into a ten-character number trigger the digit message rather than the
        // empty-number message.
        mobile.setText("98123abcde");
        click(details.findViewById(R.id.bn_pay));
        waitUntil("the digit check", () -> visibleTexts(details.getWindow().getDecorView()).contains(details.getString(R.string.digit_validation)));
        mobile.setText("9812312345");
        click(details.findViewById(R.id.bn_pay));
        // The name message is read as a toast straight after the tap, unlike the earlier checks,
        // which wait for text to appear on screen.
        assertEquals(details.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.et_fname)).setText("Kiran");
        ((EditText) details.findViewById(R.id.et_lname)).setText("Das");
        ((EditText) details.findViewById(R.id.et_email)).setText("kiran@mail.example");
        click(details.findViewById(R.id.bn_pay));
        MaterialDialog saved = dialog("the saved customer");
        assertEquals("The customer details are saved.", saved.getContentView().getText().toString());
        saved.getActionButton(DialogAction.POSITIVE).performClick();
        // After the save, the same button reads proceed, and the next tap asks for the final rate.
        assertEquals(details.getString(R.string.proceed), ((Button) details.findViewById(R.id.bn_pay)).getText().toString());
        click(details.findViewById(R.id.bn_pay));
        return details;
    }

    @Test
    public void paidRechargeChargesTheWalletAndShowsTheReceipt() throws Exception {
        // Starts with 1000 in the wallet, so the balances below can be traced from it.
        becomeMerchant(1000);
        CustomerDetailsActivity details = savedCustomer();
        MaterialDialog rate = dialog("the final rate");
        // The 199 bill is quoted at a total of 204.00.
        assertTrue(rate.getContentView().getText().toString().contains(details.getString(R.string.total_amount) + ": 204.00"));
        rate.getActionButton(DialogAction.POSITIVE).performClick();
        Intent result = waitForStart(details);
        assertEquals(PaymentResponseActivity.class.getName(), result.getComponent().getClassName());
        // The balance goes from 1000.00 to 801.00, which is 199 less.
        assertTrue(server.lookup("merchants").contains("\"running_balance\":\"801.00\""));
        String orders = server.lookup("posOrders");
        assertTrue(orders, orders.contains("\"consumer_name\":\"Kiran Das\"") && orders.contains("\"consumer_email\":\"kiran@mail.example\""));

        // Robolectric gives the public folders and the storage root different places; a device does not.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        // The receipt screen is built from the captured intent, so it gets the payment extras the
        // details screen sent.
        PaymentResponseActivity paid = Robolectric.buildActivity(PaymentResponseActivity.class, result).setup().get();
        assertTrue(visibleTexts(paid.getWindow().getDecorView()).contains(paid.getString(R.string.payment_successful)));
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String txnId = ((TextView) paid.findViewById(R.id.tv_txn_id)).getText().toString();
        // url is a private field read by reflection. The test waits until it is non-empty before
        // it taps the receipt button.
        Field url = PaymentResponseActivity.class.getDeclaredField("url");
        url.setAccessible(true);
        waitUntil("the receipt link", () -> {
            try {
                return !((String) url.get(paid)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        click(paid.findViewById(R.id.bn_receipt));
        // Dexter requests permissions through DexterActivity, so each activity it starts is run
        // until no more are started.
        for (Intent i = nextStarted(paid); i != null; i = nextStarted(paid)) {
            Robolectric.buildActivity(DexterActivity.class, i).setup();
        }
        // Index 0 is the first download request enqueued with the shadow DownloadManager.
        DownloadManager.Request request = shadowOf((DownloadManager) paid.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(0);
        String receiptUrl = shadowOf(request).getUri().toString();
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), txnId + ".pdf");
        pdf.getParentFile().mkdirs();
        // The shadow DownloadManager only records the request, so the test fetches the URI itself
        // into Downloads/<txnId>.pdf.
        try (InputStream in = new URL(receiptUrl).openStream()) {
            Files.copy(in, pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Sends the completion broadcast only after the file is in place; the screen then answers
        // with a chooser for an application/pdf intent.
        paid.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent chooser = waitForStart(paid);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // OK opens the merchant dashboard and finishes the receipt screen.
        click(paid.findViewById(R.id.bn_ok));
        assertEquals(MerchantDashboardActivity.class.getName(), nextStarted(paid).getComponent().getClassName());
        assertTrue(paid.isFinishing());
    }

    @Test
    public void cancelledPaymentStaysAndLeavesTheWallet() {
        // Declining the rate leaves the balance at 1000.00 and marks the POS order Cancelled.
        becomeMerchant(1000);
        CustomerDetailsActivity details = savedCustomer();
        dialog("the final rate").getActionButton(DialogAction.NEGATIVE).performClick();
        waitUntil("the cancel answer", () -> visibleTexts(details.getWindow().getDecorView()).contains("The transaction is cancelled."));
        assertTrue(server.lookup("merchants").contains("\"running_balance\":\"1000.00\""));
        assertTrue(server.lookup("posOrders").contains("\"txn_status_name\":\"Cancelled\""));
    }
}
