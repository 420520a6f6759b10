package com.renmetro.xpaylife.view.offers;

import com.renmetro.xpaylife.model.pojo.AllOffersResponse;

/**
 * The "special" tab: the special offers of Offers/CouponCashbackOfferList ("_specialOfferlist").
 * A row opens the offer's details.
 */
public class OfferSpecialOld extends OfferListFragment {

    @Override
    void loadOffers() {
        mPresenter.getAllOffers();
    }

    @Override
    public void onAllOfferResponse(AllOffersResponse response) {
        showRows(OfferListAdapter.fromSpecial(response.getSpecialOfferlist()));
    }
}
