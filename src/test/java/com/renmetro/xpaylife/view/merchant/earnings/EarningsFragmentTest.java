/*
 * Checks the earnings menu on the merchant dashboard. Choosing the menu starts no activity, and
 * each of its seven entries starts its own screen. Entries and screen classes are paired by index
 * in two parallel arrays, so both arrays must keep the same length and order. The offer banner
 * must load at least one page and be visible.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.datalist.PassbookActivity;

import org.junit.Test;

public class EarningsFragmentTest extends MerchantAppTest {

    @Test
    public void menuOpensItsSevenScreensUnderTheOfferBanner() {
        register(MOBILE, "");
        merchantMode();
        MerchantDashboardActivity home = home();
        // A null result means the menu stays within the dashboard, whose views the taps below then
        // find.
        assertNull(nav(home, R.id.nav_earnings_analytics));
        int[] entries = {R.id.ll_earnings, R.id.ll_txn_history, R.id.ll_passbook, R.id.ll_commission,
                R.id.ll_bill_cycle, R.id.ll_digital_services, R.id.ll_my_referrals};
        Class<?>[] screens = {EarningsActivity.class, MyEarningsActivity.class, PassbookActivity.class, CommissionActivity.class,
                BillCycleActivity.class, DigitalServicesActivity.class, RefNetworkActivity.class};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i].getName(), tap(home, entries[i]).getComponent().getClassName());
        }
        ViewPager banner = home.findViewById(R.id.pager);
        waitUntil("the offer banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_pager_container).getVisibility());
    }
}
