/*
 * Shows the merchant's referral network as a scrolling list. onCreate binds the views, sets up the
 * toolbar and a linear list, then asks the presenter for the bonus network. The presenter reports
 * back through the contract callbacks. onLoading and onComplete or onShowError show and hide the
 * spinner. onMerchantBonusNetworkResponse reads up to three levels of the tree and hands only the
 * first level to the adapter. Each row shows a name and a referral amount on alternating shades.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.os.Bundle;
import android.util.Log;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.BonusNetwork;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

import dev.bandb.graphview.layouts.tree.BuchheimWalkerConfiguration;
import dev.bandb.graphview.layouts.tree.BuchheimWalkerLayoutManager;
import dev.bandb.graphview.layouts.tree.TreeEdgeDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReferralNetworkActivity extends AppCompatActivity implements EarningsContract.ViewContract {
    private static final String TAG = "ReferralNetworkActivity";

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_headline)
    TextView tv_headline;

    EarningsPresenter mPresenter;

    ReferralBonusAdapter mAdapter;

    /**
     * The three levels start as empty lists, so the size and isEmpty checks work even when a
     * response leaves a level unset. After a response they point at lists taken from that
     * response.
     */
    List<BonusNetwork> primaryNetwork = new ArrayList<>(), secondaryNetwork = new ArrayList<>(),
                       thirdNetwork = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_network);

        // Binding must come before setupToolbar and setupRecyclerView, because both of them use
        // the bound fields.
        ButterKnife.bind(this);

        setupToolbar();
        setupRecyclerView();

        // The presenter is created after setupRecyclerView, so mAdapter already exists when the
        // response callback calls addData.
        mPresenter = new EarningsPresenter(this);
        mPresenter.getMerchantBonusNetwork();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.my_referrals));
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar is expected here;
        // if it were absent, requireNonNull throws.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The up arrow behaves the same as the system back action.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new ReferralBonusAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setGraphView() {
        BuchheimWalkerConfiguration configuration = new BuchheimWalkerConfiguration.Builder()
                .setSiblingSeparation(100)
                .setLevelSeparation(100)
                .setSubtreeSeparation(100)
                .setOrientation(1)
                .build();

        // This swaps the linear layout for a tree layout. Each call also adds one more
        // TreeEdgeDecoration to the list.
        mRecyclerView.setLayoutManager(new BuchheimWalkerLayoutManager(this, configuration));
        mRecyclerView.addItemDecoration(new TreeEdgeDecoration());
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {
        // With no network in the response, nothing is stored and the list stays as it was.
        if (response.getBonusnetwork() == null)
            return;

        primaryNetwork = response.getBonusnetwork().getChildrenList();

        // Only the last first-level node that has children wins. For example, with children
        // [A(none), B(2), C(1)], secondaryNetwork ends up as C's single child and B's children are
        // overwritten.
        for (int i = 0; i < primaryNetwork.size(); i++) {
            if (primaryNetwork.get(i).getChildrenList().size() > 0) {
                secondaryNetwork = primaryNetwork.get(i).getChildrenList();
            }
        }

        // The third level is picked the same way, but only from the second-level list chosen
        // above, not from the whole tree.
        for (int i = 0; i < secondaryNetwork.size(); i++) {
            if (secondaryNetwork.get(i).getChildrenList().size() > 0) {
                thirdNetwork = secondaryNetwork.get(i).getChildrenList();
            }
        }

        // Logs the first node's name at each level. The isEmpty guards stop get(0) from throwing
        // on an empty level.
        if (!primaryNetwork.isEmpty())
            Log.d(TAG, "onMerchantBonusNetworkResponse: PRIMARY SIZE -- "+primaryNetwork.get(0).getName());
        if (!secondaryNetwork.isEmpty())
            Log.d(TAG, "onMerchantBonusNetworkResponse: SECONDARY SIZE -- "+secondaryNetwork.get(0).getName());
        if (!thirdNetwork.isEmpty())
            Log.d(TAG, "onMerchantBonusNetworkResponse: THIRD SIZE -- "+thirdNetwork.get(0).getName());

        // Only the first level reaches the screen. addData appends, so a repeated response adds
        // the same rows again below the existing ones.
        mAdapter.addData(primaryNetwork);
    }

    /**
     * Builds a depth-first, pre-order list of names: each node's name comes before its subtree.
     * For example, A with children B (which has child C) and D gives [A, B, C, D]. The recursion
     * goes one level deeper for each level of the tree.
     */
    public ArrayList<String> recurseAndGetNames(BonusNetwork bonusNetwork) {
        ArrayList<String> list = new ArrayList<>();
        list.add(bonusNetwork.getName());

        for (int i = 0; i < bonusNetwork.getChildrenList().size(); i++) {
            list.addAll(recurseAndGetNames(bonusNetwork.getChildrenList().get(i)));
        }

        return list;
    }

    /**
     * The remaining contract callbacks are left empty, so other presenter responses change nothing
     * on this screen.
     */
    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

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
    public void onEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    /**
     * The adapter is an inner class so it can call the activity's getResources() when colouring
     * rows.
     */
    public class ReferralBonusAdapter extends RecyclerView.Adapter<ReferralBonusAdapter.ViewHolder> {
        public List<BonusNetwork> mList = new ArrayList<>();

        void addData(List<BonusNetwork> bonusNetworkList) {
            // Appends to the current rows and redraws the whole list, with no item-level change
            // events.
            mList.addAll(bonusNetworkList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false, because RecyclerView attaches the row
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bonus, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // Any exception while binding is printed and then swallowed. The recycled row then
                // keeps the text and colour it showed before.
                BonusNetwork network = mList.get(position);

                holder.tv_details.setText(Utils.checkNotNull(network.getName()));
                holder.tv_ref_amount.setText(Utils.checkNotNull(network.getReferToAmount()));

                // Rows alternate by position: position 0 gets grey_200, position 1 gets grey_100,
                // position 2 gets grey_200, and so on.
                if (position%2 == 1) {
                    holder.ll_background.setBackgroundColor(
                            getResources().getColor(R.color.material_grey_100));
                } else {
                    holder.ll_background.setBackgroundColor(
                            getResources().getColor(R.color.material_grey_200));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_details)
            TextView tv_details;

            @BindView(R.id.tv_ref_amount)
            TextView tv_ref_amount;

            @BindView(R.id.ll_background)
            LinearLayout ll_background;

            @BindView(R.id.view_operator_grey)
            View view_operator_grey;

            @BindView(R.id.view_operator_green)
            View view_operator_green;

            @BindView(R.id.line_operator_green_up)
            View line_operator_green_up;

            @BindView(R.id.line_operator_grey_up)
            View line_operator_grey_up;

            @BindView(R.id.line_operator_green_down)
            View line_operator_green_down;

            @BindView(R.id.line_operator_grey_down)
            View line_operator_grey_down;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields from this row through the matching _ViewBinding
                // class. onBindViewHolder relies on them being set.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
