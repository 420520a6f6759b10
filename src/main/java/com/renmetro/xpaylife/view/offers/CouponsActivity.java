/*
 * Fills two parts from two sources. The presenter's all-offers request gives the coupon rows
 * below, and the OfferRepository LiveData gives the banner images above. Each emission of that
 * LiveData rebuilds the carousel and restarts one Timer, which posts a page step to a main-thread
 * Handler every few seconds. The timer is cancelled on each rebuild and in onDestroy. The carousel
 * also writes the static page count and current page in Utils, which the other screens share.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * The coupon offers of Offers/CouponCashbackOfferList ("_couponOfferlist") under the offer banner
 * carousel. A row opens the coupon's details page; the code is shown on the row.
 */
public class CouponsActivity extends AppCompatActivity implements OfferContract.ViewContract {

    private static final String TAG = "CouponsActivity";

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
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    OfferPresenter mPresenter;
    OfferListAdapter mAdapter;

    /**
     * At most one live timer: initViewPager cancels the previous one before starting the next.
     */
    private Timer swipeTimer;
    /**
     * Set from the repository; the banner click looks up the offer here by page position.
     */
    List<Offer> offerList;
    /**
     * Image paths kept in the same order as offerList, so page i shows offer i.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_coupons);
        ButterKnife.bind(this);
        setToolbar();
        setupRecyclerView();
        mPresenter = new OfferPresenter(this);
        mPresenter.getAllOffers();
        // Observed with this activity as lifecycle owner, so LiveData delivers only while the
        // screen is active and drops the observer when it is destroyed.
        queryOfferList();
    }

    private void setToolbar() {
        setTitle(R.string.coupons);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new OfferListAdapter(row -> OfferListAdapter.openRow(this, row));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void queryOfferList() {
        OfferRepository.getInstance(this.getApplicationContext()).getOffer().observe(this, offers -> {
            // A null or empty list leaves the carousel as it was; initViewPager is the only code
            // here that makes it visible.
            if (offers != null && offers.size() > 0) {
                this.offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Cleared before refilling, so a new emission does not append to the old images.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++)
            viewPageImageArray.add(offerList.get(i).getOfferimage());

        ImageAdapterGlide2 adapterView = new ImageAdapterGlide2(this, viewPageImageArray);
        mPager.setAdapter(adapterView);
        indicator.setViewPager(mPager);
        // The page position maps straight to offerList because the image list was built from it in
        // order.
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));

        // The carousel advances from this pager's own position; Utils also keeps the static one shared with the other screens.
        Utils.NUM_PAGES = viewPageImageArray.size();
        // LiveData delivers on the main thread, so this Handler posts to it; the Timer runs on its
        // own thread and must not touch views.
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            int next = mPager.getCurrentItem() + 1;
            // For example, with 3 images and page 2 showing, next is 3, which wraps to 0.
            if (next >= viewPageImageArray.size()) {
                next = 0;
            }
            // Passing false moves to the next page without a smooth scroll.
            mPager.setCurrentItem(next, false);
        };
        // A later emission would otherwise leave two timers stepping the same pager.
        if (swipeTimer != null)
            swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        // Only Utils.currentPage is updated; the step above reads the pager's own position
        // instead.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Utils.currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        // The banner area and dots are shown only once there are offers to fill them.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        // Cancelled here so the timer stops posting page steps to a destroyed pager.
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onAllOfferResponse(AllOffersResponse response) {
        // Only the coupon list of the shared answer is used; the "soon" image stands in when it
        // has no rows.
        List<OfferListAdapter.Row> rows = OfferListAdapter.fromCoupons(response.getCouponOfferlist());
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
        // After a failure the "soon" image shows only if no rows were loaded before.
        iv_soon.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // checkNotNull guards the Snackbar text against a null error message.
        Snackbar.make(mRoot, Utils.checkNotNull(error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This screen only uses the all-offers answer, so the other offer callbacks are left empty.
     */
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
