/*
 * Checks the consumer home screen against the test backend: the category grid and the offer pager
 * fill, tapping a category starts the screen chosen for it, drawer items need a login, and the
 * bottom bar swaps fragments. startHome waits until the grid's adapter has items, then measures
 * and lays out the grid at 1080 by 4000 pixels so that the RecyclerView creates the cell views
 * tapCategory searches. The local tapCategory relies on that layout, and it drains queued start
 * intents before each click so that nextStarted returns the click's own intent.
 */
package com.renmetro.xpaylife.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.education.EducationActivity;
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargeActivity;

import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.view.helpdesk.HelpDeskActivity;
import com.renmetro.xpaylife.view.history.HistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    private MainActivity startHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rvCategory);
        waitUntil("the category grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return main;
    }

    private Intent tapCategory(MainActivity main, String name) {
        RecyclerView grid = main.findViewById(R.id.rvCategory);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells are matched on their operator_text label. Only cells laid out within the
            // 4000-pixel height exist as children, so a category beyond it ends in the
            // AssertionError.
            if (name.equals(((TextView) cell.findViewById(R.id.operator_text)).getText().toString())) {
                while (nextStarted(main) != null) {
                    // drop what the start opened (permission requests)
                }
                cell.performClick();
                return nextStarted(main);
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void homeShowsTheStandInsCategoriesAndOffers() {
        MainActivity main = startHome();
        ViewPager offers = main.findViewById(R.id.pager);
        waitUntil("the offer pager", () -> offers.getAdapter() != null && offers.getAdapter().getCount() > 0);
        Intent bills = tapCategory(main, "Electricity");
        assertEquals(BillerActivity.class.getName(), bills.getComponent().getClassName());
        // The category's id travels in support_id and its shown name in support_name.
        assertEquals("ELEC", bills.getStringExtra("support_id"));
        assertEquals("Electricity", bills.getStringExtra("support_name"));
    }

    @Test
    public void categoryTabIdsChooseTheScreen() {
        MainActivity main = startHome();
        // The category chooses the screen: these two start their own activities, whereas
        // Electricity starts BillerActivity.
        assertEquals(MobileRechargeActivity.class.getName(), tapCategory(main, "Mobile Prepaid").getComponent().getClassName());
        assertEquals(EducationActivity.class.getName(), tapCategory(main, "Education Fees").getComponent().getClassName());
    }

    @Test
    public void drawerItemsNeedALoginAndBottomBarSwapsTabs() {
        MainActivity main = startHome();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        while (nextStarted(main) != null) {
            // drop what the start opened (permission requests)
        }
        // Without a session the help item starts nothing and instead shows the login_required text
        // in a visible view, which visibleTexts finds.
        drawer.getMenu().performIdentifierAction(R.id.nav_help, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted(main));
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.login_required)));

        // The home screen is not rebuilt after login, so the same drawer item must read the login
        // state at click time to start HelpDeskActivity.
        login("9811100002");
        drawer.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(HelpDeskActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.nav_history);
        // Idling lets the fragment transaction commit before fragment_container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HistoryFragment);
    }
}
