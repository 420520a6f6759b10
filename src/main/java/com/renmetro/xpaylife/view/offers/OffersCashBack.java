package com.renmetro.xpaylife.view.offers;

import com.renmetro.xpaylife.model.pojo.StatusResponse;

/**
 * The "Top Offers" tab: the top-biller offers of RewardController/TopBillerList
 * ("_topbillerlist"). A row shows the offer's terms.
 */
public class OffersCashBack extends OfferListFragment {

    @Override
    void loadOffers() {
        mPresenter.getTopBillerList();
    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {
        showRows(OfferListAdapter.fromTopBillers(response.getTopbillerlist()));
    }
}
