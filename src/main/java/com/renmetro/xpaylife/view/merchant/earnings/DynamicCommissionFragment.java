/*
 * Shows the commission slabs for a plan whose name arrives in the fragment arguments. When the
 * view is created, the fragment asks EarningsPresenter for that plan's category list, and the
 * presenter answers through the view-contract callbacks. onCommissionByCommissionResponse puts a
 * header row in front of the results and shows them through CommissionAdapter. Tapping a pop-up
 * row asks the presenter for biller slabs, which onCommissionPopUpResponse shows in a dialog
 * through PopUpAdapter. Neither adapter keeps a list of its own: they read and change the
 * fragment's mList and mpopList fields directly, and onLoading, onShowError and onComplete show or
 * hide the progress bar.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.BillerSlabCommisionList;
import com.renmetro.xpaylife.model.marchantpojo.CategorySlabCommisionList;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommissionFragment extends Fragment implements EarningsContract.ViewContract {
    private static final String TAG = "DynamicCommissionFragme";
    /**
     * Built in setupRecyclerView and used by the category-list response to replace the rows on
     * screen.
     */
    CommissionAdapter mAdapter;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty)
    TextView mEmpty;
    private int columns;
    /**
     * Backing list for CommissionAdapter, created in onCreateView; the adapter's getItemCount
     * reads it, so it must exist before the adapter is attached.
     */
    List<CategorySlabCommisionList> mList;
    /**
     * Backing list read by every PopUpAdapter through this field; showPopUp replaces it with a new
     * empty list before filling each dialog.
     */
    List<BillerSlabCommisionList> mpopList;
    EarningsPresenter mPresenter;

    /**
     * The plan name is stored under "PLAN_NAME", the key onViewCreated reads back and passes to
     * the presenter.
     */
    public static DynamicCommissionFragment newInstance(String planName) {
        DynamicCommissionFragment fragment = new DynamicCommissionFragment();
        Bundle args = new Bundle();
        // Add the arguments to the bundle
        args.putString("PLAN_NAME", planName);

        fragment.setArguments(args);
        Log.d(TAG, "newInstance: " + planName);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Utils.setLocale(getResources(), getContext());
        View rootView = inflater.inflate(R.layout.fragment_dynamic_plans, container, false);
        // Fills the @BindView fields from rootView; they stay null until this runs.
        ButterKnife.bind(this, rootView);
        // The presenter receives this fragment as its view contract, so its results come back
        // through the on...Response and loading callbacks below.
        mPresenter = new EarningsPresenter(this);
        mList = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // build network call
        mPresenter.getCommissionListByCategory(getArguments().getString("PLAN_NAME"));
        // A single column makes the GridLayoutManager lay rows out as a plain vertical list.
        columns = 1;
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mAdapter = new CommissionAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onCommissionByCommissionResponse
            (StatusResponseMerchant response) {
        // An empty result shows the no_records_found text and clears the rows. Otherwise the
        // header row is inserted into the response's own list.
        if (response.getCategorySlabCommisionList().size() > 0) {
            List<CategorySlabCommisionList> commissionList = new ArrayList<>();
            commissionList = response.getCategorySlabCommisionList();
            // The header labels depend on the first real entry. If it is a pop-up entry the
            // columns read Operator/Amount/Commission/Txn, and otherwise Level/Txn
            // Range/Commission/Txn. For example, three slabs become four rows, with the header at
            // position 0, which onBindViewHolder styles in bold.
            if(commissionList.get(0).isPopUp()){
                commissionList.add(0, new CategorySlabCommisionList("Operator", "Amount", "Commission/Txn"));
            }else{
                commissionList.add(0, new CategorySlabCommisionList("Level", "Txn Range", "Commission/Txn"));

            }
            // The old rows are cleared before adding, so a repeated response replaces the list
            // rather than appending to it, and any earlier empty message is removed.
            mAdapter.clearData();
            mEmpty.setText("");
            mAdapter.addData(commissionList);
        } else {
            mEmpty.setText(getString(R.string.no_records_found));
            mAdapter.clearData();

        }
    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {
        // A null biller list opens no dialog, while an empty list still opens one with no rows.
        if (response.getBillerSlabCommisionList() != null) {
            showPopUp(response.getBillerSlabCommisionList());
        }
    }

    /**
     * method for PopUp Commission table
     *
     * @param billerSlabCommisionLists pass entire model
     */
    private void showPopUp(List<BillerSlabCommisionList> billerSlabCommisionLists) {
        try {
            // A fresh list is created before the adapter, because PopUpAdapter reads mpopList for
            // its count and rows.
            mpopList = new ArrayList<>();
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            View alertView = getLayoutInflater().inflate(R.layout.commission_dialog, null);
            alertDialog.setView(alertView);

            AlertDialog dialog = alertDialog.create();
            dialog.setTitle(getString(R.string.commission_details));
            // Because the dialog is not cancelable, back presses and taps outside it are ignored,
            // and this OK button is the way to close it.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, getText(R.string.ok), (dialog1, which) -> {
                dialog.dismiss();
            });
            dialog.setCancelable(false);

            // This local variable shadows the fragment's field and refers to the list inside the
            // dialog layout.
            EmptyViewRecyclerView mRecyclerView = alertView.findViewById(R.id.recyclerView);
            mPopUpAdapter = new PopUpAdapter();
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
            mRecyclerView.setAdapter(mPopUpAdapter);
            // The rows are added before show, so the dialog opens already filled.
            mPopUpAdapter.addData(billerSlabCommisionLists);

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This screen ignores the other responses of the shared earnings contract, so these callbacks
     * are empty.
     */
    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onLoading() {
        // The progress bar shown here is hidden again by onComplete or onShowError.
        mProgressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        // The progress bar is hidden first, so an error does not leave the loading indicator on
        // screen.
        Utils.showError(getContext(), message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    // Adapter for the commission slab list
    public class CommissionAdapter extends RecyclerView.Adapter<CommissionAdapter.ViewHolder> {

        /**
         * The header and data rows use the same cell_commission_plans layout; viewType is not
         * used.
         */
        @Override
        public CommissionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_commission_plans, parent, false);
            return new CommissionAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(CommissionAdapter.ViewHolder holder, int position) {
            final CategorySlabCommisionList model = mList.get(position);
            // Holders are recycled, so both branches set color and typeface. Without the else
            // branch, a holder that last showed the bold black header would keep that style on a
            // data row.
            if (position == 0) {
                holder.tv_level.setTextColor(getResources().getColor(R.color.material_light_black));
                holder.tv_range.setTextColor(getResources().getColor(R.color.material_light_black));
                holder.tv_commission.setTextColor(getResources().getColor(R.color.material_light_black));
                holder.tv_level.setTypeface(null, Typeface.BOLD);
                holder.tv_range.setTypeface(null, Typeface.BOLD);
                holder.tv_commission.setTypeface(null, Typeface.BOLD);

            } else {
                holder.tv_level.setTypeface(null, Typeface.NORMAL);
                holder.tv_range.setTypeface(null, Typeface.NORMAL);
                holder.tv_commission.setTypeface(null, Typeface.NORMAL);
                holder.tv_level.setTextColor(getResources().getColor(R.color.material_grey_800));
                holder.tv_range.setTextColor(getResources().getColor(R.color.material_grey_800));
                holder.tv_commission.setTextColor(getResources().getColor(R.color.material_grey_800));
            }
            holder.tv_level.setText(Utils.checkNotNull(model.getName()));
            holder.tv_range.setText(Utils.checkNotNull(model.getRange()));
            holder.tv_commission.setText(Utils.checkNotNull(model.getCalculation()));
            // A new listener is set on every bind, replacing the one left on a recycled holder.
            // Only pop-up rows react, asking for biller slabs by the row's name, and the answer
            // arrives in onCommissionPopUpResponse.
            holder.itemView.setOnClickListener((view) -> {
                if(model.isPopUp()){
                    mPresenter.getCommissionPopUp(model.getName());
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count includes the header row, because the header sits in mList like any slab.
            return mList.size();
        }

        /**
         * New data is appended to what is already there, so callers clear first to replace the
         * rows; notifyDataSetChanged redraws every row.
         */
        void addData(List<CategorySlabCommisionList> data) {
            mList.addAll(data);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        /**
         * The row's three text views are filled by ButterKnife from the inflated cell view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_level)
            TextView tv_level;
            @BindView(R.id.tv_range)
            TextView tv_range;
            @BindView(R.id.tv_commission)
            TextView tv_commission;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Reassigned each time showPopUp builds a dialog.
     */
    PopUpAdapter mPopUpAdapter;

    /**
     * Adapter for the pop-up dialog. It has no header row and no per-row styling, and each row
     * shows level, transaction range and calculation from mpopList.
     */
    public class PopUpAdapter extends RecyclerView.Adapter<PopUpAdapter.ViewHolder> {

        @Override
        public PopUpAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_commission_popup, parent, false);
            return new PopUpAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PopUpAdapter.ViewHolder holder, int position) {
            // Rows come from the fragment's current mpopList, not from a list held by this
            // adapter.
            final BillerSlabCommisionList model = mpopList.get(position);
            holder.tv_level.setText(Utils.checkNotNull(model.getMyLevel()));
            holder.tv_range.setText(Utils.checkNotNull(model.getTxnRange()));
            holder.tv_commission.setText(Utils.checkNotNull(model.getCalculation()));

        }

        @Override
        public int getItemCount() {
            return mpopList.size();
        }

        void addData(List<BillerSlabCommisionList> data) {
            mpopList.addAll(data);
            notifyDataSetChanged();
        }

        void clearData() {
            mpopList.clear();
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_level)
            TextView tv_level;
            @BindView(R.id.tv_range)
            TextView tv_range;
            @BindView(R.id.tv_commission)
            TextView tv_commission;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
