/*
 * Shows a list of digital services for the current user on a merchant earnings screen. `onCreate`
 * binds the views, sets up the toolbar and list, and asks an `EarningsPresenter` for the services
 * of the stored user id. The presenter is given this activity as its view, and it reports back
 * through the contract callbacks. Only the digital-services, loading, error and complete callbacks
 * do anything here. The inner adapter reads and changes the activity's `mList`, and each row opens
 * a details screen for its item.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.DigitalServiceList;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The many empty callbacks exist only because `EarningsContract.ViewContract` requires them.
 */
public class DigitalServicesActivity extends AppCompatActivity implements EarningsContract.ViewContract {

    private static final String TAG = "DigitalServicesActivity";
    @BindView(R.id.iv_soon)
    ImageView iv_soon;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Created in `onCreate` after the list is set up, so `mAdapter` already exists when the
     * presenter calls `onDigitalServicesResponse`.
     */
    EarningsPresenter mPresenter;
    DigitalServiceAdapter mAdapter;
    /**
     * Backing list for `mAdapter`, shared with the inner adapter class and changed only through
     * `addData` and `clearData`.
     */
    List<DigitalServiceList> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before `setContentView`, so it is already set when the layout is
        // inflated.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_digital_services);
        // Binding must follow `setContentView`, because the lookups search the inflated layout;
        // `setupToolbar` and `setupRecyclerView` use the bound fields, so they must come after it.
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
        mPresenter = new EarningsPresenter(this);
        mPresenter.getDigitalServices(PreferenceUtil.getInstance(this).getUserId());
    }

    private void setupToolbar() {
        setTitle(R.string.offers);
        // `setSupportActionBar` must run first; otherwise `getSupportActionBar` may return null,
        // and `requireNonNull` would throw.
        setSupportActionBar(mToolbar);
        ActionBar actionbar = Objects.requireNonNull(getSupportActionBar());
        actionbar.setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new DigitalServiceAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }


    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    /**
     * Clearing first keeps a repeated response from appending duplicate rows. For example, a list
     * of three services shows three rows and hides `iv_soon`, while an empty list shows `iv_soon`
     * and hides the list. `mEmpty` text is reset only in the non-empty branch.
     */
    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {
        mAdapter.clearData();
        if (response.getDigitalServiceList().size() > 0) {
            mEmpty.setText("");
            mAdapter.addData(response.getDigitalServiceList());
            mRecyclerView.setVisibility(View.VISIBLE);
            iv_soon.setVisibility(View.GONE);
        } else {
            iv_soon.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // On error the spinner is hidden and `iv_soon` is shown, but the list's visibility is left
        // as it was.
        mProgressBar.setVisibility(View.GONE);
        iv_soon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Declared as an inner, non-static class so that it can read the activity's `mList`, resources
     * and context directly.
     */
    public class DigitalServiceAdapter extends RecyclerView.Adapter<DigitalServiceAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_offers_merchant, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Any exception during binding is printed, and the row is left with whatever was set
            // before the failure.
            try {
                DigitalServiceList data = mList.get(position);
                holder.tv_txn_range.setText(Utils.checkNotNull(data.getTxnRange()));
                holder.tv_details.setText(Utils.checkNotNull(data.getShortdiscription()));
                // Rows alternate colors by position: position 0 gets grey 200, position 1 gets
                // grey 100, position 2 gets grey 200 again.
                if ((position % 2) == 1) {
                    holder.ll_background.setBackgroundColor(getResources()
                            .getColor(R.color.material_grey_100));
                } else {
                    holder.ll_background.setBackgroundColor(getResources()
                            .getColor(R.color.material_grey_200));
                }

                // Each branch sets all six indicator views, because holders are recycled and would
                // otherwise keep the previous row's state. `INVISIBLE` rather than `GONE` keeps
                // the row layout the same size in both states.
                if (data.isTargetFinished()) {
                    holder.line_operator_green_up.setVisibility(View.VISIBLE);
                    holder.line_operator_green_down.setVisibility(View.VISIBLE);
                    holder.view_operator_green.setVisibility(View.VISIBLE);
                    holder.view_operator_grey.setVisibility(View.INVISIBLE);
                    holder.line_operator_grey_up.setVisibility(View.INVISIBLE);
                    holder.line_operator_grey_down.setVisibility(View.INVISIBLE);
                } else {
                    holder.line_operator_green_up.setVisibility(View.INVISIBLE);
                    holder.line_operator_green_down.setVisibility(View.INVISIBLE);
                    holder.view_operator_green.setVisibility(View.INVISIBLE);
                    holder.view_operator_grey.setVisibility(View.VISIBLE);
                    holder.line_operator_grey_up.setVisibility(View.VISIBLE);
                    holder.line_operator_grey_down.setVisibility(View.VISIBLE);
                }

                // The placeholder stays in the image until Glide finishes loading the icon URL.
                Glide.with(DigitalServicesActivity.this)
                        .load(data.getIconUrl())
                        .placeholder(R.drawable.flashlogo)
                        .into(holder.image);

                // The listener is replaced on every bind and captures this position's `data`, so a
                // recycled row opens the item it currently shows.
                holder.itemView.setOnClickListener(v -> {
                    Intent intent = new Intent(DigitalServicesActivity.this,
                            DigitalDetailsServiceActivity.class);
                    // The whole item is passed under `EXTRA_DETAILS` for the details screen to
                    // read back.
                    intent.putExtra("EXTRA_DETAILS", data);
                    startActivity(intent);
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Appends to the shared list and redraws every row, so callers wanting a fresh list call
         * `clearData` first.
         */
        void addData(List<DigitalServiceList> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        /**
         * Fields are package-private so that the generated binding class can assign them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_txn_range)
            TextView tv_txn_range;
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.tv_details)
            TextView tv_details;
            @BindView(R.id.ll_background)
            LinearLayout ll_background;
            @BindView(R.id.line_operator_green_up)
            View line_operator_green_up;
            @BindView(R.id.line_operator_green_down)
            View line_operator_green_down;
            @BindView(R.id.line_operator_grey_up)
            View line_operator_grey_up;
            @BindView(R.id.line_operator_grey_down)
            View line_operator_grey_down;
            @BindView(R.id.view_operator_grey)
            View view_operator_grey;
            @BindView(R.id.view_operator_green)
            View view_operator_green;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the ten fields through
                // `DigitalServicesActivity$DigitalServiceAdapter$ViewHolder_ViewBinding`, using
                // this row's root view as the search root.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
