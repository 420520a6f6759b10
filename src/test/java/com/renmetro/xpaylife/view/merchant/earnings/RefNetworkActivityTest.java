/*
 * Checks the referral network screen with no referrals and then with one. With none, a dialog
 * offers the refer screen; its positive action finishes the network screen and starts
 * ReferAndEarnMerchantActivity. A second consumer then registers with the first merchant's code.
 * The first merchant is restored, and the tree must list both shops at 100.00 each.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.datalist.ReferAndEarnMerchantActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RefNetworkActivityTest extends MerchantAppTest {

    /**
     * Reaches the screen as a user does: dashboard, then earnings menu, then the referrals entry.
     */
    private RefNetworkActivity open() {
        MerchantDashboardActivity home = home();
        nav(home, R.id.nav_earnings_analytics);
        return Robolectric.buildActivity(RefNetworkActivity.class, tap(home, R.id.ll_my_referrals)).setup().get();
    }

    @Test
    public void noReferralsOfferTheReferScreenThenTheTreeShowsThem() {
        register(MOBILE, "");
        MerchantOnboardingStatusResponse shop = merchantMode();
        RefNetworkActivity screen = open();
        waitUntil("the refer dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(screen.isFinishing());
        Intent refer = nextStarted(screen);
        assertEquals(ReferAndEarnMerchantActivity.class.getName(), refer.getComponent().getClassName());

        // The regex pulls the XPM-prefixed referral code out of the merchants record. Because the
        // leading .* is greedy, it takes the last such code, which here is the only one.
        String code = server.lookup("merchants").replaceAll(".*\"referralCode\":\"(XPM\\w+)\".*", "$1");
        register("9811100052", code);
        // register logs in the second consumer and clears merchant mode, so the first shop's saved
        // status is written back before the screen is reopened.
        prefs().setIsMerchantLogin(true);
        prefs().setMerchantLogin(shop);
        RecyclerView tree = open().findViewById(R.id.recycler);
        waitUntil("the tree", () -> tree.getAdapter() != null && tree.getAdapter().getItemCount() == 2);
        List<String> nodes = visibleTexts(layout(tree));
        assertTrue(nodes.toString(), nodes.contains("Shop 9811100051\n100.00") && nodes.contains("Shop 9811100052\n100.00"));
    }
}
