/*
 * Drives bill payment end to end on top of PayFlowTest's helpers: a category opened from the home
 * grid, a biller picked through SelectBillerActivity's result, parameters typed into the list
 * rows, the bill fetched, then the payment sheet, checkout and result screen. toSheet stops at the
 * open sheet and payToCheckout goes on to the checkout intent, so most tests start from one of
 * them. Tests set the gateway's answer through server.setGateway and read what was stored through
 * server.lookup and prefs(). Dialogs pile up in ShadowDialog across steps, so some tests dismiss
 * or reset them before the next sheet.
 */
package com.renmetro.xpaylife.view.biller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;
import com.renmetro.xpaylife.view.pay.PayFlowTest;

import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.view.pay.PaymentResponseNewActivity;

import android.widget.CheckBox;

import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.view.offers.RatingsActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.favbillers.FavBillerFragment;

import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;
import com.renmetro.xpaylife.view.mobileprepaid.PrepaidPlansActivity;

import android.Manifest;
import android.app.DownloadManager;


import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

public class BillPaymentTest extends PayFlowTest {

    /** Opens the category's biller screen from the home grid and waits for its billers. */
    BillerActivity openCategory(String category) {
        // Builds the biller screen from the intent fromHome gives for the category; operatorList
        // stays null until the category's billers have loaded.
        BillerActivity a = Robolectric.buildActivity(BillerActivity.class, fromHome(category)).setup().get();
        waitUntil("the billers", () -> a.operatorList != null);
        return a;
    }

