/*
 * Runs the merchant dashboard: a navigation drawer and a bottom bar, both handled by one selection
 * callback, either swap fragments in a single container or start other screens. On creation it
 * binds views, shows the home fragment unless state is being restored, then asks the presenter for
 * offers and category data and sends the push token. The presenter answers through the
 * ViewContract callbacks. Category and offer answers are written to local repositories on a
 * background thread, but only when their server timestamp differs from the one saved in
 * preferences. Each resume checks the app version and any pending transaction id, and the version
 * answer may raise an update dialog that onStop closes.
 */
package com.renmetro.xpaylife.view.merchant.dashboard;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.loginResponseMerchant;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryList;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.changepassword.ChangePasswordActivity;
import com.renmetro.xpaylife.view.complaints.BBPSComplainstLandingPage;
import com.renmetro.xpaylife.view.database.CategoryMerchant;
import com.renmetro.xpaylife.view.database.CategoryRepositoryMerchant;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.firebase.PushNotificationActivity;
import com.renmetro.xpaylife.view.helpdesk.HelpDeskActivity;
import com.renmetro.xpaylife.view.login.LoginActivity;
import com.renmetro.xpaylife.view.merchant.datalist.AccountHistoryFragment;
import com.renmetro.xpaylife.view.merchant.datalist.AgentActivity;
import com.renmetro.xpaylife.view.merchant.datalist.AgentHistoryFragment;
import com.renmetro.xpaylife.view.merchant.datalist.PassbookFragment;
import com.renmetro.xpaylife.view.merchant.datalist.ReferAndEarnMerchantActivity;
import com.renmetro.xpaylife.view.merchant.dcr.DCRActivity;
import com.renmetro.xpaylife.view.merchant.earnings.BillCycleActivity;
import com.renmetro.xpaylife.view.merchant.earnings.EarningsFragment;
import com.renmetro.xpaylife.view.merchant.earnings.MyEarningsActivity;
import com.renmetro.xpaylife.view.merchant.walletpos.WalletPosFragment;
import com.renmetro.xpaylife.view.offers.RatingsActivity;

import java.util.ArrayList;
import java.util.List;

public class MerchantDashboardActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener, MerchantDashboardContract.ViewContract {
    private static final String TAG = "MerchantDashboardActivi";
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    /**
     * Menu of the drawer, captured in setupNavigation.
     */
    Menu nav_Menu;
    /**
     * True for the two seconds after a first back press; a second press inside that window closes
     * the screen.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Index picked in the language dialog; -1 means no pick, and OK then does nothing but dismiss.
     */
    int selectedPosition;
    /**
     * Fragment last placed in the container, cast to the back-press callback; re-read from the
     * fragment manager after recreation.
     */
    FragmentBackPressCallback currentFragment;
    MerchantDashboardPresenter mPresenter;
    TextView nav_email;
    View hView;
    /**
     * Update dialogs kept as fields so onStop can dismiss whichever one is showing.
     */
    MaterialDialog CRdialog, NRdialog;
    /**
     * Working lists filled on background threads before they are written to the local
     * repositories.
     */
    List<CategoryMerchant> categoryList;
    List<LoadCategoryList> billerName;
    List<OfferMerchant> offerList;

    /**
     * Back-press hook; fragments placed in the container are cast to this type, so each must
     * implement it.
     */
    public interface FragmentBackPressCallback {
        boolean handleBackPress();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the saved language before the layout is inflated, so the inflated views pick up
        // the right strings.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_merchant_dashboard);
        ButterKnife.bind(this);

        // Must run before the nav header lookup below, because it is what assigns hView.
        setupNavigation();

        // On a fresh start the home fragment is shown; after recreation the fragment manager has
        // already restored the container, so only the reference is re-read.
        if (savedInstanceState == null) {
            setFragment(new DashboardFragmentMerchant(), false);
        } else {
            restoreCurrentFragment();
        }
        // The presenter must exist before the two requests and initialiseFcm below, which all call
        // it.
        mPresenter = new MerchantDashboardPresenter(this);
        // Lists are created before the requests go out so the response callbacks never see null.
        billerName = new ArrayList<>();
        categoryList = new ArrayList<>();
        offerList = new ArrayList<>();
        nav_email = hView.findViewById(R.id.tv_email);
        // The drawer header shows the stored machine code, the same value sent later as the device
        // id.
        nav_email.setText(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getMachineCode());
        mPresenter.getOffersMerchant();
        mPresenter.loadCategoryDataMerchant();
        initialiseFcm();
    }

