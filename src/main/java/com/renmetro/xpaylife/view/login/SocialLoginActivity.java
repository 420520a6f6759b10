/*
 * Handles phone-number login with an SMS one-time code for a user who arrives with a LoginBody in
 * the intent. On creation it binds views, builds the terms and privacy links, and asks for SMS
 * permissions so an SmsVerifyCatcher can fill the code in automatically. Tapping send checks the
 * number, confirms it in a dialog while the first-time flag is unset, and asks LoginPresenter for
 * a code. The reply opens a dialog for the code and, for new users, a referral code that must be
 * verified before submitting. A successful validation saves the login, sends the Firebase token
 * and finishes the screen.
 */
package com.renmetro.xpaylife.view.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.LoginResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.WebViewActivity;

import java.util.List;
import java.util.Objects;

public class SocialLoginActivity extends AppCompatActivity implements LoginContract.ViewContract {

    private static final String TAG = "SocialLoginActivity";
    /**
     * These five fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_terms)
    TextView tv_terms;
    @BindView(R.id.et_mob)
    EditText et_mob;
    @BindView(R.id.resend_otp)
    TextView resend_otp;

    /**
     * These, together with otp, point at views inside the latest OTP dialog. They are reassigned
     * each time showOTPDialog runs and stay null until the first OTP reply.
     */
    EditText et_ref_code;
    TextView tv_error, verification_status;

