/*
 * Shows offer categories and, on a tap, fetches that category's biller offers to show in a dialog
 * rather than opening the row. The tapped title is stored in selectedCategory before the request,
 * so the later response can use it as the dialog title.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.Utils;

import java.util.List;

/**
 * The "Offer Categories" tab: the categories of RewardController/OfferCategory. A category opens
 * its offers (RewardController/CategoryBillerList?categoryCode=) in a dialog, where a row shows
 * the offer's terms.
 */
public class OfferSpecial extends OfferListFragment {

    /**
     * The name of the category last asked for, used as the dialog title.
     */
    private String selectedCategory = "";

    @Override
    void loadOffers() {
        mPresenter.getOfferCategories();
    }

    @Override
    void onRowClick(OfferListAdapter.Row row) {
        // Overrides the base tap because category rows have no url or details; they load their
        // biller list instead.
        selectedCategory = Utils.checkNotNull(row.title);
        mPresenter.getCategoryBillerList(row.categoryCode);
    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {
        showRows(OfferListAdapter.fromCategories(response.getOfferCategories()));
    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {
        List<OfferListAdapter.Row> rows = OfferListAdapter.fromTopBillers(response.getTopbillerlist());
        // An empty or missing biller list shows a no-records error and opens no dialog.
        if (rows.isEmpty()) {
            Utils.showError(getContext(), getString(R.string.no_records_found));
            return;
        }
        try {
            // Each dialog gets its own adapter and RecyclerView; taps inside it open the biller
            // row's url or terms through openRow.
            OfferListAdapter adapter = new OfferListAdapter(row -> OfferListAdapter.openRow(requireActivity(), row));
            adapter.addData(rows);
            RecyclerView list = new RecyclerView(requireActivity());
            list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            list.setLayoutManager(new LinearLayoutManager(requireActivity()));
            list.setAdapter(adapter);
            new MaterialDialog.Builder(requireActivity())
                    .title(selectedCategory)
                    .customView(list, false)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> dialog.dismiss())
                    .show();
        } catch (Exception e) {
            // A failure while building or showing the dialog is printed, and nothing is shown.
            e.printStackTrace();
        }
    }
}
