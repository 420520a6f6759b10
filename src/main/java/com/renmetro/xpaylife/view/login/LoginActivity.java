/*
 * Login screen that signs a user in either with a mobile number and a one-time code, or through
 * Facebook or Google followed by a server check. A send-code tap validates the number, confirms it
 * once, builds a LoginBody through login(), starts the SMS retriever listener and asks the
 * presenter for a code. The presenter answers through the LoginContract.ViewContract callbacks: an
 * OTP response opens the code dialog, and a validated code stores the session and opens
 * MainActivity. The field loginBody is rebuilt for each attempt and filled in step by step. The
 * dialog view fields stay null until the dialog is first shown. Codes from incoming SMS reach the
 * otp field from two sources: SmsVerifyCatcher, which runs once SMS permissions are granted, and
 * MySMSBroadcastReceiver.
 */
package com.renmetro.xpaylife.view.login;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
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
import com.renmetro.xpaylife.utils.MySMSBroadcastReceiver;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.WebViewActivity;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Acts as the view half of LoginContract, with LoginPresenter doing the requests, and also
 * receives code callbacks from MySMSBroadcastReceiver through onOTPReceived, onOTPTimeOut and
 * onOTPReceivedError.
 */
public class LoginActivity extends AppCompatActivity implements LoginContract.ViewContract, MySMSBroadcastReceiver.OTPReceiveListener {

    private static final String TAG = "LoginActivity";

    @BindView(R.id.et_mob)
    EditText et_mob;

    @BindView(R.id.pb_loading_login)
    ProgressBar mProgressBar;

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    /**
     * Trimmed contents of et_mob, captured on each send-code tap; both numberAlert and callLogin
     * read it, so it must be set before either runs.
     */
    String mobileNumber;
    /**
     * These views come from the dialog layout, not the activity layout; they stay null until
     * showOTPDialog runs and are reassigned each time the dialog is rebuilt, so SMS callbacks
     * write into whichever otp view is current.
     */
    EditText otp, et_ref_code;
    ProgressBar otpProgressBar;
    TextView tv_error;
    AlertDialog alertDialog;
    TextView verification_status;
    SmsVerifyCatcher mSmsVerifyCatcher;
    /**
     * Set to true only in callLogin, so the resend button is ignored until loginBody has been
     * built by a first send.
     */
    boolean sendOtpClicked = false;
    /**
     * Read once in onCreate from ANDROID_ID and Build.MODEL, then copied into every new LoginBody
     * by login().
     */
    String deviceid, modelName;

    @BindView(R.id.tv_terms)
    TextView tv_terms;

    @BindView(R.id.resend_otp)
    TextView resend_otp;

    CallbackManager callbackManager;
    LoginPresenter mPresenter;
    FirebaseAuth mAuth;
    /**
     * Request code used to pick out the Google sign-in result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;
    GoogleSignInClient mGoogleSignInClient;

    /**
     * At most one receiver is registered at a time: startSMSListener unregisters any previous one,
     * and onOTPReceived and onDestroy set it to null after unregistering so it is never
     * unregistered twice.
     */
    private MySMSBroadcastReceiver smsReceiver;

    /**
     * Request body replaced by login() on each OTP or social attempt, then extended with the
     * mobile number, code, referral code, login flag and Firebase token as the flow advances.
     */
    LoginBody loginBody;

    String deviceLocation = "";

