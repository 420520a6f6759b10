/*
 * Screen that finds out where this device's merchant stands in onboarding and drives email
 * verification when needed. onCreate reads the device's ANDROID_ID and asks the presenter for the
 * status, and onMerchantOnboardingStatusResponse picks one of four outcomes: approved opens the
 * dashboard, registered shows a pending state, email verified opens the registration form, and
 * anything else shows the email form. The email form runs in two steps on the same next button:
 * first the address is sent, then the OTP is checked, with the visibility of the username
 * container telling the steps apart. The presenter holds this activity as its view and is cleared
 * in onDestroy.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.Objects;

public class MerchantStatusActivity extends AppCompatActivity implements MerchantRegistrationContract.ViewContract {
    /**
     * Stays null if reading the secure setting throws, and that null is then sent to the server as
     * the device id.
     */
    String deviceid;
    @BindView(R.id.ll_username_container)
    LinearLayout ll_username_container;
    @BindView(R.id.ll_otp_container)
    LinearLayout ll_otp_container;
    @BindView(R.id.ll_email_container)
    LinearLayout ll_email_container;
    @BindView(R.id.pay_animation)
    LottieAnimationView pay_animation;
    @BindView(R.id.tv_pending)
    TextView tv_pending;
    MerchantRegistrationPresenter mPresenter;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_otp)
    EditText et_otp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_merchant_status);
        ButterKnife.bind(this);

        // The presenter must exist before the status request below, because every server reply
        // calls back into this activity through it.
        mPresenter = new MerchantRegistrationPresenter(this);
        try {
            deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every creation, so rotating the screen asks the server for the status again.
        mPresenter.getMerchantOnboardingStatus(deviceid);

    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so that no reply arrives after the activity is gone.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    /**
     * Called only from the pending and unverified branches, so the toolbar and its up arrow appear
     * only on those two screens.
     */
    private void setupToolbar(String message) {
        setTitle(message);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    @OnClick(R.id.next)
    void actions(View view) {
        if (view.getId() == R.id.next) {
            submit();

        }
    }

    private void submit() {
        // The username container being visible means the email step is still open; onEmailResponse
        // hides it once the OTP has been sent.
        if (ll_username_container.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                Toast.makeText(this, getText(R.string.please_fill_mandatory_fields), Toast.LENGTH_SHORT).show();
            } else {
                mPresenter.sendEmail(et_username.getText().toString().trim());
            }
        } else {
            if (TextUtils.isEmpty(et_otp.getText().toString().trim())) {
                Toast.makeText(this, getText(R.string.please_fill_mandatory_fields), Toast.LENGTH_SHORT).show();
            } else {
                // et_username is hidden at this point but still holds the address, so the OTP is
                // checked against the same email it was sent to.
                mPresenter.verifyEmail(et_username.getText().toString().trim(), et_otp.getText().toString().trim());
            }

        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // Both error and completion hide the keyboard and spinner, because an error ends a request
        // without a completion callback.
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this,error);
    }

    @Override
    public void onComplete() {
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMerchantOnboardingStatusResponse(MerchantOnboardingStatusResponse response) {
        // The flags are checked in order, so approval wins over registration, and registration
        // wins over email verification, when more than one is true.
        if (response.isMerchantApproved()) {
            PreferenceUtil.getInstance(this).setIsMerchantLogin(true);
            // An empty stored token means this device has no merchant session yet; the response is
            // saved and the dashboard opens only when the loader animation ends, while a device
            // that already has a token goes straight to the dashboard.
            if (TextUtils.isEmpty(PreferenceUtil.getInstance(this).getMerchantToken())) {
                PreferenceUtil.getInstance(this).setMerchantLogin(response);
                pay_animation.setAnimation(R.raw.loader);
                pay_animation.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        dashboardScreen();

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            } else {
                dashboardScreen();
            }


        } else if (response.isMerchantRegistered()) {
            // Registered but not yet approved: the screen shows the pending animation and text and
            // stays here, since this listener does nothing.
            setupToolbar(getString(R.string.approval_status));
            pay_animation.setAnimation(R.raw.pending);
            tv_pending.setVisibility(View.VISIBLE);
            pay_animation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        } else if (response.isEmailVerified()) {
            // Email already verified but not registered, so the registration form is next.
            merchantOnBoardScreen();
        } else {
            // Nothing else holds, so the email form is shown and submit begins with the send-email
            // step.
            setupToolbar(getString(R.string.verify_email));
            ll_email_container.setVisibility(View.VISIBLE);
        }
    }

    private void merchantOnBoardScreen() {
        startActivity(new Intent(this, MerchantRegistrationActivity.class));
        overridePendingTransition(0, 0);
        // Finishing removes this status screen, so pressing back from the next screen does not
        // return here.
        finish();
    }

    private void dashboardScreen() {
        // The two flags clear the whole task, so the dashboard becomes the only activity left in
        // it.
        finish();
        startActivity(new Intent(this, MerchantDashboardActivity.class)

                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        overridePendingTransition(0, 0);


    }

    /**
     * Left empty because this screen never asks the presenter to register a merchant.
     */
    @Override
    public void onBoardMerchantResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onEmailResponse(StatusResponseMerchant response) {
        Utils.hideKeyboard(this);
        // Switching the containers moves submit to the OTP branch for the next click.
        ll_username_container.setVisibility(View.GONE);
        ll_otp_container.setVisibility(View.VISIBLE);
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onVerifyEmailResponse(StatusResponseMerchant response) {
        // A verified email leads to the same registration form as the email-verified status above.
        merchantOnBoardScreen();

    }
}
