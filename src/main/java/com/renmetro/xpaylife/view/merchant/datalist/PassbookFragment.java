/*
 * Shows the merchant passbook as a paged transaction list. `onCreate` builds the presenter, the
 * shared row list `mList` and a reusable request `body`. `onViewCreated` then sets up the toolbar
 * and the adapter with its scroll listener, asks for page 1 and prepares the date pickers. The
 * presenter reports back through `onLoading`, `onPassbookResponse`, `onComplete` and
 * `onShowError`. Each non-empty page is appended to `mList`, which the inner adapter reads
 * directly. The scroll listener reuses the same `body` to request later pages until `totalPage` is
 * reached.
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
import androidx.annotation.Nullable;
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
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.PassbookBody;
import com.renmetro.xpaylife.model.marchantpojo.PassbookList;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the dashboard's back-press callback and as the presenter's view. Only the passbook and
 * loading callbacks do any work.
 */
public class PassbookFragment extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback, DataContract.ViewContract {
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Comes from `ButterKnife.bind` in `onCreateView` and is released in `onDestroyView`.
     */
    private Unbinder unbinder;
    private PassbookAdapter mAdapter;
    private DataPresenter mPresenter;
    /**
     * The one list that the fragment and the adapter share. The adapter adds and clears rows in it
     * and counts them from it, and `onPassbookResponse` checks it for emptiness.
     */
    private List<PassbookList> mList;
    /**
     * Reused for every request. `getPassbook` sets the page and both dates, while scrolling
     * changes only the page, so later pages keep the date filter of the last full reload.
     */
    private PassbookBody body;
    /**
     * `totalPage` stays 0 until the first non-empty response arrives. Until then `onLoadMore`
     * requests nothing, because any page after the +1 shift is above 0.
     */
    private int currentPage = 1, totalPage;
    /**
     * Filled by the date pickers as `dd/MM/yyyy` strings and sent unchanged on the next reload.
     */
    private String fromDate = "", toDate = "";
    private DatePickerDialog mFromDatePickerDialog, mToDatePickerDialog;
    private TextView tv_from_date, tv_to_date;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Utils.setLocale(getResources(), requireActivity());
        View root = inflater.inflate(R.layout.activity_recycler_view, container, false);
        // Binds the `@BindView` fields of the fragment to the inflated root. The returned
        // `Unbinder` is kept so those fields can be cleared when the view is destroyed.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Created in `onCreate` rather than with the view, so the presenter, list and body belong
        // to the fragment instance and not to one view.
        mPresenter = new DataPresenter(this);
        mList = new ArrayList<>();
        body = new PassbookBody();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Must run before `getPassbook`, which calls `mAdapter.clearData()` and would otherwise
        // find no adapter.
        setupRecyclerView();
        getPassbook();
        setUpCalendar();
    }

    @Override
    public void onDestroyView() {
        // Runs before `unbind`, while the progress bar and the other bound views still exist for
        // any callback.
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.passbook);
        getMerchantMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp_gold);
        mToolbar.setNavigationOnClickListener(v -> getMerchantMainActivity().openDrawers());
    }

    private void getPassbook() {
        // Starts a fresh query: drops the shown rows, resets to page 1 and copies the current date
        // filter into the body.
        mAdapter.clearData();
        currentPage = 1;
        // The offset carries a page number, not a row count. `onLoadMore` later puts higher page
        // numbers into the same field.
        body.setOffset(currentPage);
        body.setStartDate(fromDate);
        body.setToDate(toDate);
        mPresenter.getPassbook(body);
    }

    private void setUpCalendar() {
        Calendar calendar = Calendar.getInstance();
        // Pads the day and the one-based month to two digits. For example, day 5 with
        // `monthOfYear` 2 (zero-based) produces "05/03/" followed by the year.
        mFromDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String mDate = String.valueOf(dayOfMonth);
            String mMonth = String.valueOf(monthOfYear + 1);
            if (dayOfMonth < 10)
                mDate = "0" + dayOfMonth;
            if (monthOfYear + 1 < 10)
                mMonth = "0" + (monthOfYear + 1);
            fromDate = mDate + "/" + mMonth + "/" + year;
            tv_from_date.setText(fromDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The same calendar, set to now, serves as the initial date and the upper limit, so days
        // after today cannot be picked.
        mFromDatePickerDialog.setMaxDate(calendar);
        // Uses the same padding and format as the from-date picker, but writes to `toDate`.
        mToDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String mDate = String.valueOf(dayOfMonth);
            String mMonth = String.valueOf(monthOfYear + 1);
            if (dayOfMonth < 10)
                mDate = "0" + dayOfMonth;
            if (monthOfYear + 1 < 10)
                mMonth = "0" + (monthOfYear + 1);
            toDate = mDate + "/" + mMonth + "/" + year;
            tv_to_date.setText(toDate);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mToDatePickerDialog.setMaxDate(calendar);
    }

    private void setupRecyclerView() {
        mAdapter = new PassbookAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // Built on the same layout manager that is attached to the recycler below, so it follows
        // that list's scrolling.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Shifts the listener's page by one before using it. With `totalPage` 3, a
                // listener page of 2 requests page 3, and a listener page of 3 becomes 4, so
                // nothing is requested.
                page = page + 1;
                if (page <= totalPage) {
                    // Only the offset changes here, so the dates from the last `getPassbook` stay
                    // in the body.
                    body.setOffset(page);
                    mPresenter.getPassbook(body);
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public boolean handleBackPress() {
        // Returning false reports the back press as not handled by this fragment.
        return false;
    }

    @Override
    public void onAgentDetailsResponse(AgentDetailsResponse response) {

    }

    @Override
    public void onAgentReferralCodeResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        // Hides the spinner before the error is shown, so a failed request does not leave it
        // running.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(getContext(), message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPassbookResponse(PassbookResponse response) {
        // A non-empty page appends rows and updates the paging state. An empty page keeps the rows
        // from earlier pages, and leaves totalPage and currentPage unchanged.
        if (response.getPassbookList().size() > 0) {
            mEmpty.setText("");
            mAdapter.addData(response.getPassbookList());
            // Updated from every non-empty page. This is the bound that `onLoadMore` checks before
            // requesting more.
            totalPage = response.getTotalPages();
            currentPage = response.getCurrentPage();
        } else if (mList.isEmpty()) {
            Utils.showError(getContext(), getString(R.string.no_records_found));
            mAdapter.clearData();
        }
    }

    /**
     * Declared as an inner class so it can read the fragment's `mList` and call
     * `requireActivity()` for drawables.
     */
    public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.ViewHolder> {

        /**
         * `notifyDataSetChanged` redraws every row rather than only the appended range.
         */
        void addData(List<PassbookList> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_passbook, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                PassbookList obj = mList.get(position);
                // The type is lowercased and trimmed before matching, so " CR" and "Cr" both take
                // the credit branch.
                switch (Utils.checkNotNull(obj.getTxnType()).toLowerCase().trim()) {
                    // Every branch sets the badge text, its background and all four container
                    // visibilities. Rows are recycled, so any state left unset would carry over
                    // from the previous transaction.
                    case "cr":
                        // Credit rows show the deposit and comment containers and hide the
                        // transaction and withdrawal containers.
                        holder.tv_payment_status.setText(R.string.credited);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_green_button_background));
                        holder.ll_txn_container.setVisibility(View.GONE);
                        holder.ll_withdrawn_container.setVisibility(View.GONE);
                        holder.ll_deposit_container.setVisibility(View.VISIBLE);
                        holder.ll_comment_container.setVisibility(View.VISIBLE);
                        break;
                    case "dr":
                        // Debit rows are the mirror of credit rows: transaction and withdrawal are
                        // shown, deposit and comment are hidden.
                        holder.tv_payment_status.setText(R.string.debited);
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_blue_button_background));
                        holder.ll_txn_container.setVisibility(View.VISIBLE);
                        holder.ll_withdrawn_container.setVisibility(View.VISIBLE);
                        holder.ll_deposit_container.setVisibility(View.GONE);
                        holder.ll_comment_container.setVisibility(View.GONE);
                        break;
                    default:
                        // Any other type shows its raw text on an orange badge, with all four
                        // containers visible.
                        holder.tv_payment_status.setText(Utils.checkNotNull(obj.getTxnType()));
                        ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(requireActivity(), R.drawable.gradient_orange_button_background));
                        holder.ll_txn_container.setVisibility(View.VISIBLE);
                        holder.ll_withdrawn_container.setVisibility(View.VISIBLE);
                        holder.ll_deposit_container.setVisibility(View.VISIBLE);
                        holder.ll_comment_container.setVisibility(View.VISIBLE);
                }
                // These texts are set whatever the type, including fields inside containers hidden
                // above.
                holder.tv_txn_id.setText(Utils.checkNotNull(obj.geteWalletTxnId()));
                holder.tv_wallet_bal.setText(Utils.checkNotNull(obj.getRunningBalance()));
                holder.tv_withdrawal.setText(Utils.checkNotNull(obj.getWithdrawal()));
                holder.tv_deposit.setText(Utils.checkNotNull(obj.getDeposit()));
                holder.tv_txn_date.setText(Utils.checkNotNull(obj.getTxnDate()));
                holder.tv_comments.setText(Utils.checkNotNull(obj.getComments()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so the count matches what `addData` and `clearData` have
            // left in it.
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

            public ViewHolder(View itemView) {
                super(itemView);
                // Binds the twelve row fields through the holder's `ViewBinding` class, once per
                // inflated row.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
