/*
 * Checks the history tab: it asks for a login when signed out, loads transactions ten at a time as
 * the list scrolls, opens a transaction's details from a row, and filters through the search
 * screen. Payments are seeded with Payments.payDth before the tab is opened, so the first load
 * sees them.
 */
package com.renmetro.xpaylife.view.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HistoryTest extends AppTest {


    /**
     * Shared with TransactionDetailsTest. Lays a view out at a fixed 1080 by 1200 so its rows
     * exist as children.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1200);
    }

    private MainActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_history);
        // Idling commits the fragment switch before callers look the fragment up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void historyNeedsALoginThenPagesAndOpensDetails() {
        MainActivity main = openHistory();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HistoryFragment);
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains(main.getString(R.string.login_required)));

        login("9000000001");
        String last = Payments.payDth(server, 12, true);
        main = openHistory();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Twelve payments arrive as a first page of 10 and then, after scrolling past the end, a
        // page with the remaining 2.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        layout(list);
        list.scrollBy(0, 5000);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);

        // Back at the top, the first row is the last payment made, as the support_id check shows,
        // so rows run newest first.
        list.scrollToPosition(0);
        layout(list);
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        list.getChildAt(0).performClick();
        Intent details = nextStarted(main);
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(last, details.getStringExtra("support_id"));
        assertEquals("DTH", details.getStringExtra("support_biller"));
        assertTrue(details.hasExtra("REDIRECT"));
    }

    @Test
    public void searchFiltersTheHistory() {
        login("9000000001");
        Payments.payDth(server, 2, true);
        MainActivity main = openHistory();
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        shadowOf(main).clickMenuItem(R.id.action_filter);
        Intent intent = nextStarted(main);
        assertEquals(SearchTxnHistory.class.getName(), intent.getComponent().getClassName());

        SearchTxnHistory search = Robolectric.buildActivity(SearchTxnHistory.class, intent).setup().get();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitUntil("the history", () -> list.getAdapter().getItemCount() == 2);
        SearchView box = search.findViewById(R.id.search);
        box.setQuery("starview", false);
        // setQuery without submit filters at once, so no wait is needed. A query matching the
        // seeded biller keeps both rows, and an unrelated one leaves none.
        assertEquals(2, list.getAdapter().getItemCount());
        box.setQuery("electricity", false);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
