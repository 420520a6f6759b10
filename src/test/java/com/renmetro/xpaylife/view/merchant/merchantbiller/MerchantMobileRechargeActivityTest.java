/*
 * Drives the prepaid mobile recharge screen, opened from the merchant dashboard's "Mobile Prepaid"
 * category, through each of its input checks. The test then confirms the warning for an unlisted
 * plan and inspects the pay request it passes to the customer details screen. Each check is made
 * by tapping pay and waiting for the screen's own message, so the order of the steps matters:
 * every fix-up only gets past the check before it.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MerchantMobileRechargeActivityTest extends MerchantTest {

    @Test
    public void detectedOperatorAndCheckedAmountGoToCustomerDetails() {
        becomeMerchant(0);
        Intent intent = tapCategory(startDashboard(), "Mobile Prepaid");
        // Built from the intent the dashboard tap produced, so the screen gets the same extras a
        // real tap would give it.
        MerchantMobileRechargeActivity recharge = Robolectric.buildActivity(MerchantMobileRechargeActivity.class, intent).setup().get();
        EditText amount = recharge.findViewById(R.id.et_amount);
        ((EditText) recharge.findViewById(R.id.mobile_number)).setText("98765abcde");
        click(recharge.findViewById(R.id.bn_pay));
        waitUntil("the digit check", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.digit_validation)));

        ((EditText) recharge.findViewById(R.id.mobile_number)).setText("9876543210");
        TextView operator = recharge.findViewById(R.id.et_operator);
        // Entering a valid ten-digit number is enough to trigger the lookup that fills the
        // operator and circle fields. Pay is not tapped for it.
        waitUntil("the detected operator", () -> "Orbit Telecom".equals(operator.getText().toString()));
        assertEquals("Delhi NCR", ((TextView) recharge.findViewById(R.id.et_state)).getText().toString());
        click(recharge.findViewById(R.id.bn_pay));
        // With the operator known and the amount still empty, the next refusal is the missing
        // amount.
        waitUntil("the amount check", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.please_select_amount)));
        amount.setText("5");
        click(recharge.findViewById(R.id.bn_pay));
        // The minimum message is the resource text followed directly by "10". Five is below that,
        // so it is refused.
        waitUntil("the minimum", () -> visibleTexts(recharge.getWindow().getDecorView()).contains(recharge.getString(R.string.min_amt_recharge) + "10"));

        amount.setText("199");
        click(recharge.findViewById(R.id.bn_pay));
        // 199 passes the minimum but is not one of the operator's listed plans. The screen asks
        // for confirmation in a MaterialDialog instead of going on.
        waitUntil("the unlisted-plan warning", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog warning = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.getContentView().getText().toString().startsWith("Rs. 199 is not a listed plan"));
        // Only the positive answer lets the flow continue to the next screen.
        warning.getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = waitForStart(recharge);
        assertEquals(CustomerDetailsActivity.class.getName(), next.getComponent().getClassName());
        PayRequestBodyMerchant body = (PayRequestBodyMerchant) next.getSerializableExtra("PAY_DETAILS");
        assertEquals("199", body.getBillamt());
        assertEquals("PRE", body.getServicecategoryid());
        // Consumer parameters are label:value pairs joined by "~": the typed number, then the
        // circle detected for it.
        assertEquals("Mobile Number:9876543210~Circle:Delhi NCR", body.getConsumerParams());
    }
}
