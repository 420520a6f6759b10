package com.renmetro.xpaylife.view.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantEmailBody;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Merchant tests: a consumer taken through onboarding by the app's own service calls. */
public abstract class MerchantTest extends AppTest {
    protected static final String MOBILE = "9000000001";
    protected static final String EMAIL = "asha.shop@mail.example";

    /** Logs in and verifies the onboarding e-mail with the OTP the stand-in "sent". */
    protected void verifyEmail(String mobile, String email) {
        login(mobile);
        MerchantEmailBody body = new MerchantEmailBody();
        body.setEmail(email);
        RetrofitClient.getXbillpayService().sendOnBoardEmail(body).blockingFirst();
        body.setOtp(server.lastEmailOtp(email));
        RetrofitClient.getXbillpayService().otpEmailVerify(body).blockingFirst();
    }

    protected void register(String mobile, String email, String refCode) {
        verifyEmail(mobile, email);
        MerchantRegistrationBody body = new MerchantRegistrationBody();
        body.setBusinessName("Shop " + mobile);
        body.setAdhaarDocumentNo("123412341234");
        body.setpANDocumentNo("ABCDE1234F");
        body.setReferenceCode(refCode);
        body.setAdhaarDocumentFileName("a.jpg");
        body.setpANDocumentFileName("p.jpg");
        body.setFranchiseDocPathAdhaar("AAAA");
        body.setFranchiseDocPathPan("AAAA");
        RetrofitClient.getXbillpayService().registerMerchant(body).blockingFirst();
    }

    /** An approved merchant stored as the app stores it, in merchant mode, with this much in its wallet. */
    protected MerchantOnboardingStatusResponse becomeMerchant(int wallet) {
        register(MOBILE, EMAIL, "");
        server.approveMerchant(MOBILE);
        XbillpayService service = RetrofitClient.getXbillpayService();
        MerchantOnboardingStatusResponse status = service.getMerchantOnboardingStatus(new MerchantEmailBody()).blockingFirst();
        prefs().setMerchantLogin(status);
        prefs().setIsMerchantLogin(true);
        if (wallet > 0) {
            AddWalletBody top = new AddWalletBody();
            top.setTransferredAmount(String.valueOf(wallet));
            top.setBankTxnId("BT" + wallet);
            top.setTxnDatetime("01-01-2026");
            service.addWallet(top).blockingFirst();
            server.approveTopUp("BT" + wallet);
        }
        return status;
    }

    /** The merchant home with its category grid laid out. */
    protected MerchantDashboardActivity startDashboard() {
        MerchantDashboardActivity home = Robolectric.buildActivity(MerchantDashboardActivity.class).setup().get();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        waitUntil("the merchant categories", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return home;
    }

    /** Taps a category tile of the merchant home and returns the intent it starts. */
    protected Intent tapCategory(MerchantDashboardActivity home, String name) {
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (name.equals(((TextView) cell.findViewById(R.id.operator_text)).getText().toString())) {
                while (nextStarted(home) != null) {
                    // drop what the start opened
                }
                cell.performClick();
                return nextStarted(home);
            }
        }
        throw new AssertionError("no category " + name);
    }

    /** Waits for the next activity the screen starts, running Dexter's permission screens on the way. */
    protected Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a started screen", () -> {
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null && i.getComponent() != null && DexterActivity.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildActivity(DexterActivity.class, i).setup();
                return false;
            }
            next[0] = i;
            return i != null;
        });
        return next[0];
    }

    /**
     * A tap. ButterKnife's click guard is a static flag re-armed through a handler made once per
     * JVM, so under Robolectric's per-test loopers it is re-armed here before each tap.
     */
    protected static void click(View view) {
        rearmClicks();
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }
}
