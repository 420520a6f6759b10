/*
 * Shows the merchant passbook as a paged list of transactions. onCreate binds the views, creates a
 * DataPresenter with this activity as its view, and requests page 1. The presenter reports back
 * through the DataContract.ViewContract callbacks, and only onPassbookResponse fills data here.
 * Each non-empty reply page is appended to mList, which the nested PassbookAdapter reads, and the
 * scroll listener asks for further pages until totalPage is reached. Two date pickers store a
 * chosen range in fromDate and toDate as day/month/year text, which getPassbook copies into the
 * request body.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.PassbookBody;
import com.renmetro.xpaylife.model.marchantpojo.PassbookList;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class PassbookActivity extends AppCompatActivity implements DataContract.ViewContract {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.recyclerview)
    EmptyViewRecyclerView mRecyclerView;

    PassbookAdapter mAdapter;
    /**
     * Page count from the last non-empty reply. It stays 0 until one arrives, so onLoadMore
     * requests nothing before the first page is in.
     */
    int totalPage;
    /**
     * Page sent by getPassbook. It is updated from each non-empty reply, not by the scroll
     * listener.
     */
    int currentPage = 1;
    /**
     * Empty strings until a date is picked; getPassbook sends them as they are.
     */
    String fromDate = "", toDate = "";

    @BindView(R.id.empty)
    TextView mEmpty;
    /**
     * One request body reused for every call. The scroll listener changes only its offset and
     * keeps the dates written by the last getPassbook.
     */
    PassbookBody body;

    DataPresenter mPresenter;

    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;

    TextView tv_from_date, tv_to_date;

    /**
     * Backing list for PassbookAdapter. It is changed only through addData and clearData, and
     * onPassbookResponse reads it to tell a first empty reply from a later one.
     */
    List<PassbookList> mList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_recycler_view);
        // Must follow setContentView, since it looks up the @BindView ids in the content just set.
        ButterKnife.bind(this);

        mPresenter = new DataPresenter(this);

        // mList and body must exist before setupRecyclerView and getPassbook run, because the
        // adapter reads mList and getPassbook writes into body.
        mList = new ArrayList<>();
        body = new PassbookBody();
        setToolbar();
        setupRecyclerView();
        // The first request uses currentPage 1 and empty dates.
        getPassbook();
        setUpCalendar();
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.passbook);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.colorPrimaryDark));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // Throws NullPointerException here if setSupportActionBar left no action bar, rather than
        // failing on the next line.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * Copies currentPage and the date range into the shared body and sends it. The presenter shows
     * loading, then calls onPassbookResponse or onShowError.
     */
    private void getPassbook() {
        body.setOffset(currentPage);
        body.setStartDate(fromDate);
        body.setToDate(toDate);
        mPresenter.getPassbook(body);
    }

    private void setUpCalendar() {
        Calendar calendar = Calendar.getInstance();

        // monthOfYear is zero-based, so 1 is added. Day and month are padded to two digits:
        // dayOfMonth 5 and monthOfYear 2 give "05" and "03", so fromDate reads 05/03/ followed by
        // the year.
        mFromDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String day = String.valueOf(dayOfMonth);
            String month = String.valueOf((monthOfYear + 1));
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            }
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            }
            // Only stores and shows the date. No request is sent until getPassbook runs again.
            fromDate = day + "/" + month + "/" + year;
            tv_from_date.setText(fromDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // The picker cannot go past the moment when calendar was read.
        mFromDatePickerDialog.setMaxDate(calendar);

        // Same formatting as the from-date picker, written to toDate and tv_to_date.
        mToDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String day = String.valueOf(dayOfMonth);
            String month = String.valueOf((monthOfYear + 1));
            if (dayOfMonth < 10) {
                day = "0" + dayOfMonth;
            }
            if (monthOfYear + 1 < 10) {
                month = "0" + (monthOfYear + 1);
            }
            toDate = day + "/" + month + "/" + year;
            tv_to_date.setText(toDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        mToDatePickerDialog.setMaxDate(calendar);
    }


    private void setupRecyclerView() {
        mAdapter = new PassbookAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // page + 1 is the page to request, and the listener stops once that exceeds totalPage.
        // With totalPage 3, page 2 requests offset 3, while page 3 returns without a call.
        EndlessRecyclerViewScrollListener rvScroll = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (page + 1 > totalPage) {
                    return;
                }
                // Written into the shared body, so the dates from the last getPassbook are sent
                // with this page too.
                body.setOffset(page + 1);
                mPresenter.getPassbook(body);
            }
        };
        mRecyclerView.addOnScrollListener(rvScroll);
        mRecyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void onLoading() {
        this.mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        // The progress bar is hidden here as well, because an error ends a request without
        // onComplete.
        this.mProgressBar.setVisibility(View.GONE);
        Utils.showError(PassbookActivity.this, message);
    }

    @Override
    public void onComplete() {
        // Runs after a reply has been handled, including a status-false one already shown as an
        // error.
        this.mProgressBar.setVisibility(View.GONE);
    }


    @Override
    public void onPassbookResponse(PassbookResponse response) {

        // Pages are appended, never replaced. An empty reply keeps the list as it is, and it leaves
        // totalPage and currentPage as they were.
        if (response.getPassbookList().size() > 0) {
            // Clears the empty view's text once rows exist.
            mEmpty.setText("");
            mAdapter.addData(response.getPassbookList());
            // totalPage and currentPage follow the server's reply, and totalPage then bounds
            // onLoadMore.
            totalPage = response.getTotalPages();
            currentPage = response.getCurrentPage();
        } else if (mList.isEmpty()) {
            // Reached only when the reply is empty and nothing has been loaded yet. An empty later
            // page changes nothing.
            Utils.showError(PassbookActivity.this, getString(R.string.no_records_found));
            mAdapter.clearData();
        }

    }

    /**
     * Left empty, like the other agent callbacks below, because this screen only calls
     * getPassbook.
     */
    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onAgentReferralCodeResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onAgentDetailsResponse(AgentDetailsResponse response) {

    }

    public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.ViewHolder> {


        /**
         * Appends rather than replaces, so pages accumulate. notifyDataSetChanged redraws every
         * row.
         */
        void addData(List<PassbookList> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Empties the shared list and redraws, leaving zero rows.
         */
        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent for layout parameters but not attached, since RecyclerView
            // attaches rows itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_passbook, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Any exception while binding is printed and swallowed, and the row keeps whatever was
            // set on it before the failure.
            try {
                PassbookList pList = mList.get(position);
                // The type is matched ignoring case and surrounding spaces. "dr" shows only
                // withdrawal fields, "cr" only deposit and comments, and anything else shows all
                // of them labelled with the raw type. getTxnType() passes through checkNotNull
                // before it is lowered and trimmed.
                switch (Utils.checkNotNull(pList.getTxnType()).toLowerCase().trim()) {
                    case "dr":
                        holder.tv_payment_status.setText(R.string.debited);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(PassbookActivity.this, R.drawable.gradient_blue_button_background));
                        holder.ll_txn_container.setVisibility(View.VISIBLE);
                        holder.ll_withdrawn_container.setVisibility(View.VISIBLE);
                        holder.ll_deposit_container.setVisibility(View.GONE);
                        holder.ll_comment_container.setVisibility(View.GONE);
                        break;
                    case "cr":
                        holder.tv_payment_status.setText(R.string.credited);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(PassbookActivity.this, R.drawable.gradient_green_button_background));
                        holder.ll_txn_container.setVisibility(View.GONE);
                        holder.ll_withdrawn_container.setVisibility(View.GONE);
                        holder.ll_deposit_container.setVisibility(View.VISIBLE);
                        holder.ll_comment_container.setVisibility(View.VISIBLE);
                        break;
                    default:
                        holder.tv_payment_status.setText(Utils.checkNotNull(pList.getTxnType()));
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(PassbookActivity.this, R.drawable.gradient_orange_button_background));
                        holder.ll_txn_container.setVisibility(View.VISIBLE);
                        holder.ll_withdrawn_container.setVisibility(View.VISIBLE);
                        holder.ll_deposit_container.setVisibility(View.VISIBLE);
                        holder.ll_comment_container.setVisibility(View.VISIBLE);
                        break;
                }
                // These six texts are set for every type. Containers hidden by the switch keep
                // their text but are not shown.
                holder.tv_txn_id.setText(Utils.checkNotNull(pList.geteWalletTxnId()));
                holder.tv_wallet_bal.setText(Utils.checkNotNull(pList.getRunningBalance()));
                holder.tv_withdrawal.setText(Utils.checkNotNull(pList.getWithdrawal()));
                holder.tv_deposit.setText(Utils.checkNotNull(pList.getDeposit()));
                holder.tv_txn_date.setText(Utils.checkNotNull(pList.getTxnDate()));
                holder.tv_comments.setText(Utils.checkNotNull(pList.getComments()));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Counts the shared mList, so it grows with every addData.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_payment_status)
            TextView tv_payment_status;

            @BindView(R.id.tv_txn_id)
            TextView tv_txn_id;

            @BindView(R.id.tv_wallet_bal)
            TextView tv_wallet_bal;

            @BindView(R.id.tv_withdrawal)
            TextView tv_withdrawal;

            @BindView(R.id.tv_deposit)
            TextView tv_deposit;

            @BindView(R.id.tv_type)
            TextView tv_type;

            @BindView(R.id.tv_txn_date)
            TextView tv_txn_date;

            @BindView(R.id.tv_comments)
            TextView tv_comments;

            @BindView(R.id.ll_txn_container)
            LinearLayout ll_txn_container;

            @BindView(R.id.ll_deposit_container)
            LinearLayout ll_deposit_container;

            @BindView(R.id.ll_withdrawn_container)
            LinearLayout ll_withdrawn_container;

            @BindView(R.id.ll_comment_container)
            LinearLayout ll_comment_container;


            /**
             * Fills the fields above from views inside itemView, using the row's ViewBinding
             * class.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
