/*
 * Checks that the merge accounts screen's submit button refuses an empty OTP and, once both mobile
 * and OTP are filled, opens no other screen.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Nothing in the app starts this screen and no endpoint exists for it: only its check is tested. */
public class MergeAccountsActivityTest extends AppTest {

    @Test
    public void mobileAndOtpMustNotBeEmpty() {
        MergeAccountsActivity merge = Robolectric.buildActivity(MergeAccountsActivity.class).setup().get();
        ((EditText) merge.findViewById(R.id.et_mob)).setText("9811100001");
        // Only the mobile number is filled, so submitting shows the mandatory fields message.
        merge.findViewById(R.id.bn_submit).performClick();
        waitUntil("the check's message", () -> visibleTexts(merge.getWindow().getDecorView())
                .contains(merge.getString(R.string.please_fill_mandatory_fields)));
        ((EditText) merge.findViewById(R.id.et_otp)).setText("123456");
        merge.findViewById(R.id.bn_submit).performClick();
        // With both fields filled the check passes, yet no screen is started.
        assertNull(nextStarted(merge));
    }
}
