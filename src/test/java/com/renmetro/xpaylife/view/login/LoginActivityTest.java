/*
 * Covers the login flows: number validation, OTP request and entry, referral-code checks for new
 * numbers, resending an OTP, filling the OTP from a retrieved or a raw received SMS, and Google
 * sign-in followed by a mobile number. Screens are reached through the home drawer or built
 * directly. Each OTP is read back from the test backend with server.lastOtp after requestOtp has
 * shown the dialog. Success is judged by a stored token, a finishing screen and the user record
 * the backend keeps.
 */
package com.renmetro.xpaylife.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class LoginActivityTest extends AppTest {

    /** The login screen as the drawer's nav_login opens it; its permission request is drained. */
    static LoginActivity openLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_login, 0);
        Intent intent;
        // Intents started before the one for LoginActivity are skipped.
        while (!(intent = nextStarted(main)).getComponent().getClassName().equals(LoginActivity.class.getName())) {
            // permission requests of the home screen
        }
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the number, taps Send OTP (confirming the first-time dialog) and waits for the OTP dialog. */
    static Dialog requestOtp(Activity login, String mobile) {
        ((EditText) login.findViewById(R.id.et_mob)).setText(mobile);
        click(login.findViewById(R.id.bn_send_otp));
        // The confirmation is pressed only when the latest dialog is a MaterialDialog.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        }
        return otpDialog(null);
    }

    /** The showing OTP dialog other than the one given (other dialogs may show after it). */
    static Dialog otpDialog(Dialog not) {
        // A one-element array carries the match out of the lambda, which cannot assign a local
        // variable. The last matching dialog in the shown list wins.
        Dialog[] found = new Dialog[1];
        waitUntil("the OTP dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Passing null excludes no dialog.
                if (d != not && d.isShowing() && d.findViewById(R.id.otp) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Clicks a ButterKnife-bound view. Its debouncing flag is static and is set again only by a
     * posted runnable, which a test that ends right after a click leaves unrun; reset it first.
     */
    public static void click(View view) {
        rearmClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void submitOtp(Dialog dialog, String otp) {
        ((EditText) dialog.findViewById(R.id.otp)).setText(otp);
        // No looper idling happens here, so callers wait for asynchronous results themselves.
        dialog.findViewById(R.id.dialog_submit).performClick();
    }

    @Test
    public void newUserLogsInWithAVerifiedReferralCode() {
        // Set before login so the token can be uploaded with the new session, as checked below.
        prefs().setFirebaseToken("fcm-1");
        LoginActivity login = openLogin();
        Dialog dialog = requestOtp(login, "9811100021");
        // The referral fields show for a number the backend has not seen.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.top_refer_container).getVisibility());
        ((CheckBox) dialog.findViewById(R.id.ref_checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_ref_code)).setText("ASHA2024");
        TextView status = dialog.findViewById(R.id.verification_status);
        status.performClick();
        // Referral verification is asynchronous. The status text changes to the verified string
        // once the backend accepts the code.
        waitUntil("the verified code", () -> status.getText().toString().equals(login.getString(R.string.verified)));

        submitOtp(dialog, server.lastOtp("9811100021"));
        waitUntil("the stored login", () -> !prefs().getToken().isEmpty() && login.isFinishing());
        waitUntil("the FCM token upload", () -> server.lookup("users").contains("\"fcmToken\":\"fcm-1\""));
        assertTrue(server.lookup("users").contains("\"referredBy\":\"ASHA2024\""));

        // Login finishes by starting the home screen, which is rebuilt here so its drawer can be
        // read.
        Intent next = nextStarted(login);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_login).isVisible());
        // Once logged in, the drawer shows the logout, referral, voucher and merchant registration
        // items.
        for (int id : new int[]{R.id.nav_logout, R.id.nav_referal, R.id.nav_voucher, R.id.nav_merchant_registration}) {
            assertTrue(menu.findItem(id).isVisible());
        }
        waitUntil("the sign-up reward pop-up", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.tv_title) != null && ((TextView) d.findViewById(R.id.tv_title)).getText().toString().startsWith("You earned")));
    }

    @Test
    public void numberOtpAndReferralChecks() {
        LoginActivity login = openLogin();
        View root = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.et_mob)).setText("98111");
        click(login.findViewById(R.id.bn_send_otp));
        // A five-digit entry is rejected with enter_mobile_no.
        assertTrue(visibleTexts(root).contains(login.getString(R.string.enter_mobile_no)));
        ((EditText) login.findViewById(R.id.et_mob)).setText("+919811100");
        click(login.findViewById(R.id.bn_send_otp));
        // A number with a plus prefix is rejected with digit_validation instead.
        assertTrue(visibleTexts(root).contains(login.getString(R.string.digit_validation)));

        Dialog dialog = requestOtp(login, "9811100022");
        // A three-digit OTP is refused locally with a toast.
        submitOtp(dialog, "123");
        assertEquals(login.getString(R.string.enter_otp_sent_to_phone), ShadowToast.getTextOfLatestToast());
        ((CheckBox) dialog.findViewById(R.id.ref_checkbox)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.et_ref_code)).setText("NOSUCH1");
        submitOtp(dialog, server.lastOtp("9811100022"));
        // A correct OTP is held back while a ticked referral code is unverified.
        assertEquals(login.getString(R.string.verify_ref_code), ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.verification_status).performClick();
        TextView error = dialog.findViewById(R.id.tv_error);
        waitUntil("the referral error", () -> error.getVisibility() == View.VISIBLE);
        assertEquals("The referral code is not valid.", error.getText().toString());

        ((CheckBox) dialog.findViewById(R.id.ref_checkbox)).setChecked(false);
        // Picks a code that differs from the issued one: 111111 if the issued OTP is 000000,
        // otherwise 000000. This way the submitted code never matches.
        submitOtp(dialog, "000000".equals(server.lastOtp("9811100022")) ? "111111" : "000000");
        waitUntil("the OTP error", () -> visibleTexts(root).contains("The OTP you entered is not valid."));
        // No token is stored after the failed attempts.
        assertTrue(prefs().getToken().isEmpty());
    }

    @Test
    public void resendOtpSendsANewCodeThatLogsIn() {
        LoginActivity login = openLogin();
        Dialog first = requestOtp(login, "9000000001");
        // The referral fields stay hidden for a number the backend already knows.
        assertEquals(View.GONE, first.findViewById(R.id.top_refer_container).getVisibility());
        String oldOtp = server.lastOtp("9000000001");
        first.findViewById(R.id.dialog_cancel).performClick();
        click(login.findViewById(R.id.resend_otp));
        Dialog second = otpDialog(first);
        // Resending issues a fresh code, so the old one must differ from the latest.
        assertFalse(oldOtp.equals(server.lastOtp("9000000001")));
        submitOtp(second, server.lastOtp("9000000001"));
        waitUntil("the stored login", () -> !prefs().getToken().isEmpty());
        // The stored name comes from the backend's record for this number.
        assertEquals("Asha Rao", prefs().getName());
    }

    @Test
    public void otpIsReadFromTheSms() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.BROADCAST_SMS);
        freshDexter();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Building the Dexter activity from the intent LoginActivity started completes its
        // permission request before the OTP is requested.
        Robolectric.buildActivity(DexterActivity.class, nextStarted(login)).setup();
        Dialog dialog = requestOtp(login, "9811100023");
        EditText otp = dialog.findViewById(R.id.otp);

        // This is the retriever broadcast path: the six-digit code in the message is copied into
        // the OTP field.
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> 482913 is your Xpay Life OTP. abcdefghijk"));
        waitUntil("the retrieved OTP", () -> otp.getText().toString().equals("482913"));

        // The backend's last message is the OTP text sent to the number. Everything after its
        // first colon, trimmed, becomes the SMS body.
        String sms = server.messages().get(server.messages().size() - 1);
        login.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{deliverPdu(sms.substring(sms.indexOf(':') + 1).trim())})
                .putExtra("format", "3gpp").putExtra("android.telephony.extra.SUBSCRIPTION_INDEX", 1),
                Manifest.permission.BROADCAST_SMS);
        // On the raw SMS path, the field must end up holding the backend's issued OTP.
        waitUntil("the OTP from the SMS", () -> otp.getText().toString().equals(server.lastOtp("9811100023")));
    }

    /** A GSM SMS-DELIVER PDU from 9876543210 carrying the text in UCS-2. */
    private static byte[] deliverPdu(String text) {
        // UTF-16BE gives two bytes per character here, for example 12 bytes for a six-character
        // text. That count becomes the header's last byte.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The 19 header bytes are written as one block before the body.
        out.write(new byte[]{0x00, 0x04, 0x0A, (byte) 0x81, (byte) 0x89, 0x67, 0x45, 0x23, 0x01, 0x00, 0x08,
                0x42, 0x10, 0x71, 0x01, 0x00, 0x00, 0x00, (byte) body.length}, 0, 19);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    @Test
    public void googleSignInAddsTheMobileNumberThroughSocialLogin() {
        LoginActivity login = openLogin();
        click(login.findViewById(R.id.gp_login_button));
        Intent signIn;
        // Dexter intents are skipped until the sign-in intent appears.
        while ((signIn = nextStarted(login)).getComponent().getClassName().contains("Dexter")) {
            // the SMS permission request
        }
        String claims = "{\"name\":\"Ravi Kumar\",\"email\":\"ravi.k@mail.example\",\"picture\":\"http://127.0.0.1/p.png\"}";
        // The id token has three dot-separated parts. The middle part is the claims JSON in
        // URL-safe Base64, without padding or line wraps.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", idToken, "ravi.k@mail.example", "Ravi Kumar",
                "Ravi", "Kumar", Uri.parse("http://127.0.0.1/p.png"), Long.MAX_VALUE / 1000, "1", new java.util.HashSet<>());
        // The account reaches the screen as the result of the sign-in intent, under the
        // googleSignInAccount extra.
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        Intent[] social = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait for the checks
        // below.
        waitUntil("SocialLoginActivity", () -> (social[0] = nextStarted(login)) != null);
        assertEquals(SocialLoginActivity.class.getName(), social[0].getComponent().getClassName());

        SocialLoginActivity second = Robolectric.buildActivity(SocialLoginActivity.class, social[0]).setup().get();
        // The social screen asks for a mobile number and OTP the same way as the login screen.
        submitOtp(requestOtp(second, "9811100024"), server.lastOtp("9811100024"));
        waitUntil("the stored login", () -> !prefs().getToken().isEmpty() && second.isFinishing());
        // The new user record carries the names and email from the Google account.
        assertTrue(server.lookup("users").contains("\"firstName\":\"Ravi\",\"lastName\":\"Kumar\",\"email\":\"ravi.k@mail.example\""));
        // Completing the social login starts the home screen.
        assertEquals(MainActivity.class.getName(), nextStarted(second).getComponent().getClassName());
    }
}
