/*
 * Keeps the user's session and app settings in the app's default SharedPreferences through one
 * lazily created shared instance. Most getters return an empty string, false or 0 when a key is
 * missing, and setters write one key and save it in the background with apply. getToken picks the
 * consumer or the merchant token based on a stored merchant-login flag, so the login flow must
 * keep that flag in step with whichever token it saved. clearData wipes every key except the
 * Firebase token and the mobile number, and setIsBaseUrlChange runs that wipe before it stores its
 * flag.
 */
package com.renmetro.xpaylife.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.pojo.LoginResponse;

public class PreferenceUtil {

    public static final String USER_NAME = "userName";
    private static final String TAG = "PreferenceUtil";
    /**
     * These strings are the keys the values are saved under, so renaming one leaves any value
     * already saved under the old key unreadable.
     */
    private static final String TOKEN = "token", CONSUMER_ID = "consumerId", EMAIL_ID = "emailId", IS_FIRST_TIME = "isFirstTime",
            IS_FIRST_TIME_REDIRECTION = "isFirstTimeRedirection", IS_FIRST_TIME_LOGIN = "isFirstTimeLogin",
            IS_BASE_URL_CHANGE = "isBaseURLChange", MODEL = "model", LANGUAGE = "language", TAB_NO = "tabNo",
            APP_UPDATE_IGNORED = "isAppUpdateIgnored", IS_PROFILE_UPDATED = "isProfileUpdated";
    private static final String LATITUDE = "latitude";
    private static final String TXN_ID = "txn_id";
    private static final String NAME = "name";
    private static final String DEVICE_CITY = "deviceCity";
    private static final String LONGITUDE = "longitude";
    private static final String MOBILE_NUMBER = "mobileNumber";
    private static final String DEVICE_LOCATION = "deviceLocation";
    private static final String CATEGORY_TIME = "categoryTime";
    private static final String REF_CODE = "refCode";
    private static final String OFFER_TIME = "offerTime";
    private static final String REWARD_TIME = "rewardTime";
    private static final String SERVICE_PROVIDER = "serviceProvider";
    private static final String DTH_SERVICE_PROVIDER = "dthServiceProvider";
    private static final String CATEGORY_TIME_MERCHANT = "categoryTimeMerchant";
    private static final String PROFILE_IMAGE = "profileImage";
    private static final String OFFER_TIME_MERCHANT = "offerTimeMerchant";
    private static final String SERVICE_PROVIDER_MERCHANT = "serviceProviderMerchant";
    private static final String DTH_SERVICE_PROVIDER_MERCHANT = "dthServiceProviderMerchant";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String MERCHANT_TOKEN = "merchant_token";
    /**
     * Holds the merchant id, which setMerchantLogin writes here; getUserId reads it back.
     */
    public static final String USER_ID = "userId";
    public static final String MACHINE_CODE = "machineCode";
    private static final String IS_MERCHANT_LOGIN = "isMerchantLogin";
    /**
     * Built on the first getInstance call and reused after that, so the Context passed to later
     * calls is ignored.
     */
    private static PreferenceUtil mInstance = null;
    private SharedPreferences sharedPreferences;

