/*
 * Drives the home screen's account tab under Robolectric. accountTab selects the tab, runs the
 * queued fragment switch and waits for the profile to load; tap builds on it to click a row and
 * return the intent that row starts. The test checks the shown name and the figure 200, then
 * checks that the profile and KYC rows open their screens.
 */
package com.renmetro.xpaylife.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class AccountFragmentTest extends AppTest {

    /** The home screen with the account tab chosen in the bottom bar, once the profile shows. */
    static AccountFragment accountTab(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_account);
        // Selecting the tab only queues the fragment change; idling the main looper runs it, so
        // findFragmentById finds the account fragment.
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment tab = (AccountFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The e-mail field fills only once the profile has loaded, so its text is the sign the tab
        // is ready.
        waitUntil("the profile", () -> tab.tv_email.getText().length() > 0);
        return tab;
    }

    /** Taps a row of the account tab and returns the intent it starts. */
    static Intent tap(MainActivity main, int row) {
        AccountFragment tab = accountTab(main);
        // Empties the started-intent queue so the intent read after the click is the row's own.
        while (nextStarted(main) != null) {
            // permission requests of the home screen
        }
        tab.getView().findViewById(row).performClick();
        return nextStarted(main);
    }

    @Test
    public void accountTabShowsTheUserAndOpensProfileAndKyc() {
        login("9000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = visibleTexts(accountTab(main).getView());
        // The list itself is the failure message, so a miss shows what was on screen.
        assertTrue(texts.toString(), texts.contains("Asha Rao") && texts.contains("200"));
        assertEquals(ProfileActivity.class.getName(), tap(main, R.id.ll_profile).getComponent().getClassName());
        assertEquals(KYCActivity.class.getName(), tap(main, R.id.ll_kyc).getComponent().getClassName());
    }
}
