/*
 * Checks the merchant's passbook, agent details, bill history and wallet history. Each test
 * creates the wallet entries first through MerchantWalletTest, using one mobile per test, and only
 * then opens the screens. The expected rows and amounts follow from those entries.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.MerchantWalletTest;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.txndetails.MerchantTxnDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

public class DataListTest extends MerchantWalletTest {

    /**
     * Returns the view of the fragment now in the home's container, the one the last tab or drawer
     * action put there.
     */
    private static View tab(MerchantDashboardActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    @Test
    public void passbookListsCreditsAndDebitsOnTheTabAndFromTheHomeBalance() {
        // A 1000 deposit and a 100 sale leave a 900.00 balance and give the passbook two rows: a
        // 100.00 debit and a 1000.00 credit.
        merchantLogin("9811100201");
        deposit("1000", "UTR3001");
        sale("9876500001", "100");
        MerchantDashboardActivity home = dashboard();
        View balance = home.findViewById(R.id.wallet_running_balance);
        waitUntil("the balance", () -> ((TextView) balance).getText().toString().contains("900.00"));
        // Tapping the home balance starts the passbook; its intent is then used to build the
        // activity.
        balance.performClick();
        PassbookActivity book = Robolectric.buildActivity(PassbookActivity.class, nextStarted(home)).setup().get();
        List<String> rows = visibleTexts(rows(book.findViewById(R.id.recyclerview), 2));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList(home.getString(R.string.debited), "100.00",
                home.getString(R.string.credited), "1000.00", "900.00")));

        // The scan tab is expected to list exactly the same passbook rows.
        bottomTab(home, R.id.nav_scan);
        assertEquals(rows, visibleTexts(rows(tab(home).findViewById(R.id.recycler_view), 2)));
    }

    @Test
    public void agentDetailsShowProfileAndBalance() {
        merchantLogin("9811100202");
        deposit("1500", "UTR3002");
        // The agent screen is built from the intent the drawer item starts on a fresh dashboard.
        AgentActivity agent = Robolectric.buildActivity(AgentActivity.class,
                drawerItem(dashboard(), R.id.nav_agent_details)).setup().get();
        TextView balance = agent.findViewById(R.id.wallet_running_balance);
        waitUntil("the profile", () -> balance.getText().length() > 0);
        // A 1500 deposit shows as "₹ 1500.00", and the test also checks its text colour.
        assertEquals("₹ 1500.00", balance.getText().toString());
        assertEquals(Color.parseColor("#2E7D32"), balance.getCurrentTextColor());
        assertTrue(visibleTexts(agent.findViewById(R.id.root)).containsAll(Arrays.asList("Corner Store",
                prefs().getUserId(), prefs().getMachineCode(), "9811100202", "ABCDE1234F")));
    }

    @Test
    public void billHistoryListsTheSalesAndOpensTheirDetails() {
        merchantLogin("9811100203");
        deposit("1000", "UTR3003");
        // After a 1000 deposit and a 100 sale, the 950 sale finds only 900 left and stays unpaid,
        // which gives one success row and one unpaid row.
        String paid = sale("9876500002", "100");
        sale("9876500003", "950");
        MerchantDashboardActivity home = dashboard();
        bottomTab(home, R.id.nav_history);
        RecyclerView list = rows(tab(home).findViewById(R.id.recyclerView), 2);
        assertTrue(visibleTexts(list).containsAll(Arrays.asList(home.getString(R.string.unpaid),
                home.getString(R.string.success), paid, "Orbit Telecom")));
        // The row at index 1 is the first, paid sale. The started intent carries its reference id
        // as support_id.
        list.getChildAt(1).performClick();
        Intent details = nextStarted(home);
        assertEquals(MerchantTxnDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(paid, details.getStringExtra("support_id"));
        assertEquals("Mobile Prepaid", details.getStringExtra("support_biller"));
    }

    @Test
    public void walletHistoryShowsTheTopUpsAndTheirApproval() {
        // The three top-ups cover the three states: 1000 approved, 700 rejected with its reason,
        // and 300 reported but left pending.
        merchantLogin("9811100204");
        deposit("1000", "UTR3004");
        report("700", "UTR3005");
        server.rejectTopUp("UTR3005", "Amount not received");
        report("300", "UTR3006");
        MerchantDashboardActivity home = dashboard();
        drawerItem(home, R.id.nav_wallet_history);
        List<String> rows = visibleTexts(rows(tab(home).findViewById(R.id.recyclerView), 3));
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("Approved", "UTR3004", "₹ 1000.00",
                "Rejected", "UTR3005", "₹ 700.00", "Amount not received", "Pending", "UTR3006")));
    }
}