    /**
     * Uses the default preferences file of the given context, so every instance shares one store.
     */
    private PreferenceUtil(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static PreferenceUtil getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PreferenceUtil(context);
        }
        return mInstance;
    }

    /**
     * Reads the merchant flag on every call. For example, after clearData the flag reads false, so
     * this returns the consumer TOKEN value, or "" because that key was wiped too.
     */
    public String getToken() {
        if (isMerchantLogin())
            return sharedPreferences.getString(MERCHANT_TOKEN, "");

        return sharedPreferences.getString(TOKEN, "");
    }

    public boolean isFirstTime() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME, false);
    }

    public void setIsFirstTime(boolean state) {
        sharedPreferences.edit().putBoolean(IS_FIRST_TIME, state).apply();
    }

    public String getDeviceCity() {
        return sharedPreferences.getString(DEVICE_CITY, "");
    }

    public void setDeviceCity(String name) {
        sharedPreferences.edit().putString(DEVICE_CITY, name).apply();
    }

    public String getTxnId() {
        return sharedPreferences.getString(TXN_ID, "");
    }

    public void setTxnId(String name) {
        sharedPreferences.edit().putString(TXN_ID, name).apply();
    }

    public String getLatitude() {
        return sharedPreferences.getString(LATITUDE, "");
    }

    public void setLatitude(String value) {
        sharedPreferences.edit().putString(LATITUDE, value).apply();
    }

    public String getLongitude() {
        return sharedPreferences.getString(LONGITUDE, "");
    }

    public void setLongitude(String value) {
        sharedPreferences.edit().putString(LONGITUDE, value).apply();
    }

    public boolean isFirstTimeRedirection() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME_REDIRECTION, false);
    }

    public void setIsFirstTimeRedirection(boolean state) {
        sharedPreferences.edit().putBoolean(IS_FIRST_TIME_REDIRECTION, state).apply();
    }

    public boolean isFirstTimeLogin() {
        return sharedPreferences.getBoolean(IS_FIRST_TIME_LOGIN, false);
    }

    public void setIsFirstTimeLogin(boolean state) {
        sharedPreferences.edit().putBoolean(IS_FIRST_TIME_LOGIN, state).apply();
    }

    public boolean isBaseUrlChange() {
        return sharedPreferences.getBoolean(IS_BASE_URL_CHANGE, false);
    }

    /**
     * Wipes both tokens, the merchant flag and every other key except the Firebase token and
     * mobile number, then stores the new flag, so switching base URL also ends the session.
     */
    public void setIsBaseUrlChange(boolean state) {
        clearData();
        sharedPreferences.edit().putBoolean(IS_BASE_URL_CHANGE, state).apply();
    }

    /**
     * Only setUserLogin writes this key, and clearData removes it.
     */
    public String getConsumerId() {
        return sharedPreferences.getString(CONSUMER_ID, "");
    }

    public String getEmailId() {
        return sharedPreferences.getString(EMAIL_ID, "");
    }

    public void setEmailId(String emailId) {
        sharedPreferences.edit().putString(EMAIL_ID, emailId).apply();
    }

    public String getModel() {
        return sharedPreferences.getString(MODEL, "");
    }

    public void setModel(String model) {
        sharedPreferences.edit().putString(MODEL, model).apply();
    }

    /**
     * If the stored value is missing or empty, "en" is saved first. The second read then returns
     * "en" because apply updates the in-memory copy right away.
     */
    public String getLanguage() {
        if (sharedPreferences.getString(LANGUAGE, "").equalsIgnoreCase("")) {
            setLanguage("en");
        }
        return sharedPreferences.getString(LANGUAGE, "");
    }

    public void setLanguage(String language) {
        sharedPreferences.edit().putString(LANGUAGE, language).apply();
    }

    public boolean isProfileUpdated() {
        return sharedPreferences.getBoolean(IS_PROFILE_UPDATED, false);
    }

    public void setIsProfileUpdated(boolean state) {
        sharedPreferences.edit().putBoolean(IS_PROFILE_UPDATED, state).apply();
    }

    public boolean isAppUpdateIgnored() {
        return sharedPreferences.getBoolean(APP_UPDATE_IGNORED, false);
    }

    public void setAppUpdateIgnored(boolean state) {
        sharedPreferences.edit().putBoolean(APP_UPDATE_IGNORED, state).apply();
    }

    /**
     * Returns 0 when no tab number has been saved.
     */
    public int getTabNo() {
        return sharedPreferences.getInt(TAB_NO, 0);
    }

    public void setTabNo(int tabNo) {
        sharedPreferences.edit().putInt(TAB_NO, tabNo).apply();
    }

    public String getName() {
        return sharedPreferences.getString(NAME, "");
    }

    public void setName(String name) {
        sharedPreferences.edit().putString(NAME, name).apply();
    }

    public String getDeviceLocation() {
        return sharedPreferences.getString(DEVICE_LOCATION, "");
    }

    public void setDeviceLocation(String name) {
        sharedPreferences.edit().putString(DEVICE_LOCATION, name).apply();
    }

    /**
     * Only setUserLogin writes this key, and clearData keeps it.
     */
    public String getMobileNumber() {
        return sharedPreferences.getString(MOBILE_NUMBER, "");
    }

    public String getProfileImage() {
        return sharedPreferences.getString(PROFILE_IMAGE, "");
    }

    public void setProfileImage(String profileImage) {
        sharedPreferences.edit().putString(PROFILE_IMAGE, profileImage).apply();
    }


    public String getCategoryTime() {
        return sharedPreferences.getString(CATEGORY_TIME, "");
    }

    public void setCategoryTime(String categoryTime) {
        sharedPreferences.edit().putString(CATEGORY_TIME, categoryTime).apply();
    }

    public String getRefCode() {
        return sharedPreferences.getString(REF_CODE, "");
    }

    public void setRefCode(String refCode) {
        sharedPreferences.edit().putString(REF_CODE, refCode).apply();
    }

    public String getOfferTime() {
        return sharedPreferences.getString(OFFER_TIME, "");
    }

    public void setOfferTime(String offerTime) {
        sharedPreferences.edit().putString(OFFER_TIME, offerTime).apply();
    }

    public String getRewardTime() {
        return sharedPreferences.getString(REWARD_TIME, "");
    }

    public void setRewardTime(String time) {
        sharedPreferences.edit().putString(REWARD_TIME, time).apply();
    }

    public String getServiceProvider() {
        return sharedPreferences.getString(SERVICE_PROVIDER, "");
    }

    public void setServiceProvider(String serviceProvider) {
        sharedPreferences.edit().putString(SERVICE_PROVIDER, serviceProvider).apply();
    }

    public String getDthServiceProvider() {
        return sharedPreferences.getString(DTH_SERVICE_PROVIDER, "");
    }

    public void setDthServiceProvider(String dthServiceProvider) {
        sharedPreferences.edit().putString(DTH_SERVICE_PROVIDER, dthServiceProvider).apply();
    }

    /**
     * Always reads the merchant key, whatever the merchant-login flag says, unlike getToken.
     */
    public String getMerchantToken() {
        return sharedPreferences.getString(MERCHANT_TOKEN, "");
    }

    public boolean isMerchantLogin() {
        return sharedPreferences.getBoolean(IS_MERCHANT_LOGIN, false);
    }

    /**
     * Saves the token, merchant id and machine code in one edit, so all three change together. It
     * does not set the merchant-login flag, so getToken returns this token only after
     * setIsMerchantLogin(true).
     */
    public void setMerchantLogin(MerchantOnboardingStatusResponse response) {
        sharedPreferences.edit()
                .putString(MERCHANT_TOKEN, response.getMerchantToken())
                .putString(USER_ID, response.getMerchantId())
                .putString(MACHINE_CODE, response.getMachineCode())
                .apply();
    }

    /**
     * This flag decides which token getToken returns, so set it together with the matching login
     * call.
     */
    public void setIsMerchantLogin(boolean state) {
        sharedPreferences.edit().putBoolean(IS_MERCHANT_LOGIN, state).apply();
    }

    public String getMachineCode() {
        return sharedPreferences.getString(MACHINE_CODE, "");
    }

    public String getCategoryTimeMerchant() {
        return sharedPreferences.getString(CATEGORY_TIME_MERCHANT, "");
    }

    public void setCategoryTimeMerchant(String categoryTime) {
        sharedPreferences.edit().putString(CATEGORY_TIME_MERCHANT, categoryTime).apply();
    }

    public String getOfferTimeMerchant() {
        return sharedPreferences.getString(OFFER_TIME_MERCHANT, "");
    }

    public void setOfferTimeMerchant(String offerTime) {
        sharedPreferences.edit().putString(OFFER_TIME_MERCHANT, offerTime).apply();
    }

    public String getServiceProviderMerchant() {
        return sharedPreferences.getString(SERVICE_PROVIDER_MERCHANT, "");
    }

    public void setServiceProviderMerchant(String serviceProvider) {
        sharedPreferences.edit().putString(SERVICE_PROVIDER_MERCHANT, serviceProvider).apply();
    }

    public String getDthServiceProviderMerchant() {
        return sharedPreferences.getString(DTH_SERVICE_PROVIDER_MERCHANT, "");
    }

    public void setDthServiceProviderMerchant(String dthServiceProvider) {
        sharedPreferences.edit().putString(DTH_SERVICE_PROVIDER_MERCHANT, dthServiceProvider).apply();
    }

    /**
     * Holds the merchant id when the value came from setMerchantLogin, and "" after clearData.
     */
    public String getUserId() {
        return sharedPreferences.getString(USER_ID, "");
    }

    /**
     * The edit runs on a new background thread, so a read made right after this method returns may
     * still see the earlier values. It does not change the merchant-login flag.
     */
    public void setUserLogin(LoginResponse response) {
        new Thread(() -> {
            // All six values go into a single editor, so they are applied together rather than one
            // by one.
            sharedPreferences.edit().putString(TOKEN, response.getToken())
                    .putString(CONSUMER_ID, response.getConsumerId())
                    .putString(EMAIL_ID, response.getUserEmail())
                    .putString(MOBILE_NUMBER, response.getMobileNumber())
                    .putString(REF_CODE, response.getConsumer_referral_code())
                    .putBoolean(IS_PROFILE_UPDATED, response.isProfileUpdated())
                    .apply();
            // Logs only when the edit has been queued on the background thread.
            Log.d(TAG, "setUserLogin: done");
        }).start();
    }

    /**
     * Unlike the other string getters, this one returns null, not "", when no token is stored.
     */
    public String getFirebaseToken() {
        return sharedPreferences.getString(FIREBASE_TOKEN, null);
    }

    /**
     * Also writes on a separate thread, so the token can be unreadable for a short time after this
     * call.
     */
    public void setFirebaseToken(String token) {
        new Thread(() -> {
            sharedPreferences.edit().putString(FIREBASE_TOKEN, token).apply();
            Log.d(TAG, "setFirebaseToken: done");
        }).start();
    }

    /**
     * Both kept values are read before clear, because the first apply removes them from the
     * in-memory store right away.
     */
    public void clearData() {
        String firebaseToken = sharedPreferences.getString(FIREBASE_TOKEN, null);
        String mobileNumber = sharedPreferences.getString(MOBILE_NUMBER, null);
        sharedPreferences.edit().clear().apply();
        // If a kept value was missing, putString with null removes the key, so a key that was
        // absent stays absent and is not stored as an empty value.
        sharedPreferences.edit().putString(FIREBASE_TOKEN, firebaseToken).apply();
        sharedPreferences.edit().putString(MOBILE_NUMBER, mobileNumber).apply();
    }
}
