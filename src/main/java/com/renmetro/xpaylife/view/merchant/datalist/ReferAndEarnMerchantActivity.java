/*
 * Shows the merchant's referral code and lets the user share or copy it. `onCreate` binds the
 * layout, sets up the toolbar, and creates the presenter that requests the code. When the
 * presenter calls `onAgentReferralCodeResponse`, the code and link are stored and the code is
 * displayed. Both actions first require a non-empty stored token and then a non-empty `refCode`.
 * They then either open a plain-text share chooser or put the code on the clipboard. The loading,
 * error and other contract callbacks are empty, so no progress or error is shown on this screen.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

/**
 * Acts as the presenter's view, but only the referral-code callback does anything.
 */
public class ReferAndEarnMerchantActivity extends AppCompatActivity implements DataContract.ViewContract {
    @BindView(R.id.bn_contacts)
    Button bn_contacts;
    @BindView(R.id.bn_share)
    LinearLayout bn_share;
    DataPresenter mPresenter;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_headline)
    TextView tv_headline;
    /**
     * Stays empty until the referral response arrives. Taps before then show "No Referral Code
     * Available".
     */
    String refCode = "";
    String refLink = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        // The layout must be set before `ButterKnife.bind`, which looks up the views in it.
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new DataPresenter(this);
        // The request only starts here. `tv_code` is filled later, from the callback.
        mPresenter.getAgentReferralCode();
        tv_headline.setText(getString(R.string.refer_friends_merchant));
        bn_contacts.setVisibility(View.GONE);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.refer));
        setSupportActionBar(mToolbar);
        // Safe to dereference here, because `setSupportActionBar` on the line above has just
        // installed the toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Both views route to one handler, which branches on the id of the clicked view.
     */
    @OnClick({R.id.bn_share, R.id.copy_id})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_share:
                // An empty stored token leads to the snackbar instead of the share. The copy
                // branch applies the same check.
                if (PreferenceUtil.getInstance(ReferAndEarnMerchantActivity.this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {
                    if (TextUtils.isEmpty(refCode)) {
                        Toast.makeText(this, "No Referral Code Available", Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.preventTwoClick(bn_share);
                        try {
                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // Builds the message as the refer text, a newline, "Referral Code
                            // <code>. " and then "Download now - " followed by the app link
                            // string.
                            String shareBodyText = getResources().getString(R.string.refer_msg) + "\n" + "Referral Code" + " " + refCode + ". ";
                            shareBodyText += "Download now - " + getResources().getString(R.string.app_link);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Referral Code");
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                            // The chooser lets the user pick the receiving app. A failure to start
                            // it is only printed.
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.copy_id:
                if (PreferenceUtil.getInstance(ReferAndEarnMerchantActivity.this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(this, mRoot);
                } else {
                    if (TextUtils.isEmpty(refCode)) {
                        Toast.makeText(this, "No Referral Code Available", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the text of `tv_code`, which the referral callback set to the
                            // same value as `refCode`. The clip label is empty.
                            ClipData clip = ClipData.newPlainText("", tv_code.getText().toString());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onAgentDetailsResponse(AgentDetailsResponse response) {

    }

    @Override
    public void onAgentReferralCodeResponse(StatusResponseMerchant response) {
        // Stored before display, because both actions check `refCode` and not the text view.
        refCode = Utils.checkNotNull(response.getReferralCode());
        refLink = Utils.checkNotNull(response.getLink());
        tv_code.setText(refCode);
    }

    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onShowError(String message) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPassbookResponse(PassbookResponse response) {

    }
}
