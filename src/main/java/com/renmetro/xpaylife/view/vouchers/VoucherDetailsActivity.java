/*
 * Shows one voucher and lets the consumer enrol in it. onCreate binds the annotated views through
 * ButterKnife, reads the voucher code from the intent and requests the details.
 * onVoucherDetailsResponse fills the screen and sets isEnrolled, which decides whether the status
 * view enrols or just shows the enrolled state. A successful enrolment shows the server's message
 * and requests the details again, so the flags and labels refresh from the server.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.VoucherBody;
import com.renmetro.xpaylife.model.pojo.VoucherList;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

/**
 * One voucher, from Vouchers/GetVoucherDetails for "support_id" = the voucher code: validity,
 * image, how to enrol and the terms. tv_voucher_status enrols the consumer (Vouchers/EnrollConsumer)
 * while not enrolled; tv_progress_status opens VoucherProgressActivity.
 */
public class VoucherDetailsActivity extends AppCompatActivity implements VoucherContract.ViewContract {

    private static final String TAG = "VoucherDetailsActivity";

    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_from)
    TextView tv_from;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_voucher_status)
    TextView tv_voucher_status;
    @BindView(R.id.tv_progress_status)
    TextView tv_progress_status;
    @BindView(R.id.tv_enroll_content)
    TextView tv_enroll_content;
    @BindView(R.id.tv_terms_content)
    TextView tv_terms_content;

    VoucherPresenter mPresenter;
    /**
     * Set once in onCreate from the intent. Every request body sent by voucherBody() carries it.
     */
    String voucherCode = "";
    /**
     * Stays false until the first details response arrives, so a tap before then still sends an
     * enrol request.
     */
    boolean isEnrolled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_voucher_details);
        // Must follow setContentView, since the annotated fields are found in the inflated layout.
        // setToolbar below needs mToolbar already bound.
        ButterKnife.bind(this);
        setToolbar();
        // Created before getDetails, which uses it immediately.
        mPresenter = new VoucherPresenter(this);
        voucherCode = Utils.checkNotNull(getIntent().getStringExtra("support_id"));
        getDetails();
    }

    private void setToolbar() {
        setTitle(R.string.voucher_details);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Builds a fresh body each call with the same voucher code and the current consumer id from
     * preferences. Details and enrolment therefore target the same voucher.
     */
    private VoucherBody voucherBody() {
        VoucherBody body = new VoucherBody();
        body.setVoucherCode(voucherCode);
        body.setConsumerId(PreferenceUtil.getInstance(this).getConsumerId());
        return body;
    }

    private void getDetails() {
        mPresenter.getVoucherDetails(voucherBody());
    }

    @OnClick({R.id.tv_voucher_status, R.id.tv_progress_status})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.tv_voucher_status:
                // Enrolling twice is not offered.
                if (!isEnrolled) {
                    // Applied only when an enrol request is actually sent. A tap on an enrolled
                    // voucher sends nothing.
                    Utils.preventTwoClick(tv_voucher_status);
                    mPresenter.enrollConsumer(voucherBody());
                }
                break;
            case R.id.tv_progress_status:
                // No extras are passed, so the progress screen receives no voucher code from here.
                startActivity(new Intent(VoucherDetailsActivity.this, VoucherProgressActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onVoucherDetailsResponse(VoucherList response) {
        // Without a name, the title stays the voucher_details string set in setToolbar.
        if (response.getVoucherName() != null)
            setTitle(response.getVoucherName());
        tv_from.setText(Utils.checkNotNull(response.getValidFrom()));
        tv_to.setText(Utils.checkNotNull(response.getValidTo()));
        tv_enroll_content.setText(Utils.checkNotNull(response.getEnrollContent()));
        tv_terms_content.setText(Utils.checkNotNull(response.getTermsConditions()));
        Glide.with(this)
                .load(response.getVoucherImage())
                .apply(new RequestOptions().error(R.drawable.xpay_promotion).placeholder(R.drawable.xpay_promotion))
                .into(image);
        // This server flag drives both the status label and the progress link below. A later tap
        // uses the newest value.
        isEnrolled = response.isEnrolled();
        tv_voucher_status.setText(isEnrolled ? R.string.enrolled : R.string.enroll);
        // The progress of a voucher exists only once the consumer is enrolled.
        tv_progress_status.setVisibility(isEnrolled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEnrollConsumerResponse(StatusResponse response) {
        // Shown before the reload, so the message appears even if the following details request
        // fails.
        Toast.makeText(this, Utils.checkNotNull(response.getMessage()), Toast.LENGTH_SHORT).show();
        // Re-fetching updates isEnrolled from the server instead of assuming success. The enrolled
        // label and progress link then show only if the server confirms.
        getDetails();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // The screen keeps any values from an earlier response; only the message is added.
        Snackbar.make(mRoot, Utils.checkNotNull(error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Left empty because this screen sends only the details and enrol requests.
     */
    @Override
    public void onVoucherListResponse(StatusResponse response) {

    }

    @Override
    public void onConsumerVouchersResponse(StatusResponse response) {

    }

    @Override
    public void onRewardsListResponse(StatusResponse response) {

    }

    @Override
    public void onRewardDetailsResponse(StatusResponse response) {

    }

    @Override
    public void onRewardScratchedResponse(StatusResponse response) {

    }
}
