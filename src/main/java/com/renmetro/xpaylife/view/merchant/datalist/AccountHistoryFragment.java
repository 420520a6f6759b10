/*
 * Shows a paged, scrolling list of the merchant's wallet requests, filled by DataPresenter.
 * onCreate makes the presenter, the row list and the request body once, for the fragment's whole
 * life. onViewCreated builds the adapter and the scroll listener. Each onResume then clears the
 * rows and asks for page 1 with blank filters. Replies arrive in onAgentHistoryResponse, which
 * appends the page and records the page count that lets the scroll listener ask for later pages
 * with the same body. The inner FundAdapter reads and changes the fragment's mList directly, so
 * the fragment and the adapter share one list.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AgentDetailsResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentHistoryResponse;
import com.renmetro.xpaylife.model.marchantpojo.AgentTxnList;
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wallet tab's history: the merchant's wallet top-up requests and their approval
 * (Agent/ewalletFundApprovalList), page by page.
 */
public class AccountHistoryFragment extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback, DataContract.ViewContract {

    private static final String TAG = "AccountHistoryFragment";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView mEmpty;

    private Unbinder unbinder;
    /**
     * Created in onCreate, not with the view, so it outlives a view rebuild; onDestroyView calls
     * onUnSubscriber on it each time the view goes.
     */
    private DataPresenter mPresenter;
    private FundAdapter mAdapter;
    /**
     * The only list behind FundAdapter. It is created once in onCreate and changed only through
     * addData and clearData, so the adapter is notified on every change.
     */
    private List<AgentTxnList> mList;
    /**
     * One body is reused for every request: onResume blanks its filters and the scroll listener
     * only moves its offset, so later pages use the same filters as page 1.
     */
    private PosOrderBody body;
    /**
     * Pages start at 1 and are sent as the offset. totalPage stays 0 until a non-empty page
     * arrives, so scrolling asks for nothing before that.
     */
    private int currentPage = 1, totalPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so whatever it sets on the resources is already in place when the
        // layout reads its strings.
        Utils.setLocale(getResources(), requireActivity());
        View root = inflater.inflate(R.layout.fragment_account_history, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new DataPresenter(this);
        mList = new ArrayList<>();
        body = new PosOrderBody();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Creates mAdapter, which onResume uses straight after, so this call must stay ahead of
        // the first resume.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts again at page 1, so a top-up requested or approved meanwhile shows up.
        currentPage = 1;
        totalPage = 0;
        // Clearing before the request keeps the fresh page 1 from being appended below the rows
        // shown on the last visit.
        mAdapter.clearData();
        // Blank category, dates and request type ask for the unfiltered history.
        body.setServiceCategory("");
        body.setFromDate("");
        body.setToDate("");
        body.setRequestType("");
        body.setOffset(currentPage);
        mPresenter.getAgentHistory(body);
    }

    @Override
    public void onDestroyView() {
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.history);
        getMerchantMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp_gold);
        mToolbar.setNavigationOnClickListener(v -> getMerchantMainActivity().openDrawers());
    }

    private void setupRecyclerView() {
        mAdapter = new FundAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Example: after a reply with totalPages 3, a page value of 1 gives nextPage 2,
                // which is sent as the offset; a page value of 3 gives 4, past totalPage, so
                // nothing is requested.
                int nextPage = page + 1;
                if (nextPage <= totalPage) {
                    body.setOffset(nextPage);
                    mPresenter.getAgentHistory(body);
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }

    /**
     * The presenter passes every reply here, whatever its status, so the status is checked here.
     */
    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {
        if (!response.isStatus()) {
            onShowError(response.getMessage());
            return;
        }
        List<AgentTxnList> requests = response.getTxnList();
        // An empty or missing page changes neither counter, so totalPage keeps its last value. On
        // the first load it stays 0 and scrolling asks for nothing more.
        if (requests != null && !requests.isEmpty()) {
            mAdapter.addData(requests);
            // Example: totalPages 4 here lets the listener request offsets up to 4.
            totalPage = response.getTotalPages();
            currentPage = response.getCurrentPage();
        }
        // The empty text is cleared once any row exists, including rows kept from earlier pages.
        mEmpty.setText(mList.isEmpty() ? getString(R.string.no_records_found) : "");
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        // Rows already listed stay on screen; the no-records text appears only when nothing is
        // listed, and the error message is shown either way.
        if (mList.isEmpty())
            mEmpty.setText(R.string.no_records_found);
        Utils.showError(getContext(), message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This tab only requests agent history, so the remaining DataContract callbacks do nothing
     * here.
     */
    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {

    }

    @Override
    public void onPassbookResponse(PassbookResponse response) {

    }

    @Override
    public void onAgentReferralCodeResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onAgentDetailsResponse(AgentDetailsResponse response) {

    }

    /**
     * Top-up request rows over the fragment's mList; pages are appended in the order they arrive.
     */
    public class FundAdapter extends RecyclerView.Adapter<FundAdapter.ViewHolder> {

        void addData(List<AgentTxnList> list) {
            // Appends a whole page after the existing rows and redraws all of them; earlier rows
            // keep their positions.
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_account_history, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                AgentTxnList request = mList.get(position);
                // The approval status is shown as the server words it, coloured by its meaning.
                String status = Utils.checkNotNull(request.getApprovalStatus());
                // Lower-cased and trimmed only for matching. Example: " Approved " gives the key
                // "approved" and a green badge, while the badge text stays " Approved ".
                // "Rejected" and "Disapproved" turn red. Anything else, including an empty status,
                // turns orange.
                String key = status.toLowerCase().trim();
                int background = key.startsWith("approve") ? R.drawable.gradient_green_button_background
                        : key.startsWith("reject") || key.startsWith("disapprove") ? R.drawable.gradient_red_button_background
                        : R.drawable.gradient_orange_button_background;
                holder.tv_payment_status.setText(status);
                ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(requireActivity(), background));
                // A missing or empty amount shows nothing rather than a bare rupee sign; "500"
                // shows as "₹ 500".
                holder.tv_amount.setText(TextUtils.isEmpty(request.getAmountTransferred()) ? "" : "₹ " + request.getAmountTransferred());
                holder.tv_txn_id.setText(Utils.checkNotNull(request.getBankTxnId()));
                holder.tv_bank.setText(Utils.checkNotNull(request.getAgentBankName()));
                holder.tv_date.setText(Utils.checkNotNull(request.getTxnDatetime()));
                // A rejected request shows its reason; a decided one the decision date.
                String note = !TextUtils.isEmpty(request.getDisapprovalReason())
                        ? request.getDisapprovalReason()
                        : Utils.checkNotNull(request.getApprovedRejectedDate());
                holder.tv_reason.setText(note);
                // Example: with no reason and an empty decision date the note is empty, so the
                // line is hidden instead of leaving a blank gap in the row.
                holder.tv_reason.setVisibility(note.trim().isEmpty() ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                // A row that throws while binding is logged and keeps whatever its recycled views
                // last held.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_amount;
            TextView tv_payment_status;
            TextView tv_txn_id;
            TextView tv_bank;
            TextView tv_date;
            TextView tv_reason;

            /**
             * Each view is looked up once per holder, so binding a recycled row only sets text and
             * backgrounds.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                tv_payment_status = itemView.findViewById(R.id.tv_payment_status);
                tv_txn_id = itemView.findViewById(R.id.tv_txn_id);
                tv_bank = itemView.findViewById(R.id.tv_bank);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_reason = itemView.findViewById(R.id.tv_reason);
            }
        }
    }
}
