/*
 * Extends StatusResponse with three offer lists that Gson fills from keys that begin with an
 * underscore: coupon, cashback and special offers. Each list stays null when its key is missing,
 * so callers check for null before iterating.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllOffersResponse extends StatusResponse {


    @SerializedName("_couponOfferlist")
    @Expose
    private List<CouponOfferlist> couponOfferlist = null;
    @SerializedName("_cashbackOfferlist")
    @Expose
    private List<CashbackOfferlist> cashbackOfferlist = null;
    @SerializedName("_specialOfferlist")
    @Expose
    private List<SpecialOfferlist> specialOfferlist = null;

    public List<CouponOfferlist> getCouponOfferlist() {
        return couponOfferlist;
    }

    public List<CashbackOfferlist> getCashbackOfferlist() {
        return cashbackOfferlist;
    }

    public List<SpecialOfferlist> getSpecialOfferlist() {
        return specialOfferlist;
    }
}
