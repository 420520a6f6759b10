/*
 * Robolectric tests for the education fee screen opened from the home grid's Education Fees tile.
 * One path fetches a fee, shows it with its charge and starts a payment through checkout. The
 * other walks the parameter checks and a typed amount with its fee. A biller is chosen by
 * returning a result to the screen as the biller picker would, and each action waits for the
 * progress bar to go before reading the window's visible texts.
 */
package com.renmetro.xpaylife.view.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.SelectOperatorModel;
import com.renmetro.xpaylife.view.biller.SelectBillerActivity;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class EducationActivityTest extends LifeTest {

    /** The fee screen from the home grid, for the stored device location, with a biller picked. */
    private EducationActivity openWithBiller(String billerName) {
        // The stored device location and city must be set before login, because the screen is
        // expected to fill its state and city fields from them.
        prefs().setDeviceLocation("Karnataka");
        prefs().setDeviceCity("Bengaluru");
        login(USER);
        Intent open = tapCategory(home(), "Education Fees");
        EducationActivity edu = Robolectric.buildActivity(EducationActivity.class, open).setup().get();
        TextView state = edu.findViewById(R.id.et_state);
        TextView city = edu.findViewById(R.id.et_city);
        waitUntil("state and city", () -> state.getText().toString().equals("Karnataka")
                && city.getText().toString().equals("Bengaluru"));
        Intent[] picked = new Intent[1];
        // The operator field is tapped again on each poll. Until the institutes arrive the tap
        // starts nothing, so the first started intent marks the loaded list.
        waitUntil("the institutes", () -> {
            edu.findViewById(R.id.et_operator).performClick();
            return (picked[0] = nextStarted(edu)) != null;
        });
        Intent pick = picked[0];
        assertEquals(SelectBillerActivity.class.getName(), pick.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<SelectOperatorModel> billers = (ArrayList<SelectOperatorModel>) pick.getSerializableExtra("support_name");
        // Index of the biller in the list carried by the intent; the last match wins, and it stays
        // -1 if the name is absent.
        int index = -1;
        for (int i = 0; i < billers.size(); i++) {
            if (billers.get(i).getOperatorName().equals(billerName)) {
                index = i;
            }
        }
        // The screen receives the pick as an OK result carrying the list index under INDEX and the
        // name under CIRCLE.
        shadowOf(edu).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INDEX", index).putExtra("CIRCLE", billerName));
        return edu;
    }

    private static String act(EducationActivity edu, String param) {
        RecyclerView params = edu.findViewById(R.id.recycler_view);
        ((EditText) rows(params, 1).get(0).findViewById(R.id.et_name)).setText(param);
        edu.findViewById(R.id.bn_recharge).performClick();
        // The answer is taken to be in once the progress bar is no longer shown.
        waitUntil("the answer", () -> !edu.findViewById(R.id.progress_bar).isShown());
        // All visible texts in the window are joined with "|" so callers can search them as one
        // string.
        return String.join("|", visibleTexts(edu.getWindow().getDecorView()));
    }

    /** Acts on the parameter and waits for the message (a snackbar may wait for the last to go). */
    private static void refuses(EducationActivity edu, String param, String message) {
        act(edu, param);
        waitUntil(message, () -> String.join("|", visibleTexts(edu.getWindow().getDecorView())).contains(message));
    }

    @Test
    public void aFetchedFeeIsShownWithItsChargeAndGoesToCheckout() {
        EducationActivity edu = openWithBiller("Maple High School");
        act(edu, "MH2001");
        TextView net = edu.findViewById(R.id.tv_net_payable);
        // The net payable amount with its charge is 18500.00, and the fetched bill shows the
        // student's name and a bill reference.
        waitUntil("the fee with its charge", () -> net.getText().toString().equals("18500.00"));
        assertTrue(visibleTexts(edu.findViewById(R.id.fetch_bill_container)).containsAll(List.of("Diya Rao", "MH2024T1")));

        edu.findViewById(R.id.bn_pay).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The pay button opens a sheet, and that sheet's own pay button starts checkout.
        sheet.findViewById(R.id.dialog_bn_pay).performClick();
        Intent checkout = nextStarted(edu);
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        // Building the checkout screen starts the payment on the server; the stored transaction
        // must name the biller's id and carry the parameter as "Student ID:MH2001".
        Robolectric.buildActivity(CheckoutActivity.class, checkout).setup();
        waitUntil("the started payment", () -> server.lookup("transactions").contains("MAPLEHIGH0BLR1"));
        assertTrue(server.lookup("transactions").contains("Student ID:MH2001"));
    }

    @Test
    public void parameterChecksAndATypedAmountWithItsFee() {
        EducationActivity edu = openWithBiller("Lakeview Coaching Centre");
        String mandatory = edu.getString(R.string.please_fill_mandatory_fields);
        // An empty parameter fails the mandatory check.
        refuses(edu, "", mandatory);
        // Three characters fail the length rule.
        refuses(edu, "123", "Enrolment Number should contain 5 characters.");
        // Five characters pass the parameter checks, and the screen then asks for an amount.
        refuses(edu, "12345", edu.getString(R.string.please_select_amount));
        ((EditText) edu.findViewById(R.id.et_amount)).setText("1000");
        edu.findViewById(R.id.bn_recharge).performClick();
        TextView total = edu.findViewById(R.id.tv_total_amount);
        // A typed 1000 gets a 10.00 fee, so the total is 1000 + 10 = 1010.00.
        waitUntil("the amount with its fee", () -> total.getText().toString().equals("1010.00"));
        assertEquals("10.00", ((TextView) edu.findViewById(R.id.tv_ccf_amount)).getText().toString());

        EducationActivity maple = openWithBillerAgain(edu);
        // On the second biller, lower-case input is refused with the valid-input message followed
        // by the parameter name, and an unknown id is refused with a no-bill message.
        refuses(maple, "mh2001", edu.getString(R.string.valid_input) + " Student ID");
        refuses(maple, "MH9999", "No bill was found for the details you entered.");
    }

    /**
     * Reuses the same screen and returns INDEX 0 with the Maple High School name, so it relies on
     * that school being first in the list.
     */
    private EducationActivity openWithBillerAgain(EducationActivity edu) {
        edu.findViewById(R.id.et_operator).performClick();
        Intent pick = nextStarted(edu);
        shadowOf(edu).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("INDEX", 0).putExtra("CIRCLE", "Maple High School"));
        return edu;
    }
}
