/*
 * Runs at launch: it sets a preference flag, starts observing the stored category and offer lists,
 * ends the process if the files directory path looks like a cloned install, and subscribes to a
 * Firebase topic while saving the messaging token. After a 2-second delay it asks for the device
 * lock credential when the keyguard is secure and a saved login token is non-empty; otherwise it
 * routes straight on. Routing opens the merchant dashboard or the main screen by the
 * merchant-login preference, then finishes the splash. onDestroy clears the pending delayed
 * callback so a closed splash does not navigate.
 */
package com.renmetro.xpaylife.view;

import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.CategoryRepository;
import com.renmetro.xpaylife.view.database.CategoryRepositoryMerchant;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.Objects;

public class SplashActivity extends AppCompatActivity {
    /**
     * Ties the credential confirmation result in onActivityResult back to the request made in
     * authenticateApp.
     */
    private static final int LOCK_REQUEST_CODE = 221;
    private static final String TAG = "SplashActivity";
    private static final String DUAL_APP_ID_999 = "999";
    private static final char DOT = '.';
    /**
     * A files path with more dots than this is treated as a cloned install: 4 dots triggers
     * killProcess, 3 dots passes.
     */
    private static final int APP_PACKAGE_DOT_COUNT = 3;
    @BindView(R.id.root)
    RelativeLayout mRoot;
    /**
     * Created on the main thread, so the delayed routing runnable runs on the UI thread where
     * activities can be started.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        baseURLCheck();
        dbCheck();
        checkAppCloning();
        initFirebase();
        mHandler.postDelayed(() -> {
            try {
                // If getToken returned null, equalsIgnoreCase would throw a NullPointerException,
                // which the catch turns into plain routing; an empty token also skips the
                // credential prompt.
                if (isDeviceSecure() && !(PreferenceUtil.getInstance(SplashActivity.this).getToken().equalsIgnoreCase(""))) {
                    authenticateApp();
                } else {
                    comboVersion();
                }
            } catch (Exception e) {
                Log.d(TAG, "onCreate: error" + e.toString());
                comboVersion();
            }
        }, 2000);


    }

    @Override
    protected void onDestroy() {
        // Drops the pending 2-second runnable so it cannot start another activity after this one
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void baseURLCheck() {
        // The write happens only while the flag is still false, so it runs once and later launches
        // just read it.
        if (!PreferenceUtil.getInstance(this).isBaseUrlChange()) {
            Log.d(TAG, "DB_TEST: BASE_URL CHANGED");
            PreferenceUtil.getInstance(this).setIsBaseUrlChange(true);
        }
    }

    private void comboVersion() {
        if (PreferenceUtil.getInstance(this).isMerchantLogin()) {
            startActivity(new Intent(SplashActivity.this, MerchantDashboardActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    private void dbCheck() {
        queryCategoryList();
        queryOfferList();
    }

    public void initFirebase() {
        // The topic is chosen by the merchant-login flag, so merchant and customer logins
        // subscribe to different topics.
        Log.d(TAG, "initFirebase: " + Utils.getFirebaseTopic(PreferenceUtil.getInstance(this).isMerchantLogin()));
        try {
            // Both tasks complete asynchronously; the try only catches exceptions thrown while
            // starting them, while failures reported by the tasks are handled in the listeners.
            FirebaseMessaging.getInstance().subscribeToTopic(Utils.getFirebaseTopic(PreferenceUtil.getInstance(this).isMerchantLogin()))
                    .addOnCompleteListener(task -> {
                        Log.d(TAG, "onComplete: " + (!task.isSuccessful() ? "Unsuccessfull" : "Succesfull"));
                    });

            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.d(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }
                // Get new FCM registration token
                String token = task.getResult();
                // Saved only when the task succeeds; on failure the previously stored token, if
                // any, is left as it was.
                PreferenceUtil.getInstance(SplashActivity.this).setFirebaseToken(token);
                Log.d(TAG, "DB_TEST : TOKEN received");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void authenticateApp() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        try {
            Objects.requireNonNull(mKeyguardManager);
            // Prompt texts come from string resources; the outcome arrives in onActivityResult
            // under LOCK_REQUEST_CODE, and any exception here is only logged.
            Intent intent = mKeyguardManager.createConfirmDeviceCredentialIntent(this.getResources().getString(R.string.unlock), this.getResources().getString(R.string.confirm_pattern));
            startActivityForResult(intent, LOCK_REQUEST_CODE);
        } catch (Exception e) {
            Log.d(TAG, "authenticateApp: " + e.toString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOCK_REQUEST_CODE) {
            try {
                // Only a confirmed credential leads on; cancelling or failing the prompt finishes
                // the splash without routing.
                if (resultCode == RESULT_OK) {
                    // Device credential confirmed
                    comboVersion();
                } else {
                    finish();
                }
            } catch (Exception e) {
                Log.d(TAG, "onActivityResult: " + e.toString());
            }
        }
    }

    private boolean isDeviceSecure() {
        KeyguardManager mKeyguardManager = (KeyguardManager) this.getSystemService(KEYGUARD_SERVICE);
        Objects.requireNonNull(mKeyguardManager);
        // True when a PIN, pattern or password is set; the delayed runnable uses this to decide
        // whether to ask for it.
        return mKeyguardManager.isKeyguardSecure();
    }

    // Exit when the app appears to run as a cloned / dual-app instance
    private void checkAppCloning() {
        String applicationFilesPath = getFilesDir().getPath();
        // Two separate checks, a path containing "999" or a path with more dots than
        // APP_PACKAGE_DOT_COUNT; either one ends the process.
        if (applicationFilesPath.contains(DUAL_APP_ID_999)) {
            killProcess();
        } else if (getDotCount(applicationFilesPath) > APP_PACKAGE_DOT_COUNT) {
            killProcess();
        }
    }

    private int getDotCount(String applicationPath) {
        int count = 0;
        // The loop stops as soon as count reaches 4, since the caller only needs to know whether
        // it exceeds 3; a path with 6 dots returns 4.
        for (int i = 0; i < applicationPath.length() && count <= APP_PACKAGE_DOT_COUNT; i++) {
            if (applicationPath.charAt(i) == DOT) {
                count++;
            }
        }
        return count;
    }

    private void killProcess() {
        finish();
        // Ends this process right after finish is requested, so nothing after checkAppCloning in
        // onCreate gets to run.
        Process.killProcess(Process.myPid());
    }

    private void queryCategoryList() {
        // Observed with this activity as lifecycle owner, so updates arrive only while the splash
        // is alive; a non-empty list is just logged.
        CategoryRepository.getInstance(SplashActivity.this).getCategories().observe(this, categories -> {
            if(categories.size() > 0){
                Log.d(TAG, "DB_TEST: CATEGORY SIZE " + categories.size());
            }else{
                // An empty stored list overwrites the saved category time with a fixed value.
                PreferenceUtil.getInstance(SplashActivity.this).setCategoryTime("abc");
                Log.d(TAG, "DB_TEST: CATEGORY SIZE " + categories.size());

            }
        });


    }

    private void queryOfferList() {
        // Same pattern for offers: the lambda's list holds offers, and an empty one rewrites the
        // offer time preference.
        OfferRepository.getInstance(SplashActivity.this).getOffer().observe(this, categories -> {
            if (categories.size() > 0) {
                Log.d(TAG, "DB_TEST: OFFER SIZE " + categories.size());
            } else {
                PreferenceUtil.getInstance(SplashActivity.this).setOfferTime("abc");
                Log.d(TAG, "DB_TEST: OFFER SIZE " + categories.size());

            }
        });

    }

    private void queryCategoryListMerchant() {
        // Merchant counterpart of queryCategoryList, reading CategoryRepositoryMerchant and
        // writing the merchant category time when the list is empty.
        CategoryRepositoryMerchant.getInstance(SplashActivity.this).getCategories().observe(this, categories -> {
            if(categories.size() > 0){
                Log.d(TAG, "DB_TEST: CATEGORY SIZE MERCHANT" + categories.size());
            }else{
                PreferenceUtil.getInstance(SplashActivity.this).setCategoryTimeMerchant("abc");
                Log.d(TAG, "DB_TEST: CATEGORY SIZE MERCHANT" + categories.size());

            }
        });


    }

    private void queryOfferListMerchant() {


        // Merchant counterpart of queryOfferList; an empty list rewrites the merchant offer time
        // preference.
        OfferRepositoryMerchant.getInstance(SplashActivity.this).getOffer().observe(this, categories -> {
            if (categories.size() > 0) {
                Log.d(TAG, "DB_TEST: OFFER SIZE MERCHANT" + categories.size());
            } else {
                PreferenceUtil.getInstance(SplashActivity.this).setOfferTimeMerchant("abc");
                Log.d(TAG, "DB_TEST: OFFER SIZE MERCHANT" + categories.size());

            }
        });

    }
}
