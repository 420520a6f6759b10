package com.renmetro.xpaylife.view.merchant.merchantbiller;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MerchantMobileRechargeActivityTest extends MerchantTest {

    @Test
    public void detectedOperatorAndCheckedAmountGoToCustomerDetails() {
        becomeMerchant(0);
        Intent intent = tapCategory(startDashboard(), "Mobile Prepaid");
        MerchantMobileRechargeActivity recharge = Robolectric.buildActivity(MerchantMobileRechargeActivity.class, intent).setup().get();
        EditText amount = recharge.findViewById(R.id.et_amount);
        ((EditText) recharge.findViewById(R.id.mobile_number)).setText("98765abcde");
        recharge.findViewById(R.id.bn_pay).performClick();
        waitUntil("the digit check", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.digit_validation)));

        ((EditText) recharge.findViewById(R.id.mobile_number)).setText("9876543210");
        TextView operator = recharge.findViewById(R.id.et_operator);
        waitUntil("the detected operator", () -> "Orbit Telecom".equals(operator.getText().toString()));
        assertEquals("Delhi NCR", ((TextView) recharge.findViewById(R.id.et_state)).getText().toString());
        recharge.findViewById(R.id.bn_pay).performClick();
        waitUntil("the amount check", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.please_select_amount)));
        amount.setText("5");
        recharge.findViewById(R.id.bn_pay).performClick();
        waitUntil("the minimum", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.min_amt_recharge) + "10"));

        amount.setText("199");
        recharge.findViewById(R.id.bn_pay).performClick();
        Intent next = waitForStart(recharge);
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        PayRequestBodyMerchant body = (PayRequestBodyMerchant) next.getSerializableExtra("PAY_DETAILS");
        assertEquals("199", body.getBillamt());
        assertEquals("PRE", body.getServicecategoryid());
        assertEquals("Mobile Number:9876543210~Circle:Delhi NCR", body.getConsumerParams());
    }
}
