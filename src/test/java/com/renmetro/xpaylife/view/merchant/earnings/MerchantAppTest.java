package com.renmetro.xpaylife.view.merchant.earnings;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantEmailBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.model.pojo.LoginResponse;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.robolectric.Robolectric;

/** Merchant mode for the tests: a consumer onboarded through the stand-in, approved, and stored as MerchantStatusActivity stores it. */
public abstract class MerchantAppTest extends AppTest {
    protected static final String MOBILE = "9811100051";

    /** Logs the consumer in, submits its merchant registration (with a referral code or "") and approves it. */
    protected void register(String mobile, String refCode) {
        prefs().setIsMerchantLogin(false);
        LoginResponse user = login(mobile);
        waitUntil("the consumer token", () -> prefs().getToken().equals(user.getToken()));
        XbillpayService api = RetrofitClient.getXbillpayService();
        MerchantEmailBody email = new MerchantEmailBody();
        email.setEmail(mobile + "@shop.example");
        api.sendOnBoardEmail(email).blockingFirst();
        email.setOtp(server.lastEmailOtp(mobile + "@shop.example"));
        api.otpEmailVerify(email).blockingFirst();
        MerchantRegistrationBody body = new MerchantRegistrationBody();
        body.setBusinessName("Shop " + mobile);
        body.setAdhaarDocumentNo("123412341234");
        body.setpANDocumentNo("ABCDE1234F");
        body.setFranchiseDocPathAdhaar("aGk=");
        body.setFranchiseDocPathPan("aGk=");
        body.setReferenceCode(refCode);
        api.registerMerchant(body).blockingFirst();
        server.approveMerchant(mobile);
    }

    /** The logged-in consumer's onboarding status, stored as the approved branch of MerchantStatusActivity stores it. */
    protected MerchantOnboardingStatusResponse merchantMode() {
        MerchantEmailBody device = new MerchantEmailBody();
        device.setDeviceId("device-1");
        MerchantOnboardingStatusResponse status = RetrofitClient.getXbillpayService().getMerchantOnboardingStatus(device).blockingFirst();
        prefs().setIsMerchantLogin(true);
        prefs().setMerchantLogin(status);
        return status;
    }

    /** A paid counter recharge of the amount (after a wallet top-up), through the calls CustomerDetailsActivity makes. */
    protected void sale(String amount) {
        XbillpayService api = RetrofitClient.getXbillpayService();
        AddWalletBody topUp = new AddWalletBody();
        topUp.setTransferredAmount(amount);
        topUp.setBankTxnId("BANK" + amount);
        api.addWallet(topUp).blockingFirst();
        server.approveTopUp("BANK" + amount);
        FinalRateBody quote = new FinalRateBody();
        quote.setTransactionAmount(amount);
        quote.setServicecategoryid("PRE");
        quote.setBillerName("Orbit Telecom");
        quote.setLocation("Delhi NCR");
        quote.setConsumerParams("Mobile Number:9876543210");
        PosBody pay = new PosBody();
        pay.setXpayTransactionRefId(api.getFinalRateMerchant(quote).blockingFirst().getXpayTransactionRefId());
        pay.setPaymentStatus("Success");
        api.makeMerchantTxn(pay).blockingFirst();
    }

    /** The merchant home, with what its start opened dropped. */
    protected MerchantDashboardActivity home() {
        MerchantDashboardActivity home = Robolectric.buildActivity(MerchantDashboardActivity.class).setup().get();
        while (nextStarted(home) != null) {
            // drop what the start opened (permission requests)
        }
        return home;
    }

    /** Chooses a drawer or bottom bar item; returns the screen it starts, or null. */
    protected static Intent nav(MerchantDashboardActivity home, int item) {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        if (drawer.getMenu().findItem(item) != null) {
            drawer.getMenu().performIdentifierAction(item, 0);
        } else {
            ((BottomNavigationView) home.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(home);
    }

    /** Measures and lays the view out (RecyclerView children exist only after this). */
    protected static <V extends View> V layout(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** Clicks the view and returns the screen it starts. */
    protected static Intent tap(MerchantDashboardActivity home, int id) {
        home.findViewById(id).performClick();
        return nextStarted(home);
    }
}
