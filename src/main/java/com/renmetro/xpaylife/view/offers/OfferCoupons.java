package com.renmetro.xpaylife.view.offers;

import com.renmetro.xpaylife.model.pojo.AllOffersResponse;

/**
 * The "coupons" tab: the coupon offers of Offers/CouponCashbackOfferList ("_couponOfferlist"). A
 * row opens the coupon's details page.
 */
public class OfferCoupons extends OfferListFragment {

    @Override
    void loadOffers() {
        mPresenter.getAllOffers();
    }

    @Override
    public void onAllOfferResponse(AllOffersResponse response) {
        showRows(OfferListAdapter.fromCoupons(response.getCouponOfferlist()));
    }
}