    /**
     * Holds the new-user flag from the first OTP response; a resend does not update it.
     */
    boolean newUser = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A stored non-empty token means a session already exists, so MainActivity is launched in
        // a cleared new task and this screen is finished.
        if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }

        // The locale is applied before super.onCreate and setContentView, so it is in place before
        // the layout is inflated.
        Utils.setLocale(getResources(), this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the @BindView fields and @OnClick handlers
        // are resolved against the inflated layout.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this);
        // Asks for the SMS permissions at startup; only a full grant starts SmsVerifyCatcher.
        requestPermission();

        // The same manager is handed to onActivityResult, which forwards Facebook results into the
        // callback field.
        callbackManager = CallbackManager.Factory.create();

        mAuth = FirebaseAuth.getInstance();

        // The ID token requested for the web client id is what firebaseAuthWithGoogle turns into a
        // Firebase credential; the email is asked for as well.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Reading the device id and model and building the terms text share one try, and a failure
        // is only printed, so deviceid or modelName can stay null in later LoginBody objects.
        try {
            deviceid = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            modelName = android.os.Build.MODEL;
            PreferenceUtil.getInstance(this).setModel(modelName);
            customTextView(tv_terms);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Prefills the last stored mobile number so a returning user can tap send directly.
        if (!TextUtils.isEmpty(PreferenceUtil.getInstance(this).getMobileNumber())) {
            et_mob.setText(PreferenceUtil.getInstance(this).getMobileNumber());
        }

    }

    @OnClick({R.id.bn_send_otp, R.id.fb_login_button, R.id.gp_login_button, R.id.register, R.id.resend_otp})
    void actions(View view) {
        // A single handler serves all five bound buttons and dispatches on the clicked view id.
        switch (view.getId()) {
            case R.id.bn_send_otp:
                Utils.hideKeyboard(this);
                mobileNumber = et_mob.getText().toString().trim();
                // Only numbers of at least 10 characters pass; longer input is accepted. For
                // example, "98765" stops here with a snackbar.
                if (TextUtils.isEmpty(mobileNumber) || mobileNumber.length() < 10) {
                    Snackbar.make(mRootLayout,
                            R.string.enter_mobile_no,
                            Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // A plus sign is rejected separately, because input such as "+919876543210" passes
                // the length check above.
                if (mobileNumber.contains("+")) {
                    Utils.showError(this, getString(R.string.digit_validation));
                    return;
                }

                // On the first send ever, the flag is set before the confirmation dialog appears,
                // so even cancelling counts as confirmed and later taps go straight to callLogin.
                if (!PreferenceUtil.getInstance(this).isFirstTimeLogin()) {
                    PreferenceUtil.getInstance(this).setIsFirstTimeLogin(true);
                    numberAlert();
                } else {
                    callLogin();
                }
                break;
            case R.id.register:
                // Register simply finishes this activity, returning to whatever screen is beneath
                // it.
                finish();
                break;
            case R.id.fb_login_button:

                mProgressBar.setVisibility(View.VISIBLE);

                // The progress bar shows while the Facebook flow runs. Its result comes back
                // through onActivityResult and callbackManager into callback, which is registered
                // again on every tap.
                LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile, email"));
                LoginManager.getInstance().registerCallback(callbackManager, callback);
                break;
            case R.id.gp_login_button:
                mProgressBar.setVisibility(View.VISIBLE);
                // The Google chooser result returns to onActivityResult under RC_SIGN_IN.
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
                break;
            case R.id.resend_otp://RESEND OTP BUTTON
                // Resending reuses the existing loginBody, which is why a prior callLogin is
                // required.
                if (sendOtpClicked) {
                    mPresenter.resendOtp(loginBody);
                }
                break;
        }
    }

    private void requestPermission() {

        // Dexter checks READ_SMS and RECEIVE_SMS together and delivers one report on the calling
        // thread.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_SMS,
                        Manifest.permission.RECEIVE_SMS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Runs only when both permissions are granted. Each SMS is passed
                            // through Utils.parseCode and the result is written into the dialog's
                            // otp field, if it exists. The catcher is started here, then restarted
                            // in onRestart and stopped in onStop. Separately, a permanent denial
                            // opens the settings dialog, since the system will no longer prompt.
                            mSmsVerifyCatcher = new SmsVerifyCatcher(LoginActivity.this, message -> {
                                Log.d(TAG, "onPermissionsChecked: SMS MESSAGE received");
                                String code = Utils.parseCode(message);
                                if (otp != null)
                                    otp.setText(code);

                            });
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
                        // Continues without any custom rationale screen, so the system permission
                        // prompt appears again.
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread().
                check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // The positive button closes the dialog and opens the app settings; cancel only closes it.
        // Builder errors are printed and ignored.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.need_permission);
            builder.setMessage(R.string.permission_message);
            builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
                dialog.cancel();
                openSettings();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // navigating user to app settings
    private void openSettings() {
        // Opens this package's app-details settings page. Request code 101 has no branch in
        // onActivityResult, so only the progress-bar handling there applies on return.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The catcher is null when the permissions were not granted, hence the null checks here
        // and in onStop.
        if (mSmsVerifyCatcher != null)
            mSmsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mSmsVerifyCatcher != null)
            mSmsVerifyCatcher.onStop();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the retriever receiver if a code never arrived, before the activity goes
        // away.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }


    /**
     * Builds the agreement sentence with two clickable spans. Each span covers the last
     * label-length characters just appended: for example, a 20-character prefix followed by an
     * 18-character label gives a span from 20 to 38. Both open WebViewActivity with the label as
     * "support_id" and a page address as "support_name".
     */
    private void customTextView(TextView view) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.agree_terms_sevice) + " ");

        ssb.append(getResources().getString(R.string.terms_and_conditions));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class).putExtra("support_id", getResources().getString(R.string.terms_and_conditions)).putExtra("support_name", "https://web.paysite.example/portal/home/TermsandCondition?mobile="));
            }
        }, ssb.length() - getResources().getString(R.string.terms_and_conditions).length(), ssb.length(), 0);

        // The connecting word is colored black, and its span includes the surrounding spaces.
        ssb.append(" " + getString(R.string.and) + " ");
        ssb.setSpan(new ForegroundColorSpan(Color.BLACK), ssb.length() - (" " + getString(R.string.and) + " ").length(), ssb.length(), 0);

        // The privacy label is appended with a leading space, but the span is measured from the
        // label alone, so the space stays outside the link.
        ssb.append(" " + getResources().getString(R.string.privacy_policy));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, WebViewActivity.class).putExtra("support_id", getResources().getString(R.string.privacy_policy)).putExtra("support_name", "https://api.paysite.example/privacypolicy.html"));
            }
        }, ssb.length() - getResources().getString(R.string.privacy_policy).length(), ssb.length(), 0);

        // The trailing extra text gets no span and stays plain.
        ssb.append(" " + getString(R.string.non_english_extra));

        // LinkMovementMethod is needed for the ClickableSpan handlers to receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(ssb, TextView.BufferType.SPANNABLE);
        Log.d(TAG, "customTextView: " + ssb);
    }


    /**
     * The order matters. login() must create the fresh body before the mobile number is set on it,
     * and the SMS listener starts before the code is requested so a quickly arriving message is
     * not missed.
     */
    private void callLogin() {
        sendOtpClicked = true;
        login();
        startSMSListener();

        loginBody.setMobileNumber(mobileNumber);
        mPresenter.getOtp(loginBody);
    }

    /**
     * Shared by the OTP path and both social paths, which add their own fields afterwards. A new
     * body each time means the code or referral code from an earlier attempt does not carry over.
     */
    public void login() {

        loginBody = new LoginBody();

        loginBody.setDeviceId(deviceid);
        loginBody.setDeviceModel(modelName);
        loginBody.setDeviceType("Android");
        loginBody.setLatitude(PreferenceUtil.getInstance(this).getLatitude());
        loginBody.setLongitude(PreferenceUtil.getInstance(this).getLongitude());
    }

    private void numberAlert() {
        try {
            // A non-cancelable confirmation showing the typed number: OK proceeds with callLogin,
            // and cancel sends nothing.
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .cancelable(false)
                    .title(R.string.alert)
                    .content(getText(R.string.confirm_your_number) + " " + mobileNumber)
                    .onNegative((dialog, action) -> {
                        dialog.dismiss();
                    })
                    .onPositive((dialog, action) -> {
                        dialog.dismiss();
                        callLogin();
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Interface callBacks
    @Override
    public void onLoading() {
        // Blocks touches on the activity window while a presenter request runs; onShowError and
        // onComplete clear the flag again.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String msg) {
        // Resets both the main and dialog progress bars and restores touch before showing the
        // message, so the user can retry.
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
        if (otpProgressBar != null)
            otpProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, msg);
    }

    @Override
    public void onComplete() {
        Utils.hideKeyboard(this);
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onOtpResponse(StatusResponse response) {
        // Shows the server message, records the new-user flag, then builds the code dialog, whose
        // referral section appears only for new users.
        Toast.makeText(LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        newUser = response.isNewUser();
        showOTPDialog(response.isNewUser());
    }

    @Override
    public void onResendOtpResponse(StatusResponse response) {
        // A resend builds a fresh dialog, which reassigns alertDialog and all of the dialog view
        // fields.
        Toast.makeText(LoginActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
        showOTPDialog(response.isNewUser());
    }

    @Override
    public void onValidateOtpResponse(LoginResponse response) {
        // Copies loginUpdated from the response and attaches the stored Firebase token before
        // sending, then saves the session. Any exception here is printed and the screen stays
        // open.
        try {
            otpProgressBar.setVisibility(View.GONE);
            alertDialog.dismiss();
            loginBody.setLoginUpdated(response.getLoginUpdated());
            loginBody.setFcmtoken(PreferenceUtil.getInstance(this).getFirebaseToken());
            mPresenter.sendFirebaseToken(loginBody);

            PreferenceUtil.getInstance(this).setUserLogin(response);
            // The name is stored only if at least one part exists. For example, first "A" with
            // last null gives "A " after concatenation, which trim turns into "A".
            if (response.getFirstName() != null || response.getLastName() != null)
                PreferenceUtil.getInstance(this).setName(((response.getFirstName() != null ? response.getFirstName() : "")
                        + " " + (response.getLastName() != null ? response.getLastName() : "")).trim());
            // MainActivity is started only when this is the task root; otherwise finishing returns
            // to the activity beneath.
            if (isTaskRoot()) {
                Intent startMain = new Intent(this, MainActivity.class);
                startActivity(startMain);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSocialUserResponse(LoginResponse response) {
        // An unverified mobile sends the whole loginBody as an extra to SocialLoginActivity for
        // number verification. A verified one is stored directly with loginUpdated "false". Both
        // branches finish this screen.
        if (!response.isIsmobileVerified()) {
            Intent intent = new Intent(this, SocialLoginActivity.class);
            intent.putExtra("support_id", loginBody);
            startActivity(intent);
        } else {
            loginBody.setLoginUpdated("false");
            loginBody.setFcmtoken(PreferenceUtil.getInstance(this).getFirebaseToken());
            mPresenter.sendFirebaseToken(loginBody);

            PreferenceUtil.getInstance(this).setUserLogin(response);

            if (isTaskRoot()) {
                Intent startMain = new Intent(this, MainActivity.class);
                startActivity(startMain);
            }
        }
        finish();
    }

    @Override
    public void onValidateReferCodeResponse(StatusResponse response) {

        // On success the referral field is locked and the label is set to the verified string,
        // which the submit handler later compares against. On failure the server message appears
        // under the field.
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

    /**
     * Nothing is needed after the token upload, so the response is ignored.
     */
    @Override
    public void onFirebaseTokenResponse(StatusResponse response) {
    }

    /**
     * Inflates the code dialog and stores its views in fields, so presenter callbacks and SMS
     * listeners can reach them. Any exception while building it is swallowed without logging.
     */
    private void showOTPDialog(boolean isNewUser) {

        try {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            View mView = getLayoutInflater().inflate(R.layout.otp_dialog, null);
            mBuilder.setView(mView);

            alertDialog = mBuilder.create();

            alertDialog.setTitle(getString(R.string.otp_verification));
            alertDialog.setCancelable(false);
            alertDialog.setMessage(getString(R.string.enter_otp_sent_to_phone));

            verification_status = mView.findViewById(R.id.verification_status);
            otp = mView.findViewById(R.id.otp);
            et_ref_code = mView.findViewById(R.id.et_ref_code);
            tv_error = mView.findViewById(R.id.tv_error);
            otpProgressBar = mView.findViewById(R.id.progressBarOTP);
            CheckBox ref_checkbox = mView.findViewById(R.id.ref_checkbox);
            LinearLayout hide_ref_layout = mView.findViewById(R.id.hide_ref_layout);
            LinearLayout top_refer_container = mView.findViewById(R.id.top_refer_container);
            TextView dialog_cancel = mView.findViewById(R.id.dialog_cancel);
            TextView dialog_submit = mView.findViewById(R.id.dialog_submit);

            // The referral section appears only when the server reports a new user.
            top_refer_container.setVisibility(isNewUser ? View.VISIBLE : View.GONE);

            verification_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (alertDialog.getCurrentFocus() != null) {
                        ((InputMethodManager) Objects.requireNonNull((LoginActivity) LoginActivity.this)
                                .getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(alertDialog.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    // Acts only while the label reads "Verify", ignoring case; once verification
                    // changes the label, further taps do nothing. An empty code shows a toast
                    // instead of a request.
                    if (verification_status.getText().toString().equalsIgnoreCase("Verify")) {
                        if (!TextUtils.isEmpty(et_ref_code.getText().toString()))
                            mPresenter.validateReferCode(et_ref_code.getText().toString().trim());
                        else
                            Toast.makeText(LoginActivity.this, R.string.ref_verified_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The checkbox only shows or hides the referral input; it does not clear the typed
            // code.
            ref_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> hide_ref_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE));

            dialog_submit.setOnClickListener(v -> {
                String mobileOTP = otp.getText().toString().trim();
                // Exactly six characters are required after trimming; for example, "12345" or
                // "1234567" is rejected with a toast.
                if (mobileOTP.length() != 6) {
                    Toast.makeText(LoginActivity.this, R.string.enter_otp_sent_to_phone, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    loginBody.setOtp(mobileOTP);
                    // With the checkbox ticked, submission is blocked until the label equals the
                    // verified string; unticked, no referral code is set.
                    if (ref_checkbox.isChecked()) {
                        if (verification_status.getText().toString().equalsIgnoreCase(getResources().getString(R.string.verified))) {
                            loginBody.setReferCode(et_ref_code.getText().toString().trim());
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.verify_ref_code, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The dialog progress bar is hidden again by onValidateOtpResponse or onShowError.
                mPresenter.validateOtp(loginBody);
                otpProgressBar.setVisibility(View.VISIBLE);

            });

            dialog_cancel.setOnClickListener(v -> {
                // Cancelling only dismisses the dialog; the code already sent stays valid on the
                // server side for a later resend.
                alertDialog.dismiss();
            });

            alertDialog.show();
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The progress bar stays visible only for RESULT_OK, because processing continues; any
        // other result code hides it.
        mProgressBar.setVisibility(resultCode == RESULT_OK ? View.VISIBLE : View.GONE);

        if (resultCode == RESULT_OK) {
            // Facebook results reach callback only through this forward, and only when the result
            // code is RESULT_OK.
            callbackManager.onActivityResult(requestCode, resultCode, data);

            if (requestCode == RC_SIGN_IN) {
                // Reads the signed-in account from the returned intent; getResult throws
                // ApiException when Google sign-in failed, and that exception is swallowed.
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    // Google Sign In was successful, authenticate with Firebase
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    firebaseAuthWithGoogle(account);
                } catch (ApiException e) {
                }
            }
        }

        // super is called last, after the callback manager and the Google branch have handled the
        // result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // Exchanges the Google ID token for a Firebase credential; the completion listener is tied
        // to this activity.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {

                        try {
                            // Firebase is signed out right after reading the display name and
                            // email, so it serves only to fetch the profile for the server
                            // request.
                            FirebaseUser user = mAuth.getCurrentUser();
                            String username = user.getDisplayName();
                            user.getPhotoUrl().toString();
                            String email = user.getEmail();
                            FirebaseAuth.getInstance().signOut();
                            // The display name is split on single spaces, taking the first part as
                            // first name and the last as last name. For example, "A B C" gives "A"
                            // and "C", and a one-word name fills both.
                            String[] split = username.split(" ");
                            login();
                            loginBody.setUserFirstName(split[0]);
                            loginBody.setUserLastName(split[split.length - 1]);
                            loginBody.setUserEmail(email);

                            mPresenter.verifySocialMediaUser(loginBody);
                            // The Google client is signed out after the verification request has
                            // been sent.
                            mGoogleSignInClient.signOut();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // If sign in fails, display a message to the user.
                        mProgressBar.setVisibility(View.GONE);
                        // A failed Firebase sign-in hides the progress bar and reports it in a
                        // snackbar.
                        Snackbar.make(mRootLayout, "Authentication Failed.", Snackbar.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Receives Facebook results forwarded through callbackManager. On success it asks the Graph
     * API for the user's own profile.
     */
    private FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                    (object, response) -> {
                        try {
                            // Logs out of Facebook as soon as the profile arrives. If any of
                            // first_name, last_name, email or id is missing, getString throws and
                            // the catch shows the no-email toast.
                            LoginManager.getInstance().logOut();
                            String firstName = "", lastName = "", email;
                            firstName = object.getString("first_name");
                            lastName = object.getString("last_name");
                            email = object.getString("email");
                            object.getString("id");
                            login();
                            loginBody.setUserFirstName(firstName);
                            loginBody.setUserLastName(lastName);
                            loginBody.setUserEmail(email);
                            mPresenter.verifySocialMediaUser(loginBody);

                            Log.d(TAG, "onSuccess: FACEBOOK RESPONSE " + firstName);
                        } catch (Exception e) {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(LoginActivity.this, "No email attached to your account", Toast.LENGTH_SHORT).show();
                        }
                    });

            Bundle parameters = new Bundle();
            // Limits the Graph response to these four fields, which are the only ones read above.
            parameters.putString("fields", "first_name,last_name,email,id");
            request.setParameters(parameters);
            request.executeAsync();
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            // Shows a generic toast; the progress bar was already hidden in onActivityResult,
            // unless the result code was RESULT_OK.
            Toast.makeText(LoginActivity.this, "Error, try again some time!", Toast.LENGTH_SHORT).show();
        }
    };

    private void startSMSListener() {
        try {
            // Unregisters any earlier receiver, so repeated sends do not stack registrations.
            if (smsReceiver != null)
                unregisterReceiver(smsReceiver);
            smsReceiver = new MySMSBroadcastReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            // From Android 13 on, a receiver for a broadcast sent from outside the app must be
            // registered with an explicit exported flag.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU)
                this.registerReceiver(smsReceiver, intentFilter, RECEIVER_EXPORTED);
            else
                this.registerReceiver(smsReceiver, intentFilter);

            // Starts the SMS retriever window; success and failure are only logged and do not
            // change the flow.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(aVoid -> {
                // API successfully started
                Log.d(TAG, "onSuccess: receiver Connceted");
            });
            task.addOnFailureListener(e -> {
                // Fail to start API
                Log.d(TAG, "onFailure: receiver failed..");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String message) {
        Log.d(TAG, "onOTPReceived");
        try {
            otp.setText(message);
        } catch (Exception e) {
            Log.d(TAG, "onOTPReceived: ERROR : " + e.toString());
        }

        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
            Log.d(TAG, "RECEIVER DESTROYED");
        }
    }

    @Override
    public void onOTPTimeOut() {
        Log.d(TAG, "onOTPReceived: OTP Time out");
    }

    @Override
    public void onOTPReceivedError(String error) {
        Log.d(TAG, "onOTPReceived: " + error);
    }

}
