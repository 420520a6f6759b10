/*
 * Shared base for the offer tabs. It inflates fragment_offer_list, wires an OfferListAdapter to
 * the list, creates the presenter and then asks the subclass to start its request. The subclass's
 * response callback builds rows and hands them to showRows, which replaces the list and sets the
 * "coming soon" image and empty text. The presenter's onLoading, onComplete and onShowError calls
 * drive the progress bar around the request. Taps go to onRowClick, which opens the row unless a
 * subclass overrides it.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

/**
 * Base of the offer tabs OfferCoupons, OfferSpecialOld, OffersCashBack and OfferSpecial: one list
 * in fragment_offer_list with an empty text and a "coming soon" image. The five view fields are
 * filled by each subclass's checked-in ViewBinding (ButterKnife looks the binding up by the
 * runtime class). Subclasses start their request in loadOffers and pass the rows to showRows.
 */
abstract class OfferListFragment extends Fragment implements OfferContract.ViewContract {

    CoordinatorLayout mRoot;
    ImageView iv_soon;
    ProgressBar mProgressBar;
    EmptyViewRecyclerView mRecyclerView;
    TextView mEmpty;

    OfferPresenter mPresenter;
    OfferListAdapter mAdapter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so the view is built after the locale has been set.
        Utils.setLocale(getResources(), requireActivity());
        View view = inflater.inflate(R.layout.fragment_offer_list, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and presenter must exist before loadOffers runs, because subclasses call
        // mPresenter there and their responses reach mAdapter through showRows.
        mAdapter = new OfferListAdapter(this::onRowClick);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mPresenter = new OfferPresenter(this);
        loadOffers();
    }

    /**
     * Starts this tab's request.
     */
    abstract void loadOffers();

    /**
     * Default tap action; OfferSpecial overrides it to load a category instead.
     */
    void onRowClick(OfferListAdapter.Row row) {
        OfferListAdapter.openRow(requireActivity(), row);
    }

    void showRows(List<OfferListAdapter.Row> rows) {
        // Clearing first makes a repeated response replace the rows instead of appending to them.
        mAdapter.clearData();
        mAdapter.addData(rows);
        showEmptyState();
    }

    private void showEmptyState() {
        // Zero rows shows the "coming soon" image and the no-records text; one or more rows hides
        // the image and blanks the text.
        boolean empty = mAdapter.getItemCount() == 0;
        iv_soon.setVisibility(empty ? View.VISIBLE : View.GONE);
        mEmpty.setText(empty ? getString(R.string.no_records_found) : "");
    }

    @Override
    public void onDestroyView() {
        // Pending requests are dropped first, so no late answer touches the unbound views.
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        // Rows already shown stay; only the empty state is refreshed, so the image appears just
        // when the list is empty.
        showEmptyState();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Empty callbacks of the shared contract; each subclass overrides only the one its own request
     * answers.
     */
    @Override
    public void onAllOfferResponse(AllOffersResponse response) {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {

    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {

    }

    @Override
    public void onFeedbackResponse(StatusResponse response) {

    }
}
