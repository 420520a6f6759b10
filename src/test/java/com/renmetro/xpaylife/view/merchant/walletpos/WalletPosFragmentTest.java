/*
 * Covers the merchant wallet tab in its three modes, chosen by the category spinner's position.
 * Position 0 picks nothing, 1 is an online top-up and 2 reports a bank deposit. The online path is
 * followed end to end. The checkout page's hidden form is posted to the fake gateway, the
 * gateway's own form is posted back, and the page finish plus JavaScript result are fed into the
 * WebView's client. This happens as a real WebView would do it, then the result screen is shown.
 * Results are checked both on screen and in the fake server's stored records. A stored top-up id
 * left unfinished is checked again on the next dashboard start.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.MerchantWalletTest;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.Locale;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WalletPosFragmentTest extends MerchantWalletTest {

    /**
     * The spinner is set after the tab is shown. The looper is idled so the fragment reacts to the
     * selection before any field is touched.
     */
    private static View wallet(MerchantDashboardActivity home, int type) {
        bottomTab(home, R.id.nav_wallet);
        View view = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        ((Spinner) view.findViewById(R.id.sp_category)).setSelection(type);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static String submit(View wallet) {
        wallet.findViewById(R.id.bn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the latest toast text after the click's work has run. That text is also what the
        // fragment's checks report.
        return ShadowToast.getTextOfLatestToast();
    }

    private static Intent started(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a started screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the first capture group of the first match. The assertion names the pattern if the
     * page does not contain it.
     */
    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** What the WebView does with a form: posts its fields and returns the next page. */
    private static String post(String url, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        // Fields come as name, value pairs. Only values are URL-encoded, and every pair but the
        // first is joined with "&": ("txn", "a b") gives "txn=a+b".
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Tops up 500 online; the WebView reads the answer page's body through read. The result screen's intent. */
    private Intent topUpOnline(UnaryOperator<String> read) throws Exception {
        merchantLogin("9811100101");
        // The gateway approves every payment, so the result depends only on how the app reads the
        // answer.
        server.setGateway((txn, amount) -> true);
        MerchantDashboardActivity home = dashboard();
        View wallet = wallet(home, 1);
        ((EditText) wallet.findViewById(R.id.et_txn_amount)).setText("500");
        submit(wallet);
        Intent checkout = started(home);
        // The top-up is recorded when submitted, with an ISO date (year-month-day) followed by a
        // space and the time.
        assertTrue(server.lookup("topUps").contains("\"txn_datetime\":\"" + LocalDate.now() + " "));

        CheckoutActivityMerchant page = Robolectric.buildActivity(CheckoutActivityMerchant.class, checkout).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // The checkout page loads an HTML form as data, not a URL. Its action and the two hidden
        // fields are copied from that string.
        String form = shadow.getLastLoadData().data;
        String gateway = post(find("action='([^']*)'", form), "encryptedKey", find("name='encryptedKey' value='([^']*)'", form),
                "encryptedData", find("name='encryptedData' value='([^']*)'", form));
        // The gateway's answer form uses an action path relative to the server host, which is the
        // base URL without its "/api/" part.
        String host = server.baseUrl().replace("/api/", "");
        String result = post(host + find("action='([^']*)'", gateway), "txn", find("name='txn' value='([^']*)'", gateway));
        // Finishing the PaymentResponse page is what makes the screen ask the page for its body by
        // JavaScript.
        shadow.getWebViewClient().onPageFinished(web, host + "/Loaders/PaymentResponse");
        // Gson turns the body into a quoted JSON string, the form evaluateJavascript hands to its
        // callback.
        shadow.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(read.apply(find("<body>(.*)</body>", result))));
        return started(page);
    }

    @Test
    public void topUpOnlinePaysOnTheGatewayPageAndShowsTheResult() throws Exception {
        WalletPaymentResponseActivity done = Robolectric.buildActivity(WalletPaymentResponseActivity.class, topUpOnline(UnaryOperator.identity())).setup().get();
        assertTrue(visibleTexts(done.findViewById(R.id.root)).containsAll(java.util.Arrays.asList(
                done.getString(R.string.payment_successful), "500.00")));
        // A finished top-up clears the stored transaction id, so it is not checked again on the
        // next start.
        assertEquals("", prefs().getTxnId());
        assertTrue(server.lookup("merchants").contains("\"running_balance\":\"500.00\""));
    }

    @Test
    public void anUnreadableTopUpResultPageAsksForTheStatus() throws Exception {
        // The page body is replaced with text the app cannot read. Because the gateway approved
        // the payment, the result screen still shows success and 500.00.
        WalletPaymentResponseActivity done = Robolectric.buildActivity(WalletPaymentResponseActivity.class, topUpOnline(body -> "<p>Gateway error</p>")).setup().get();
        assertTrue(visibleTexts(done.findViewById(R.id.root)).containsAll(java.util.Arrays.asList(
                done.getString(R.string.payment_successful), "500.00")));
    }

    @Test
    public void onlineTopUpNeedsATypeAndAnAmountAndAStoredOneIsRecheckedOnRestart() {
        merchantLogin("9811100102");
        MerchantDashboardActivity home = dashboard();
        assertEquals("Please Choose a Payment Type", submit(wallet(home, 0)));
        View wallet = wallet(home, 1);
        EditText amount = wallet.findViewById(R.id.et_txn_amount);
        // An amount below one is refused with the valid amount message.
        amount.setText("0.5");
        assertEquals("Please Enter A Valid Amount", submit(wallet));
        amount.setText("500");
        submit(wallet);
        // Setting up checkout stores the transaction id, and the payment is never completed here.
        Robolectric.buildActivity(CheckoutActivityMerchant.class, started(home)).setup();
        assertFalse(prefs().getTxnId().isEmpty());

        // A new dashboard finds the stored id, asks the server about it and clears it. The server
        // then marks the transaction unpaid at the gateway.
        dashboard();
        waitUntil("the re-check of the stored top-up", () -> prefs().getTxnId().isEmpty());
        assertTrue(server.lookup("transactions").contains("\"gateway\":\"unpaid\""));
    }

    @Test
    public void bankDepositIsReportedWithDateReferenceAndReceiptPhoto() throws Exception {
        merchantLogin("9811100103");
        MerchantDashboardActivity home = dashboard();
        View wallet = wallet(home, 2);
        // The deposit mode refuses an empty form with its own message.
        assertEquals("Please enter the details", submit(wallet));
        ((EditText) wallet.findViewById(R.id.et_txn_amount)).setText("2500");
        ((EditText) wallet.findViewById(R.id.et_txn_id)).setText("UTR2024001");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // Registering a camera activity with an image capture filter lets the app's capture intent
        // resolve, so the camera option can start.
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(camera, capturing);
        wallet.findViewById(R.id.tv_upload_receipt).performClick();
        Robolectric.buildActivity(DexterActivity.class, nextStarted(home)).setup();
        waitUntil("the photo source dialog", () -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
        Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written under DCIM/xpay with the file name taken from the output URI the
        // app passed to the camera.
        File file = new File(home.getExternalFilesDir(Environment.DIRECTORY_DCIM), "xpay/" + photo.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reading the output URI through the content resolver returns this file, which is how the
        // app loads the photo.
        shadowOf(home.getContentResolver()).registerInputStreamSupplier(photo, () -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        TextView receipt = wallet.findViewById(R.id.tv_upload_receipt);
        // The upload label shows the photo's file name once it has been taken in.
        waitUntil("the receipt photo", () -> receipt.getText().toString().equals(photo.getLastPathSegment()));

        submit(wallet);
        waitUntil("the report", () -> server.lookup("topUps").contains("UTR2024001"));
        String stored = server.lookup("topUps");
        // The deposit record stores today's date as month-day-year with dashes, with nothing after
        // it, unlike the online top-up's timestamp.
        String today = "\"txn_datetime\":\"" + new SimpleDateFormat("MM-dd-yyyy", Locale.ENGLISH).format(new Date()) + "\"";
        assertTrue(stored, stored.contains(today));
        // The typed 2500 is stored with two decimals.
        assertTrue(stored, stored.contains("\"amount_transferred\":\"2500.00\""));
        assertTrue(stored, stored.contains("\"receipt_file\":\"" + photo.getLastPathSegment() + "\""));
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the answer dialog clears the reference field for the next report.
        assertEquals("", ((EditText) wallet.findViewById(R.id.et_txn_id)).getText().toString());

        // The next report carries today's date again and no receipt.
        ((EditText) wallet.findViewById(R.id.et_txn_amount)).setText("700");
        ((EditText) wallet.findViewById(R.id.et_txn_id)).setText("UTR2024002");
        submit(wallet);
        waitUntil("the second report", () -> server.lookup("topUps").contains("UTR2024002"));
        String both = server.lookup("topUps");
        // Counts matches as pieces minus one. A limit of -1 keeps trailing empty pieces, so a
        // match at the very end still counts: "xAxA" split on "A" gives three pieces, two matches.
        // Both reports carry today's date.
        assertEquals(both, 2, both.split(today, -1).length - 1);
        // The receipt name appears once only, so the second report did not reuse the first one's
        // photo.
        assertEquals(both, 1, both.split("\"receipt_file\":\"" + photo.getLastPathSegment() + "\"", -1).length - 1);
    }
}
