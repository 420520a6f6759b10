/*
 * Shows the transaction history as a list that grows page by page and opens a transaction's
 * details when a row is tapped. onResume resets to page 1, empties the list and has
 * searchTransaction copy the current filter fields into the one reused TransactionHistoryBody
 * before asking HistoryPresenter for that page. The presenter answers through
 * onTxnHistoryResponse, which appends each non-empty page to mList, the list the inner
 * TxnHistoryAdapter renders, and records the page counts that the scroll listener checks before
 * requesting the next page.
 */
package com.renmetro.xpaylife.view.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.OrderHistory;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TransactionHistoryBody;
import com.renmetro.xpaylife.model.pojo.TransactionStatus;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.MonthYearPickerDialog;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends AbsFragment
        implements MainActivity.FragmentBackPressCallback,
        HistoryContract.ViewContract, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "HistoryFragment";
    @BindView(R.id.empty)
    TextView mEmpty;
    /**
     * Month text for the filter field, built by onDateSet from the picked date.
     */
    String month;
    /**
     * First and last day of the picked month as returned by Utils; empty until onDateSet runs, and
     * set back to empty by showDialog.
     */
    String monthStart = "";
    String monthEnd = "";
    /**
     * Transaction status code from the spinner; it keeps its previous value when the placeholder
     * entry is chosen.
     */
    String statusId = "";
    String serviceName = "";
    TextView tv_dob;
    Spinner mStatusSpinner;
    ArrayAdapter<String> mStatusAdapter;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    TxnHistoryAdapter mAdapter;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Created once in onCreate and reused for every request: searchTransaction rewrites the offset
     * and all four search fields, while onLoadMore changes only the offset, so later pages keep
     * the last filter.
     */
    TransactionHistoryBody body;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    HistoryPresenter mPresenter;
    /**
     * Rows shown by TxnHistoryAdapter, which as an inner class reads and changes this list
     * directly.
     */
    List<OrderHistory> mList;
    private Unbinder unbinder;
    /**
     * Status list from the last onTxnStatusResponse, null before that; spinner position i maps to
     * element i - 1.
     */
    private List<TransactionStatus> mStatusResponse = null;
    /**
     * Page count from the last non-empty response; it stays 0 until one arrives, so the scroll
     * listener requests no further pages before then.
     */
    private int totalPage;
    private int currentPage = 1;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs before the layout is inflated, so whatever Utils.setLocale changes on the resources
        // already applies to the inflated views.
        Utils.setLocale(getResources(), getMainActivity());
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        // Kept so onDestroyView can release these bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The presenter, list and request body are made once per fragment instance, so they
        // outlive a destroyed and recreated view.
        mPresenter = new HistoryPresenter(this);
        mList = new ArrayList<>();
        body = new TransactionHistoryBody();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        setupRecyclerView();
        // An empty stored token opens the login screen and sets the empty-state text; onResume
        // still follows and sends the history request.
        if (PreferenceUtil.getInstance(getMainActivity()).getToken().equalsIgnoreCase("")) {
            Utils.showLoginScreen(getMainActivity(), 3);
            mEmpty.setText(R.string.no_records_found);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen restarts at page 1 with an empty list, since
        // onTxnHistoryResponse only appends and would otherwise repeat rows from the earlier
        // visit.
        currentPage = 1;
        mAdapter.clearData();
        searchTransaction();

    }

    private void searchTransaction() {
        // The offset field carries the page number, starting at 1, not a row count.
        body.setOffset(currentPage);
        body.setFromdateSearch(monthStart);
        body.setTodateSearch(monthEnd);
        body.setPaymentstatusSearch(statusId);
        body.setService(serviceName);
        mPresenter.getTxnHistory(body);
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.history);
        getMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        mToolbar.setNavigationOnClickListener(view -> getMainActivity().openDrawers());
    }

    @Override
    public void onDestroyView() {
        // Pending requests are disposed before the views are unbound, so no late response reaches
        // onTxnHistoryResponse or the progress callbacks after the view fields are nulled.
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    private void setupRecyclerView() {
        mAdapter = new TxnHistoryAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(getMainActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Requests the next page only while the last known page has not been reached
                int current_page = page + 1;
                // With page 1 and totalPage 3, current_page is 2 and page 2 is requested; with
                // page 3 and totalPage 3, current_page is 4 and only a log line is written.
                if (current_page > totalPage) {
                    Log.d(TAG, "onLoadMore1: " + page);
                } else {
                    Log.d(TAG, "onLoadMore2: " + page);
                    // Only the offset changes, so the next page uses the filter values from the
                    // last searchTransaction call.
                    body.setOffset(current_page);
                    mPresenter.getTxnHistory(body);
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
        getMainActivity().getMenuInflater().inflate(R.menu.menu_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The filter item opens the SearchTxnHistory activity; super's result is returned for
            // every item, including this one.
            startActivity(new Intent(getMainActivity(), SearchTxnHistory.class));
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a filter dialog after clearing the status and month filters and asking the presenter
     * for status names, which onTxnStatusResponse adds to the spinner once they arrive, so until
     * then the spinner is empty. Submit stores the typed text as serviceName and calls
     * searchTransaction.
     */
    private void showDialog() {
        statusId = "";
        monthStart = "";
        monthEnd = "";
        mPresenter.getTxnStatus();
        AlertDialog.Builder builder = new AlertDialog.Builder(getMainActivity());
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.dialog_history_filter, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.setTitle("Search Filter");
        // Not cancelable, so only the Submit and Cancel buttons close it.
        dialog.setCancelable(false);
        EditText et_biller_name = view.findViewById(R.id.et_biller_name);
        tv_dob = view.findViewById(R.id.tv_dob);
        mStatusSpinner = view.findViewById(R.id.sp_pay_status);
        mStatusAdapter = new ArrayAdapter<String>(getMainActivity(), android.R.layout.simple_list_item_1);
        mStatusSpinner.setAdapter(mStatusAdapter);
        tv_dob.setOnClickListener(view1 -> showMonthDialog());
        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder that onTxnStatusResponse adds first, so position 2
                // reads element 1 of mStatusResponse; picking the placeholder leaves statusId
                // unchanged.
                if (i != 0) {
                    statusId = mStatusResponse.get(i - 1).getTrxStatusCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.submit), (dialog1, which) -> {
            serviceName = et_biller_name.getText().toString();
            searchTransaction();
            dialog.dismiss();
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog12, which) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showMonthDialog() {
        final MonthYearPickerDialog mDialog = new MonthYearPickerDialog();
        mDialog.setListener(this);
        // This fragment is the listener, so the chosen date arrives in onDateSet.
        mDialog.show(getActivity().getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onShowError(String error) {
        // Only hides the progress bar; the error text is not shown by this method.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {
        // Only a non-empty page updates totalPage and currentPage. An empty page keeps the rows
        // loaded so far, and shows an error only when nothing is loaded.
        if (response.getOrderHistory().size() > 0) {
            mEmpty.setText("");
            // Pages accumulate; only onResume clears the list.
            mAdapter.addData(response.getOrderHistory());
            // Both counts come from the server; for example a page of 10 rows with totalPages 4
            // and currentPage 2 adds 10 rows, and scrolling can then request pages up to 4.
            totalPage = response.getTotalPages();
            currentPage = response.getCurrentPage();
        } else if (mList.isEmpty()) {
            Utils.showError(getContext(), getString(R.string.no_records_found));
            mAdapter.clearData();
        }
    }

    @Override
    public void onTxnDetailsResponse(StatusResponse response) {

    }

    @Override
    public void onTxnStatusResponse(StatusResponse response) {
        // Clearing first means a repeated status request rebuilds the entries instead of appending
        // a second copy.
        mStatusAdapter.clear();
        mStatusResponse = response.getTransactionStatus();
        // The placeholder must stay at position 0 and the names must follow the response order,
        // because the spinner listener maps position i to element i - 1.
        mStatusAdapter.add("--Select Transaction Type--");
        for (TransactionStatus status : mStatusResponse) {
            mStatusAdapter.add(status.getTrxStatusName());
        }
        mStatusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiptResponse(StatusResponse response) {

    }

    @Override
    public void onCreateHelpDeskResponse(StatusResponse response) {

    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear goes unchanged into the string for getMonth but one lower to the first- and
        // last-day helpers: year Y, month 5, day 1 builds "Y-5-1" and passes month 4.
        month = Utils.getMonth(year + "-" + monthOfYear + "-" + dayOfMonth);
        monthStart = Utils.getFirstDayOfMonth(year, monthOfYear - 1, dayOfMonth);
        monthEnd = Utils.getLastDayOfMonth(year, monthOfYear - 1, dayOfMonth);
        // tv_dob is assigned only in showDialog, which also opens this picker through its click
        // listener.
        tv_dob.setText(month);
    }


    /**
     * Inner class with no storage of its own: it renders the fragment's mList and starts
     * activities through the fragment.
     */
    public class TxnHistoryAdapter extends RecyclerView.Adapter<TxnHistoryAdapter.ViewHolder> {

        /**
         * notifyDataSetChanged redraws every row, not just the appended ones.
         */
        void addData(List<OrderHistory> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_order_history, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                final OrderHistory history = mList.get(position);
                // The status is lowercased and trimmed, so "Paid " matches "paid". checkNotNull
                // runs before toLowerCase, so a null status falls through to the default case.
                switch (Utils.checkNotNull(history.getPaymentStatus()).toLowerCase().trim()) {
                    // Only a paid or successful row hides help_layout; every other case, including
                    // unknown statuses, shows it.
                    case "paid":
                    case "success":
                        holder.tv_payment_status.setText(R.string.success);
                        holder.help_layout.setVisibility(View.GONE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_green_button_background));
                        break;
                    case "pending":
                        holder.tv_payment_status.setText(R.string.pending);
                        holder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_orange_button_background));
                        break;
                    case "unpaid":
                    case "failed":
                        holder.tv_payment_status.setText(R.string.failed);
                        holder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_red_button_background));
                        break;
                    case "initiated":
                        holder.tv_payment_status.setText(R.string.initiated);
                        holder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_yellow_button_background));
                        break;
                    case "refund initiated":
                        holder.tv_payment_status.setText(R.string.refund_initiated);
                        holder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_blue_button_background));
                        break;
                    // Unknown statuses show the server text as received, before lowercasing and
                    // trimming, on the blue background also used for refund initiated.
                    default:
                        holder.tv_payment_status.setText(Utils.checkNotNull(history.getPaymentStatus()));
                        holder.help_layout.setVisibility(View.VISIBLE);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(getMainActivity(), R.drawable.gradient_blue_button_background));
                        break;
                }
                holder.tv_txn_id.setText(Utils.checkNotNull(history.getTxnRefId()));
                holder.tv_biller_name.setText(Utils.checkNotNull(history.getService()));
                holder.tv_amount.setText(Utils.checkNotNull(history.getTxnAmount()));
                holder.tv_date.setText(Utils.checkNotNull(history.getTxnDate()));
                // The listener is set on every bind because holders are reused for other rows; the
                // captured history is the row at this position.
                holder.itemView.setOnClickListener(view -> {
                    startActivity(new Intent(getContext(), TransactionDetailsActivity.class)
                            .putExtra("support_id", history.getTxnRefId())
                            .putExtra("support_biller", history.getBiller())
                            .putExtra("REDIRECT", true));
                });

            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Its view fields are filled by ButterKnife.bind in the constructor, through the generated
         * ViewHolder_ViewBinding class, so lookups happen once per holder rather than on each
         * bind.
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
