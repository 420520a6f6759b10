package com.renmetro.xpaylife.view.biller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;
import com.renmetro.xpaylife.view.pay.PayFlowTest;

import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.view.pay.PaymentResponseNewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

public class BillPaymentTest extends PayFlowTest {

    /** Opens the category's biller screen from the home grid and waits for its billers. */
    BillerActivity openCategory(String category) {
        BillerActivity a = Robolectric.buildActivity(BillerActivity.class, fromHome(category)).setup().get();
        waitUntil("the billers", () -> a.operatorList != null);
        return a;
    }

    /** Picks a biller through SelectBillerActivity and hands its result back. */
    static void pickBiller(BillerActivity a, String name) {
        a.findViewById(R.id.et_operator).performClick();
        Intent pick = nextStarted(a);
        SelectBillerActivity select = Robolectric.buildActivity(SelectBillerActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.recycler);
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.operator_text)).getText().toString())) {
                row.performClick();
            }
        }
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        layout(a.mRecyclerView);
    }

    static void type(BillerActivity a, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) a.mRecyclerView.getChildAt(i).findViewById(R.id.et_name)).setText(values[i]);
        }
    }

    /** Electricity, Sungrid, account SG10002001: fetch, fee, sheet, PaymentProcess; the checkout intent. */
    Intent payToCheckout() {
        login("9000000001");
        BillerActivity a = openCategory("Electricity");
        pickBiller(a, "Sungrid Electricity Supply");
        type(a, "SG10002001");
        a.findViewById(R.id.bn_recharge).performClick();
        TextView net = a.findViewById(R.id.tv_net_payable);
        waitUntil("the fetched bill and fee", () -> net.getText().toString().contains("1580.25"));
        assertTrue(shows(a, "Kiran Shetty"));
        a.findViewById(R.id.bn_pay).performClick();
        sheet().findViewById(R.id.dialog_bn_pay).performClick();
        return started(a, CheckoutActivity.class);
    }

    @Test
    public void payAFetchedBillFromItsCategory() {
        Intent checkout = payToCheckout();
        PaymentRequestResponse pay = (PaymentRequestResponse) checkout.getSerializableExtra("PAY_DETAILS");
        assertEquals("ELEC", pay.getServicecategoryid());
        assertTrue(server.lookup("transactions").contains("\"txn_amount\":\"1580.25\""));
    }

    @Test
    public void customerParameterChecksStopTheFetch() {
        login("9000000001");
        BillerActivity a = openCategory("Electricity");
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, a.getString(R.string.please_select_biller)));
        pickBiller(a, "Sungrid Electricity Supply");
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, a.getString(R.string.please_fill_mandatory_fields)));
        type(a, "SG1");
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, "Account ID should contain 8 characters to 12 characters."));
        type(a, "sg10002001");
        a.findViewById(R.id.bn_recharge).performClick();
        assertTrue(shows(a, a.getString(R.string.valid_input) + " Account ID"));
        type(a, "SG99999999");
        a.findViewById(R.id.bn_recharge).performClick();
        waitUntil("the stand-in's answer", () -> shows(a, "No bill was found"));
    }

    @Test
    public void checkoutPostsToTheGatewayAndProcessesTheBill() throws Exception {
        Intent checkout = payToCheckout();
        server.setGateway((txn, amount) -> amount.equals("1580.25"));
        Intent result = checkout(checkout);
        BillProcessResponse bill = (BillProcessResponse) result.getSerializableExtra("PAY_DETAILS");
        assertEquals("Success", bill.getTransactionstatus());
        assertEquals("ELEC", result.getStringExtra("category_id"));
        assertEquals("", prefs().getTxnId());
    }

    @Test
    public void unpaidCheckoutFailsAndAReturnAfterAStopAsksForTheStatus() throws Exception {
        Intent checkout = payToCheckout();
        BillProcessResponse failed = (BillProcessResponse) checkout(checkout).getSerializableExtra("PAY_DETAILS");
        assertEquals("Failed", failed.getTransactionstatus());

        Intent again = payToCheckout();
        ActivityController<CheckoutActivity> co = Robolectric.buildActivity(CheckoutActivity.class, again).setup();
        String id = ((PaymentRequestResponse) again.getSerializableExtra("PAY_DETAILS")).getTxnId();
        assertEquals(id, prefs().getTxnId());
        co.pause().stop().restart().start().resume();
        Intent result = started(co.get(), PaymentResponseNewActivity.class);
        assertEquals(id, ((BillProcessResponse) result.getSerializableExtra("PAY_DETAILS")).getTransactionId());
    }
}
