/*
 * Shows a list of recharge plans for one plan category and reports the plan a user taps to the
 * host activity. newInstance packs a PlansBody and a plan name into the arguments. onCreateView
 * unpacks them, sets the name on the body and creates a MobileRechargePresenter with this fragment
 * as its view, and onViewCreated asks it for the plan list and sets up the list. The answer
 * arrives in onGetRechargePlansListResponse, which replaces the contents of mList that the adapter
 * reads. Tapping a row passes that plan's amount to the host through OnItemSelected.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.RechargePlan;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment implementation for mobile prepaid recharge page plans
 */
public class DynamicPlansFragment extends Fragment implements MobileRechargeContract.ViewContract {
    private static final String TAG = "DynamicPlansFragment";
    RechargePlansAdapter mAdapter;
    /**
     * Host activity callback, set in onAttach; rows call it when tapped.
     */
    OnItemSelected mOnItemSelected;
    /**
     * Backing list shared with the inner adapter; only addData and clearData change its contents.
     */
    List<RechargePlan> mList;
    MobileRechargePresenter mPresenter;
    /**
     * Request body read from the arguments; the adapter also checks it to decide whether talktime
     * is shown.
     */
    PlansBody mPlansBody;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView mEmpty;

    /**
     * pass data to fragment
     */

    public static DynamicPlansFragment newInstance(PlansBody data, String plan_name) {
        DynamicPlansFragment fragment = new DynamicPlansFragment();
        Bundle args = new Bundle();
        // These two keys must match the ones read back in onCreateView.
        args.putSerializable("support_name", data);
        args.putString("PLAN_NAME",plan_name);
        fragment.setArguments(args);
        Log.d(TAG, "newInstance: " + plan_name);
        return fragment;
    }

    /**
     * attach callbacks for communcating with fragments
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement OnItemSelected, so a wrong host fails here at attach time
            // rather than on the first tap.
            mOnItemSelected = (OnItemSelected) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement onSomeEventListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dynamic_plans, container, false);
        ButterKnife.bind(this, rootView);
        mPresenter = new MobileRechargePresenter(this);
        mList = new ArrayList<>();
        // getArguments must be non-null here, so the fragment has to be created through
        // newInstance.
        mPlansBody = (PlansBody) getArguments().getSerializable("support_name");
        // The plan name travels separately and is copied onto the body before the plans request
        // uses it.
        mPlansBody.setPlanName(getArguments().getString("PLAN_NAME"));
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the plans request; the recycler and its adapter are set up right after.
        mPresenter.getRechargePlansList(mPlansBody);
        setupRecyclerView();
    }

    /**
     * setting up both recycler view and its adapter
     */
    private void setupRecyclerView() {
        mAdapter = new RechargePlansAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * showing loading progress bar
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void onShowError(@NonNull String msg) {
        // Hides progress here as well as in onComplete, so an error that ends a request without
        // onComplete still clears the bar.
        mProgressBar.setVisibility(View.GONE);
        Snackbar.make(mRoot, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Left empty: this fragment uses only the loading, error, completion and plan-list callbacks
     * of the shared contract.
     */
    @Override
    public void onApplyCouponCodeResponse(CouponResponse couponResponse) {

    }

    @Override
    public void onGetLocationListResponse(StatusResponse response) {

    }

    @Override
    public void onGetPlansNameListResponse(StatusResponse response) {

    }

    @Override
    public void onGetPrepaidAutoFetch(StatusResponse response) {

    }

    @Override
    public void onGetRechargePlansListResponse(StatusResponse response) {
        // A non-empty result replaces the shown plans and blanks the empty message; for example,
        // three plans arriving after five were shown leave exactly three rows.
        if (response.getRechargePlan().size()>0){
            mAdapter.clearData();
            mEmpty.setText("");
            mAdapter.addData(response.getRechargePlan());
        }else {
            // With no plans the message is set and the list cleared, so stale plans from an
            // earlier response disappear.
            mEmpty.setText(getString(R.string.no_records_found));
            mAdapter.clearData();
        }
    }

    @Override
    public void onOperatorListResponse(PrepaidOperatorList prepaidOperatorListResponse) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse payRequestResponse) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {

    }

    @Override
    public void onValidatePrepaidAmountResponse(PrepaidValidationResponse prepaidValidationResponse) {

    }

    @Override
    public void onXpayPointsResponse(String points) {

    }

    /**
     * recycler view adapter
     */
    public class RechargePlansAdapter extends RecyclerView.Adapter<RechargePlansAdapter.ViewHolder> {
        /**
         * Appends rather than replaces, so callers clear first when a fresh list should be shown.
         */
        void addData(List<RechargePlan> data) {
            mList.addAll(data);
            // Redraws the whole list, since which rows changed is not tracked.
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View experimentView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_prepaid_plans, parent, false);
            return new ViewHolder(experimentView);
        }

        @Override
        public void onBindViewHolder(@NonNull DynamicPlansFragment.RechargePlansAdapter.ViewHolder holder, int position) {
            RechargePlan data = mList.get(position);
            // DTH plans hide the talktime field, though its text is still set below.
            if (mPlansBody.isDTH()) {
                holder.tv_talktime.setVisibility(View.GONE);
            } else {
                holder.tv_talktime.setVisibility(View.VISIBLE);

            }
            // Each label is a string resource followed by the plan's value passed through
            // Utils.checkNotNull.
            holder.tv_talktime.setText(getString(R.string.talktime) + Utils.checkNotNull(data.getTalktime()));
            holder.tv_validity.setText(getString(R.string.validity) + Utils.checkNotNull(data.getValidity()));
            holder.tv_plan_details.setText(Utils.checkNotNull(data.getDescription()));
            holder.tv_amount.setText(getString(R.string.ruppee) + Utils.checkNotNull(data.getAmount()));
            // The click hands only the amount of this row's plan to the host.
            holder.itemView.setOnClickListener(view -> mOnItemSelected.planSelected(data.getAmount()));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_talktime)
            TextView tv_talktime;
            @BindView(R.id.tv_validity)
            TextView tv_validity;
            @BindView(R.id.tv_plan_details)
            TextView tv_plan_details;
            @BindView(R.id.tv_amount)
            TextView tv_amount;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the four annotated fields from the row view; unbinding clears them again.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
