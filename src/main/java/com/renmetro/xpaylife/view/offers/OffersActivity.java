/*
 * Loads extra offer banners through the presenter's getExtraOffers and shows them as
 * OfferListAdapter rows whose taps open each banner's link. The presenter's onLoading and
 * onComplete calls drive the progress bar, onShowError adds a snackbar, and onExtraOfferResponse
 * replaces the rows. Only that one response callback does work; the rest of the contract is left
 * empty.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

/**
 * The dashboard's "Offers" quick link: the offer banners of Vouchers/OfferList, each opening its
 * link. The "coming soon" image shows when there is none or the request fails.
 */
public class OffersActivity extends AppCompatActivity implements OfferContract.ViewContract {

    private static final String TAG = "OffersActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.iv_soon)
    ImageView iv_soon;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;

    OfferPresenter mPresenter;
    OfferListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_offers);
        // Must follow setContentView, because the @BindView fields are looked up in the content
        // view.
        ButterKnife.bind(this);
        setToolbar();
        setupRecyclerView();
        // The adapter is set up before the presenter sends its request, so the response always has
        // a list to fill.
        mPresenter = new OfferPresenter(this);
        mPresenter.getExtraOffers();
    }

    private void setToolbar() {
        setTitle(R.string.offers);
        setSupportActionBar(mToolbar);
        // setSupportActionBar runs first, so getSupportActionBar returns the toolbar's bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new OfferListAdapter(row -> OfferListAdapter.openRow(this, row));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are dropped before the activity goes, so none outlives it.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {
        // A null banner list converts to an empty one, which shows the "coming soon" image.
        List<OfferListAdapter.Row> rows = OfferListAdapter.fromOfferImages(response.getOfferimages());
        // Clearing before adding makes a second response replace the banners instead of adding to
        // them.
        mAdapter.clearData();
        mAdapter.addData(rows);
        iv_soon.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // Banners already shown stay visible; the image appears only when there are none, and the
        // error text goes to a snackbar.
        iv_soon.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        Snackbar.make(mRoot, Utils.checkNotNull(error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Callbacks of the shared view contract that this screen does not use.
     */
    @Override
    public void onAllOfferResponse(AllOffersResponse response) {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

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