    /** Picks a biller through SelectBillerActivity and hands its result back. */
    static void pickBiller(BillerActivity a, String name) {
        // Tapping the biller field starts SelectBillerActivity; its intent is kept so the result
        // can be matched to it.
        a.findViewById(R.id.et_operator).performClick();
        Intent pick = nextStarted(a);
        SelectBillerActivity select = Robolectric.buildActivity(SelectBillerActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler);
        // Rows exist only after a layout pass, and only rows laid out are searched, so the biller
        // must be among them.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.operator_text)).getText().toString())) {
                row.performClick();
            }
        }
        // If no row matched, no result was set and the code stays RESULT_CANCELED, failing here.
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        // Delivers the picker's result for the original request, as the framework would on return.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // Lays out the biller's parameter rows so type() and the checks can reach them.
        layout(a.mRecyclerView);
    }

    /**
     * Fills parameter row i with values[i]; the rows must be laid out, one per value, for example
     * two for the credit card's 4321 and 9123456781.
     */
    static void type(BillerActivity a, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) a.mRecyclerView.getChildAt(i).findViewById(R.id.et_name)).setText(values[i]);
        }
    }

    /** Electricity, Sungrid, account SG10002001: fetch, fee, sheet, PaymentProcess; the checkout intent. */
    Intent payToCheckout() {
        BillerActivity a = toSheet();
        sheet().findViewById(R.id.dialog_bn_pay).performClick();
        // started() hands back the intent the sheet's pay button started for CheckoutActivity.
        return started(a, CheckoutActivity.class);
    }

    /**
     * Runs login, category, biller, account and fetch, then opens the payment sheet; payToCheckout
     * and the coupon and recent-card tests start here.
     */
    BillerActivity toSheet() {
        login("9000000001");
        BillerActivity a = openCategory("Electricity");
        pickBiller(a, "Sungrid Electricity Supply");
        type(a, "SG10002001");
        // bn_recharge is the fetch: it sends the account number and fills in bill and fee.
        a.findViewById(R.id.bn_recharge).performClick();
        TextView net = a.findViewById(R.id.tv_net_payable);
        // 1580.25 is the net payable with the fee added, the amount every later step of this flow
        // expects.
        waitUntil("the fetched bill and fee", () -> net.getText().toString().contains("1580.25"));
        assertTrue(shows(a, "Kiran Shetty"));
        // Opens the payment sheet and returns with it still showing, for the caller to reach
        // through sheet().
        a.findViewById(R.id.bn_pay).performClick();
        return a;
    }

    @Test
    public void payAFetchedBillFromItsCategory() {
        Intent checkout = payToCheckout();
        // The checkout intent carries the payment request under PAY_DETAILS; ELEC is the
        // Electricity category's id.
        PaymentRequestResponse pay = (PaymentRequestResponse) checkout.getSerializableExtra("PAY_DETAILS");
        assertEquals("ELEC", pay.getServicecategoryid());
        // The transaction record holds the net payable, fee included, as its amount.
        assertTrue(server.lookup("transactions").contains("\"txn_amount\":\"1580.25\""));
    }

    @Test
    public void customerParameterChecksStopTheFetch() {
        login("9000000001");
        BillerActivity a = openCategory("Electricity");
        // Each click is met by the first check that fails, in this order: biller, mandatory
        // fields, length, format, then the server.
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, a.getString(R.string.please_select_biller)));
        pickBiller(a, "Sungrid Electricity Supply");
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, a.getString(R.string.please_fill_mandatory_fields)));
        type(a, "SG1");
        a.findViewById(R.id.bn_recharge).performClick();
        // SG1 has 3 characters, below the 8 to 12 range.
        assertTrue(shows(a, "Account ID should contain 8 characters to 12 characters."));
        type(a, "sg10002001");
        a.findViewById(R.id.bn_recharge).performClick();
        // sg10002001 has a valid length but lower-case letters, which the format check rejects
        // while SG10002001 would pass.
        assertTrue(shows(a, a.getString(R.string.valid_input) + " Account ID"));
        type(a, "SG99999999");
        a.findViewById(R.id.bn_recharge).performClick();
        // A well-formed account the server does not know gets its no-bill answer.
        waitUntil("the stand-in's answer", () -> shows(a, "No bill was found"));
    }

    @Test
    public void aSubdivisionComesFromItsPicker() {
        login("9000000001");
        BillerActivity a = openCategory("Electricity");
        pickBiller(a, "Eastern Hills Power Board");
        layout(a.mRecyclerView);
        // This biller's first parameter has no subdivision link; the second has one, and tapping
        // it opens the subdivision picker.
        assertEquals(View.GONE, a.mRecyclerView.getChildAt(0).findViewById(R.id.tv_jbvnl).getVisibility());
        a.mRecyclerView.getChildAt(1).findViewById(R.id.tv_jbvnl).performClick();
        Intent pick = started(a, SelectSubDivActivity.class);
        SelectSubDivActivity select = Robolectric.buildActivity(SelectSubDivActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler);
        // More than one subdivision must load so the row at index 1 exists.
        waitUntil("the subdivisions", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        layout(list);
        list.getChildAt(1).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The second subdivision picked, SD02, lands in the second parameter's field.
        assertEquals("SD02", ((EditText) a.mRecyclerView.getChildAt(1).findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void checkoutPostsToTheGatewayAndProcessesTheBill() throws Exception {
        Intent checkout = payToCheckout();
        // The gateway answers true only for 1580.25, so a paid result also proves the amount sent.
        server.setGateway((txn, amount) -> amount.equals("1580.25"));
        Intent result = checkout(checkout);
        BillProcessResponse bill = (BillProcessResponse) result.getSerializableExtra("PAY_DETAILS");
        assertEquals("Success", bill.getTransactionstatus());
        assertEquals("ELEC", result.getStringExtra("category_id"));
        // Once the bill is processed, the kept transaction id is emptied.
        assertEquals("", prefs().getTxnId());
    }

    @Test
    public void anUnreadableResultPageAsksForTheStatus() throws Exception {
        Intent checkout = payToCheckout();
        server.setGateway((txn, amount) -> true);
        // The result page is replaced by one that holds no outcome, so the Success seen comes from
        // asking for the status.
        Intent result = checkout(checkout, body -> "<p>Service Unavailable</p>");
        assertEquals("Success", ((BillProcessResponse) result.getSerializableExtra("PAY_DETAILS")).getTransactionstatus());
    }

    @Test
    public void unpaidCheckoutFailsAndAReturnAfterAStopAsksForTheStatus() throws Exception {
        Intent checkout = payToCheckout();
        // With no gateway answer set, this checkout ends Failed.
        BillProcessResponse failed = (BillProcessResponse) checkout(checkout).getSerializableExtra("PAY_DETAILS");
        assertEquals("Failed", failed.getTransactionstatus());

        Intent again = payToCheckout();
        // A second payment, left open at checkout so the app keeps its transaction id.
        ActivityController<CheckoutActivity> co = Robolectric.buildActivity(CheckoutActivity.class, again).setup();
        String id = ((PaymentRequestResponse) again.getSerializableExtra("PAY_DETAILS")).getTxnId();
        assertEquals(id, prefs().getTxnId());
        // Leaving the checkout screen and coming back is what makes it ask for this transaction's
        // status and start the result screen.
        co.pause().stop().restart().start().resume();
        Intent result = started(co.get(), PaymentResponseNewActivity.class);
        // The result is for the same transaction that was stored before the stop.
        assertEquals(id, ((BillProcessResponse) result.getSerializableExtra("PAY_DETAILS")).getTransactionId());
    }

    @Test
    public void couponAndPointsChangeTheAmountToPay() {
        BillerActivity a = toSheet();
        View sheet = sheet();
        TextView total = sheet.findViewById(R.id.dialog_amount_total);
        TextView status = sheet.findViewById(R.id.tv_coupon_status);
        ((CheckBox) sheet.findViewById(R.id.coupon_checkbox)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.et_coupon_code)).setText("NOPE");
        // NOPE is refused, and the coupon status says so.
        sheet.findViewById(R.id.bn_coupon_apply).performClick();
        waitUntil("the stand-in's refusal", () -> status.getText().toString().contains("not valid"));
        ((EditText) sheet.findViewById(R.id.et_coupon_code)).setText("SAVE10");
        sheet.findViewById(R.id.bn_coupon_apply).performClick();
        // SAVE10 takes 100 off: 1580.25 becomes 1480.25.
        waitUntil("the coupon total", () -> total.getText().toString().contains("1480.25"));

        ((CheckBox) sheet.findViewById(R.id.points_checkbox)).setChecked(true);
        TextView redeem = sheet.findViewById(R.id.tv_reedem_status);
        // The points field is only filled once the allowed points have shown.
        waitUntil("the points allowed", () -> redeem.getText().length() > 0);
        ((EditText) sheet.findViewById(R.id.et_points_code)).setText("40");
        sheet.findViewById(R.id.bn_points_apply).performClick();
        // Points apply at once, with no server wait; 1570.25 lies above the 1480.25 coupon total,
        // so it is not the coupon total less the points.
        assertTrue(total.getText().toString().contains("1570.25"));
        sheet.findViewById(R.id.dialog_bn_pay).performClick();
        started(a, CheckoutActivity.class);
        // The transaction records the 40 points used.
        assertTrue(server.lookup("transactions").contains("\"pointsUsed\":40"));
    }

    @Test
    public void paidResultShowsRewardsLeadsToRatingsAndPutsItsCategoryFirst() throws Exception {
        Intent checkout = payToCheckout();
        server.setGateway((txn, amount) -> true);
        Intent result = checkout(checkout);
        Thread.sleep(1000); // the home grid's stamps count seconds: the paid category's must be later
        PaymentResponseNewActivity r = Robolectric.buildActivity(PaymentResponseNewActivity.class, result).setup().get();
        assertTrue(shows(r, r.getString(R.string.payment_successful)));
        // The rewards pop-up is the dialog that has tv_desc; every shown dialog is then closed so
        // the next ones can be told apart.
        waitUntil("the rewards pop-up", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.tv_desc) != null));
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        r.findViewById(R.id.bn_ok).performClick();
        // The OK button first raises a question; its positive button leads on to the feedback
        // question.
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        waitUntil("the feedback question", () -> ShadowDialog.getLatestDialog().isShowing() && visibleTexts(ShadowDialog
                .getLatestDialog().getWindow().getDecorView()).contains(r.getString(R.string.share_feedback)));
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        // Agreeing to give feedback opens RatingsActivity.
        assertEquals(RatingsActivity.class.getName(), started(r, RatingsActivity.class).getComponent().getClassName());
        // Paying logs an event that names the biller.
        assertTrue(server.lookup("events").contains("Sungrid"));

        RecyclerView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rvCategory);
        // layoutAnd lays out the grid and returns false, so each poll checks the first tile after
        // a fresh layout.
        waitUntil("the paid category first", () -> layoutAnd(grid) || grid.getChildCount() > 0
                && "Electricity".equals(((TextView) grid.getChildAt(0).findViewById(R.id.operator_text)).getText().toString()));
    }

    @Test
    public void aPaymentTheGatewayStillHoldsShowsPending() throws Exception {
        Intent checkout = payToCheckout();
        // A null gateway answer means the payment is still held, neither paid nor refused.
        server.setGateway((txn, amount) -> null);
        PaymentResponseNewActivity r = Robolectric.buildActivity(PaymentResponseNewActivity.class, checkout(checkout)).setup().get();
        assertTrue(shows(r, r.getString(R.string.payment_pending)));
        assertTrue(r.findViewById(R.id.bn_receipt).isShown()); // the pending branch, not the unknown-status one
    }

    @Test
    public void dthPlansFillTheAmount() {
        BillerActivity a = openCategory("DTH");
        View plans = a.findViewById(R.id.check_plans);
        assertTrue(plans.isShown());
        plans.performClick();
        // Without a biller, the plans link stops at the mandatory fields message.
        assertTrue(shows(a, a.getString(R.string.please_fill_mandatory_fields)));
        pickBiller(a, "Starview DTH");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the link's double-click guard
        plans.performClick();
        Intent toPlans = started(a, PrepaidPlansActivity.class);
        PrepaidPlansActivity p = Robolectric.buildActivity(PrepaidPlansActivity.class, toPlans).setup().get();
        ViewPager pager = p.findViewById(R.id.viewpager);
        waitUntil("the plan tabs", () -> pager.getAdapter() != null);
        // Lays out the pager so its first page's list exists.
        layout(pager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycler_view);
        waitUntil("the DTH plans", () -> list.getAdapter().getItemCount() > 0);
        layout(list);
        // DTH plans have no talktime, so that field stays hidden.
        assertFalse(list.getChildAt(0).findViewById(R.id.tv_talktime).isShown());
        list.getChildAt(0).performClick();
        // The chosen plan's result fills the amount with 350.
        shadowOf(a).receiveResult(toPlans, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals("350", ((EditText) a.findViewById(R.id.et_amount)).getText().toString());
    }

    @Test
    public void partialPaymentChecksTheTypedAmountOrPaysAChosenOption() {
        login("9000000001");
        BillerActivity a = openCategory("Loan Repayment");
        pickBiller(a, "Homestead Finance");
        type(a, "HF1000200030");
        a.findViewById(R.id.bn_recharge).performClick();
        QuickBillerActivity q = Robolectric.buildActivity(QuickBillerActivity.class, started(a, QuickBillerActivity.class)).setup().get();
        EditText amount = q.findViewById(R.id.et_amount);
        // The amount checks run in order: empty, above the maximum, below the minimum.
        q.findViewById(R.id.bn_pay).performClick();
        assertTrue(shows(q, q.getString(R.string.please_select_amount)));
        amount.setText("30000");
        q.findViewById(R.id.bn_pay).performClick();
        // The limits 23150.00 and 5000.00 come with the messages: 30000 is above one, 100 is below
        // the other, and 6000 lies between them.
        assertTrue(shows(q, q.getString(R.string.max_amt_recharge) + " 23150.00"));
        amount.setText("100");
        q.findViewById(R.id.bn_pay).performClick();
        assertTrue(shows(q, q.getString(R.string.min_amt_recharge) + " 5000.00"));
        amount.setText("6000");
        // The sheet shows the typed amount with two decimals.
        paysThroughTheSheet(q, "6000.00");

        ShadowDialog.reset(); // the typed amount's sheet stays open; the next sheet is the option's
        BillerActivity card = openCategory("Credit Card");
        pickBiller(card, "Trust Bank Credit Card");
        type(card, "4321", "9123456781");
        card.findViewById(R.id.bn_recharge).performClick();
        QuickBillerActivity options = Robolectric.buildActivity(QuickBillerActivity.class, started(card, QuickBillerActivity.class)).setup().get();
        // For the credit card there is no typed amount; the sum comes from the options spinner.
        assertFalse(options.findViewById(R.id.et_amount).isShown());
        ((Spinner) options.findViewById(R.id.tv_dropdown_amount)).setSelection(2); // "Minimum Due"
        // Lays out the window so the chosen option's amount is in place before paying.
        layout(options.getWindow().getDecorView());
        paysThroughTheSheet(options, "922.50");
    }

    @Test
    public void aPaidBillerIsAFavouriteThatPaysAgainAndCanBeDeleted() throws Exception {
        Intent checkout = payToCheckout();
        server.setGateway((txn, amount) -> true);
        checkout(checkout);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_scan);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        FavBillerFragment fav = (FavBillerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        RecyclerView list = fav.requireView().findViewById(R.id.recycler_view);
        // The one paid biller is the only favourite.
        waitUntil("the favourites", () -> list.getAdapter().getItemCount() == 1);
        layout(list);
        assertTrue(visibleTexts(list).contains("Sungrid Electricity Supply"));
        // Empties the started-intent queue so the row's intent is read next.
        while (nextStarted(main) != null) {
            // the start's permission requests
        }
        list.getChildAt(0).performClick();
        BillerActivity again = Robolectric.buildActivity(BillerActivity.class, nextStarted(main)).setup().get();
        // Checks for parameter rows first and only lays the list out while none are there yet.
        waitUntil("the biller and its account", () -> again.mRecyclerView.getChildCount() > 0 || layoutAnd(again));
        assertEquals("Sungrid Electricity Supply", ((TextView) again.findViewById(R.id.et_operator)).getText().toString());
        assertEquals("SG10002001", ((EditText) again.mRecyclerView.getChildAt(0).findViewById(R.id.et_name)).getText().toString());

        fav.popUpDelete(0); // what the row's swipe calls
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        waitUntil("the emptied list", () -> fav.requireView().findViewById(R.id.iv_soon).isShown());
        // The server's favourites list is empty after the confirmed delete.
        assertEquals("[]", server.lookup("favourites"));
    }

    static String firstParam(BillerActivity a) {
        // Rows appear after the biller loads; a poll that finds none lays the list out for the
        // next check.
        waitUntil("the parameter row", () -> a.mRecyclerView.getChildCount() > 0 || layoutAnd(a));
        return ((EditText) a.mRecyclerView.getChildAt(0).findViewById(R.id.et_name)).getText().toString();
    }

    @Test
    public void recentCardsFillTheBillerAndItsAccountAgain() throws Exception {
        // Stopping at the sheet leaves an unpaid transaction for Electricity, shown next as the
        // pending card.
        toSheet();
        // Closes the sheet left open so it cannot be taken for the next one.
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        BillerActivity pending = openCategory("Electricity");
        waitUntil("the pending card", () -> pending.findViewById(R.id.ll_recent_search).isShown());
        // The pending card fills in the account it was made for.
        pending.findViewById(R.id.ll_recent_search).performClick();
        assertEquals("SG10002001", firstParam(pending));
        pending.findViewById(R.id.bn_recharge).performClick();
        waitUntil("the fetched bill", () -> pending.findViewById(R.id.bn_pay).isShown());
        pending.findViewById(R.id.bn_pay).performClick();
        sheet().findViewById(R.id.dialog_bn_pay).performClick();
        server.setGateway((txn, amount) -> true);
        checkout(started(pending, CheckoutActivity.class));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        BillerActivity paid = openCategory("Electricity");
        // After the payment, the category shows a card for the paid transaction.
        waitUntil("the paid card", () -> paid.findViewById(R.id.ll_recent_history).isShown());
        paid.findViewById(R.id.ll_recent_history).performClick();
        Intent toDetails = started(paid, TransactionDetailsActivity.class);
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, toDetails).setup().get();
        waitUntil("pay again", () -> details.findViewById(R.id.bn_recharge).isShown());
        // Pay again sets the details screen's result, which is handed back here to fill the biller
        // screen.
        details.findViewById(R.id.bn_recharge).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        shadowOf(paid).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        assertEquals("Sungrid Electricity Supply", ((TextView) paid.findViewById(R.id.et_operator)).getText().toString());
        assertEquals("SG10002001", firstParam(paid));
    }

    @Test
    public void theReceiptOpensAndSharesThroughTheFileProvider() throws Exception {
        Intent checkout = payToCheckout();
        server.setGateway((txn, amount) -> true);
        Intent result = checkout(checkout);
        String txn = ((BillProcessResponse) result.getSerializableExtra("PAY_DETAILS")).getTransactionId();
        PaymentResponseNewActivity r = Robolectric.buildActivity(PaymentResponseNewActivity.class, result).setup().get();
        // Storage permissions are granted so the receipt can be written without a prompt.
        shadowOf(r.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        freshDexter(); // the start's location request is left open
        // Robolectric keeps the public folders apart from the external storage root; a device does not.
        ShadowEnvironment.setExternalStorageDirectory(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache"); // roots of an earlier test
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        DownloadManager dm = r.getSystemService(DownloadManager.class);
        // The button is clicked on every poll until a request reaches the download manager.
        waitUntil("the receipt download", () -> {
            r.findViewById(R.id.bn_receipt).performClick();
            return shadowOf(dm).getRequestCount() > 0;
        });
        // The download manager's part: fetch the receipt and tell the screen.
        DownloadManager.Request request = shadowOf(dm).getRequest(0) != null ? shadowOf(dm).getRequest(0) : shadowOf(dm).getRequest(1);
        // Its shadow gives the download's source URI and destination path.
        ShadowDownloadManager.ShadowRequest download = shadowOf(request);
        File pdf = new File(download.getDestination().getPath());
        pdf.getParentFile().mkdirs();
        // The test fetches the receipt itself and copies it to the destination, after making the
        // parent folders.
        try (java.io.InputStream in = new java.net.URL(download.getUri().toString()).openStream()) {
            java.nio.file.Files.copy(in, pdf.toPath());
        }
        // The completion broadcast makes the screen open the receipt through a chooser.
        r.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent open = chooser(r).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The view intent's URI is the FileProvider path receipts/<transaction id>.pdf.
        assertEquals("content://com.renmetro.xpaylife.provider/receipts/" + txn + ".pdf", open.getDataString());
        // ISO-8859-1 maps each byte to one character, so the %PDF check reads the file's first
        // bytes as they are.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        r.findViewById(R.id.bn_share).performClick();
        Intent share = chooser(r).getParcelableExtra(Intent.EXTRA_INTENT);
        // Sharing passes the same content URI as the stream.
        assertEquals(open.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));

    }

    private static boolean layoutAnd(BillerActivity a) {
        return layoutAnd(a.mRecyclerView);
    }

    /**
     * Lays out v and returns false, so inside an or-condition it forces a layout without deciding
     * the result.
     */
    static boolean layoutAnd(View v) {
        layout(v);
        return false;
    }

    private static Intent chooser(Activity a) {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] seen = new Intent[1];
        waitUntil("the chooser", () -> (seen[0] = nextStarted(a)) != null);
        // Only the next started intent is taken, so any other intent started before the chooser
        // fails this check.
        assertEquals(Intent.ACTION_CHOOSER, seen[0].getAction());
        return seen[0];
    }
}