    /**
     * Builds a device-update body (login not updated, type Android, machine code as device id,
     * stored push token) and hands it to the presenter; the answer arrives in
     * onFirebaseTokenResponse.
     */
    private void initialiseFcm() {
        LoginBody fcmLoginBody = new LoginBody();
        fcmLoginBody.setLoginUpdated("false");
        fcmLoginBody.setDeviceType("Android");
        fcmLoginBody.setDeviceId(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getMachineCode());
        fcmLoginBody.setFcmtoken(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getFirebaseToken());
        mPresenter.sendFirebaseToken(fcmLoginBody);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a pending critical update keeps reappearing until the app is
        // updated.
        mPresenter.checkAppVersion(Utils.getAppVersion(MerchantDashboardActivity.this));
        // A non-empty stored transaction id means a payment result was never confirmed;
        // onTxnStatusCheckResponse clears it, so the check runs once per pending id.
        if (!PreferenceUtil.getInstance(MerchantDashboardActivity.this).getTxnId().equalsIgnoreCase("")) {
            Log.d(TAG, "D/OkHttp: ----APP RESTART API CALL----");
            mPresenter.checkTxnStatus(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getTxnId());
        }
        super.onResume();
    }

    private void setupNavigation() {
        // The toggle syncs the drawer state with the action-bar indicator; syncState is needed so
        // the indicator matches on first draw.
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mNavView.setNavigationItemSelectedListener(this);
        // Header view 0 is the drawer header holding the email text view read in onCreate.
        hView = mNavView.getHeaderView(0);
        nav_Menu = mNavView.getMenu();
        // The bottom bar menu is inflated in code and shares this activity as its listener, so its
        // item ids reach the same switch as the drawer items.
        mBottomNavigation.inflateMenu(R.menu.bottom_bar_mpos);
        mBottomNavigation.setOnNavigationItemSelectedListener(this);
    }

