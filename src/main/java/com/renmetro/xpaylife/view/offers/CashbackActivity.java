/*
 * onCreate binds the views, attaches an OfferListAdapter whose row clicks go to
 * OfferListAdapter.openRow, creates the presenter and asks for all offers once. The answer carries
 * both cashback and coupon lists; this screen turns only the cashback list into rows through
 * OfferListAdapter.fromCashback. onLoading and onComplete do nothing here, so no progress is
 * shown, and errors go to Utils.showError. The other OfferContract callbacks are left empty.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

/**
 * The cashback offers of Offers/CouponCashbackOfferList ("_cashbackOfferlist"). A row opens the
 * offer's details page.
 */
public class CashbackActivity extends AppCompatActivity implements OfferContract.ViewContract {

    private static final String TAG = "CashbackActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;

    OfferPresenter mPresenter;
    OfferListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_cashback);
        ButterKnife.bind(this);
        setToolbar();
        setupRecyclerView();
        mPresenter = new OfferPresenter(this);
        // One request per screen opening; nothing asks again while the screen is up.
        mPresenter.getAllOffers();
    }

    private void setToolbar() {
        setTitle(R.string.cashback);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        // The adapter gets a callback per row, and the activity is passed along so openRow can
        // start the details page from it.
        mAdapter = new OfferListAdapter(row -> OfferListAdapter.openRow(this, row));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's subscriptions stops the answer from arriving after destroy.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onAllOfferResponse(AllOffersResponse response) {
        // Cleared first, so a second answer replaces the rows instead of doubling them.
        mAdapter.clearData();
        mAdapter.addData(OfferListAdapter.fromCashback(response.getCashbackOfferlist()));
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onShowError(String error) {
        // The error is shown, but the list is left as it was.
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {

    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {

    }

    @Override
    public void onFeedbackResponse(StatusResponse response) {

    }
}
