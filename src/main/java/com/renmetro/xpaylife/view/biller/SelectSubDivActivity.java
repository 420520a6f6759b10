/*
 * Loads a list of sub-divisions through DashboardPresenter, shows it with a search filter, and
 * returns the code of the tapped entry. onCreate creates the presenter with this activity passed
 * in and asks it for the list. The ViewContract callbacks show and hide a progress bar, block and
 * unblock touches, and report errors in a dialog. In onSubDivResponse they also store the list and
 * pass it to SubDivAdapter. The search listener filters the stored list into a new list for the
 * adapter, and a row tap finishes the activity with RESULT_OK and the code in the SUBDIV extra.
 */
package com.renmetro.xpaylife.view.biller;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.SubdivList;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectSubDivActivity extends AppCompatActivity implements DashboardContract.ViewContract {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler)
    EmptyViewRecyclerView mRecyclerView;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    SubDivAdapter mAdapter;

    /**
     * Full list from the last sub-division response. It stays empty until that response arrives,
     * and the search filter always reads from it.
     */
    List<SubdivList> subDivList;
    /**
     * Latest filtered result, rebuilt on each query change.
     */
    List<SubdivList> temp;
    /**
     * Created in onCreate with this activity passed in, so its callbacks land on the methods
     * below.
     */
    DashboardPresenter mPresenter;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), SelectSubDivActivity.this);
        setContentView(R.layout.layout_subdiv);
        ButterKnife.bind(this);
        subDivList = new ArrayList<>();

        setupToolbar();
        // The adapter must exist before the request below, because onSubDivResponse passes the
        // list straight to it.
        setUpRecyclerView();
        mPresenter = new DashboardPresenter(this);
        // Until onSubDivResponse runs, both the list and any search results stay empty.
        mPresenter.getSubdivList();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Case-insensitive substring match on the trimmed query, so a blank query matches
                // every name. Example: " nor " keeps "North Zone" and drops "South Zone". Typing
                // before the response arrives filters the empty list and shows no rows.
                temp = new ArrayList<>();
                for (SubdivList d : subDivList) {
                    if (d.getName().toLowerCase().contains(newText.toLowerCase().trim())) {
                        temp.add(d);
                    }
                }
                mAdapter.updateList(temp);
                return true;
            }
        });
        return true;
    }

    private void setUpRecyclerView() {
        // Starts with its own empty list, so the screen stays empty until updateList is called.
        mAdapter = new SubDivAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        mToolbar.setTitle(R.string.sub_div);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    public class SubDivAdapter extends RecyclerView.Adapter<SubDivAdapter.ViewHolder> {
        /**
         * Rows currently shown: either subDivList itself or the latest filtered list, because
         * updateList keeps the reference it is given.
         */
        List<SubdivList> mListLocal = new ArrayList<>();

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_sub_div_code)
            TextView tv_sub_div_code;

            @BindView(R.id.tv_sub_div_name)
            TextView tv_sub_div_name;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public SubDivAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_sub_div, parent, false);
            return new SubDivAdapter.ViewHolder(view);
        }

        public void updateList(List<SubdivList> subdivLists) {
            // No copy is made. The adapter shows whatever list object it was handed and redraws
            // all rows.
            mListLocal = subdivLists;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final SubDivAdapter.ViewHolder holder, final int position) {
            holder.tv_sub_div_name.setText(mListLocal.get(position).getName());
            holder.tv_sub_div_code.setText(mListLocal.get(position).getCode());

            // The code is read from the shown list, so a tap in a filtered view returns that
            // entry's own code without mapping back to the full list.
            holder.itemView.setOnClickListener(view -> {
                Intent intent = new Intent();
                intent.putExtra("SUBDIV", mListLocal.get(position).getCode());
                setResult(RESULT_OK, intent);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return mListLocal.size();
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Block touches while loading
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        // Undoes both effects of onLoading before showing the message. Touches stay blocked until
        // either this method or onComplete runs.
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(error);
    }

    @Override
    public void onComplete() {
        // Hides the progress bar and lets touches through again. This method or onShowError is
        // what ends the block set by onLoading.
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onSubDivResponse(StatusResponse statusResponse) {
        // Replaces the full list with the list from the response and gives the same object to the
        // adapter, so a later search filters the new data.
        subDivList = statusResponse.getSubdivList();
        mAdapter.updateList(subDivList);
    }

    private void showError(String error) {
        // The dialog cannot be cancelled by back press or an outside touch, only closed with Ok.
        // Any exception while building or showing it is printed and swallowed.
        try {
            new MaterialDialog.Builder(SelectSubDivActivity.this)
                    .positiveText("Ok")
                    .content(error)
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .cancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This callback and the remaining contract callbacks have empty bodies. The screen reacts only
     * to loading, completion, error and sub-division responses.
     */
    @Override
    public void onXpayPointsResponse(String tokenResponse) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse paymentRequestResponse) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse paymentGatewayResponse) {

    }

    @Override
    public void onbillProcessResponse(BillProcessResponse billProcessResponse) {

    }

    @Override
    public void onFetchBillResponse(FetchBillResponse fetchBillResponse) {

    }

    @Override
    public void onCalculateCCF(StatusResponse statusResponse) {

    }

    @Override
    public void onOffersResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onCheckAppVersion(StatusResponse statusResponse) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse couponResponse) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse redeemXpayPointsResponse) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse loadCategoryDataResponse) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse loadCategoryDataResponse) {

    }

    /**
     * Left empty as well, so device token updates have no effect on this screen.
     */
    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse updateDeviceResponse) {

    }

}
