/*
 * The lifecycle drives this tab's display. onCreate builds the presenter, and onCreateView applies
 * the locale and binds the views. onViewCreated wires the two rows and prompts for a login. Each
 * onResume first fills in the values stored in PreferenceUtil and then, with a token, asks the
 * presenter for the profile, whose result comes back through onProfileResponse. onLoading,
 * onShowError and onComplete drive the progress bar, and onDestroyView releases the presenter. The
 * profile image URL is written back to the prefs that other screens read.
 */
package com.renmetro.xpaylife.view.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;

/**
 * The account tab of MainActivity. Shows the logged-in user's profile summary from
 * UserProfile/UserProfileDetails and opens ProfileActivity and KYCActivity. Without a login it
 * opens the login screen, asking MainActivity to come back to this tab (tab 5).
 */
public class AccountFragment extends AbsFragment implements MainActivity.FragmentBackPressCallback, AccountContract.ViewContract {

    private static final String TAG = "AccountFragment";

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    ImageView iv_profile;
    TextView tv_name;
    TextView tv_mobile;
    TextView tv_email;
    TextView tv_profile_status;
    TextView tv_points;
    LinearLayout ll_profile;
    LinearLayout ll_kyc;

    /**
     * Created in onCreate, which runs before onResume, so it exists when onResume calls
     * getProfile.
     */
    AccountPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before inflating so the layout's strings come from the stored language.
        Utils.setLocale(getResources(), getMainActivity());
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        mToolbar = view.findViewById(R.id.toolbar);
        mProgressBar = view.findViewById(R.id.progress_bar);
        iv_profile = view.findViewById(R.id.iv_profile);
        tv_name = view.findViewById(R.id.tv_name);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_email = view.findViewById(R.id.tv_email);
        tv_profile_status = view.findViewById(R.id.tv_profile_status);
        tv_points = view.findViewById(R.id.tv_points);
        ll_profile = view.findViewById(R.id.ll_profile);
        ll_kyc = view.findViewById(R.id.ll_kyc);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new AccountPresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Both rows check the login at tap time, so a login made in the meantime takes effect
        // without rebuilding the view.
        ll_profile.setOnClickListener(v -> {
            if (isLoggedIn())
                startActivity(new Intent(getMainActivity(), ProfileActivity.class));
            else
                Utils.showLoginScreen(getMainActivity(), 5);
        });
        ll_kyc.setOnClickListener(v -> {
            if (isLoggedIn())
                startActivity(new Intent(getMainActivity(), KYCActivity.class));
            else
                Utils.showLoginScreen(getMainActivity(), 5);
        });
        // showLoginScreen records tab 5 only if the user taps its Login action.
        if (!isLoggedIn()) {
            Utils.showLoginScreen(getMainActivity(), 5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so a profile saved in ProfileActivity shows at once.
        showStoredDetails();
        // Without a token only the stored values are shown and no request is made.
        if (isLoggedIn())
            mPresenter.getProfile();
    }

    private boolean isLoggedIn() {
        // An empty stored token counts as logged out. The result of getToken is used directly, so
        // it must not be null.
        return !PreferenceUtil.getInstance(getMainActivity()).getToken().equalsIgnoreCase("");
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.account);
        // The toolbar becomes the activity's action bar each time the view is created, and its
        // navigation icon opens MainActivity's drawer.
        getMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> getMainActivity().openDrawers());
    }

    /**
     * Shows what the prefs already know, so the tab is not blank while the profile loads.
     */
    private void showStoredDetails() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(getMainActivity());
        tv_name.setText(Utils.checkNotNull(prefs.getName()));
        tv_mobile.setText(Utils.checkNotNull(prefs.getMobileNumber()));
        // Without a stored URL the layout's own image stays.
        if (!TextUtils.isEmpty(prefs.getProfileImage()))
            loadImage(prefs.getProfileImage());
    }

    private void loadImage(String url) {
        // Glide.with(this) ties the request to this fragment's lifecycle. ic_man is shown while
        // the image loads and when the load fails.
        Glide.with(this)
                .load(url)
                .apply(new RequestOptions().circleCrop().error(R.drawable.ic_man).placeholder(R.drawable.ic_man))
                .into(iv_profile);
    }

    @Override
    public void onDestroyView() {
        // onResume starts a request each time the view comes back, so the presenter is released
        // each time the view is destroyed.
        mPresenter.onUnSubscriber();
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPress() {
        // The tab has no back action of its own.
        return false;
    }

    @Override
    public void onProfileResponse(StatusResponse response) {
        ProfileData profile = response.getProfileData();
        // A response that arrives after the view is gone is dropped without touching the views.
        if (profile == null || getView() == null)
            return;
        // Null parts become "", and the result is trimmed. A first name alone loses its trailing
        // space, and two missing names give an empty string, which keeps the name already shown
        // from the prefs.
        String name = Utils.checkNotNull(profile.getConsumerFirstname()) + " " + Utils.checkNotNull(profile.getConsumerLastname());
        if (!TextUtils.isEmpty(name.trim()))
            tv_name.setText(name.trim());
        tv_mobile.setText(Utils.checkNotNull(profile.getMoblenumber()));
        tv_email.setText(Utils.checkNotNull(profile.getConsumeremail()));
        // The email line is hidden when the address is null or empty.
        tv_email.setVisibility(TextUtils.isEmpty(profile.getConsumeremail()) ? View.GONE : View.VISIBLE);
        // Until the profile is saved once, the user is asked to update it (payments need that).
        if (profile.isProfileUpdated())
            tv_profile_status.setText(String.format("%s%%", profile.getProfileUpdatePercentage()));
        else
            tv_profile_status.setText(R.string.update_your_profile);
        tv_points.setText(Utils.checkNotNull(profile.getxPayPoints()));
        // Kept for the drawer header and ProfileActivity, which show the photo from the prefs.
        PreferenceUtil.getInstance(getMainActivity()).setProfileImage(Utils.checkNotNull(profile.getProfileimage()));
        // The prefs value is overwritten even with "", so an old photo URL is not kept. The view
        // is reloaded only for a non-empty URL.
        if (!TextUtils.isEmpty(profile.getProfileimage()))
            loadImage(profile.getProfileimage());
    }

    @Override
    public void onLoading() {
        // mProgressBar is null until onCreateView runs, hence the checks here and in the next two
        // callbacks.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String msg) {
        // The spinner is hidden here as well, so an error never leaves it showing, whether or not
        // onComplete follows.
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
        // getContext() is null once the fragment is detached, and showError then returns without
        // showing anything.
        Utils.showError(getContext(), msg);
    }

    @Override
    public void onComplete() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This tab only requests the profile, so the remaining contract callbacks are left empty.
     */
    @Override
    public void onUpdateProfileResponse(StatusResponse response) {

    }

    @Override
    public void onLoadDocumentTypesResponse(StatusResponse response) {

    }

    @Override
    public void onUploadKYCResponse(StatusResponse response) {

    }

    @Override
    public void onVerifyEmailResponse(StatusResponse response) {

    }

    @Override
    public void onStateResponse(StatusResponse response) {

    }

    @Override
    public void onCountryResponse(StatusResponse response) {

    }

    @Override
    public void onGetKycStatusResponse(StatusResponse response) {

    }
}
