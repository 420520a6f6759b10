/*
 * Exercises home-screen services under Robolectric against the test backend: drawer pages shown in
 * WebViewActivity, a biller's sample bill, the language choice, the version check on resume,
 * settling a stored payment and the location permission. Tests build MainActivity through
 * LifeTest's home, which drains what the start opened. They build it directly when they need what
 * the start opens, such as the delayed language picker or Dexter's permission screen. Server-side
 * effects are polled through server.lookup inside waitUntil, because a request lands only some
 * time after the action that causes it.
 */
package com.renmetro.xpaylife.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.view.biller.BillerActivity;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HomeServicesTest extends LifeTest {

    @Test
    public void drawerPagesOpenInTheWebViewAndASampleBillOpensFullScreen() {
        MainActivity main = home();
        // items and titles are parallel arrays: titles[i] is the title expected for drawer item i,
        // so both must keep the same order and length.
        int[] items = {R.id.nav_Disclaimer, R.id.nav_about_us, R.id.nav_contact, R.id.nav_faq,
                R.id.nav_privacy_policy, R.id.nav_refund_policy, R.id.nav_terms};
        int[] titles = {R.string.disclaimer, R.string.about_us, R.string.contact_us, R.string.faq,
                R.string.privacy_policy, R.string.refund_policy, R.string.terms_and_conditions};
        for (int i = 0; i < items.length; i++) {
            Intent page = fromDrawer(main, items[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
            assertEquals(main.getString(titles[i]), web.getTitle().toString());
            // The page's URL travels in the support_name extra, and the web view must have loaded
            // exactly that URL.
            assertEquals(page.getStringExtra("support_name"),
                    shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        }

        BillerActivity bills = Robolectric.buildActivity(BillerActivity.class, tapCategory(main, "Electricity")).setup().get();
        Intent[] picked = new Intent[1];
        // The operator picker opens only once the billers have loaded, so the click is retried on
        // each poll until it starts an activity. The one-element array carries that intent out of
        // the lambda, which can capture only effectively final variables.
        waitUntil("the billers", () -> {
            bills.findViewById(R.id.et_operator).performClick();
            return (picked[0] = nextStarted(bills)) != null;
        });
        // Answers the picker as if the first biller, INDEX 0, were chosen. This fills the bill
        // list with the single row whose sample link is tapped next.
        shadowOf(bills).receiveResult(picked[0], Activity.RESULT_OK, new Intent().putExtra("INDEX", 0));
        rows(bills.findViewById(R.id.recylerView), 1).get(0).findViewById(R.id.tv_view_sample).performClick();
        Intent sample = nextStarted(bills);
        // The sample's URL is derived from the base URL by replacing its /api/ segment with
        // /img/sample_, so the extra must begin with that rewritten prefix.
        assertTrue(sample.getStringExtra("support_id").startsWith(server.baseUrl().replace("/api/", "/img/sample_")));
        FullPhotoActivity photo = Robolectric.buildActivity(FullPhotoActivity.class, sample).setup().get();
        assertTrue(visibleTexts(photo.getWindow().getDecorView()).contains("Sample Bill"));
        // The progress bar stops showing once the image load ends, so this wait confirms that the
        // sample actually loaded.
        waitUntil("the loaded sample", () -> !photo.findViewById(R.id.progressbar).isShown());
    }

    @Test
    public void firstRunPickerAndDrawerSetTheLanguageThatRequestsCarry() {
        // Undoes the base setup's answer so that the first-run picker opens 2 s after the home
        // screen starts; idling the looper by 2 seconds brings it up.
        prefs().setIsFirstTime(false);
        login(USER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the first-run list gives the code hi, and the choice takes effect only
        // after the positive button. A null view is enough for the list's item-click handling.
        first.getListView().performItemClick(null, 1, 1);
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", prefs().getLanguage());
        assertEquals("hi", Locale.getDefault().getLanguage());
        // Requests made after the change carry the language in their body, so the server's users
        // record is polled until it holds hi.
        waitUntil("a request in Hindi", () -> server.lookup("users").contains("\"language\":\"hi\""));

        MainActivity again = home();
        fromDrawer(again, R.id.nav_language);
        ListView languages = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // In the drawer's picker, position 8 gives pa. The choice applies on the item click alone,
        // with no confirm button, unlike the first-run dialog.
        languages.performItemClick(null, 8, 8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pa", prefs().getLanguage());
        assertEquals("pa", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Starting another home screen makes a further request, which the next wait requires to
        // carry pa.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("a request in Punjabi", () -> server.lookup("users").contains("\"language\":\"pa\""));
    }

    /**
     * Sets the installed versionCode, then cycles the activity from pause through resume so that
     * the resume-time version check runs again. The wait ends when a new dialog appears or after 2
     * s, because getting no dialog is also a valid answer. Comparing against the dialog shown
     * before keeps an older dialog from counting. The result is the new dialog if it is showing,
     * otherwise null.
     */
    private MaterialDialog versionAnswer(ActivityController<MainActivity> home, int versionCode) {
        PackageInfo info = shadowOf(XbillpayApplication.getAppContext().getPackageManager())
                .getInternalMutablePackageInfo(XbillpayApplication.getAppContext().getPackageName());
        info.versionCode = versionCode;
        Dialog before = ShadowDialog.getLatestDialog();
        home.pause().stop().restart().start().resume();
        long end = System.currentTimeMillis() + 2000;
        waitUntil("the version answer", () -> ShadowDialog.getLatestDialog() != before || System.currentTimeMillis() > end);
        Dialog after = ShadowDialog.getLatestDialog();
        return after != before && after.isShowing() ? (MaterialDialog) after : null;
    }

    @Test
    public void versionCheckOnResumeAsksForAForcedOrAnIgnorableUpdate() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // With 62 no dialog appears. With 50 a dialog with a negative button appears, and pressing
        // that button marks the update as ignored, so 50 then draws none. With 30 the dialog has
        // no negative button, and the ignored flag is cleared again.
        assertEquals(null, versionAnswer(home, 62));
        MaterialDialog normal = versionAnswer(home, 50);
        assertTrue(normal.getActionButton(DialogAction.NEGATIVE).isShown());
        normal.getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(prefs().isAppUpdateIgnored());
        assertEquals(null, versionAnswer(home, 50));

        MaterialDialog forced = versionAnswer(home, 30);
        assertFalse(forced.getActionButton(DialogAction.NEGATIVE).isShown());
        assertFalse(prefs().isAppUpdateIgnored());
        // The forced dialog's positive button starts a view intent whose data names the app's
        // package id.
        forced.getActionButton(DialogAction.POSITIVE).performClick();
        Intent store = nextStarted(home.get());
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=com.renmetro.xpaylife"));
    }

    @Test
    public void aStoredPaymentIsValidatedAndSettledOnResume() {
        login(USER);
        String txn = startFeePayment();
        // A gateway callback that answers true makes the server report the transaction as paid
        // when it is checked.
        server.setGateway((id, amount) -> true);
        // With a transaction id stored, the next home start validates it and settles it.
        // Afterwards the stored id is an empty string.
        prefs().setTxnId(txn);
        home();
        waitUntil("the settled payment", () -> server.lookup("transactions").contains("\"payment_status\":\"Success\""));
        assertEquals("", prefs().getTxnId());
    }

    /** Answers the location request that the home screen's start made through Dexter. */
    private void answerLocationRequest(MainActivity main, int answer) throws Exception {
        // No drain happened, so nextStarted yields the DexterActivity intent that the home start
        // queued. If no permission request was recorded, no result is delivered and only the
        // looper is idled. The result array holds two entries, one per location permission.
        DexterActivity ask = Robolectric.buildActivity(DexterActivity.class, nextStarted(main)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        if (request != null) {
            ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer, answer});
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void locationPermissionDecidesWhetherTheDeviceLocationIsKept() throws Exception {
        prefs().setDeviceLocation("Karnataka");
        // Denying the request clears the previously stored location.
        answerLocationRequest(Robolectric.buildActivity(MainActivity.class).setup().get(), PackageManager.PERMISSION_DENIED);
        assertEquals("", prefs().getDeviceLocation());

        prefs().setDeviceLocation("Karnataka");
        // With both permissions granted and the request answered as granted, the stored location
        // survives the home start.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        answerLocationRequest(Robolectric.buildActivity(MainActivity.class).setup().get(), PackageManager.PERMISSION_GRANTED);
        assertEquals("Karnataka", prefs().getDeviceLocation());
    }
}
