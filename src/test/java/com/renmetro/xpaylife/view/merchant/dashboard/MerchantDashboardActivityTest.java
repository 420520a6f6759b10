/*
 * Checks the merchant home screen. One test switches between consumer and merchant mode through
 * each side's drawer. The other checks the home's balance, offers, FCM token upload, referral
 * pop-up, category taps, drawer and bottom tabs. Both tests make the merchant with becomeMerchant
 * and set the merchant flag in prefs themselves, because that flag decides which side opens.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.merchant.MerchantTest;
import com.renmetro.xpaylife.view.merchant.earnings.EarningsFragment;
import com.renmetro.xpaylife.view.merchant.earnings.MyEarningsActivity;
import com.renmetro.xpaylife.view.merchant.merchantbiller.MerchantBillerActivity;
import com.renmetro.xpaylife.view.merchant.merchantbiller.MerchantMobileRechargeActivity;
import com.renmetro.xpaylife.view.merchant.walletpos.WalletPosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MerchantDashboardActivityTest extends MerchantTest {

    @Test
    public void drawersSwitchBetweenConsumerAndMerchantSides() {
        // No top-up is made. Clearing the flag opens MainActivity on the consumer side, where the
        // merchant item is expected to be visible.
        becomeMerchant(0);
        prefs().setIsMerchantLogin(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView consumerDrawer = main.findViewById(R.id.nav_view);
        assertTrue(consumerDrawer.getMenu().findItem(R.id.nav_merchant).isVisible());
        // Drains the intents started during setup, so the next nextStarted returns the one started
        // by the drawer tap.
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        // On the consumer side this item opens the dashboard, sets the merchant flag and finishes
        // MainActivity. Pressed on the dashboard, the same id goes back and clears the flag.
        consumerDrawer.getMenu().performIdentifierAction(R.id.nav_merchant, 0);
        Intent merchantSide = nextStarted(main);
        assertEquals(MerchantDashboardActivity.class.getName(), merchantSide.getComponent().getClassName());
        assertTrue(prefs().isMerchantLogin() && main.isFinishing());

        MerchantDashboardActivity home = Robolectric.buildActivity(MerchantDashboardActivity.class, merchantSide).setup().get();
        while (nextStarted(home) != null) {
            // drop what the start opened
        }
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_merchant, 0);
        assertEquals(MainActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(prefs().isMerchantLogin());
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeShowsCategoriesOffersBalancesAndTheReferralBonus() {
        MerchantOnboardingStatusResponse me = becomeMerchant(500);
        JsonArray merchants = JsonParser.parseString(server.lookup("merchants")).getAsJsonArray();
        // At this point the list holds only this merchant, so index 0 is its referral code.
        String myCode = merchants.get(0).getAsJsonObject().get("referralCode").getAsString();
        // The second merchant, registered with that code, is onboarded outside merchant mode.
        prefs().setIsMerchantLogin(false);
        register("9811100003", "ravi.shop@mail.example", myCode);
        server.approveMerchant("9811100003");
        // Restores the referrer's stored status and merchant mode after the second registration,
        // so the home opens as the referrer.
        prefs().setMerchantLogin(me);
        prefs().setIsMerchantLogin(true);
        prefs().setFirebaseToken("fcm-merchant-device");

        MerchantDashboardActivity home = startDashboard();
        // Approving the referred merchant leads to a "Referral bonus" pop-up when the home starts.
        waitUntil("the bonus pop-up", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Referral bonus"));
        TextView wallet = home.findViewById(R.id.wallet_running_balance);
        // The expected 600.00 is 100 more than the 500 top-up.
        assertEquals(home.getString(R.string.balance_wallet, "600.00"), wallet.getText().toString());
        ViewPager offers = home.findViewById(R.id.pager);
        waitUntil("the offer pager", () -> offers.getAdapter() != null && offers.getAdapter().getCount() > 0);
        // The token set in prefs must reach the server's users record.
        waitUntil("the FCM token", () -> server.lookup("users").contains("fcm-merchant-device"));

        // tapCategory finds the tile by its label. Electricity opens MerchantBillerActivity with
        // support_id "ELEC", and Mobile Prepaid opens the recharge screen.
        Intent bills = tapCategory(home, "Electricity");
        assertEquals(MerchantBillerActivity.class.getName(), bills.getComponent().getClassName());
        assertEquals("ELEC", bills.getStringExtra("support_id"));
        assertEquals(MerchantMobileRechargeActivity.class.getName(), tapCategory(home, "Mobile Prepaid").getComponent().getClassName());

        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_earnings, 0);
        assertEquals(MyEarningsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        BottomNavigationView bottom = home.findViewById(R.id.bottom_navigation);
        bottom.setSelectedItemId(R.id.nav_wallet);
        // Each tab change is followed by an idle, so the fragment transaction runs before the
        // container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof WalletPosFragment);
        bottom.setSelectedItemId(R.id.nav_earnings_analytics);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EarningsFragment);
    }
}
