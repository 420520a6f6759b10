/*
 * Covers the coupon, discount, referral, feedback and policy screens reached from the home screen
 * or its drawer. Static helpers build MainActivity and drain the intents its start produced. They
 * then tap a tile or drawer item and build whatever activity the resulting intent names. shown
 * lays out a window and collects its visible texts for assertions. The referral test reads
 * contacts from the Phone provider registered under the contacts authority. The feedback test also
 * follows the log-out prompts into a second rating screen.
 */
package com.renmetro.xpaylife.view.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class OffersTest extends AppTest {

    /** Lays the screen out (list rows exist only then) and returns its visible texts. */
    public static List<String> shown(Activity a) {
        // The decor view is measured and laid out at 1080 by 4000 pixels, so only rows fitting
        // that height are collected.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 1080, 4000);
        return visibleTexts(d);
    }

    /** Taps a view; the looper runs first, since ButterKnife drops a click in the same frame as the last one. */
    public static void click(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    public static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent started during setup, so the next nextStarted call returns only what
        // a later tap starts.
        while (nextStarted(main) != null) {
            // drop what the start opened (permission requests)
        }
        return main;
    }

    /** Taps a dashboard link (or, for a menu id, a drawer item) and returns the started screen. */
    public static Intent open(MainActivity main, int id) {
        // Dashboard links are views in the main layout; a menu id finds no view, so the drawer
        // menu runs that item instead.
        View link = main.findViewById(id);
        if (link != null) {
            link.performClick();
        } else {
            ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        }
        return nextStarted(main);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        // The class comes from the intent's component by reflection; an intent with no component
        // throws NullPointerException, and a caller expecting the wrong type gets
        // ClassCastException on assignment.
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void couponsLinkShowsTheCouponAndSpecialTabs() throws Exception {
        CoupounsNewActivity screen = start(open(home(), R.id.ll_coupons));
        // The two tabs' texts are checked together, so the wait lasts until both lists have loaded
        // and laid out.
        waitUntil("both tabs' offers", () -> shown(screen).containsAll(Arrays.asList(
                "Rs. 50 off on electricity bills", "POWER50", "Weekend water bill offer")));
    }

    @Test
    public void discountLinkListsOffersThatOpenTheirPage() throws Exception {
        OffersActivity screen = start(open(home(), R.id.ll_discount));
        waitUntil("the offers", () -> shown(screen).contains("Pay bills, win rewards"));
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent page = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl().replace("/api/", "/pages/offers"), page.getStringExtra("support_name"));
    }

    /** The device's phone book: one member of the app and one stranger. */
    public static class Phone extends DeviceContacts {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows use the caller's projection, and MatrixCursor.addRow throws
            // IllegalArgumentException unless that projection has exactly two columns, name then
            // number.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"Asha Rao", "+91 90000 00001"});
            c.addRow(new Object[]{"Ravi Kumar", "98111 00099"});
            return c;
        }
    }

    @Test
    public void referAndEarnSharesTheCodeAndInvitesContacts() throws Exception {
        // login returns the account, whose referral code the screen must show next to 100 points.
        String code = login("9811100071").getConsumer_referral_code();
        ReferAndEarnActivity screen = start(open(home(), R.id.nav_referal));
        waitUntil("the referral points", () -> shown(screen).containsAll(Arrays.asList("100", code)));

        click(screen, R.id.copy_id);
        assertEquals(code, screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.bn_share);
        // The share tap starts a chooser; the send intent it wraps in EXTRA_INTENT carries a text
        // with the points and the code.
        String text = nextStarted(screen).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("*100") && text.contains(code));
        click(screen, R.id.terms_conditions);
        assertEquals(WebViewActivity.class.getName(), nextStarted(screen).getComponent().getClassName());

        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Phone());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // MainActivity's location request is still open (its permission screen was never answered here), and
        freshDexter(); // the start's location request is left open
        click(screen, R.id.bn_contacts);
        ReferContactsActivity contacts = start(nextStarted(screen));
        waitUntil("the member mark", () -> shown(contacts).containsAll(Arrays.asList("Asha Rao", "Joined", "Ravi Kumar")));
        RecyclerView rows = contacts.findViewById(R.id.recycler_view);
        // The first contact is marked as joined and offers no invite button; the second row's
        // invite opens an SMS.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.bn_invite).getVisibility());
        rows.getChildAt(1).findViewById(R.id.bn_invite).performClick();
        Intent sms = nextStarted(contacts);
        // The invite goes to the contact's number with the spaces removed, ten digits after
        // smsto:.
        assertEquals("smsto:9811100099", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains(code));
    }

    private static void press(DialogAction action, String content) {
        // Asserts the dialog's message before tapping, then idles the main looper so the action's
        // handler runs before the caller continues.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        dialog.getActionButton(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowRatingsNeedACommentAndAfterALogOutTheAppCloses() throws Exception {
        login("9811100081");
        MainActivity main = home();
        RatingsActivity screen = start(open(main, R.id.nav_feedback));
        ((RatingBar) screen.findViewById(R.id.rt_feedback)).setRating(2);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_comment_layout).getVisibility());
        click(screen, R.id.bn_submit);
        assertEquals(screen.getString(R.string.write_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_comment)).setText("Receipts come late");
        click(screen, R.id.bn_submit);
        waitUntil("the feedback", screen::isFinishing);
        // The recorded feedback must hold the rating as a number and the comment as a string, in
        // that order.
        assertTrue(server.lookup("feedback").contains("\"feedbackrate\":2,\"feedbackcomments\":\"Receipts come late\""));

        // Log-out asks for confirmation and then offers to share feedback; accepting both opens a
        // second rating screen.
        main.logOut();
        press(DialogAction.POSITIVE, main.getString(R.string.logout_prompt));
        press(DialogAction.POSITIVE, main.getString(R.string.share_feedback));
        RatingsActivity closing = start(nextStarted(main));
        ((RatingBar) closing.findViewById(R.id.rt_feedback)).setRating(5);
        waitUntil("the thanks", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        press(DialogAction.POSITIVE, closing.getString(R.string.thanks_feedback));
        assertTrue(closing.isFinishing());
    }

    @Test
    public void policyPagesOpenInTheWebView() throws Exception {
        PolicylandingActivity screen = Robolectric.buildActivity(PolicylandingActivity.class).setup().get();
        click(screen, R.id.nav_refund_policy);
        Intent page = nextStarted(screen);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page title for the refund-policy item travels in the support_id extra, while the
        // offers page above uses support_name for its URL.
        assertEquals(screen.getString(R.string.refund_policy), page.getStringExtra("support_id"));
    }
}
