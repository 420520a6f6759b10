/*
 * Shows the details of one digital service item passed in the launching intent: its image, long
 * description and terms. onCreate binds the views, sets up the toolbar, reads the Serializable
 * extra "EXTRA_DETAILS" and fills the views from it. No presenter request is made, and mPresenter
 * is never assigned, so the ViewContract callbacks here only toggle the progress bar or show an
 * error. Every response callback is empty.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.DigitalServiceList;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

import java.util.Objects;

public class DigitalDetailsServiceActivity extends AppCompatActivity
        implements EarningsContract.ViewContract {


    EarningsPresenter mPresenter;
    /**
     * Set only from the "EXTRA_DETAILS" intent extra; the caller must supply it, since onCreate
     * reads this item's fields right after.
     */
    DigitalServiceList item;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_terms)
    TextView tv_terms;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_digital_service);
        ButterKnife.bind(this);
        setupToolbar();

        // The extra must hold a DigitalServiceList, or the cast throws ClassCastException.
        if (getIntent().hasExtra("EXTRA_DETAILS"))
            item = (DigitalServiceList) getIntent().getSerializableExtra("EXTRA_DETAILS");

        // Glide shows the flashlogo drawable while the image loads and again if loading fails.
        Glide.with(this).load(item.getImageUrl()).placeholder(R.drawable.flashlogo).error(R.drawable.flashlogo).into(image);
        tv_name.setText(Utils.checkNotNull(item.getLongdiscription()));
        tv_terms.setText(Utils.checkNotNull(item.getTermsCondition()));

    }

    private void setupToolbar() {
        setTitle(getString(R.string.offer_details));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Fails at once with a NullPointerException if no action bar was installed, rather than at
        // the next line.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }



    @Override
    public void onLoading() {
        // Unlike CommissionActivity, loading here only shows the progress bar and leaves the
        // window touchable.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // Hides the progress bar before showing the error, so an error never leaves the spinner
        // running.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }
}