    /**
     * Handles both drawer and bottom-bar selections; fragment items replace the container without
     * back stack, the rest start activities, and the drawer is closed afterwards in every case.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_Disclaimer:
                // Web pages pass a title under "support_id" and the page address under
                // "support_name" to the web view screen.
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "Disclaimer")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/Disclaimer?mobile="));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "About Us")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/AboutUs?mobile="));
                break;
            case R.id.nav_agent_details:
                startActivity(new Intent(MerchantDashboardActivity.this, AgentActivity.class));
                break;
            case R.id.nav_bill_cycle:
                startActivity(new Intent(MerchantDashboardActivity.this, BillCycleActivity.class));
                break;
            case R.id.nav_change_password:
                startActivity(new Intent(MerchantDashboardActivity.this, ChangePasswordActivity.class));
                break;
            case R.id.nav_complains:
                startActivity(new Intent(MerchantDashboardActivity.this, BBPSComplainstLandingPage.class));
                break;
            case R.id.nav_contact:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "Contact Us")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/ContactUs?mobile="));
                break;
            case R.id.nav_earnings:
                startActivity(new Intent(MerchantDashboardActivity.this, MyEarningsActivity.class));
                break;
            case R.id.nav_earnings_analytics:
                setFragment(new EarningsFragment(), false);
                break;
            case R.id.nav_faq:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "FAQ")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/Faq?mobile="));
                break;
            case R.id.nav_feedback:
                startActivity(new Intent(MerchantDashboardActivity.this, RatingsActivity.class));
                break;
            case R.id.nav_help:
                startActivity(new Intent(MerchantDashboardActivity.this, HelpDeskActivity.class));
                break;
            case R.id.nav_Collections:
                startActivity(new Intent(MerchantDashboardActivity.this, DCRActivity.class));
                break;
            case R.id.nav_history:
                setFragment(new AgentHistoryFragment(), false);
                break;
            case R.id.nav_home:
                setFragment(new DashboardFragmentMerchant(), false);
                break;
            case R.id.nav_language:
                languagePopUp();
                break;
            case R.id.nav_login:
                // Clear-top plus new-task brings the login screen up on top of the existing stack.
                startActivity(new Intent(MerchantDashboardActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.nav_merchant:
                // Clears the merchant-login flag, opens the main screen and finishes this one so
                // back does not return here.
                PreferenceUtil.getInstance(this).setIsMerchantLogin(false);
                startActivity(new Intent(MerchantDashboardActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.nav_privacy_policy:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "Privacy Policy")
                        .putExtra("support_name", "https://api.vendor.example/privacypolicy.html"));
                break;
            case R.id.nav_referal:
                startActivity(new Intent(MerchantDashboardActivity.this, ReferAndEarnMerchantActivity.class));
                break;
            case R.id.nav_refund_policy:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "Refund Policy")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/RefundPolicy?mobile="));
                break;
            case R.id.nav_scan:
                setFragment(new PassbookFragment(), false);
                break;
            case R.id.nav_terms:
                startActivity(new Intent(MerchantDashboardActivity.this, WebViewActivity.class)
                        .putExtra("support_id", "Terms and Conditions")
                        .putExtra("support_name", "https://web.vendor.example/portal/home/TermsandCondition?mobile="));
                break;
            case R.id.nav_wallet:
                setFragment(new WalletPosFragment(), false);
                break;
            case R.id.nav_wallet_history:
                // Selecting the wallet item calls this listener again and shows the wallet
                // fragment, which the history fragment then immediately replaces.
                mBottomNavigation.setSelectedItemId(R.id.nav_wallet);
                setFragment(new AccountHistoryFragment(), false);
                break;
            default:
                break;
        }
        // Closing the drawer on every path also covers bottom-bar taps, where it is already
        // closed.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected.
        return true;
    }

    /**
     * Replaces whatever is in the container; with backstack false, back does not return to the
     * previous fragment. Any failure, including the cast below, is only logged.
     */
    private void setFragment(Fragment fragment, boolean backstack) {
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            if (backstack)
                fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
            // Recorded after commit, so the replace has already been scheduled even if the
            // fragment is not a FragmentBackPressCallback.
            currentFragment = (FragmentBackPressCallback) fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a single-choice list of languages; on OK the chosen position maps to a language code
     * in the same order as the array, saves it, applies it and recreates the activity so every
     * view reloads its strings.
     */
    public void languagePopUp() {
        try {
            // Sets the first-time flag in preferences as soon as the dialog is requested, before
            // any pick.
            PreferenceUtil.getInstance(this).setIsFirstTime(true);
            final String[] langArray = {"English", "हिंदी" , "తెలుగు" , "ಕನ್ನಡ" , "தமிழ்" , "বাংলা" , "ગુજરાતી" , "मराठी"  ,"ਪੰਜਾਬੀ"};

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Please Choose a Language?");
            // Reset each time so a previous pick is not reused when the user presses OK without
            // choosing.
            selectedPosition = -1;

            builder.setPositiveButton("OK", (dialog, which) -> {
                // Position 0 is the first array entry, position 8 the last; -1 matches no case, so
                // the dialog simply closes.
                switch (selectedPosition) {

                    case 0:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("en");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        // recreate() restarts the activity, which goes through onCreate with saved
                        // state and restores the current fragment.
                        recreate();
                        break;

                    case 1:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("hi");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 2:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("te");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 3:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("kn");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 4:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("ta");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 5:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("bn");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 6:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("gu");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 7:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("mr");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;

                    case 8:
                        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setLanguage("pa");
                        Utils.setLocale(getResources(), MerchantDashboardActivity.this);
                        recreate();
                        break;
                }
                dialog.dismiss();
            });

            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

            // Starts with nothing checked; each tap only records the index, and nothing is applied
            // until OK.
            builder.setSingleChoiceItems(langArray, -1, (dialog, which) -> selectedPosition = which);

            AlertDialog dialog = builder.create();
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Reads back the fragment the manager restored into the container after a configuration change
     * or language switch.
     */
    private void restoreCurrentFragment() {
        currentFragment = (FragmentBackPressCallback) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {
        // Called by the presenter with the category list.
        Log.d(TAG, "onLoadCategoryDataResponse: " + response.getCategoryList().size());
        try {
            Log.d(TAG, "DB_TEST : CATEGORY Merchant OUTSIDE");
            // Refreshes when either the server's last-updated date or its service partner id
            // differs from the saved values; when both match, the stored categories are kept as
            // they are.
            if (!response.getLastUpdatedDate().equalsIgnoreCase(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getCategoryTimeMerchant())
                    || !response.getServicePartnerId().equalsIgnoreCase(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getServiceProviderMerchant())) { //Not updated to latest version
                // The partner id is saved at once on the calling thread, while the date is saved
                // only after the insert on the worker thread finishes.
                PreferenceUtil.getInstance(MerchantDashboardActivity.this).setServiceProviderMerchant(response.getServicePartnerId());

                billerName = response.getCategoryList();
                // Database clearing and inserting run off the main thread.
                new Thread(() -> {
                    // The table is cleared before the insert, so the repository holds only the
                    // latest list.
                    CategoryRepositoryMerchant.getInstance(getApplicationContext()).clearTable(); //Clearing the old records and updating with new.
                    categoryList.clear();
                    for (int i = 0; i < billerName.size(); i++) {

                        // Entries with a non-empty service category code are sorted by their
                        // lowercased category id: "pre" gets 3, "edu" gets 4, and any other id
                        // gets 1. Entries with an empty code get 2. For example, an id of "PRE"
                        // with a code present is stored with 3.
                        if (!TextUtils.isEmpty(billerName.get(i).getServiceCategoryCode())) {

                            String serviceCategoryCode = Utils.checkNotNull(billerName.get(i).getBillercategoryId().toLowerCase());
                            switch (serviceCategoryCode) {
                                case "pre":
                                    categoryList.add(new CategoryMerchant(
                                            billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(),
                                            billerName.get(i).getAppPath(),
                                            0, 3, Utils.getTimeStamp()));
                                    break;
                                case "edu":
                                    categoryList.add(new CategoryMerchant(
                                            billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(),
                                            billerName.get(i).getAppPath(),
                                            0, 4, Utils.getTimeStamp()));
                                    break;
                                default:
                                    categoryList.add(new CategoryMerchant(
                                            billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(),
                                            billerName.get(i).getAppPath(),
                                            0, 1, Utils.getTimeStamp()));
                                    break;
                            }
                        } else {
                            categoryList.add(new CategoryMerchant(
                                    billerName.get(i).getBillercategoryId(),
                                    billerName.get(i).getBillercategoryName(),
                                    billerName.get(i).getAppPath(),
                                    0, 2, Utils.getTimeStamp()));
                        }
                        // The DTH entry's own service partner id is saved separately in
                        // preferences.
                        if (billerName.get(i).getBillercategoryId().equalsIgnoreCase("DTH")) { //Saving the DTH service provider
                            PreferenceUtil.getInstance(MerchantDashboardActivity.this).setDthServiceProviderMerchant(billerName.get(i).getServicePartnerId());
                        }
                    }

                    CategoryRepositoryMerchant.getInstance(getApplicationContext()).insertCategoryList(categoryList);
                    // The timestamp is stored last, so if the thread dies before this line the
                    // next response still sees an old date and refreshes again.
                    PreferenceUtil.getInstance(MerchantDashboardActivity.this).setCategoryTimeMerchant(response.getLastUpdatedDate());

                }).start();
                Log.d(TAG, "DB_TEST : CATEGORY Merchant INSIDE");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffersResponse(StatusResponse response) {
        // Same refresh-on-new-timestamp scheme as categories, but keyed only on the offer list's
        // last-updated date.
        Log.d(TAG, "onOffersResponse: " + response.getOfferListResponse().size());
        try {
            Log.d(TAG, "DB_TEST : OFFER MERCHANT" + "OUTSIDE");
            if (!response.getOfferListLastUpdated().equalsIgnoreCase(PreferenceUtil.getInstance(MerchantDashboardActivity.this).getOfferTimeMerchant())) { //Not updated to latest version
                new Thread(() -> {
                    OfferRepositoryMerchant.getInstance(getApplicationContext()).clearTable(); //Clearing the old records and updating with new.
                    offerList.clear();
                    for (int i = 0; i < response.getOfferListResponse().size(); i++) {
                        // Each offer keeps its details URL, image and banner type; the fourth
                        // field is always stored as an empty string.
                        offerList.add(new OfferMerchant(
                                response.getOfferListResponse().get(i).getOfferdetailsurl(),
                                response.getOfferListResponse().get(i).getOfferimage(),
                                response.getOfferListResponse().get(i).getBanner_type(), ""));
                    }

                    OfferRepositoryMerchant.getInstance(getApplicationContext()).insertOfferList(offerList);
                    // Saved after the insert, so an interrupted refresh is retried on the next
                    // response.
                    PreferenceUtil.getInstance(MerchantDashboardActivity.this).setOfferTimeMerchant(response.getOfferListLastUpdated());

                }).start();
                Log.d(TAG, "DB_TEST : OFFER MERCHANT INSIDE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShowError(String error) {

    }

    @Override
    public void onRunningBalanceResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {
        // Any status answer clears the pending id, so onResume stops rechecking it.
        PreferenceUtil.getInstance(MerchantDashboardActivity.this).setTxnId("");
    }


    @Override
    public void onPosLoginResponse(loginResponseMerchant response) {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse response) {

    }

    /**
     * "NO" means nothing to do; "CR" shows a non-cancelable dialog with only an update button; any
     * other value shows a dialog that can be ignored, unless it was ignored before.
     */
    @Override
    public void onCheckAppVersion(StatusResponse response) {
        try {
            if (response.getAppVersion().equalsIgnoreCase("NO")) {

            } else if (response.getAppVersion().equalsIgnoreCase("CR")) {
                // Clears an earlier ignore, so that once the critical update is installed, the
                // next optional update prompts again.
                PreferenceUtil.getInstance(MerchantDashboardActivity.this).setAppUpdateIgnored(false);
                CRdialog = new MaterialDialog.Builder(this)
                        .positiveText(R.string.update)
                        .cancelable(false)
                        .title(R.string.update_title)
                        .content(R.string.update_desc_critical)
                        .onPositive((dialog, which) -> {
                            playstoreRedirection();
                            dialog.dismiss();
                        })
                        .show();
            } else {
                // The ignore choice is stored in preferences, so after one ignore the optional
                // dialog stays hidden on later resumes until a critical answer clears it.
                if (!PreferenceUtil.getInstance(MerchantDashboardActivity.this).isAppUpdateIgnored()) {
                    NRdialog = new MaterialDialog.Builder(this)
                            .negativeText(R.string.ignore)
                            .positiveText(R.string.update)
                            .cancelable(false)
                            .title(R.string.update_title)
                            .content(R.string.update_desc_normal)
                            .onPositive((dialog, which) -> {
                                playstoreRedirection();
                                dialog.dismiss();
                            })
                            .onNegative((dialog, which) -> {
                                PreferenceUtil.getInstance(MerchantDashboardActivity.this).setAppUpdateIgnored(true);
                                dialog.dismiss();
                            })
                            .show();
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null version field, is only logged and no dialog is shown.
            Log.d(TAG, "onCheckAppVersion: " + e.toString());
        }
    }

    /**
     * Opens the drawer that holds the navigation view.
     */
    public void openDrawers() {
        mDrawerLayout.openDrawer(mNavView);
    }


    @Override
    public void onBackPressed() {
        // These counts come from the platform fragment manager, while setFragment commits through
        // the support manager.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
            return;
        }
        // An open drawer takes the first back press.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // A second press inside the window, or a non-empty back stack, falls through to the
            // default back handling.
            if (doubleBackToExitPressedOnce || getFragmentManager().getBackStackEntryCount() != 0) {
                super.onBackPressed();
                return;
            }
            // The first press only arms the flag and warns; the activity stays open.
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(MerchantDashboardActivity.this, "Please click back again to exit", Toast.LENGTH_SHORT).show();

            // Disarms the flag after 2000 ms, so a press three seconds later warns again instead
            // of exiting.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Handle item selection
        if (menuItem.getItemId() == R.id.menu_notifications) {
            // The notifications item opens the push-notification list; the call to super below
            // still runs for every item.
            startActivity(new Intent(MerchantDashboardActivity.this, PushNotificationActivity.class));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void playstoreRedirection() {
        try {
            // Opens the app's store listing through a view intent; if no app can handle it, the
            // exception is caught and a toast is shown instead.
            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renmetro.xpaylife&hl=en"));
            startActivity(in);
        } catch (Exception anfe) {
            Toast.makeText(MerchantDashboardActivity.this, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            anfe.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        if (CRdialog != null)
            CRdialog.dismiss();
        if (NRdialog != null)
            NRdialog.dismiss();
        super.onStop();
    }
}
