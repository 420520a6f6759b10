/*
 * Builds merchant-mode sessions and wallet data by calling the app's own Retrofit service and
 * blocking on each reply, then drives the merchant home screen. merchantLogin runs the whole
 * onboarding chain and stores the session in prefs; report, deposit and sale then add wallet
 * entries under that session. Each test shown calls merchantLogin before any deposit or sale.
 * dashboard, bottomTab, drawerItem and rows open the home, switch its fragments, and lay lists out
 * so their rows can be read.
 */
package com.renmetro.xpaylife.view.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantEmailBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.robolectric.Robolectric;

/**
 * Merchant mode for the wallet, passbook, history and report tests: a consumer onboarded and
 * approved through the stand-in, its session stored as MerchantStatusActivity stores it, and the
 * merchant's own deposits and counter sales made through the app's service.
 */
public abstract class MerchantWalletTest extends AppTest {

    /**
     * Fetches the service from RetrofitClient on every call instead of holding it in a field.
     */
    protected static XbillpayService api() {
        return RetrofitClient.getXbillpayService();
    }

    protected void merchantLogin(String mobile) {
        login(mobile);
        MerchantEmailBody email = new MerchantEmailBody();
        String address = "shop" + mobile + "@mail.example";
        email.setEmail(address);
        api().sendOnBoardEmail(email).blockingFirst();
        // The OTP is read only after the send, because it is the send that records it under this
        // address.
        email.setOtp(server.lastEmailOtp(address));
        api().otpEmailVerify(email).blockingFirst();
        MerchantRegistrationBody reg = new MerchantRegistrationBody();
        reg.setBusinessName("Corner Store");
        reg.setAdhaarDocumentNo("123412341234");
        reg.setpANDocumentNo("ABCDE1234F");
        reg.setFranchiseDocPathAdhaar("cGhvdG8=");
        reg.setFranchiseDocPathPan("cGhvdG8=");
        api().registerMerchant(reg).blockingFirst();
        // A failed approval stops the test here, instead of surfacing later as a screen that is
        // not in merchant mode.
        assertTrue(server.approveMerchant(mobile));
        MerchantEmailBody status = new MerchantEmailBody();
        status.setDeviceId("device-1");
        prefs().setMerchantLogin(api().getMerchantOnboardingStatus(status).blockingFirst());
        prefs().setIsMerchantLogin(true);
    }

    /**
     * setup() runs the activity through its lifecycle with a plain intent and no extras.
     */
    protected static MerchantDashboardActivity dashboard() {
        return Robolectric.buildActivity(MerchantDashboardActivity.class).setup().get();
    }

    protected static void bottomTab(MerchantDashboardActivity home, int id) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(id);
        // Idling the main looper runs the fragment change the tab selection posts, so callers can
        // read the fragment container right afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the next started intent, or null when the item only swaps a fragment; the wallet
     * history test ignores the result and reads the container instead.
     */
    protected static Intent drawerItem(MerchantDashboardActivity home, int id) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        return nextStarted(home);
    }

    /** A bank deposit reported for approval. */
    protected static void report(String amount, String bankTxnId) {
        // Without approval the deposit stays pending, which the wallet history test relies on for
        // its "Pending" row.
        AddWalletBody body = new AddWalletBody();
        body.setTransferredAmount(amount);
        body.setBankTxnId(bankTxnId);
        api().addWallet(body).blockingFirst();
    }

    /** A bank deposit the back office approved. */
    protected void deposit(String amount, String bankTxnId) {
        report(amount, bankTxnId);
        assertTrue(server.approveTopUp(bankTxnId));
    }

    /** A recharge quoted and paid in cash at the counter (unpaid when the wallet is short); its id. */
    protected static String sale(String mobile, String amount) {
        FinalRateBody quote = new FinalRateBody();
        quote.setTransactionMode("MW");
        quote.setTransactionAmount(amount);
        quote.setServicecategoryid("PRE");
        quote.setBillerName("Orbit Telecom");
        quote.setLocation("Delhi NCR");
        // Consumer params use label:value form, the same form CustomerDetailsActivityTest passes.
        quote.setConsumerParams("Mobile Number:" + mobile);
        quote.setConsumerMobile(mobile);
        FinalRateResponse rate = api().getFinalRateMerchant(quote).blockingFirst();
        PosBody pay = new PosBody();
        pay.setXpayTransactionRefId(rate.getXpayTransactionRefId());
        pay.setPaymentStatus("Success");
        pay.setConsumerMobile(mobile);
        api().makeMerchantTxn(pay).blockingFirst();
        return rate.getXpayTransactionRefId();
    }

    /** Lays a list out so that its rows exist, once it holds this many. */
    protected static RecyclerView rows(RecyclerView list, int count) {
        // The count must match exactly, so a list that holds more rows never satisfies the wait.
        // The fixed 1080 by 4000 measure and layout make the RecyclerView bind its rows; without
        // it getChildAt and visibleTexts find nothing.
        waitUntil(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
