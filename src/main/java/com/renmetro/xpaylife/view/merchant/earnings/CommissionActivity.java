/*
 * Shows commission plans as tabs, with one pager page per plan. onCreate binds the views, sets up
 * the toolbar, creates the presenter and asks it for the commission list. The presenter reports
 * back through the ViewContract callbacks: onLoading shows the progress bar and blocks touch,
 * onShowError and onComplete undo that, and onCommissionListResponse builds the tabs and pager
 * from the response's dropdown list. The other response callbacks do nothing on this screen.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

public class CommissionActivity extends AppCompatActivity
        implements EarningsContract.ViewContract {


    /**
     * Created in onCreate with this activity as its view, so results arrive through the
     * ViewContract methods below.
     */
    EarningsPresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_prepaid);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated content.
        ButterKnife.bind(this);
        setupToolbar();

        mPresenter = new EarningsPresenter(this);
        // The request is made only after binding and toolbar setup, so callbacks can safely reach
        // the views.
        mPresenter.getCommissionList();


    }

    private void setupToolbar() {
        setTitle(R.string.commissions);
        setSupportActionBar(mToolbar);
        // Not null here because setSupportActionBar has just installed mToolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }



    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the whole window ignore touches until onShowError or onComplete
        // clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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
    public void onCommissionListResponse(StatusResponseMerchant response) {
        try {
            // Each dropdown entry becomes a tab, in list order; appending "" turns a null entry
            // into the text "null" instead of failing.
            for (String plan : response.getDropdownList()) {
                tabLayout.addTab(tabLayout.newTab().setText(plan + ""));
            }
           // The tab count passed here is the pager's page count, and the adapter indexes the same
           // list by page, so the two must match.
           CommissionPagerAdapter adapter = new CommissionPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(),response.getDropdownList());
            viewPager.setAdapter(adapter);
            // Keeps one page on each side of the current page alive.
            viewPager.setOffscreenPageLimit(1);
            // The two listeners sync both directions: swiping moves the tab indicator, and tapping
            // a tab moves the pager.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            // Exactly two tabs share the width in fixed mode; any other count, including zero or
            // one, scrolls.
            if (tabLayout.getTabCount() == 2) {
                tabLayout.setTabMode(TabLayout.MODE_FIXED);
            } else {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }catch (Exception e){
            // Any failure, such as a null dropdown list, is shown as an error message instead of
            // ending the activity.
            Utils.showError(this,e.toString());
        }
    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }
}
