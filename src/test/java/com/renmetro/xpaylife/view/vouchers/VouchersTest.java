/*
 * Tests the rewards tab and the voucher screens of the app against the test backend held in the
 * inherited server field, driving the UI with Robolectric. payAndWin makes a real paid recharge
 * through the app's Retrofit service, so that the backend stores a reward before any screen is
 * opened. Each test logs in first, which the rewards list needs. It then waits for the text it
 * expects and checks both the started intents and what the server stored.
 */
package com.renmetro.xpaylife.view.vouchers;

import static com.renmetro.xpaylife.view.offers.OffersTest.click;
import static com.renmetro.xpaylife.view.offers.OffersTest.home;
import static com.renmetro.xpaylife.view.offers.OffersTest.open;
import static com.renmetro.xpaylife.view.offers.OffersTest.shown;
import static com.renmetro.xpaylife.view.offers.OffersTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.RewardsBody;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.offers.XpayPointsPassbook;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

public class VouchersTest extends AppTest {

    /** A paid mobile recharge of the logged-in user, through the app's service; returns the reward it won. */
    private String payAndWin(String amount, boolean scratch) {
        PayRequestBody body = new PayRequestBody();
        body.setAdditonalParam1("prepaid");
        body.setBillerName("Orbit Telecom");
        body.setLocation("Delhi NCR");
        body.setConsumerNo("9876500001");
        body.setBillamt(amount);
        String txn = RetrofitClient.getXbillpayService().getPayRequest(body).blockingFirst().getTxnId();
        // The gateway lambda answers true for every transaction, so billProcess finds this payment
        // paid and a reward is stored.
        server.setGateway((id, paid) -> true);
        RetrofitClient.getXbillpayService().billProcess(new Gson().fromJson("{\"transaction_ref_id\":\"" + txn + "\"}",
                PaymentGatewayResponse.class)).blockingFirst();
        // Takes the first stored reward, so it assumes this payment's reward is the first one in
        // the server's "rewards" array.
        String reward = JsonParser.parseString(server.lookup("rewards")).getAsJsonArray().get(0).getAsJsonObject()
                .get("consumerRewardId").getAsString();
        if (scratch) {
            RewardsBody scratched = new RewardsBody();
            scratched.setCouponId(reward);
            RetrofitClient.getXbillpayService().rewardScratched(scratched).blockingFirst();
        }
        return reward;
    }

    private static MainActivity rewardsTab(MainActivity main, String card) {
        BottomNavigationView bottom = main.findViewById(R.id.bottom_navigation);
        // Selecting home first makes the offers selection a real change of tab rather than a
        // reselect of the current one, so the list is shown again with the reward just won.
        bottom.setSelectedItemId(R.id.nav_home);
        bottom.setSelectedItemId(R.id.nav_offers);
        // Runs the work posted on the main looper before the wait for the card begins.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil("the scratch card", () -> shown(main).contains(card));
        return main;
    }

    @Test
    public void rewardsNeedALoginAndScratchingACardOpensIt() {
        MainActivity main = home();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_offers);
        shadowOf(Looper.getMainLooper()).idle();
        // Before any login, the offers tab shows the login_required text instead of cards.
        assertTrue(shown(main).contains(main.getString(R.string.login_required)));

