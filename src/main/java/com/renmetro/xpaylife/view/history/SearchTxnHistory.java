/*
 * Shows a list of past payment transactions fetched through a HistoryPresenter and lets the user
 * filter it from a search view in the toolbar. onCreate binds views, builds the toolbar and list,
 * then asks the presenter for history, whose result arrives through the ViewContract callbacks.
 * onTxnHistoryResponse stores the full list in mList and hands it to TxnHistoryAdapter. Each
 * change of search text filters mList into sortedList and swaps that into the adapter, which draws
 * a coloured status badge per row and opens TransactionDetailsActivity when a row is tapped.
 */
package com.renmetro.xpaylife.view.history;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.OrderHistory;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchTxnHistory extends AppCompatActivity implements HistoryContract.ViewContract {

    private static final String TAG = "SearchTxnHistory";
    TxnHistoryAdapter mAdapter;
    HistoryPresenter mPresenter;
    /**
     * Full, unfiltered history from the last non-empty response; it starts as an empty list, so
     * filtering before any response matches nothing.
     */
    List<OrderHistory> mList;
    SearchView searchView;
    /**
     * Result of the latest search filter; after each query change the adapter holds this same list
     * object, not a copy.
     */
    List<OrderHistory> sortedList;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.toolBar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale change it makes is already in place when the
        // layout's resources are loaded.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.fragment_history);
        // Binding must come before setupToolbar and setUpRecyclerView, because both use the bound
        // views.
        ButterKnife.bind(this);
        setupToolbar();
        setUpRecyclerView();
        mPresenter = new HistoryPresenter(this);
        mList = new ArrayList<>();
        // Requests history with a freshly constructed body; mList is created first, so a query
        // typed before the response arrives filters an empty list instead of a null one.
        mPresenter.getTxnHistory(new TransactionHistoryBody());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater mi = getMenuInflater();
        mi.inflate(R.menu.options_menu, menu);
        SearchManager sm = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Stops with a NullPointerException here if the search service is unavailable, before sm
        // is dereferenced on the next line.
        Objects.requireNonNull(sm);
        searchView.setSearchableInfo(sm.getSearchableInfo(
                getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Clearing focus drops the keyboard; returning false leaves SearchView to run its
                // default submit action for the searchable configuration.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    // Matching is a case-insensitive substring test of the trimmed query against
                    // service, transaction date or biller, skipping null fields. A blank query
                    // matches every row, since any string contains the empty string; for example "
                    // Elec " becomes "elec" and keeps a row whose service is "Electricity".
                    sortedList = new ArrayList<>();
                    for (OrderHistory bean : mList) {
                        //If the existing elements contains the search input
                        if ((bean.getService() != null && bean.getService().toLowerCase().contains(s.toLowerCase().trim())) || (bean.getTxnDate() != null && bean.getTxnDate().toLowerCase().contains(s.toLowerCase().trim()))
                                || (bean.getBiller() != null && bean.getBiller().toLowerCase().contains(s.toLowerCase().trim()))) {

                            sortedList.add(bean);
                        }
                    }
                    // The adapter now holds sortedList itself; returning true marks the text
                    // change as handled.
                    mAdapter.addData(sortedList);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "onQueryTextChange: " + e.toString());
                }
                return true;
            }
        });
        return true;
    }

    private void setUpRecyclerView() {
        mAdapter = new TxnHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.history);
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        Objects.requireNonNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener((View view) -> {
            onBackPressed();
        });
    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {
        // A non-empty result replaces mList and the shown rows, clears the empty-state text and
        // opens the search view with a hint; an empty result shows an error and empties the
        // adapter.
        if (response.getOrderHistory().size() > 0) {
            mEmpty.setText("");
            mList = response.getOrderHistory();
            mAdapter.addData(mList);
            // searchView is assigned in onCreateOptionsMenu, so this line needs the options menu
            // to have been created before the response arrives.
            searchView.setIconified(false);
            searchView.setQueryHint("Name, Category or Date");
        } else {
            Utils.showError(this,getString(R.string.no_records_found));
            // clearData empties, in place, whichever list the adapter last received, which may be
            // the very object held in mList or sortedList.
            mAdapter.clearData();
        }
    }

    /**
     * This and the next three history callbacks have no role on this screen and do nothing.
     */
    @Override
    public void onTxnDetailsResponse(StatusResponse response) {

    }

    @Override
    public void onReceiptResponse(StatusResponse response) {

    }

    @Override
    public void onCreateHelpDeskResponse(StatusResponse response) {

    }

    @Override
    public void onTxnStatusResponse(StatusResponse response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the progress bar; this method does not display the error text.
     */
    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Draws rows from mListLocal, which addData swaps by reference and clearData empties in place;
     * both redraw every row through notifyDataSetChanged.
     */
    public class TxnHistoryAdapter extends RecyclerView.Adapter<TxnHistoryAdapter.ViewHolder> {

        List<OrderHistory> mListLocal = new ArrayList<>();

        void addData(List<OrderHistory> list) {
            mListLocal = list;
            notifyDataSetChanged();
        }

        void clearData() {
            mListLocal.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cell_order_history, viewGroup, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            try {
                OrderHistory mBean = mListLocal.get(i);

                // The status is lower-cased and trimmed before matching, so " Refund Initiated "
                // selects the refund initiated case and its blue badge. Every branch sets the
                // text, the help visibility and the badge background, because a recycled holder
                // would otherwise keep the previous row's values. Only paid or success hides the
                // help layout.
                switch (Utils.checkNotNull(mBean.getPaymentStatus()).toLowerCase().trim()) {
                    case "paid":
                    case "success":
                        viewHolder.tv_payment_status.setText(R.string.success);
                        viewHolder.help_layout.setVisibility(View.GONE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_green_button_background));
                        break;
                    case "pending":
                        viewHolder.tv_payment_status.setText(R.string.pending);
                        viewHolder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_orange_button_background));
                        break;
                    case "unpaid":
                    case "failed":
                        viewHolder.tv_payment_status.setText(R.string.failed);
                        viewHolder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_red_button_background));
                        break;
                    case "initiated":
                        viewHolder.tv_payment_status.setText(R.string.initiated);
                        viewHolder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_yellow_button_background));
                        break;
                    case "refund initiated":
                        viewHolder.tv_payment_status.setText(R.string.refund_initiated);
                        viewHolder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_blue_button_background));
                        break;
                    // An unrecognised status shows its own text with the blue badge and the help
                    // layout visible.
                    default:
                        viewHolder.tv_payment_status.setText(Utils.checkNotNull(mBean.getPaymentStatus()));
                        viewHolder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(viewHolder.tv_payment_status,
                                ContextCompat.getDrawable(SearchTxnHistory.this, R.drawable.gradient_blue_button_background));
                        break;
                }

                viewHolder.tv_txn_id.setText(Utils.checkNotNull(mBean.getTxnRefId()));
                viewHolder.tv_biller_name.setText(Utils.checkNotNull(mBean.getService()));
                viewHolder.tv_amount.setText(Utils.checkNotNull(mBean.getTxnAmount()));
                viewHolder.tv_date.setText(Utils.checkNotNull(mBean.getTxnDate()));

                // The listener captures this row's bean, so a tap opens details for the
                // transaction id and biller bound to this row, with REDIRECT set to true.
                viewHolder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(SearchTxnHistory.this,
                            TransactionDetailsActivity.class)
                            .putExtra("support_id", mBean.getTxnRefId())
                            .putExtra("support_biller", mBean.getBiller())
                            .putExtra("REDIRECT", true);

                    startActivity(intent);
                });
            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            return mListLocal.size();
        }

        /**
         * Holds one row's views; ButterKnife fills the annotated fields from itemView during
         * construction.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_txn_id)
            TextView tv_txn_id;
            @BindView(R.id.tv_biller_name)
            TextView tv_biller_name;
            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_payment_status)
            TextView tv_payment_status;
            @BindView(R.id.help_layout)
            LinearLayout help_layout;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
