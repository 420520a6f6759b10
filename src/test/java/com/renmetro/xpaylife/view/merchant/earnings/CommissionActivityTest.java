/*
 * Checks the commission screen, which has one tab per service category: five tabs, with
 * Electricity first. Each tab is a fragment that lists commission slabs. The Electricity list
 * holds a header row and two slab rows. Clicking the first slab opens a dialog that breaks its
 * commission down by level, from the merchant to its referrer.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CommissionActivityTest extends MerchantAppTest {

    @Test
    public void aTabPerCategoryWithItsSlabsAndABillersBreakdown() {
        register(MOBILE, "");
        merchantMode();
        MerchantDashboardActivity home = home();
        nav(home, R.id.nav_earnings_analytics);
        CommissionActivity screen = Robolectric.buildActivity(CommissionActivity.class, tap(home, R.id.ll_commission)).setup().get();
        TabLayout tabs = screen.findViewById(R.id.tabs);
        waitUntil("the category tabs", () -> tabs.getTabCount() > 0);
        assertEquals(5, tabs.getTabCount());
        assertEquals("Electricity", tabs.getTabAt(0).getText().toString());

        // A one-slot array is used because the lambda below cannot assign a local variable; it
        // keeps the list found on the latest poll.
        RecyclerView[] slabs = new RecyclerView[1];
        waitUntil("the first tab's slabs", () -> {
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by their PLAN_NAME argument and skipped while their view
                // is still null. The list is read only from a fragment whose view exists.
                if (f.getView() != null && "Electricity".equals(f.getArguments().getString("PLAN_NAME"))) {
                    slabs[0] = f.getView().findViewById(R.id.recyclerView);
                }
            }
            return slabs[0] != null && slabs[0].getAdapter().getItemCount() > 0;
        });
        // Three items means the header row plus two slabs; child 0 is the header and child 1 is
        // the first slab.
        assertEquals(3, slabs[0].getAdapter().getItemCount());
        // Laying out the list creates its row views; getChildAt returns null before this.
        layout(slabs[0]);
        assertEquals("[Operator, Amount, Commission/Txn]", visibleTexts(slabs[0].getChildAt(0)).toString());
        assertEquals("[Electricity up to Rs. 2,000, Rs. 1 - Rs. 2,000, Rs. 5 per bill]", visibleTexts(slabs[0].getChildAt(1)).toString());

        slabs[0].getChildAt(1).performClick();
        waitUntil("the breakdown", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog breakdown = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's decor view is laid out as well, so that its texts can be collected.
        List<String> levels = visibleTexts(layout(breakdown.getWindow().getDecorView()));
        assertTrue(levels.toString(), levels.contains(screen.getString(R.string.commission_details)) && levels.contains("You")
                && levels.contains("Your referrer") && levels.contains("Rs. 1"));
    }
}
