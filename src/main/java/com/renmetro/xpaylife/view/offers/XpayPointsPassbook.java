/*
 * Pages through the user's points ledger and lists it in a RecyclerView. onCreate finds the views,
 * sets up the toolbar and list, and asks the presenter for page 1. The presenter answers through
 * onXpayPointsResponse, which appends rows and records the paging limits that the scroll listener
 * checks before asking for more. mList belongs to the activity and is shared with the inner
 * adapter, which reads it to draw rows and appends to it in addData. onLoading, onComplete and
 * onShowError drive the progress bar and the empty view.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.PointsList;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Xpay points passbook: the points ledger of UserProfile/xpayPassbook?offset=, page by page,
 * newest first as the server sends it. The header shows the running balance of the newest row.
 * Opened from MainActivity's reward pop-up and from ScratchRewardsDetailsActivity.
 */
public class XpayPointsPassbook extends AppCompatActivity implements OfferContract.ViewContract {

    /**
     * Tag for the paging debug line that onXpayPointsResponse writes.
     */
    private static final String TAG = "XpayPointsPassbook";

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    TextView mEmpty;
    TextView tv_total_points;

    OfferPresenter mPresenter;
    PointsAdapter mAdapter;
    /**
     * Appended to only through PointsAdapter.addData; whether it is empty decides if the header
     * balance is set and if the empty view shows.
     */
    List<PointsList> mList = new ArrayList<>();

    /**
     * Pages start at 1 and are sent as the offset. totalPage stays 0 until a non-empty page
     * arrives, so scrolling asks for nothing before that.
     */
    private int currentPage = 1;
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_xpay_points_passbook);
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progress_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmpty = findViewById(R.id.empty);
        tv_total_points = findViewById(R.id.tv_total_points);

        // The order matters: the views must be found before the toolbar and list setup use them,
        // and the presenter must exist before the first request.
        setToolbar();
        setupRecyclerView();
        mPresenter = new OfferPresenter(this);
        mPresenter.getXpayPoints(currentPage);
    }

    private void setToolbar() {
        setTitle(R.string.your_points);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new PointsAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The listener's page is increased by one and requested only while it does not exceed
        // totalPage. With totalPage 3, page 2 asks for 3 and page 3 asks for nothing, since 4 > 3.
        // Before any non-empty reply, totalPage is 0 and no request is made.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                int nextPage = page + 1;
                if (nextPage <= totalPage) {
                    mPresenter.getXpayPoints(nextPage);
                }
            }
        });
        // The same manager instance is given to the scroll listener above and to the view here.
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told to unsubscribe before the superclass teardown runs.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    /**
     * The presenter passes every reply here, whatever its status, so the status is checked here.
     */
    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {
        if (!response.isStatus()) {
            onShowError(response.getMessage());
            return;
        }
        List<PointsList> points = response.getPointsList();
        // A null or empty page leaves totalPage and currentPage as they were. An empty first reply
        // therefore keeps totalPage at 0 and turns off loading more on scroll.
        if (points != null && !points.isEmpty()) {
            // Only the first page sets the header, from its first row. Later pages append rows
            // below it and leave the header as it is.
            if (mList.isEmpty())
                tv_total_points.setText(Utils.checkNotNull(points.get(0).getRunningBalance()));
            mAdapter.addData(points);
            totalPage = response.getTotalPages();
            // In this code, currentPage is only read by the log line below; the scroll listener
            // works from its own page count.
            currentPage = response.getCurrentPage();
        }
        Log.d(TAG, "onXpayPointsResponse: page " + currentPage + " of " + totalPage);
        // Runs for empty pages too, so the empty view shows only when no rows have arrived at all.
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoading() {
        // Stays visible until onComplete or onShowError hides it.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // Rows already loaded stay on screen after a failed page; the empty view appears only if
        // nothing has loaded yet.
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This screen only calls getXpayPoints, so it leaves the remaining contract callbacks empty.
     */
    @Override
    public void onAllOfferResponse(AllOffersResponse response) {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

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

    /**
     * Ledger rows over the activity's mList; pages are appended in the order they arrive.
     */
    public class PointsAdapter extends RecyclerView.Adapter<PointsAdapter.ViewHolder> {

        void addData(List<PointsList> list) {
            mList.addAll(list);
            // Rebinds every row, not just the appended ones.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_points_passbook, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                PointsList points = mList.get(position);
                // CR rows are points earned, DR rows points redeemed, as in the merchant passbook.
                String type = Utils.checkNotNull(points.getTxnType()).trim();
                int background;
                if (type.equalsIgnoreCase("cr")) {
                    holder.tv_type.setText(R.string.credited);
                    background = R.drawable.gradient_green_button_background;
                } else if (type.equalsIgnoreCase("dr")) {
                    holder.tv_type.setText(R.string.debited);
                    background = R.drawable.gradient_blue_button_background;
                } else {
                    holder.tv_type.setText(type);
                    background = R.drawable.gradient_orange_button_background;
                }
                // The background is set on every bind, so a recycled holder never keeps the colour
                // of its previous row.
                ViewCompat.setBackground(holder.tv_type, ContextCompat.getDrawable(XpayPointsPassbook.this, background));
                holder.tv_points.setText(Utils.checkNotNull(points.getXpayPoints()));
                holder.tv_comments.setText(Utils.checkNotNull(points.getComments()));
                holder.tv_date.setText(Utils.checkNotNull(points.getTxnDate()));
                holder.tv_balance.setText(Utils.checkNotNull(points.getRunningBalance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Tied to the shared mList, so it grows as addData appends pages.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_type;
            TextView tv_points;
            TextView tv_comments;
            TextView tv_date;
            TextView tv_balance;

            /**
             * Each holder looks up its views once here and reuses them on every bind.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_type = itemView.findViewById(R.id.tv_type);
                tv_points = itemView.findViewById(R.id.tv_points);
                tv_comments = itemView.findViewById(R.id.tv_comments);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_balance = itemView.findViewById(R.id.tv_balance);
            }
        }
    }
}
