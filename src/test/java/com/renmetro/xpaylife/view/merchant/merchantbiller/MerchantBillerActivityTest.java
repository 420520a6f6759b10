/*
 * Checks the merchant biller screen for three kinds of bill: a fetched electricity bill, a DTH
 * recharge with a typed amount, and a loan bill routed through MerchantQuickBillerActivity. Each
 * test opens the screen from a dashboard category, picks a biller by returning a picker result,
 * and fills the first parameter row. It then checks the validation messages and the PAY_DETAILS
 * body passed on for payment.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MerchantBillerActivityTest extends MerchantTest {

    private MerchantBillerActivity open(String category) {
        becomeMerchant(0);
        Intent intent = tapCategory(startDashboard(), category);
        MerchantBillerActivity bills = Robolectric.buildActivity(MerchantBillerActivity.class, intent).setup().get();
        // The wait ends once operatorList is set, the sign that the category's billers have
        // loaded.
        waitUntil("the billers", () -> bills.operatorList != null);
        return bills;
    }

    /** Picks a biller through the picker the screen opens, and returns its first parameter row. */
    private EditText pick(MerchantBillerActivity bills, String biller) {
        click(bills.findViewById(R.id.et_operator));
        // The click starts the picker for a result. The same start is also popped from the plain
        // started-activity queue, so later getNextStartedActivity calls see the next screen.
        Intent picker = shadowOf(bills).getNextStartedActivityForResult().intent;
        shadowOf(bills).getNextStartedActivity();
        int index = 0;
        // A linear search by biller name finds the index the result reports; a name absent from
        // billerList runs past the end and throws.
        while (!bills.billerList.get(index).getBillerName().equals(biller)) {
            index++;
        }
        // INDEX selects the biller in billerList, and CIRCLE is given the biller's name.
        shadowOf(bills).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("INDEX", index).putExtra("CIRCLE", biller));
        // Laying out the parameter list creates its rows; row 0's et_name is the field the tests
        // fill.
        RecyclerView rows = laidOut(bills.findViewById(R.id.recyclerView));
        return rows.getChildAt(0).findViewById(R.id.et_name);
    }

    private void shows(MerchantBillerActivity bills, String message) {
        // Polls until the message is among the window's visible texts, whichever view shows it.
        waitUntil(message, () -> visibleTexts(bills.getWindow().getDecorView()).contains(message));
    }

    @Test
    public void fetchedBillGoesToCustomerDetails() {
        MerchantBillerActivity bills = open("Electricity");
        EditText consumer = pick(bills, "Nova Power Distribution");
        click(bills.findViewById(R.id.bn_recharge));
        shows(bills, bills.getString(R.string.please_fill_mandatory_fields));
        consumer.setText("12345");
        click(bills.findViewById(R.id.bn_recharge));
        // "12345" has 5 characters, so the length rule rejects it; "1000000001" has the required
        // 10 and goes on to the fetch.
        shows(bills, "Consumer Number should contain 10 characters.");
        consumer.setText("1000000001");
        click(bills.findViewById(R.id.bn_recharge));
        // The fetch is asynchronous; the bill container turning visible marks its result.
        waitUntil("the fetched bill", () -> bills.findViewById(R.id.fetch_bill_container).getVisibility() == View.VISIBLE);
        assertEquals("1250.00", ((TextView) bills.findViewById(R.id.tv_bill_amount)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) bills.findViewById(R.id.tv_customer_name)).getText().toString());

        click(bills.findViewById(R.id.bn_pay));
        Intent next = shadowOf(bills).getNextStartedActivity();
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        PayRequestBodyMerchant body = (PayRequestBodyMerchant) next.getSerializableExtra("PAY_DETAILS");
        assertEquals("1250.00", body.getBillamt());
        // Parameters are carried as label:value text.
        assertEquals("Consumer Number:1000000001", body.getConsumerParams());
        assertEquals("ELEC", body.getServicecategoryid());
    }

    @Test
    public void typedAmountGetsTheFee() {
        MerchantBillerActivity bills = open("DTH");
        EditText subscriber = pick(bills, "Starview DTH");
        subscriber.setText("3000000001");
        click(bills.findViewById(R.id.bn_recharge));
        shows(bills, bills.getString(R.string.please_select_amount));
        ((EditText) bills.findViewById(R.id.et_amount)).setText("350");
        click(bills.findViewById(R.id.bn_recharge));
        // The fee container turning visible marks the priced result; the total shown is the typed
        // 350 in two-decimal form.
        waitUntil("the fee", () -> bills.findViewById(R.id.ccf_container).getVisibility() == View.VISIBLE);
        assertEquals("350.00", ((TextView) bills.findViewById(R.id.tv_total_amount)).getText().toString());
        click(bills.findViewById(R.id.bn_pay));
        assertEquals(CustomerDetailsActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void partlyPayableBillIsPaidThroughTheQuickBiller() {
        MerchantBillerActivity bills = open("Loan Repayment");
        pick(bills, "Homestead Finance").setText("HF1000200030");
        click(bills.findViewById(R.id.bn_recharge));
        // For this biller the recharge starts MerchantQuickBillerActivity instead of showing a
        // fetched bill, and waitForStart returns that start.
        Intent quickIntent = waitForStart(bills);
        assertEquals(MerchantQuickBillerActivity.class.getName(), quickIntent.getComponent().getClassName());
        MerchantQuickBillerActivity quick = Robolectric.buildActivity(MerchantQuickBillerActivity.class, quickIntent).setup().get();
        EditText amount = quick.findViewById(R.id.et_amount);
        amount.setText("100");
        click(quick.findViewById(R.id.bn_pay));
        // 100 is below the biller's 5000.00 minimum, so pay shows the minimum-amount text; 6000
        // passes and is sent as 6000.00.
        waitUntil("the minimum", () -> visibleTexts(quick.getWindow().getDecorView()).contains(quick.getString(R.string.min_amt_recharge) + " 5000.00"));
        amount.setText("6000");
        click(quick.findViewById(R.id.bn_pay));
        PayRequestBodyMerchant body = (PayRequestBodyMerchant) waitForStart(quick).getSerializableExtra("PAY_DETAILS");
        assertEquals("6000.00", body.getBillamt());
        assertEquals("Loan Account Number:HF1000200030", body.getConsumerParams());
    }
}
