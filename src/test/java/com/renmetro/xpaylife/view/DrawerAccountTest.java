/*
 * Drives the home screen's navigation drawer under Robolectric for two account actions: opening
 * the change-password form, and logging out through a confirm dialog, then a feedback dialog, then
 * the ratings screen. The private open helper first drains the intents that the home screen's
 * start queued, so the intent it returns comes from the drawer item, or is null when the item only
 * shows a dialog. The logout test logs in first so that there is a session to end. It closes by
 * building a fresh home screen to read the drawer menu as a new start sets it up.
 */
package com.renmetro.xpaylife.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.RatingBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.changepassword.ChangePasswordActivity;
import com.renmetro.xpaylife.view.offers.RatingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawerAccountTest extends AppTest {

    /**
     * Intents left over from the home screen's start would otherwise be taken for the drawer
     * item's; the loop stops at the first null, when the queue is empty.
     */
    private static Intent open(MainActivity main, int item) {
        while (nextStarted(main) != null) {
            // permission requests of the home screen
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return nextStarted(main);
    }

    @Test
    public void changePasswordOpensItsForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = open(main, R.id.nav_change_password);
        assertEquals(ChangePasswordActivity.class.getName(), intent.getComponent().getClassName());
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        // isShown is true only when the view and all its ancestors are visible, so this checks
        // that the form really shows, not just that it was inflated.
        assertTrue(screen.findViewById(R.id.et_old_password).isShown() && screen.findViewById(R.id.bn_change_password).isShown());
    }

    @Test
    public void logOutAsksThenAsksForFeedbackAndLeavesTheUserLoggedOut() {
        login("9000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Logout starts no screen and only shows a confirmation dialog, so the drained queue must
        // come back empty.
        assertTrue(open(main, R.id.nav_logout) == null);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation's positive button performs the logout; the toast and preference checks
        // below are its effects.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(main.getString(R.string.log_out_success), ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getToken().isEmpty());
        assertEquals("9000000001", prefs().getMobileNumber());

        // A second dialog, distinct from the confirmation, asks for feedback. Accepting it
        // finishes the home screen and starts RatingsActivity with the boolean support_name extra
        // set.
        MaterialDialog feedback = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(feedback != confirm && feedback.isShowing());
        feedback.getActionButton(DialogAction.POSITIVE).performClick();
        Intent rate = nextStarted(main);
        assertTrue(main.isFinishing() && rate.getBooleanExtra("support_name", false));
        RatingsActivity ratings = Robolectric.buildActivity(RatingsActivity.class, rate).setup().get();
        ((RatingBar) ratings.findViewById(R.id.rt_feedback)).setRating(4);
        // Setting the rating sends the feedback. waitUntil keeps running the main looper until the
        // server's feedback record shows the rating 4.
        waitUntil("the feedback", () -> server.lookup("feedback").contains("\"feedbackrate\":4"));

        // A new home screen reads the login state when it starts, so with the token empty its
        // drawer offers login and hides logout.
        Menu menu = ((NavigationView) Robolectric.buildActivity(MainActivity.class).setup().get()
                .findViewById(R.id.nav_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_login).isVisible());
        assertFalse(menu.findItem(R.id.nav_logout).isVisible());
    }
}
