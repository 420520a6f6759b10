/*
 * Shows recharge plans for a prepaid number as tabs and returns the plan the user picks. onCreate
 * reads a PlansBody from the support_id extra and asks MobileRechargePresenter for plan names. The
 * reply builds one tab per name, plus a PlansPagerAdapter over the same list and PlansBody. While
 * a request runs, a progress bar shows and the window ignores touches; completion or an error
 * undoes both, and an error also opens a dialog that closes the screen. planSelected ends the
 * screen with RESULT_OK and the chosen string under AMOUNT.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.PlansPagerAdapter;
import com.renmetro.xpaylife.utils.Utils;

public class PrepaidPlansActivity extends AppCompatActivity implements MobileRechargeContract.ViewContract, OnItemSelected {

    private static final String TAG = PrepaidPlansActivity.class.getSimpleName();

    MobileRechargePresenter mPresenter;

    /**
     * The query received from the launching intent, later handed to PlansPagerAdapter as well. It
     * stays null when the extra is missing.
     */
    PlansBody mPlansBody;

    @BindView(R.id.root)
    CoordinatorLayout mRoot;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so anything it changes on the resources applies to the
        // inflated layout.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.fragment_offers);
        ButterKnife.bind(this);

        setupToolbar();

        mPresenter = new MobileRechargePresenter(this);

        // Without the support_id extra no request is made and the tabs stay empty.
        if (getIntent().hasExtra("support_id")) {

            // The extra must hold a serialized PlansBody; any other type fails this cast.
            mPlansBody = (PlansBody) getIntent().getSerializableExtra("support_id");

            mPresenter.getPlansNameList(mPlansBody);
        }
    }

    private void setupToolbar() {
        setTitle(getString(R.string.recharge_plans));
        setSupportActionBar(mToolbar);
        // Non-null here because setSupportActionBar has just installed the toolbar as the action
        // bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore touches while a request is pending.
        // onShowError and onComplete both clear it, so every finished request unblocks the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * None of the contract callbacks from here down to onPayRequestResponse has a body; this
     * screen reacts only to the plan-name list.
     */
    @Override
    public void onOperatorListResponse(PrepaidOperatorList prepaidOperatorList) {

    }

    @Override
    public void onGetLocationListResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onGetPlansNameListResponse(StatusResponse statusResponse) {
        try {

            // A null list throws here and lands in the catch below. Tabs are added in list order,
            // so tab i matches entry i of the list given to the adapter.
            for (String list : statusResponse.getDropdownList()) {
                tabLayout.addTab(tabLayout.newTab().setText("" + list));
            }

            // The tab count is read after the loop, so on a layout that started empty it equals
            // the list size.
            PlansPagerAdapter adapter = new PlansPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), mPlansBody, statusResponse.getDropdownList());

            viewPager.setAdapter(adapter);

            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);

            // These two listeners keep swipes and tab taps in sync in both directions.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

            // Exactly two tabs share the width; any other count, for example 1 or 5, scrolls
            // horizontally.
            if (tabLayout.getTabCount() == 2) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }

        } catch (Exception e) {
            // Any failure while building the tabs shows a generic message, and dismissing that
            // dialog closes the screen.
            showError(getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onGetRechargePlansListResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onGetPrepaidAutoFetch(StatusResponse statusResponse) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onValidatePrepaidAmountResponse(PrepaidValidationResponse prepaidValidationResponse) {

    }

    @Override
    public void onXpayPointsResponse(String xPayPoints) {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse couponResponse) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse redeemXpayPointsResponse) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse paymentRequestResponse) {

    }

    private void showError(String message) {
        try {

            // Back presses and outside taps cannot dismiss this dialog; only OK closes it, and OK
            // also finishes the activity.
            new MaterialDialog.Builder(this)
                    .positiveText(getString(R.string.ok))
                    .content(message)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .cancelable(false)
                    .show();

        } catch (Exception e) {
            // A failure to build or show the dialog is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }

    @Override
    public void planSelected(String item) {
        // A fresh Intent carries just the chosen string back to the caller through setResult
        // before the screen closes.
        Intent intent = new Intent();
        intent.putExtra("AMOUNT", item);
        setResult(RESULT_OK, intent);
        finish();
    }
}
