/*
 * Shows the user's referral code and referral points, with four actions: invite from contacts,
 * share, copy the code, and open the terms in WebViewActivity. Points are requested from
 * OfferPresenter when the screen is created. They arrive in onReferPointsResponse, which also
 * stores them for the share text. An empty stored token counts as signed out: the code shows "--"
 * and every action only shows a snackbar. Inviting from contacts first needs READ_CONTACTS, asked
 * for through Dexter, with a path to the app's settings page after a permanent denial.
 */
package com.renmetro.xpaylife.view.offers;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;

public class ReferAndEarnActivity extends AppCompatActivity implements OfferContract.ViewContract {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.root)
    CoordinatorLayout mRoot;

    @BindView(R.id.tv_code)
    TextView tv_code;

    @BindView(R.id.tv_ref_points)
    TextView tv_ref_points;

    @BindView(R.id.bn_share)
    LinearLayout bn_share;


    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Null until the points response arrives; while it is null, the share text leaves out the
     * points line.
     */
    String referPoints;

    private static final int PICK_CONTACT = 1;
    OfferPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new OfferPresenter(this);
        // The request is sent even when the token is empty; the token check below only changes the
        // code that is shown.
        mPresenter.getReferPoints();
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(this, mRoot);
            tv_code.setText("--");
        } else {
            tv_code.setText(PreferenceUtil.getInstance(this).getRefCode());
        }
    }

    private void setupToolbar() {
        setTitle(getString(R.string.refer));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    @OnClick({R.id.bn_contacts, R.id.bn_share, R.id.copy_id, R.id.terms_conditions})
    void actions(View view) {
        // Every case repeats the same empty-token check before doing anything.
        switch (view.getId()) {
            case R.id.bn_contacts:
                if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {
                    requestContactsPermission();
                }
                break;
            case R.id.bn_share:
                if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {
                    Utils.preventTwoClick(bn_share);
                    try {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // With referPoints "50", the text is the refer_friends string, ".\n",
                        // "*50\n", " Use my promocode " with the stored code, and then the
                        // app_link string. With null points the "*50\n" part is simply absent.
                        String shareBody = getResources().getString(R.string.refer_friends) + ".\n" +
                                (referPoints != null ? "*" + referPoints + "\n" : "") + " Use my promocode " + PreferenceUtil.getInstance(ReferAndEarnActivity.this).getRefCode() + " . Download now - " + getResources().getString(R.string.app_link);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Referral Code");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        // A chooser lets the user pick the sharing app. Any failure while building
                        // or starting it is silently swallowed.
                        startActivity(Intent.createChooser(sendIntent, "Share via"));
                    } catch (Exception ignored) {
                    }
                }
                break;
            case R.id.copy_id:
                if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {

                    try {
                        ClipboardManager clipboard = (ClipboardManager) ReferAndEarnActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies whatever tv_code currently shows, which onCreate set from the
                        // stored referral code.
                        ClipData clip = ClipData.newPlainText("", tv_code.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
                    } catch (Exception ignored) {
                    }
                }
                break;
            case R.id.terms_conditions:
                if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {
                    // The page title goes in the "support_id" extra and the address in
                    // "support_name".
                    startActivity(new Intent(this, WebViewActivity.class)
                            .putExtra("support_id", "Terms and Conditions")
                            .putExtra("support_name", "https://terms.example/home/TermsandCondition?mobile="));
                }
                break;
            default:
                break;
        }
    }

    private void requestContactsPermission() {
        // Dexter checks READ_CONTACTS and asks for it when needed. Only a grant opens
        // ReferContactsActivity.
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
            @Override
            public void onPermissionGranted(PermissionGrantedResponse response) {
                startActivity(new Intent(ReferAndEarnActivity.this, ReferContactsActivity.class));
            }

            // A denial that is not permanent does nothing, so the user can tap again to be asked
            // once more.
            @Override
            public void onPermissionDenied(PermissionDeniedResponse response) {
                // check for permanent denial of permission
                if (response.isPermanentlyDenied()) {
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                // Goes straight on to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.need_permission);
        builder.setMessage(R.string.permission_message);
        // Closes the dialog before leaving for the settings screen.
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.show();

    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Points the settings screen at this app's own package.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onLoading() {
        // Unlike RatingsActivity, touches stay enabled while this screen is loading.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAllOfferResponse(AllOffersResponse response) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {


    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {
        try {

            // A null response or any other failure here is caught and logged, leaving referPoints
            // and the points text as they were.
            referPoints = response.getXpayPoints();
            tv_ref_points.setText(referPoints);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {

    }

    @Override
    public void onFeedbackResponse(StatusResponse response) {

    }
}
