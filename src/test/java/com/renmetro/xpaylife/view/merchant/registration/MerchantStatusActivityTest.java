/*
 * Covers the status screen that decides where a would-be merchant goes. It can reach that screen
 * from the main drawer, verify an e-mail by OTP, or open registration, a pending notice or the
 * dashboard, depending on the server's onboarding record. The tests change that record through the
 * fake server (verifyEmail, register, approveMerchant) before starting a fresh status screen, so
 * each screen reads the state it is given. The last test checks that a screen destroyed before its
 * network answer arrives does not start anything later.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class MerchantStatusActivityTest extends MerchantTest {

    private MerchantStatusActivity startStatus() {
        return Robolectric.buildActivity(MerchantStatusActivity.class).setup().get();
    }

    @Test
    public void drawerOpensStatusAndTheEmailOtpLeadsToRegistration() {
        login(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the queue of screens started while the main screen set up, so the next started
        // intent is the one the drawer item opens.
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_merchant_registration, 0);
        Intent intent = nextStarted(main);
        assertEquals(MerchantStatusActivity.class.getName(), intent.getComponent().getClassName());

        MerchantStatusActivity status = Robolectric.buildActivity(MerchantStatusActivity.class, intent).setup().get();
        View otpStep = status.findViewById(R.id.ll_otp_container);
        waitUntil("the e-mail step", () -> status.findViewById(R.id.ll_email_container).getVisibility() == View.VISIBLE);
        // With the e-mail field empty, Next must not cause an OTP to be sent.
        click(status.findViewById(R.id.next));
        assertNull(server.lastEmailOtp(EMAIL));
        ((EditText) status.findViewById(R.id.et_username)).setText(EMAIL);
        click(status.findViewById(R.id.next));
        waitUntil("the OTP step", () -> otpStep.getVisibility() == View.VISIBLE);

        ((EditText) status.findViewById(R.id.et_otp)).setText("000000".equals(server.lastEmailOtp(EMAIL)) ? "111111" : "000000");
        click(status.findViewById(R.id.next));
        waitUntil("the wrong-code message", () -> visibleTexts(status.getWindow().getDecorView()).contains("The verification code is not valid."));
        ((EditText) status.findViewById(R.id.et_otp)).setText(server.lastEmailOtp(EMAIL));
        click(status.findViewById(R.id.next));
        assertEquals(MerchantRegistrationActivity.class.getName(), waitForStart(status).getComponent().getClassName());
        // Entering the correct code marks the e-mail verified in the stored merchant record.
        assertTrue(server.lookup("merchants").contains("\"email_verified\":true"));
    }

    @Test
    public void theOnboardingRecordDecidesTheScreen() {
        // A verified e-mail without registration sends the screen straight on to registration.
        verifyEmail(MOBILE, EMAIL);
        MerchantStatusActivity verified = startStatus();
        assertEquals(MerchantRegistrationActivity.class.getName(), waitForStart(verified).getComponent().getClassName());

        register(MOBILE, EMAIL, "");
        MerchantStatusActivity pending = startStatus();
        waitUntil("the pending state", () -> pending.findViewById(R.id.tv_pending).getVisibility() == View.VISIBLE);
        // A pending registration only shows the pending text and opens nothing.
        assertNull(nextStarted(pending));

        server.approveMerchant(MOBILE);
        MerchantStatusActivity approved = startStatus();
        // After approval the screen first stores the merchant token, and only then moves on.
        waitUntil("the merchant token", () -> !prefs().getMerchantToken().isEmpty());
        Intent[] home = new Intent[1];
        // The dashboard starts after a loader animation. Each check advances the main looper by
        // 200 ms until a started activity appears.
        waitUntil("the end of the loader animation", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return (home[0] = shadowOf(approved).getNextStartedActivity()) != null;
        });
        assertEquals(MerchantDashboardActivity.class.getName(), home[0].getComponent().getClassName());
        assertTrue(prefs().isMerchantLogin());
        // The server record must hold the same machine code the app saved locally.
        assertTrue(server.lookup("merchants").contains("\"machine_code\":\"" + prefs().getMachineCode() + "\""));
    }

    @Test
    public void aStatusScreenClosedBeforeItsAnswerOpensNothing() {
        verifyEmail(MOBILE, EMAIL);
        // Only created, not resumed, and destroyed at once, so its request is still outstanding
        // when the screen goes away.
        ActivityController<MerchantStatusActivity> closed = Robolectric.buildActivity(MerchantStatusActivity.class).create();
        closed.destroy();
        MerchantStatusActivity open = startStatus();
        assertEquals(MerchantRegistrationActivity.class.getName(), waitForStart(open).getComponent().getClassName());
        // A further half second of real time gives the destroyed screen's answer the chance to
        // arrive before checking it started nothing.
        long later = System.currentTimeMillis() + 500;
        waitUntil("half a second more", () -> System.currentTimeMillis() > later);
        assertNull(nextStarted(closed.get()));
    }
}