    /**
     * The trimmed text of et_mob, captured when send is tapped and copied into loginBody by
     * callLogin.
     */
    String mobileNumber;
    LoginPresenter mPresenter;
    /**
     * Created only when both SMS permissions are granted and null otherwise, which is why
     * onRestart and onStop check it.
     */
    SmsVerifyCatcher mSmsVerifyCatcher;
    EditText otp;
    /**
     * Set by callLogin; resend taps are ignored until a first code request has been made.
     */
    boolean sendOtpClicked = false;
    /**
     * Read from the intent's support_id extra. This one object is updated with the number, code,
     * referral code and token before each request that uses it.
     */
    LoginBody loginBody;
    /**
     * The OTP dialog currently shown; onValidateOtpResponse dismisses it and the dialog's cancel
     * button closes it.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_social_login);
        // Binding must follow setContentView because the ids are looked up in the inflated layout,
        // and customTextView then relies on tv_terms.
        ButterKnife.bind(this);
        customTextView(tv_terms);
        mPresenter = new LoginPresenter(this);
        // Every later request that takes a LoginBody uses this object, so the extra must be
        // present.
        loginBody = (LoginBody) getIntent().getSerializableExtra("support_id");
        requestPermission();
    }

    /**
     * Builds the consent sentence with two clickable names. Each span's range is worked out right
     * after its append as the current end minus the appended length. For a prefix of P characters
     * and a terms label of T characters, the terms span covers [P, P+T).
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "By proceeding, you are agreeing to Acme.Corp's ");
        spanTxt.append(getResources().getString(R.string.terms_and_conditions));
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens WebViewActivity, passing the label under support_id and the page address
                // under support_name.
                startActivity(new Intent(SocialLoginActivity.this, WebViewActivity.class)
                        .putExtra("support_id", getResources().getString(R.string.terms_and_conditions))
                        .putExtra("support_name", "https://web.company.example/app/home/TermsandCondition?mobile="));
            }
        }, spanTxt.length() - getResources().getString(R.string.terms_and_conditions).length(), spanTxt.length(), 0);
        spanTxt.append(" and ");
        // Colours only the connecting " and " black, using the same end-minus-length range.
        spanTxt.setSpan(new ForegroundColorSpan(Color.BLACK), spanTxt.length() - " and ".length(), spanTxt.length(), 0);
        // The privacy span below starts after this leading space, so the space is not clickable.
        spanTxt.append(" " + getResources().getString(R.string.privacy_policy));
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(SocialLoginActivity.this, WebViewActivity.class)
                        .putExtra("support_id", getResources().getString(R.string.privacy_policy))
                        .putExtra("support_name", "https://api.company.example/privacypolicy.html"));
            }
        }, spanTxt.length() - getResources().getString(R.string.privacy_policy).length(), spanTxt.length(), 0);
        spanTxt.append(".");
        // Without LinkMovementMethod, taps on a TextView do not reach its ClickableSpan handlers.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    private void requestPermission() {
        // Asks for both SMS permissions together; onSameThread delivers the listener callbacks on
        // the calling thread.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            // The callback parses the code out of each message and writes it only
                            // if an OTP dialog has already supplied otp. Messages that arrive
                            // earlier are dropped.
                            mSmsVerifyCatcher = new SmsVerifyCatcher(SocialLoginActivity.this, message -> {
                                Log.d(TAG, "onPermissionsChecked: SMS MESSAGE received");
                                final String code = Utils.parseCode(message);//Parse verification code
                                if (otp != null) {
                                    otp.setText(code);//set code in edit text
                                }
                            });
                            // Started at once because the activity may already be visible; after
                            // that, onRestart and onStop start and stop it.
                            mSmsVerifyCatcher.onStart();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Skips any explanation and continues, so the system prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    private void showSettingsDialog() {
        // Shown when either permission is permanently denied. The positive button closes the
        // dialog and opens this app's settings page. Any exception while building the dialog is
        // printed and ignored.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.need_permission);
            builder.setMessage(R.string.permission_message);
            builder.setPositiveButton(R.string.goto_settings, (di, i) -> {
                di.cancel();
                openSettings();
            });
            builder.setNegativeButton(R.string.cancel, (di, i) -> di.cancel());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package-scheme URI points the details screen at this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // This uses onRestart rather than onStart because requestPermission already started the
        // catcher on creation, so this only resumes listening after a stop.
        if (mSmsVerifyCatcher != null) {
            mSmsVerifyCatcher.onStart();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (mSmsVerifyCatcher != null) {
            mSmsVerifyCatcher.onStop();
        }
    }

    @Override
    public void onLoading() {
        // Blocks touches on the whole window while a request runs; onShowError and onComplete
        // clear the flag again.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        // Ends the loading state the same way onComplete does before showing the message, so a
        // failed request leaves the screen usable.
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, message);
    }

    @Override
    public void onComplete() {
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onOtpResponse(StatusResponse response) {
        // isNewUser decides whether the OTP dialog shows the referral section.
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        showOTPDialog(response.isNewUser());
    }

    @Override
    public void onResendOtpResponse(StatusResponse response) {
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A resend builds a new dialog, and alertDialog and the dialog field references now point
        // at it.
        showOTPDialog(response.isNewUser());
    }

    @Override
    public void onValidateOtpResponse(LoginResponse response) {
        // The order is: dismiss the dialog, add loginUpdated and the stored Firebase token to
        // loginBody, start the token request, then save the login. Any exception is printed and
        // ignored, which leaves the screen open.
        try {
            alertDialog.dismiss();
            loginBody.setLoginUpdated(response.getLoginUpdated());
            loginBody.setFcmtoken(PreferenceUtil.getInstance(this).getFirebaseToken());
            mPresenter.sendFirebaseToken(loginBody);
            PreferenceUtil.getInstance(this).setUserLogin(response);
            // Joins the parts that are present and trims them. For example, first name "A" with no
            // last name gives "A " and is stored as "A"; with both names null the stored name is
            // left unchanged.
            if (response.getFirstName() != null || response.getLastName() != null) {
                PreferenceUtil.getInstance(this).setName(((response.getFirstName() != null ? response.getFirstName() : "")
                        + " " + (response.getLastName() != null ? response.getLastName() : "")).trim());
            }
            // MainActivity is started only when this is the task's root activity; otherwise
            // finishing returns to the activity underneath.
            if (isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSocialUserResponse(LoginResponse response) {

    }

    @Override
    public void onFirebaseTokenResponse(StatusResponse response) {

    }

    @Override
    public void onValidateReferCodeResponse(StatusResponse response) {
        // For a valid code the field is locked and the label changes to the verified string, which
        // submit later compares against. For an invalid code the server message appears under the
        // field.
        if (response.isStatus()) {
            et_ref_code.setFocusable(false);
            et_ref_code.setFocusableInTouchMode(false);
            verification_status.setText(R.string.verified);
            verification_status.setTextColor(getResources().getColor(R.color.material_green_500));
            tv_error.setVisibility(View.GONE);
        } else {
            tv_error.setVisibility(View.VISIBLE);
            tv_error.setText(response.getMessage());
        }
    }

    // On click actions
    @OnClick({R.id.bn_send_otp, R.id.resend_otp, R.id.register})
    void actions(View view) {
        // Ids other than these three fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.bn_send_otp:
                Utils.hideKeyboard(this);
                mobileNumber = et_mob.getText().toString().trim();
                // A number is accepted only with at least 10 characters after trimming. For
                // example, "+919876543210" has 13 characters and passes this check, but the next
                // check rejects it for the plus sign.
                if (!TextUtils.isEmpty(mobileNumber) && mobileNumber.length() >= 10) {
                    if (mobileNumber.contains("+")) {
                        Utils.showError(this, getString(R.string.digit_validation));
                    } else if (!PreferenceUtil.getInstance(SocialLoginActivity.this).isFirstTimeLogin()) {
                        PreferenceUtil.getInstance(SocialLoginActivity.this).setIsFirstTimeLogin(true);
                        numberAlert();
                    } else
                        callLogin();
                } else {
                    Snackbar.make(mRootLayout, R.string.enter_mobile_no, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.resend_otp:
                // Resending does nothing until callLogin has sent a first request.
                if (sendOtpClicked)
                    mPresenter.resendOtp(loginBody);
                break;
            case R.id.register:
                // Finishing returns to whatever activity launched this screen.
                finish();
                break;
        }

    }

    private void callLogin() {
        // Marks a code as requested, which enables resend, then stores the number in loginBody
        // before asking for the code.
        sendOtpClicked = true;
        loginBody.setMobileNumber(mobileNumber);
        mPresenter.getOtp(loginBody);
    }

    // number alert to confirm the mobile number given is correct or not
    private void numberAlert() {
        try {
            // The dialog cannot be dismissed by tapping outside it; only OK continues to
            // callLogin, and Cancel sends nothing.
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .cancelable(false)
                    .title(R.string.alert)
                    .content(getText(R.string.confirm_your_number) + " " + mobileNumber)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        callLogin();
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // to show the OTP dialog to enter OTP to verify user
    private void showOTPDialog(boolean isNewUser) {
        try {
            // Inflates a new otp_dialog on each call and points otp, et_ref_code, tv_error and
            // verification_status at its views, so SMS autofill and referral replies target the
            // newest dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View viewInflated = getLayoutInflater().inflate(R.layout.otp_dialog, null);
            builder.setView(viewInflated);
            alertDialog = builder.create();
            alertDialog.setTitle(getString(R.string.otp_verification));
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.enter_otp_sent_to_phone));
            verification_status = viewInflated.findViewById(R.id.verification_status);
            otp = viewInflated.findViewById(R.id.otp);
            et_ref_code = viewInflated.findViewById(R.id.et_ref_code);
            tv_error = viewInflated.findViewById(R.id.tv_error);
            CheckBox ref_checkbox = viewInflated.findViewById(R.id.ref_checkbox);
            LinearLayout hide_ref_layout = viewInflated.findViewById(R.id.hide_ref_layout);
            LinearLayout top_refer_container = viewInflated.findViewById(R.id.top_refer_container);
            TextView cancel = viewInflated.findViewById(R.id.dialog_cancel);
            TextView submit = viewInflated.findViewById(R.id.dialog_submit);
            // The referral section is shown only to new users, as reported by the OTP reply.
            top_refer_container.setVisibility(isNewUser ? View.VISIBLE : View.GONE);
            // The status label works as the verify button. It sends the code only while its text
            // equals "Verify", ignoring case; once the text changes, a tap only hides the
            // keyboard.
            verification_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // check is any keyboard is active, if active hide it
                    if (alertDialog.getCurrentFocus() != null) {
                        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(SocialLoginActivity.this).getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(alertDialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    if (verification_status.getText().toString().equalsIgnoreCase("Verify")) {
                        // An empty referral field shows a toast and sends no request.
                        if (!TextUtils.isEmpty(et_ref_code.getText().toString())) {
                            mPresenter.validateReferCode(et_ref_code.getText().toString().trim());
                        } else
                            Toast.makeText(SocialLoginActivity.this, R.string.ref_verified_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Ticking the box reveals the referral input, and unticking hides it again.
            ref_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> hide_ref_layout.setVisibility((isChecked) ? View.VISIBLE : View.GONE));

            submit.setOnClickListener(view -> {
                String user_otp = otp.getText().toString().trim();
                // The code must be exactly 6 characters after trimming. For example, " 123456 "
                // passes, while "12345" shows the prompt toast.
                if (user_otp.length() == 6) {
                    loginBody.setOtp(user_otp);
                    // With the box ticked, submission stops until the label reads the verified
                    // string, and the referral code is added to loginBody only at that point.
                    if (ref_checkbox.isChecked()) {
                        if (!verification_status.getText().toString().equalsIgnoreCase(getResources()
                                .getString(R.string.verified))) {
                            Toast.makeText(this, R.string.verify_ref_code, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            loginBody.setReferCode(et_ref_code.getText().toString().trim());
                        }
                    }
                    // loginBody now carries the number set in callLogin and the code just entered.
                    mPresenter.validateOtp(loginBody);
                } else
                    Toast.makeText(this, R.string.enter_otp_sent_to_phone, Toast.LENGTH_SHORT).show();
            });

            // The dialog is not cancelable by other means, so this button is the only way to close
            // it without submitting.
            cancel.setOnClickListener(view -> alertDialog.dismiss());
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
