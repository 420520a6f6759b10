/*
 * Shows the bill payments taken at this point of sale as a paged, scrolling list fed by
 * DataPresenter. onCreate makes the presenter, the row list and the request body once.
 * onViewCreated builds the adapter and its scroll listener. Each onResume clears the rows and
 * requests page 1 with blank filters through getAgentOrderHistory. onAgentOrderHistoryResponse
 * appends each non-empty page and stores the total page count that the scroll listener checks
 * before asking for the next offset. OrderAdapter works on the fragment's own mList, and each row
 * opens the details screen for its transaction id.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.content.Intent;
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
import com.renmetro.xpaylife.model.marchantpojo.PassbookResponse;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderBody;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderHistory;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.txndetails.MerchantTxnDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's history tab: the bill payments taken at this point of sale
 * (Agent/posorderhistory), page by page. A row opens MerchantTxnDetailsActivity with the same two
 * extras the consumer history sends to its details screen.
 */
public class AgentHistoryFragment extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback, DataContract.ViewContract {

    private static final String TAG = "AgentHistoryFragment";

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
     * Lives as long as the fragment, not the view; each onDestroyView unsubscribes it before the
     * views are unbound.
     */
    private DataPresenter mPresenter;
    private OrderAdapter mAdapter;
    /**
     * Shared with OrderAdapter and changed only through its addData and clearData, so the list and
     * the adapter never drift apart.
     */
    private List<PosOrderHistory> mList;
    /**
     * A single body serves every page: onResume resets its filters and offset, and the scroll
     * listener changes only the offset.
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
        // Runs before the layout is inflated, so any resource change it makes applies to the
        // inflated strings.
        Utils.setLocale(getResources(), requireActivity());
        View root = inflater.inflate(R.layout.fragment_agent_history, container, false);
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
        // Builds mAdapter, which onResume clears right after; moving this later would leave
        // onResume with no adapter.
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts again at page 1, so a payment or refund made meanwhile shows up.
        currentPage = 1;
        totalPage = 0;
        // Without this, the new page 1 would land below the rows kept from the previous visit.
        mAdapter.clearData();
        // Empty strings for every filter request the full order history.
        body.setServiceCategory("");
        body.setFromDate("");
        body.setToDate("");
        body.setRequestType("");
        body.setOffset(currentPage);
        mPresenter.getAgentOrderHistory(body);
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
        mAdapter = new OrderAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Example: once a reply reports totalPages 2, a page value of 1 gives nextPage 2
                // and fetches offset 2; a page value of 2 gives 3, which is past the total, so no
                // request is made.
                int nextPage = page + 1;
                if (nextPage <= totalPage) {
                    body.setOffset(nextPage);
                    mPresenter.getAgentOrderHistory(body);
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
    public void onAgentOrderHistoryResponse(PosOrderResponse response) {
        if (!response.isStatus()) {
            onShowError(response.getMessage());
            return;
        }
        List<PosOrderHistory> orders = response.getPosOrderHistory();
        // A missing or empty page leaves totalPage and currentPage as they were; before the first
        // non-empty page totalPage stays 0 and scrolling fetches nothing.
        if (orders != null && !orders.isEmpty()) {
            mAdapter.addData(orders);
            // Example: totalPages 5 lets the scroll listener ask for offsets up to 5.
            totalPage = response.getTotalPages();
            currentPage = response.getCurrentPage();
        }
        // The no-records text clears as soon as any order is listed, from this page or an earlier
        // one.
        mEmpty.setText(mList.isEmpty() ? getString(R.string.no_records_found) : "");
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        // Rows already listed are kept; the no-records text is set only when the list is empty,
        // and the error is shown either way.
        if (mList.isEmpty())
            mEmpty.setText(R.string.no_records_found);
        Utils.showError(getContext(), message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAgentHistoryResponse(AgentHistoryResponse response) {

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
     * Order rows over the fragment's mList; pages are appended in the order they arrive.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        void addData(List<PosOrderHistory> list) {
            // Adds a page after the existing rows and redraws the whole list; earlier rows stay
            // where they were.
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
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_agent_history, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // Final so the click listener below captures this row's order rather than the
                // holder's position.
                final PosOrderHistory order = mList.get(position);
                // Statuses as the server names them: success|paid, pending|unpaid,
                // cancelled|refunded and the rest shown as they come.
                String status = Utils.checkNotNull(order.getTxnStatusName()).toLowerCase().trim();
                int background;
                // Examples: " PAID " becomes "paid" and shows the localized success text on green;
                // "Unpaid" shows orange; "Refunded" shows blue; "Failed" falls to the default
                // case.
                switch (status) {
                    case "success":
                    case "paid":
                        holder.tv_payment_status.setText(R.string.success);
                        background = R.drawable.gradient_green_button_background;
                        break;
                    case "pending":
                        holder.tv_payment_status.setText(R.string.pending);
                        background = R.drawable.gradient_orange_button_background;
                        break;
                    case "unpaid":
                        holder.tv_payment_status.setText(R.string.unpaid);
                        background = R.drawable.gradient_orange_button_background;
                        break;
                    case "cancelled":
                        holder.tv_payment_status.setText(R.string.cancelled);
                        background = R.drawable.gradient_red_button_background;
                        break;
                    case "refunded":
                        holder.tv_payment_status.setText(R.string.refunded);
                        background = R.drawable.gradient_blue_button_background;
                        break;
                    default:
                        // The default shows the server's original wording, not the lower-cased
                        // key, on a blue badge; an empty status lands here too.
                        holder.tv_payment_status.setText(Utils.checkNotNull(order.getTxnStatusName()));
                        background = R.drawable.gradient_blue_button_background;
                        break;
                }
                ViewCompat.setBackground(holder.tv_payment_status, ContextCompat.getDrawable(requireActivity(), background));
                holder.tv_txn_id.setText(Utils.checkNotNull(order.getXpayTxnId()));
                holder.tv_biller_name.setText(Utils.checkNotNull(order.getConsumerServiceOperatorname()));
                // Examples: name N with phone P gives "N (P)"; an empty name with phone P gives
                // just P; an empty phone leaves only the trimmed name.
                String consumer = Utils.checkNotNull(order.getConsumerName()).trim();
                if (!TextUtils.isEmpty(order.getConsumerPhone()))
                    consumer = consumer.isEmpty() ? order.getConsumerPhone() : consumer + " (" + order.getConsumerPhone() + ")";
                holder.tv_consumer.setText(consumer);
                // Shown exactly as the server sends it, with no currency sign added.
                holder.tv_amount.setText(Utils.checkNotNull(order.getTotalAmountPaid()));
                holder.tv_date.setText(Utils.checkNotNull(order.getTxnDate()));
                // The listener is set again on every bind, so a recycled row always opens the
                // order it shows now. support_id carries the transaction id unchanged, while
                // support_biller goes through Utils.checkNotNull.
                holder.itemView.setOnClickListener(view ->
                        startActivity(new Intent(getContext(), MerchantTxnDetailsActivity.class)
                                .putExtra("support_id", order.getXpayTxnId())
                                .putExtra("support_biller", Utils.checkNotNull(order.getConsumerServiceType()))));
            } catch (Exception e) {
                // A row that fails while binding is logged and keeps whatever its recycled views
                // already showed.
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_txn_id;
            TextView tv_biller_name;
            TextView tv_consumer;
            TextView tv_amount;
            TextView tv_date;
            TextView tv_payment_status;

            /**
             * Finds each view once per holder, so later binds only set text, backgrounds and the
             * click listener.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_txn_id = itemView.findViewById(R.id.tv_txn_id);
                tv_biller_name = itemView.findViewById(R.id.tv_biller_name);
                tv_consumer = itemView.findViewById(R.id.tv_consumer);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_payment_status = itemView.findViewById(R.id.tv_payment_status);
            }
        }
    }
}
