/*
 * Lists vouchers by finding its views by hand in onCreate and asking VoucherPresenter for the list
 * on every onResume. The presenter reports through the ViewContract callbacks: onLoading shows the
 * spinner, and onVoucherListResponse refills mList and refreshes the adapter. onComplete or
 * onShowError then hides the spinner. mList is shared by the activity and the inner
 * VoucherAdapter: callbacks replace its contents and the adapter reads it by position.
 * showEmptyState decides whether the empty text and image show, based on mList.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.VoucherBody;
import com.renmetro.xpaylife.model.pojo.VoucherList;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's "Vouchers" quick link: the vouchers of Vouchers/GetVoucherList for the logged-in
 * consumer. A row opens VoucherDetailsActivity with "support_id" = the voucher code. Without a
 * login the list stays empty and the login prompt shows.
 */
public class VoucherActivity extends AppCompatActivity implements VoucherContract.ViewContract {

    private static final String TAG = "VoucherActivity";

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    RecyclerView mRecyclerView;
    TextView mEmpty;
    ImageView iv_soon;
    View mRoot;

    VoucherPresenter mPresenter;
    VoucherAdapter mAdapter;
    /**
     * Owned by the activity and read directly by VoucherAdapter. Changes must be followed by
     * notifyDataSetChanged so rows match its size.
     */
    List<VoucherList> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the inflated layout picks up the chosen locale's strings.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_voucher);
        mRoot = findViewById(R.id.root);
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progress_bar);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmpty = findViewById(R.id.empty);
        iv_soon = findViewById(R.id.iv_soon);

        // The toolbar and list setup need the views found above; calling these before the lookups
        // would dereference null fields.
        setToolbar();
        setupRecyclerView();
        // Created in onCreate, so it exists by the first onResume, which sends the request.
        mPresenter = new VoucherPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on resume, so an enrolment made on the details screen shows on return.
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            // No request is made here. showEmptyState then reflects whatever mList holds, which is
            // empty on first open.
            Utils.showSnackbar(this, mRoot);
            showEmptyState();
        } else {
            // Only the consumer id is set; the list request needs no voucher code.
            VoucherBody body = new VoucherBody();
            body.setConsumerId(PreferenceUtil.getInstance(this).getConsumerId());
            mPresenter.getVoucherList(body);
        }
    }

    private void setToolbar() {
        setTitle(R.string.vouchers);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new VoucherAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void showEmptyState() {
        // Text and image are toggled together. Example: 3 vouchers hide both, while 0 vouchers
        // show both.
        mEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
        iv_soon.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // mPresenter is always set in onCreate, so this call does not meet a null presenter.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onVoucherListResponse(StatusResponse response) {
        // The list is cleared before adding, so each response replaces the old rows rather than
        // appending duplicates.
        mList.clear();
        // A null voucher list leaves mList empty, and showEmptyState then shows the empty state.
        if (response.getVoucherlist() != null)
            mList.addAll(response.getVoucherlist());
        mAdapter.notifyDataSetChanged();
        showEmptyState();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // The previous list is kept on error. The empty state appears only if nothing had loaded
        // before.
        showEmptyState();
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Left empty because this screen issues only getVoucherList.
     */
    @Override
    public void onVoucherDetailsResponse(VoucherList response) {

    }

    @Override
    public void onConsumerVouchersResponse(StatusResponse response) {

    }

    @Override
    public void onEnrollConsumerResponse(StatusResponse response) {

    }

    @Override
    public void onRewardsListResponse(StatusResponse response) {

    }

    @Override
    public void onRewardDetailsResponse(StatusResponse response) {

    }

    @Override
    public void onRewardScratchedResponse(StatusResponse response) {

    }

    public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_voucher, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // Any exception while binding is caught below. That row then keeps what it showed
                // before and gets no new click listener.
                final VoucherList voucher = mList.get(position);
                holder.tv_title.setText(Utils.checkNotNull(voucher.getVoucherName()));
                holder.tv_validity.setText(Utils.checkNotNull(voucher.getValidTo()));
                // The status label reflects only the isEnrolled flag from the list response. A
                // change made elsewhere appears after the next onResume reload.
                holder.tv_status.setText(voucher.isEnrolled() ? R.string.enrolled : R.string.enroll);
                // xpay_promotion is shown while the image loads and again if loading fails.
                Glide.with(VoucherActivity.this)
                        .load(voucher.getVoucherImage())
                        .apply(new RequestOptions().error(R.drawable.xpay_promotion).placeholder(R.drawable.xpay_promotion))
                        .into(holder.iv_voucher);
                // The listener captures this row's voucher. Each rebind replaces it, so a recycled
                // row opens the voucher now shown.
                holder.itemView.setOnClickListener(view ->
                        startActivity(new Intent(VoucherActivity.this, VoucherDetailsActivity.class)
                                .putExtra("support_id", voucher.getVoucherCode())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Reads mList live, so the count matches only after notifyDataSetChanged has been
            // called on a change.
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_voucher;
            TextView tv_title;
            TextView tv_validity;
            TextView tv_status;

            /**
             * Views are found once per holder and reused as the RecyclerView recycles the row.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                iv_voucher = itemView.findViewById(R.id.iv_voucher);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_validity = itemView.findViewById(R.id.tv_validity);
                tv_status = itemView.findViewById(R.id.tv_status);
            }
        }
    }
}
