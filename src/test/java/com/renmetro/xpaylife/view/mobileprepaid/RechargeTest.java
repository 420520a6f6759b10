/*
 * Drives the mobile prepaid recharge screen under Robolectric. The tests fill in a number and let
 * the screen fill in operator and circle, then check the amount rules and go through the payment
 * sheet, with and without a coupon, up to the checkout. They also bring values back from other
 * screens: an amount from the plans screen, a number from a contacts pick, and a number from the
 * recent-recharge cards. For each, the test builds the started screen, drives it, and feeds its
 * result intent to the recharge screen. Transactions recorded by the inherited server object are
 * read back to check amounts.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;
import com.renmetro.xpaylife.view.pay.PayFlowTest;

import android.Manifest;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class RechargeTest extends PayFlowTest {

    /**
     * Builds the screen from the intent the home grid's tile produces, then waits until both the
     * operator and circle lists are set, so later steps never act on a screen still loading them.
     */
    MobileRechargeActivity open() {
        MobileRechargeActivity a = Robolectric.buildActivity(MobileRechargeActivity.class, fromHome("Mobile Prepaid")).setup().get();
        waitUntil("operators and circles", () -> a.operatorList != null && a.circleList != null);
        return a;
    }

    /**
     * Throws ClassCastException if the id is not a TextView; EditText qualifies because it extends
     * TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText notifies any text watchers as typing would, which is how a filled number can lead
     * the screen to look up its operator and circle.
     */
    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void rechargeANumberWithACoupon() {
        // Logs in first, because the next test shows that a tap on Pay without a login stops
        // before the sheet.
        login("9000000001");
        MobileRechargeActivity a = open();
        set(a, R.id.mobile_number, "9876543210");
        // The operator and circle fields are filled by the screen, not the test, so the test polls
        // until both hold the values for this number.
        waitUntil("operator and circle from the number", () -> text(a, R.id.et_operator).equals("Orbit Telecom")
                && text(a, R.id.et_state).equals("Delhi NCR"));
        set(a, R.id.et_amount, "299");
        a.findViewById(R.id.bn_pay).performClick();
        // sheet() waits for the shown dialog that holds the sheet's Pay button and returns its
        // root view.
        View sheet = sheet();
        ((android.widget.CheckBox) sheet.findViewById(R.id.coupon_checkbox)).setChecked(true);
        ((EditText) sheet.findViewById(R.id.et_coupon_code)).setText("RECHARGE20");
        // Applying the coupon lowers 299 by 20, so the test waits until the total shows 279 before
        // paying.
        sheet.findViewById(R.id.bn_coupon_apply).performClick();
        TextView total = sheet.findViewById(R.id.dialog_amount_total);
        waitUntil("the discounted total", () -> total.getText().toString().contains("279"));
        sheet.findViewById(R.id.dialog_bn_pay).performClick();
        Intent checkout = started(a, CheckoutActivity.class);
        assertTrue(checkout.hasExtra("PAY_DETAILS"));
        // The recorded transaction carries the discounted amount with two decimals, 279.00, and
        // the recharged number.
        String txns = server.lookup("transactions");
        assertTrue(txns, txns.contains("\"txn_amount\":\"279.00\"") && txns.contains("9876543210"));
    }

    @Test
    public void rechargeChecksStopBeforeTheSheet() {
        MobileRechargeActivity a = open();
        a.findViewById(R.id.bn_pay).performClick();
        // With no login, the tap must either show the login-required text or open no dialog at
        // all.
        assertTrue(shows(a, a.getString(R.string.login_required)) || ShadowDialog.getLatestDialog() == null);
        login("9000000001");
        set(a, R.id.mobile_number, "98765x3210");
        a.findViewById(R.id.bn_pay).performClick();
        assertTrue(shows(a, a.getString(R.string.digit_validation)));
        set(a, R.id.mobile_number, "987654321");
        set(a, R.id.et_operator, "");
        a.findViewById(R.id.bn_pay).performClick();
        assertTrue(shows(a, a.getString(R.string.digit_validation)));
        set(a, R.id.mobile_number, "9876543210");
        // A valid ten-digit number with its operator filled but no amount leads to the
        // select-amount message.
        waitUntil("the operator", () -> text(a, R.id.et_operator).equals("Orbit Telecom"));
        a.findViewById(R.id.bn_pay).performClick();
        assertTrue(shows(a, a.getString(R.string.please_select_amount)));
        set(a, R.id.et_amount, "6000");
        a.findViewById(R.id.bn_pay).performClick();
        waitUntil("the maximum", () -> shows(a, a.getString(R.string.max_amt_recharge) + 5000));
        set(a, R.id.et_amount, "5");
        a.findViewById(R.id.bn_pay).performClick();
        waitUntil("the minimum", () -> shows(a, a.getString(R.string.min_amt_recharge) + 10));
    }

    @Test
    public void planTabsReturnTheChosenAmount() {
        MobileRechargeActivity a = open();
        set(a, R.id.mobile_number, "9876543210");
        waitUntil("the circle", () -> text(a, R.id.et_state).equals("Delhi NCR"));
        a.findViewById(R.id.check_plans).performClick();
        // nextStarted hands back the intent the check-plans tap started; the plans screen is then
        // built from it by hand.
        Intent toPlans = nextStarted(a);
        PrepaidPlansActivity plans = Robolectric.buildActivity(PrepaidPlansActivity.class, toPlans).setup().get();
        TabLayout tabs = plans.findViewById(R.id.tabs);
        waitUntil("the plan tabs", () -> tabs.getTabCount() > 1);
        ViewPager pager = plans.findViewById(R.id.viewpager);
        // The pager must be laid out before its first page's view exists as child 0.
        layout(pager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.recycler_view);
        waitUntil("the plans", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Rows exist only after layout; tapping the first plan sets RESULT_OK on the plans screen.
        layout(list);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(plans).getResultCode());
        // Feeding the plans result back fills the amount field with the first plan's amount, 239.
        shadowOf(a).receiveResult(toPlans, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
        assertEquals("239", text(a, R.id.et_amount));

        // A DTH request for a provider the server does not know makes the plans screen show an
        // error dialog; its positive button must close the screen.
        PlansBody none = new PlansBody();
        none.setDTH(true);
        none.setServiceProvider("Nobody");
        PrepaidPlansActivity error = Robolectric.buildActivity(PrepaidPlansActivity.class,
                new Intent().putExtra("support_id", none)).setup().get();
        waitUntil("the error dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.md_buttonDefaultPositive).performClick();
        assertTrue(error.isFinishing());
    }

    /** A device contacts book: contact 7 has one number, contact 8 two. */
    public static class Contacts extends DeviceContacts {
        /**
         * args[0] is the contact id from the selection arguments: every id gets one number, and id
         * 8 gets a second row.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DATA});
            c.addRow(new Object[]{"+91 98765-43210"});
            if (args[0].equals("8")) {
                c.addRow(new Object[]{"0 98450 12345"});
            }
            return c;
        }
    }

    @Test
    public void aContactsNumberIsReducedToTenDigits() throws Exception {
        // Registers Contacts under the contacts authority so the screen's queries reach it, and
        // grants READ_CONTACTS ahead of the tap.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        MobileRechargeActivity a = open();
        freshDexter(); // the start's location request is left open
        a.findViewById(R.id.contacts).performClick();
        // One-element array so the polling lambda can hand the pick intent out.
        Intent[] pick = new Intent[1];
        waitUntil("the contacts pick", () -> {
            Intent i = nextStarted(a);
            // A Dexter permission screen may start before the pick; building it lets the
            // permission check finish so the ACTION_PICK intent follows.
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(DexterActivity.class.getName())) {
                Robolectric.buildActivity(DexterActivity.class, i).setup();
            }
            return (pick[0] = i) != null && Intent.ACTION_PICK.equals(i.getAction());
        });
        // Contact 7 has one number with a country prefix, twelve digits in all, and the field
        // expects only its last ten digits.
        shadowOf(a).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("9876543210", text(a, R.id.mobile_number));
        // Contact 8 has two numbers, so the screen offers a list dialog; position 1 is the second
        // row, whose eleven digits with a leading zero become ten.
        shadowOf(a).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals("9845012345", text(a, R.id.mobile_number));
    }

    /** Recharges 9876543210 up to the checkout; a paid gateway settles it. */
    void recharge(boolean paid) throws Exception {
        // Each call uses the amount 239 for the same number, so two calls leave two transactions
        // for that number.
        MobileRechargeActivity a = open();
        set(a, R.id.mobile_number, "9876543210");
        waitUntil("the operator", () -> text(a, R.id.et_state).equals("Delhi NCR"));
        set(a, R.id.et_amount, "239");
        a.findViewById(R.id.bn_pay).performClick();
        sheet().findViewById(R.id.dialog_bn_pay).performClick();
        Intent checkout = started(a, CheckoutActivity.class);
        // Dismissing every shown dialog keeps this run's sheet from being found by a later sheet()
        // lookup.
        ShadowDialog.getShownDialogs().forEach(android.app.Dialog::dismiss);
        if (paid) {
            // The gateway lambda approves every transaction, so checkout settles the payment; with
            // paid false the transaction is left at the checkout.
            server.setGateway((txn, amount) -> true);
            checkout(checkout);
        }
    }

    @Test
    public void recentRechargesFillTheNumberAgain() throws Exception {
        login("9000000001");
        // One settled and one unsettled recharge are enough here for both the recent-search and
        // recent-history cards to show.
        recharge(true);
        recharge(false);
        MobileRechargeActivity a = open();
        waitUntil("the recent cards", () -> a.findViewById(R.id.ll_recent_search).isShown() && a.findViewById(R.id.ll_recent_history).isShown());
        a.findViewById(R.id.ll_recent_search).performClick();
        // The recent-search card puts the last recharged number back into the field.
        assertEquals("9876543210", text(a, R.id.mobile_number));
        set(a, R.id.mobile_number, "");
        ShadowLooper.idleMainLooper(); // the click debounce
        // The history card opens the transaction details, whose recharge button returns the number
        // as that screen's result.
        a.findViewById(R.id.ll_recent_history).performClick();
        Intent toDetails = started(a, TransactionDetailsActivity.class);
        TransactionDetailsActivity details = Robolectric.buildActivity(TransactionDetailsActivity.class, toDetails).setup().get();
        waitUntil("the details", () -> details.findViewById(R.id.bn_recharge_prepaid).isShown());
        details.findViewById(R.id.bn_recharge_prepaid).performClick();
        ShadowLooper.idleMainLooper(); // re-arms ButterKnife's click debounce, which is static
        shadowOf(a).receiveResult(toDetails, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        // Handing the details result back refills the number field that was emptied above.
        assertEquals("9876543210", text(a, R.id.mobile_number));
    }
}
