/*
 * Hosts the app's main screen: a drawer and a bottom bar that swap fragments in one container or
 * launch other activities, plus startup syncing through DashboardPresenter. onCreate binds the
 * views, asks for location permission and shows the dashboard. It also fires presenter calls whose
 * results come back through the ViewContract callbacks. There, the category and offer lists are
 * rebuilt into local repositories on background threads whenever their server timestamps differ
 * from those stored in PreferenceUtil. onResume checks the app version, re-checks any stored
 * pending transaction id, and sets drawer item visibility from the login and merchant tokens.
 * Location flows from the Dexter permission result to a GoogleApiClient connection, then to
 * onConnected, which stores coordinates and a geocoded region in preferences.
 */
package com.renmetro.xpaylife.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryList;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.account.AccountFragment;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.calendarevents.CalendarActivity;
import com.renmetro.xpaylife.view.changepassword.ChangePasswordActivity;
import com.renmetro.xpaylife.view.complaints.BBPSComplainstLandingPage;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardFragment;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;
import com.renmetro.xpaylife.view.database.Category;
import com.renmetro.xpaylife.view.database.CategoryRepository;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.favbillers.FavBillerFragment;
import com.renmetro.xpaylife.view.firebase.PushNotificationActivity;
import com.renmetro.xpaylife.view.helpdesk.HelpDeskActivity;
import com.renmetro.xpaylife.view.history.HistoryFragment;
import com.renmetro.xpaylife.view.kiosk.NearbyKioskActivity;
import com.renmetro.xpaylife.view.login.LoginActivity;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.registration.MerchantStatusActivity;
import com.renmetro.xpaylife.view.offers.RatingsActivity;
import com.renmetro.xpaylife.view.offers.ReferAndEarnActivity;
import com.renmetro.xpaylife.view.offers.XpayPointsPassbook;
import com.renmetro.xpaylife.view.vouchers.RewardsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One onNavigationItemSelected method satisfies both the drawer and the bottom-bar listener
 * interfaces, so items from either menu run through the same switch. The class also serves as the
 * presenter's view and as the location client's callback and listener target.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemSelectedListener,
        DashboardContract.ViewContract, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final String TAG = "MainActivity";
    /**
     * Kept as fields so onStop can dismiss the update prompts built in onCheckAppVersion. Each
     * stays null until its prompt has been shown once.
     */
    MaterialDialog CRdialog, NRdialog;
    /**
     * Drawer header view, taken in setupNavigation and used only to look up nav_email and
     * nav_image.
     */
    View hView;
    /**
     * Refetched in onResume, because item visibility there depends on the login state at each
     * resume.
     */
    Menu nav_Menu;
    /**
     * Shows the stored user name, written in onResume only while a login token exists.
     */
    TextView nav_email;
    ImageView nav_image;
    /**
     * Holds the most recent dialog built by languagePopUp or showPopUp; each call overwrites it.
     */
    AlertDialog alertDialog;
    /**
     * Request body for sendFirebaseToken, built in onCreate only when a login token is stored.
     */
    LoginBody mBody;
    /**
     * Category list from the latest changed server response; the worker thread in
     * onLoadCategoryDataResponse reads it.
     */
    List<LoadCategoryList> billerName;
    /**
     * Reused buffer, cleared and filled on a worker thread, then handed to CategoryRepository in
     * one insert.
     */
    List<Category> categoryList;
    /**
     * Reused buffer for offer rows, filled on a worker thread and handed to OfferRepository.
     */
    List<Offer> offerList;
    /**
     * Index tapped in languagePopUp's list. As an int field it starts at 0, so pressing OK without
     * tapping anything picks English. It also keeps its last value between showings.
     */
    int selectedPosition;
    /**
     * Created in onCreate with this activity as its view; every network call on this screen goes
     * through it.
     */
    DashboardPresenter mPresenter;

    /**
     * True only during the 2000 ms after a first Back press; onBackPressed uses it to require a
     * second press before exiting.
     */
    boolean doubleBackToExitPressedOnce = false;
    boolean clicked = true;
    /**
     * Bound by ButterKnife.bind in onCreate, so these are null before that call.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavView;
    @BindView(R.id.bottom_navigation)
    BottomNavigationView mBottomNavigation;
    /**
     * Built only after both location permissions are granted; otherwise it stays null, which
     * onPause checks.
     */
    private GoogleApiClient googleApiClient;
    /**
     * Last fix read in onConnected; may be null when the platform has no cached location.
     */
    private Location location;
    /**
     * Latitude and longitude stay 0.0 until onConnected or onLocationChanged sets them.
     * onConnected writes them from a worker thread.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    /**
     * Administrative-area name from the geocoder, also saved to preferences.
     */
    String deviceLocation = "";
    /**
     * Fragment now shown in the container, viewed through the callback interface; set by
     * setFragment and restoreCurrentFragment.
     */
    FragmentBackPressCallback currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so the layout and strings inflate in the
        // stored language.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_main);
        // Must run before setupNavigation and the listener setup below, which use the bound views.
        ButterKnife.bind(this);
        Log.d(TAG, "DB_TEST MAIN ACTIVITY CALLED ");
        // The presenter must exist before any presenter call below and before any callback can
        // arrive.
        mPresenter = new DashboardPresenter(this);
        billerName = new ArrayList<>();
        categoryList = new ArrayList<>();
        offerList = new ArrayList<>();
        setupNavigation();
        // Starts the Dexter permission flow. Only if both permissions are granted does it lead to
        // a GoogleApiClient connection and onConnected.
        requestPermission();
        mBottomNavigation.setOnNavigationItemSelectedListener(this);
        // On first creation the dashboard is shown with no back stack. On recreation, for example
        // after a language change calls recreate(), the fragment manager restores the container's
        // fragment, so only the reference is re-read.
        if (savedInstanceState == null) {
            setFragment(new DashboardFragment(), false);
        } else {
            restoreCurrentFragment();
        }
        // Only a logged-in user (non-empty token) registers the Firebase token; the reply arrives
        // in onFirebaseTokenResponse.
        if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            mBody = new LoginBody();
            mBody.setLoginUpdated("false");
            mBody.setDeviceType("Android");
            mBody.setFcmtoken(PreferenceUtil.getInstance(this).getFirebaseToken());
            mPresenter.sendFirebaseToken(mBody);
        }
        // languagePopUp sets this flag to true, so the delayed prompt appears only until the first
        // time it is shown. It waits 2000 ms after creation.
        if (!PreferenceUtil.getInstance(this).isFirstTime()) {
            new Handler().postDelayed(() -> {
                try {
                    languagePopUp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 2000);
        }
        // Results arrive in onLoadCategoryDataResponse and onOffersResponse, which refresh the
        // local tables only when the server data changed.
        mPresenter.loadCategoryData();
        mPresenter.getOffers();
        Log.d(TAG, "onCreate TXN ID -- : " + PreferenceUtil.getInstance(this).getTxnId());
    }

    /**
     * Shows the language list with OK and Cancel buttons; a choice takes effect only on OK. Each
     * case stores a language code, reapplies the locale to the resources, and calls recreate() so
     * the whole screen re-inflates. For example, tapping the fifth entry (index 4) and then OK
     * stores "ta".
     */
    public void languagePopUp() {
        try {
            // The flag is set before the dialog shows, so the prompt is not offered again even if
            // the user cancels.
            PreferenceUtil.getInstance(this).setIsFirstTime(true);
            // Label order must match the case indexes here and in showChangeLanguageDialog.
            String[] strings = {"English", "हिंदी", "తెలుగు", "ಕನ್ನಡ", "தமிழ்", "বাংলা",
                    "ગુજરતી", "मराठी", "ਪੰਜਾਬੀ"};
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(MainActivity.this);
            mBuilder.setTitle("Please Choose a Language?");
            mBuilder.setPositiveButton("OK", (dialog, which) -> {
                // Reads the field rather than the button's argument. With no tap, it is 0 or
                // whatever index was chosen last time.
                switch (selectedPosition) {
                    case 0: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("en");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 1: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("hi");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 2: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("te");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 3: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("kn");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 4: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("ta");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 5: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("bn");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 6: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("gu");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 7: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("mr");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 8: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("pa");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    default:
                        break;
                }
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mBuilder.setNegativeButton("Cancel", (dialog, which) -> {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // -1 leaves no item checked at first; a tap only records the index, and nothing is
            // applied until OK.
            mBuilder.setSingleChoiceItems(strings, -1, (dialogInterface, i) -> selectedPosition = i);
            alertDialog = mBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume; the answer is handled in onCheckAppVersion, which may show an
        // update prompt again.
        mPresenter.checkAppVersion(Utils.getAppVersion(this));
        // A non-empty stored transaction id marks a payment whose outcome has not been handled.
        // onTxnStatusCheckResponse clears it, so the status check runs once per stored id.
        if (!PreferenceUtil.getInstance(this).getTxnId().equalsIgnoreCase(""))
        {
            Log.d(TAG, "D/OkHttp: ----APP RESTART API CALL----");
            mPresenter.checkTxnStatus(PreferenceUtil.getInstance(this).getTxnId());
        }
        // Other screens can store a tab number to pick the tab shown on return: 5 opens the
        // account fragment and highlights its bottom item, and 3 opens history.
        if (PreferenceUtil.getInstance(this).getTabNo() == 5) {
            mBottomNavigation.setSelectedItemId(R.id.nav_account);
            setFragment(new AccountFragment(), false);
        }
        if (PreferenceUtil.getInstance(this).getTabNo() == 3) {
            setFragment(new HistoryFragment(), false);
        }
        // Reset to 0 so a stored tab request is acted on only once.
        PreferenceUtil.getInstance(this).setTabNo(0);
        nav_Menu = mNavView.getMenu();
        // Logged in: hide login, show logout, vouchers, referral and merchant registration, and
        // show the stored name. Logged out: only merchant registration is hidden here;
        // setupNavigation already set login and logout for that case.
        if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            nav_Menu.findItem(R.id.nav_login).setVisible(false);
            nav_Menu.findItem(R.id.nav_logout).setVisible(true);
            nav_Menu.findItem(R.id.nav_voucher).setVisible(true);
            nav_Menu.findItem(R.id.nav_referal).setVisible(true);
            nav_email.setText(PreferenceUtil.getInstance(this).getName());
            nav_Menu.findItem(R.id.nav_merchant_registration).setVisible(true);
        } else {
            nav_Menu.findItem(R.id.nav_merchant_registration).setVisible(false);
        }
        // A merchant token shows the merchant entry and hides registration, overriding the branch
        // above.
        if (!PreferenceUtil.getInstance(this).getMerchantToken().equalsIgnoreCase(""))
        {
            nav_Menu.findItem(R.id.nav_merchant).setVisible(true);
            nav_Menu.findItem(R.id.nav_merchant_registration).setVisible(false);
        }
        // The profile picture loads only when a stored address is non-empty; otherwise the header
        // keeps the image from its layout.
        if (!PreferenceUtil.getInstance(this).getProfileImage().equalsIgnoreCase(""))
            Glide.with(this).load(PreferenceUtil.getInstance(this).getProfileImage()).into(nav_image);
        Log.d(TAG, "onResume: ON RESUME MAIN ACTIVITY");
        super.onResume();
    }

    /**
     * Replaces whatever is in the container. addToStack true would let Back undo the change, but
     * every caller in this class passes false. The fragment must implement
     * FragmentBackPressCallback. The cast runs after commit, so a fragment that does not implement
     * it is still shown, but the ClassCastException is caught and currentFragment keeps its
     * previous value.
     */
    private void setFragment(Fragment fragment, boolean addToStack) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            if (addToStack) {
                transaction.addToBackStack(null);
            }
            // commit schedules the transaction rather than running it at once, so the container
            // changes after this method returns.
            transaction.commit();
            currentFragment = (FragmentBackPressCallback) fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used after recreation, when the fragment manager has already re-added the container's
     * fragment. The cast throws if that fragment does not implement the interface.
     */
    private void restoreCurrentFragment() {
        currentFragment = (FragmentBackPressCallback)
                getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void setupNavigation() {
        // The toggle ties the toolbar's drawer icon to the drawer's open and closed state;
        // syncState sets the icon to match now.
        ActionBarDrawerToggle mToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(mToggle);
        mToggle.syncState();
        mNavView.setNavigationItemSelectedListener(this);
        hView = mNavView.getHeaderView(0);
        nav_Menu = mNavView.getMenu();
        // Only the logged-out case is set here; onResume handles the logged-in menu, since the
        // token can change while other activities are in front.
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            nav_Menu.findItem(R.id.nav_login).setVisible(true);
            nav_Menu.findItem(R.id.nav_logout).setVisible(false);
        }
        // Cached so onResume can fill in the name and picture without looking them up again.
        nav_email = hView.findViewById(R.id.tv_email);
        nav_image = hView.findViewById(R.id.imageView);
    }

    @Override
    public void onBackPressed() {
        // Checked in order: with more than one back-stack entry, one is popped; an open drawer is
        // closed; with a second press inside the window, or exactly one entry, the default Back
        // runs. Otherwise a first press arms a 2000 ms window. Example: press at 0 s shows the
        // toast, a press at 1.5 s exits, but a press at 2.5 s shows the toast again.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (doubleBackToExitPressedOnce || getFragmentManager().getBackStackEntryCount() != 0) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.back_click, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Closes the exit window so a later single press does not exit.
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the notifications item is handled here; every item, handled or not, is also passed
        // to the superclass.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menu_notifications) {
            Intent intent = new Intent(this, PushNotificationActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true marks the item as selected and closes the drawer at the end. Login-gated
        // items return false when no token is stored: they skip the final close and instead close
        // the drawer after 200 ms and show a snackbar.
        switch (item.getItemId()) {
            case R.id.nav_Disclaimer:
                // WebViewActivity gets the page title string under "support_id" and the page
                // address under "support_name"; the same two keys are used for every web page
                // below.
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.disclaimer))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/Disclaimer?mobile="));
                break;
            case R.id.nav_about_us:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.about_us))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/AboutUs?mobile="));
                break;
            case R.id.nav_account:
                setFragment(new AccountFragment(), false);
                break;
            case R.id.nav_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            case R.id.nav_complains:
                startActivity(new Intent(this, BBPSComplainstLandingPage.class));
                break;
            case R.id.nav_connections:
                // This and the other gated cases need a non-empty login token; otherwise they fall
                // into the snackbar path described above.
                if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    startActivity(new Intent(this, NearbyKioskActivity.class));
                } else {
                    new Handler().postDelayed(() -> mDrawerLayout.closeDrawer(GravityCompat.START), 200);
                    Utils.showSnackbar(this, mDrawerLayout);
                    return false;
                }
                break;
            case R.id.nav_contact:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.contact_us))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/ContactUs?mobile="));
                break;
            case R.id.nav_faq:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.faq))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/Faq?mobile="));
                break;
            case R.id.nav_feedback:
                if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    startActivity(new Intent(this, RatingsActivity.class));
                } else {
                    new Handler().postDelayed(() -> mDrawerLayout.closeDrawer(GravityCompat.START), 200);
                    Utils.showSnackbar(this, mDrawerLayout);
                    return false;
                }
                break;
            case R.id.nav_help:
                if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    startActivity(new Intent(this, HelpDeskActivity.class));
                } else {
                    new Handler().postDelayed(() -> mDrawerLayout.closeDrawer(GravityCompat.START), 200);
                    Utils.showSnackbar(this, mDrawerLayout);
                    return false;
                }
                break;
            case R.id.nav_history:
                setFragment(new HistoryFragment(), false);
                break;
            case R.id.nav_home:
                setFragment(new DashboardFragment(), false);
                break;
            case R.id.nav_language:
                // The language dialog closes the drawer itself before showing.
                showChangeLanguageDialog();
                break;
            case R.id.nav_login:
                // CLEAR_TOP with NEW_TASK brings the login screen up, clearing activities above
                // any existing instance of it in its task.
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case R.id.nav_logout:
                logOut();
                break;
            case R.id.nav_merchant: {
                // The merchant-login flag is stored before switching. finish() removes this
                // screen, so Back from the merchant dashboard does not return here.
                PreferenceUtil.getInstance(this).setIsMerchantLogin(true);
                Intent mIntent = new Intent(this, MerchantDashboardActivity.class);
                startActivity(mIntent);
                finish();
                break;
            }
            case R.id.nav_merchant_registration: {
                if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    // Registration needs both a login and an updated profile; without the profile,
                    // a dialog's OK button opens ProfileActivity instead.
                    if (PreferenceUtil.getInstance(this).isProfileUpdated())
                        startActivity(new Intent(this, MerchantStatusActivity.class));
                    else {
                        try {
                            new MaterialDialog.Builder(this)
                                    .positiveText(R.string.ok)
                                    .title(R.string.alert)
                                    .content(R.string.update_your_profile)
                                    .onPositive((dialog, which) -> {
                                        Intent mIntent = new Intent(this, ProfileActivity.class);
                                        startActivity(mIntent);
                                    }).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    new Handler().postDelayed(() -> mDrawerLayout.closeDrawer(GravityCompat.START), 200);
                    Utils.showSnackbar(this, mDrawerLayout);
                    return false;
                }
            }
            break;
            case R.id.nav_notification:
                startActivity(new Intent(this, PushNotificationActivity.class));
                break;
            case R.id.nav_offers:
                setFragment(new RewardsFragment(), false);
                break;
            case R.id.nav_privacy_policy:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.privacy_policy))
                        .putExtra("support_name",
                                "https://api.portal.example/privacypolicy.html"));
                break;
            case R.id.nav_profile:
                if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    startActivity(new Intent(this, ProfileActivity.class));
                } else {
                    new Handler().postDelayed(() -> mDrawerLayout.closeDrawer(GravityCompat.START), 200);
                    Utils.showSnackbar(this, mDrawerLayout);
                    return false;
                }
                break;
            case R.id.nav_referal:
                startActivity(new Intent(this, ReferAndEarnActivity.class));
                break;
            case R.id.nav_refund_policy:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.refund_policy))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/RefundPolicy?mobile="));
                break;
            case R.id.nav_scan:
                setFragment(new FavBillerFragment(), false);
                break;
            case R.id.nav_terms:
                startActivity(new Intent(this, WebViewActivity.class)
                        .putExtra("support_id", getString(R.string.terms_and_conditions))
                        .putExtra("support_name",
                                "https://web.portal.example/app/home/TermsandCondition?mobile="));
                break;
            case R.id.nav_voucher:
                startActivity(new Intent(this, CalendarActivity.class));
                break;
        }
        // Runs for every path that reaches here, including items that started another activity or
        // swapped a fragment.
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /*
     * Pop-up Used to Show Popups of Collecting Points
     * */
    private void showPopUp(UpdateDeviceResponse response) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            View layout = getLayoutInflater().inflate(R.layout.pop_up_window,
                    null);
            TextView title = layout.findViewById(R.id.tv_title);
            TextView desc = layout.findViewById(R.id.tv_desc);
            TextView view_details = layout.findViewById(R.id.tv_view_details);
            ImageView image = layout.findViewById(R.id.iv_image);
            ImageView close = layout.findViewById(R.id.iv_close);
            // Glide shows the logo drawable while the reward image loads and also if loading
            // fails.
            Glide.with(this).load(response.getRewardImage())
                    .apply(new RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                    .into(image);
            // Title and description come from the device-update response that reported added
            // points.
            title.setText(Utils.checkNotNull(response.getRewardTitle()));
            desc.setText(Utils.checkNotNull(response.getRewardDescription()));
            builder.setView(layout);
            AlertDialog rewardDialog = builder.create();
            alertDialog = rewardDialog;
            view_details.setOnClickListener(v ->
                    startActivity(new Intent(this, XpayPointsPassbook.class)));
            // The local reference is captured because the lambda needs an effectively final
            // variable. View details opens the passbook but leaves the dialog open; only the close
            // icon dismisses it.
            close.setOnClickListener(v -> rewardDialog.dismiss());
            // A transparent window background lets only the inflated layout's own background show.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike languagePopUp, this dialog has no buttons, and a tap applies the language at once: it
     * stores the code, reapplies the locale and recreates the screen. It does not touch the
     * first-time flag.
     */
    private void showChangeLanguageDialog() {
        try {
            mDrawerLayout.closeDrawer(GravityCompat.START);
            String[] strings = {"English", "हिंदी", "తెలుగు", "ಕನ್ನಡ", "தமிழ்", "বাংলা",
                    "ગુજરતી", "मराठी", "ਪੰਜਾਬੀ"};
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle(R.string.change_language);
            // Same index-to-code mapping as languagePopUp: 0 "en", 1 "hi", 2 "te", 3 "kn", 4 "ta",
            // 5 "bn", 6 "gu", 7 "mr", 8 "pa".
            mBuilder.setSingleChoiceItems(strings, -1, (dialogInterface, i) -> {
                switch (i) {
                    case 0: {
                        PreferenceUtil.getInstance(this).setLanguage("en");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 1: {
                        PreferenceUtil.getInstance(this).setLanguage("hi");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 2: {
                        PreferenceUtil.getInstance(this).setLanguage("te");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 3: {
                        PreferenceUtil.getInstance(this).setLanguage("kn");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 4: {
                        PreferenceUtil.getInstance(this).setLanguage("ta");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 5: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("bn");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 6: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("gu");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 7: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("mr");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    case 8: {
                        PreferenceUtil.getInstance(MainActivity.this).setLanguage("pa");
                        Utils.setLocale(getResources(), this);
                        recreate();
                    }
                    break;
                    default:
                        break;
                }
                dialogInterface.dismiss();
            });
            AlertDialog mAlertDialog = mBuilder.create();
            mAlertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openDrawers() {
        // Opens the drawer that holds mNavView; the side it opens from comes from that view's
        // gravity in the layout.
        mDrawerLayout.openDrawer(this.mNavView);
    }

    public void clearBackStatck() {
        // popBackStack only queues a pop, so the count does not drop during the loop. The loop
        // queues one pop per entry counted on the framework FragmentManager, the same manager
        // onBackPressed reads.
        for (int i = 0; i < getFragmentManager().getBackStackEntryCount(); i++) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Asks for confirmation. On confirm it clears the stored login (clearData keeps only the
     * Firebase token and the mobile number), shows the logged-out toast and then the feedback
     * prompt, which ends this activity either way.
     */
    public void logOut() {
        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.logout)
                    .title(R.string.logout)
                    .content(R.string.logout_prompt)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        PreferenceUtil.getInstance(this).clearData();
                        Toast.makeText(this, R.string.log_out_success, Toast.LENGTH_SHORT).show();
                        // Shown only after the stored login data is cleared, so whichever button
                        // the user picks ends the activity already logged out.
                        showFeedbackDialog();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFeedbackDialog() {
        try {
            // Not cancelable, so Back or an outside tap cannot dismiss it. Cancel ends the whole
            // task and removes it from recents. OK opens RatingsActivity with a boolean true under
            // "support_name" and finishes this activity. Exceptions are swallowed without logging.
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .cancelable(false)
                    .title(R.string.feedback)
                    .content(R.string.share_feedback)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                        finishAndRemoveTask();
                    })
                    .onPositive((dialog, which) -> {
                        startActivity(new Intent(this, RatingsActivity.class).putExtra("support_name", true));
                        finish();
                    }).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {
        try {
            Log.d(TAG, "DB_TEST : CATEGORY OUTSIDE");
            // The cache is rebuilt only when the server's last-updated date or service partner
            // differs from the stored value. The new values are saved right away on the main
            // thread, before the worker thread has finished writing the table.
            if (!response.getLastUpdatedDate().equalsIgnoreCase(PreferenceUtil.getInstance(this).getCategoryTime())
                    || !response.getServicePartnerId().equalsIgnoreCase(PreferenceUtil.getInstance(this).getServiceProvider())) {
                PreferenceUtil.getInstance(this).setCategoryTime(response.getLastUpdatedDate());
                PreferenceUtil.getInstance(this).setServiceProvider(response.getServicePartnerId());
                billerName = response.getCategoryList();
                // The worker thread clears the table before inserting, so a rebuild replaces the
                // old rows instead of adding to them.
                new Thread(() -> {
                    CategoryRepository.getInstance(getApplicationContext()).clearTable();
                    categoryList.clear();
                    for (int i = 0; i < billerName.size(); i++) {
                        // Picks the fifth Category argument. With a non-empty service category
                        // code, the lowercased id "pre" gives 3, "edu" gives 4, and any other id
                        // gives 1. An empty or null code gives 2. Example: id "EDU" with a code
                        // gives 4, and id "DTH" with no code gives 2.
                        if (!TextUtils.isEmpty(billerName.get(i).getServiceCategoryCode())) {
                            switch (Utils.checkNotNull(billerName.get(i).getBillercategoryId().toLowerCase())) {
                                case "pre":
                                    categoryList.add(new Category(billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(), billerName.get(i).getAppPath(), 0, 3, Utils.getTimeStamp()));
                                    break;
                                case "edu":
                                    categoryList.add(new Category(billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(), billerName.get(i).getAppPath(), 0, 4, Utils.getTimeStamp()));
                                    break;
                                default:
                                    categoryList.add(new Category(billerName.get(i).getBillercategoryId(),
                                            billerName.get(i).getBillercategoryName(), billerName.get(i).getAppPath(), 0, 1, Utils.getTimeStamp()));
                            }
                        } else {
                            categoryList.add(new Category(billerName.get(i).getBillercategoryId(),
                                    billerName.get(i).getBillercategoryName(), billerName.get(i).getAppPath(), 0, 2, Utils.getTimeStamp()));
                        }
                        // Matched case-insensitively in either branch; the DTH entry's partner id
                        // is saved separately.
                        if (billerName.get(i).getBillercategoryId().equalsIgnoreCase("DTH")) {
                            PreferenceUtil.getInstance(this).setDthServiceProvider(billerName.get(i).getServicePartnerId());
                        }
                    }
                    CategoryRepository.getInstance(getApplicationContext()).insertCategoryList(categoryList);
                }).start();
                Log.d(TAG, "DB_TEST : CATEGORY INSIDE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse response) {
        // The referral code is stored on every reply. The points popup shows only when the reply
        // reports points added.
        PreferenceUtil.getInstance(this).setRefCode(response.getReferralCode());
        if (response.getPointsAdded())
            showPopUp(response);
        Log.d(TAG, "onFirebaseTokenResponse: " + PreferenceUtil.getInstance(this).getRefCode());
    }

    @Override
    public void onOffersResponse(StatusResponse response) {
        try {
            Log.d(TAG, "DB_TEST : OFFER OUTSIDE");
            // Only the offer list's last-updated value is compared; a different value triggers a
            // full table clear and re-insert on a worker thread.
            if (!response.getOfferListLastUpdated().equalsIgnoreCase(PreferenceUtil.getInstance(this).getOfferTime())) {
                PreferenceUtil.getInstance(this).setOfferTime(response.getOfferListLastUpdated());
                new Thread(() -> {
                    OfferRepository.getInstance(getApplicationContext()).clearTable();
                    offerList.clear();
                    for (int i = 0; i < response.getOfferListResponse().size(); i++) {
                        // Each row takes the details address, image, and banner type, with an
                        // empty string as the fourth field.
                        offerList.add(new Offer(response.getOfferListResponse().get(i).getOfferdetailsurl(),
                                response.getOfferListResponse().get(i).getOfferimage(),
                                response.getOfferListResponse().get(i).getBanner_type(),
                                ""));
                    }
                    OfferRepository.getInstance(getApplicationContext()).insertOfferList(offerList);
                }).start();
                Log.d(TAG, "DB_TEST : OFFER INSIDE");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The shared ViewContract also covers other screens' results; this activity leaves the
     * payment, billing and points callbacks below empty.
     */
    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {

    }

    @Override
    public void onShowError(String error) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {
    }

    @Override
    public void onFetchBillResponse(FetchBillResponse response) {
    }

    @Override
    public void onSubDivResponse(StatusResponse response) {
    }

    @Override
    public void onCalculateCCF(StatusResponse response) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {

    }

    @Override
    public void onXpayPointsResponse(String xPoints) {

    }

    @Override
    public void onCheckAppVersion(StatusResponse response) {
        try {
            // "NO" means no prompt. "CR" shows a dialog with only an Update button. Any other
            // value shows an optional prompt unless the user ignored one before. Example: after
            // Ignore sets the flag, later resumes skip the prompt until a "CR" reply resets the
            // flag to false. A null version throws, and the exception is caught and logged.
            if (response.getAppVersion().equalsIgnoreCase("NO")) {

            } else if (response.getAppVersion().equalsIgnoreCase("CR")) {
                // Clearing the ignore flag means optional prompts show again once the critical
                // state passes.
                PreferenceUtil.getInstance(this).setAppUpdateIgnored(false);
                CRdialog = new MaterialDialog.Builder(this)
                        .positiveText(R.string.update)
                        .cancelable(false)
                        .title(R.string.update_title)
                        .content(R.string.update_desc_critical)
                        .onPositive((dialog, which) -> {
                            // Dismissed after redirecting. Because onResume checks the version on
                            // every resume, the critical prompt returns each time the user comes
                            // back while the server still answers "CR".
                            playstoreRedirection();
                            dialog.dismiss();
                        })
                        .show();
            } else {
                if (!PreferenceUtil.getInstance(this).isAppUpdateIgnored()) {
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
                                PreferenceUtil.getInstance(this).setAppUpdateIgnored(true);
                                dialog.dismiss();
                            })
                            .show();
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "onCheckAppVersion: " + e.toString());
        }
    }

    @Override
    public void onPaidHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {

        // The stored id is cleared before the result is examined, so the next onResume does not
        // check the same transaction again, whatever the outcome.
        PreferenceUtil.getInstance(this).setTxnId("");
        // When the status reply asks for a recall, the bill is processed here; the result arrives
        // in onbillProcessResponse.
        if (response.isApiRecall())
        {
            mPresenter.billProcess(response);
        }

    }

    @Override
    public void onbillProcessResponse(BillProcessResponse mBillProcessResponse) {

        // Only a case-insensitive "success" status requests rewards for that transaction id; any
        // other status does nothing.
        if(mBillProcessResponse.getTransactionstatus().equalsIgnoreCase("success"))
        {
            mPresenter.getRewardsAfterTransaction(mBillProcessResponse.getTransactionId());

        }

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse response) {


    }

    private void playstoreRedirection() {
        try {
            // Opens the store listing through ACTION_VIEW. If no app can handle the intent, the
            // exception is caught and a toast is shown.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renmetro.xpaylife&hl=en")));
        } catch (Exception e) {
            Toast.makeText(this, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        // Update prompts are dismissed whenever the activity stops. The next onResume's version
        // check builds new ones if still needed.
        if (CRdialog != null)
            CRdialog.dismiss();
        if (NRdialog != null)
            NRdialog.dismiss();
        super.onStop();
    }

    /**
     * Implemented by the fragments placed in the container; setFragment and restoreCurrentFragment
     * cast to it.
     */
    public interface FragmentBackPressCallback {
        boolean handleBackPress();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Either the fine or the coarse permission is enough to read the last known location.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The lookup and geocoding run on a worker thread, since Geocoder queries block.
            new Thread(() -> {
                location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                // With no cached fix, latitude and longitude keep their previous values (0.0 on a
                // fresh start), and the geocoder is still queried with them.
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    PreferenceUtil.getInstance(MainActivity.this).setLatitude(String.valueOf(latitude));
                    PreferenceUtil.getInstance(MainActivity.this).setLongitude(String.valueOf(longitude));
                }

                //This is used to get Country,City,State etc.
                Geocoder g = new Geocoder(MainActivity.this, Locale.getDefault());
                List<Address> address;

                try {
                    // Asks for at most one address. Its administrative area becomes the device
                    // location, and its locality, when present, the device city. Geocoder
                    // exceptions are caught and logged.
                    address = g.getFromLocation(latitude, longitude, 1);
                    if (address.size() > 0) {
                        deviceLocation = address.get(0).getAdminArea();
                        PreferenceUtil.getInstance(MainActivity.this).setDeviceLocation(deviceLocation);
                        if (address.get(0).getLocality() != null)
                            PreferenceUtil.getInstance(MainActivity.this).setDeviceCity(address.get(0).getLocality());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d(TAG, "onConnection Suspended: suspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "onConnection: Failed");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates only the in-memory fields; nothing is written to preferences here.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    private void requestPermission() {
        // Requests both location permissions together. Only when both are granted is the location
        // client built and connected, which leads to onConnected. Otherwise the stored device
        // location is blanked.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            googleApiClient = new GoogleApiClient.Builder(MainActivity.this)
                                    .addApi(LocationServices.API)
                                    .addConnectionCallbacks(MainActivity.this)
                                    .addOnConnectionFailedListener(MainActivity.this)
                                    .build();
                            googleApiClient.connect();
                        } else {
                            PreferenceUtil.getInstance(MainActivity.this).setDeviceLocation("");
                        }
                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            PreferenceUtil.getInstance(MainActivity.this).setDeviceLocation("");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Location updates are removed and the client disconnected only if it was built and is
        // connected; a null client means permission was never granted.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
    }
}
