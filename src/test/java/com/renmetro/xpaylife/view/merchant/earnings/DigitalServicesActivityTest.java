/*
 * Checks the digital services targets screen and its details screen. A fresh merchant opens the
 * list from the earnings menu, and two targets load. The first row reads "10 recharges this month"
 * and shows its grey operator view. Clicking that row starts the details screen, which is built
 * from the recorded intent and shows the target's description and terms.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DigitalServicesActivityTest extends MerchantAppTest {

    @Test
    public void targetsListAndOneOpensItsDetails() {
        register(MOBILE, "");
        merchantMode();
        MerchantDashboardActivity home = home();
        nav(home, R.id.nav_earnings_analytics);
        DigitalServicesActivity screen = Robolectric.buildActivity(DigitalServicesActivity.class, tap(home, R.id.ll_digital_services)).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        waitUntil("the targets", () -> rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        // layout creates the row views; before it the list has no children even though the adapter
        // already counts two items.
        View first = layout(rows).getChildAt(0);
        assertTrue(visibleTexts(first).toString(), visibleTexts(first).contains("10 recharges this month"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.view_operator_grey).getVisibility());

        first.performClick();
        // The click only records the start; the details screen is built separately from that
        // intent so that its extras reach it.
        Intent next = nextStarted(screen);
        assertEquals(DigitalDetailsServiceActivity.class.getName(), next.getComponent().getClassName());
        DigitalDetailsServiceActivity details = Robolectric.buildActivity(DigitalDetailsServiceActivity.class, next).setup().get();
        assertEquals("Do 10 prepaid recharges this month and earn a Rs. 50 bonus.", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Only successful recharges count.", ((TextView) details.findViewById(R.id.tv_terms)).getText().toString());
    }
}