        login("9000000001");
        String reward = payAndWin("100", false);
        rewardsTab(main, "25 bonus points");
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ((ScratchView) ShadowDialog.getLatestDialog().findViewById(R.id.scratch_view)).reveal();
        waitUntil("the details screen", () -> {
            // Advances the paused main looper in 500 ms steps until an activity start is recorded.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        // Scratching is reported to the server, which marks the stored reward as opened.
        assertTrue(server.lookup("rewards").contains("\"isOpen\":true"));
        Intent details = nextStarted(main);
        assertEquals(ScratchRewardsDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen is told which reward to show through the support_id extra, holding
        // the reward id.
        assertEquals(reward, details.getStringExtra("support_id"));
    }

    @Test
    public void rewardDetailsCopyAndShareTheCodeAndOpenTheTransaction() throws Exception {
        login("9000000001");
        // The reward is scratched beforehand, so the click below starts the details screen without
        // a dialog.
        payAndWin("250", true);
        MainActivity main = rewardsTab(home(), "Brew Corner Cafe");
        ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        ScratchRewardsDetailsActivity screen = start(nextStarted(main));
        // The details show the voucher code, the paid amount of 250 formatted with two decimals
        // and the biller's name.
        waitUntil("the reward", () -> shown(screen).containsAll(Arrays.asList("BREW100", "250.00", "Orbit Telecom")));

        click(screen, R.id.iv_copy);
        assertEquals("BREW100", screen.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        click(screen, R.id.ll_share);
        // The started intent wraps the real share intent in EXTRA_INTENT, as a chooser does, so
        // the shared text is read from the inner one.
        String text = nextStarted(screen).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("I won Rs. 100 off at Brew Corner Cafe! BREW100"));
        click(screen, R.id.ll_steps_offer);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        click(screen, R.id.tv_txn_details);
        Intent txn = nextStarted(screen);
        assertTrue(txn.getComponent().getClassName().endsWith("TransactionDetailsActivity"));
        // The transaction screen's support_id must be one of the transaction ids the server
        // stored.
        assertTrue(server.lookup("transactions").contains("\"" + txn.getStringExtra("support_id") + "\""));
    }

    @Test
    public void pointsRewardsOpenThePointsPassbook() throws Exception {
        login("9000000001");
        String reward = payAndWin("100", true);
        // Starts the details screen straight from an intent carrying the reward id, without going
        // through the rewards tab.
        ScratchRewardsDetailsActivity details = start(new Intent(XbillpayApplication.getAppContext(), ScratchRewardsDetailsActivity.class)
                .putExtra("support_id", reward));
        waitUntil("the points", () -> shown(details).contains(details.getString(R.string.your_points)));
        click(details, R.id.tv_passbook);
        Intent passbook = nextStarted(details);
        assertEquals(XpayPointsPassbook.class.getName(), passbook.getComponent().getClassName());
        XpayPointsPassbook screen = start(passbook);
        waitUntil("the ledger", () -> shown(screen).containsAll(Arrays.asList("Scratch card reward", "Opening balance")));
        // 226 is the points total the passbook shows once both ledger entries are listed.
        assertEquals("226", ((TextView) screen.findViewById(R.id.tv_total_points)).getText().toString());
    }

    @Test
    public void vouchersOpenTheirDetailsWhereTheUserEnrols() throws Exception {
        // Logs in with a different number from the other tests, presumably one the backend data
        // ties to the vouchers listed below.
        login("9811100061");
        VoucherActivity list = start(open(home(), R.id.ll_vouchers));
        waitUntil("the vouchers", () -> shown(list).containsAll(Arrays.asList("Pay Rs. 3,000 in bills", "Recharge for Rs. 1,000")));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        VoucherDetailsActivity screen = start(nextStarted(list));
        waitUntil("the voucher", () -> shown(screen).containsAll(Arrays.asList("2024-01-01", "2099-12-31",
                "Pay bills worth Rs. 3,000 this month and win a Rs. 150 voucher.",
                "Bill payments made after enrolling count. One voucher per user.")));
        TextView status = screen.findViewById(R.id.tv_voucher_status);
        status.performClick();
        // Waits until the status text reads the enrolled string, after the click sends the
        // enrolment.
        waitUntil("the enrolment", () -> screen.getString(R.string.enrolled).equals(status.getText().toString()));
        // The enrolment is stored on the server under the voucher code BILLS3K.
        assertTrue(server.lookup("enrolments").contains("BILLS3K"));
        click(screen, R.id.tv_progress_status);
        assertEquals(VoucherProgressActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
    }
}
