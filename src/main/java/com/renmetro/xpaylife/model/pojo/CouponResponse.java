/*
 * Extends StatusResponse with the coupon transaction id and the discounted amount, so a coupon
 * reply carries both the inherited status fields and these values.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponResponse extends StatusResponse {

    @SerializedName("coupontxnId")
    @Expose
    private String coupontxnId;
    /**
     * The discounted amount arrives as a String, and any numeric use needs parsing by the caller.
     */
    @SerializedName("discountedAmt")
    @Expose
    private String discountedAmt;

    public String getDiscountedAmt() {
        return discountedAmt;
    }

    public String getCoupontxnId() {
        return coupontxnId;
    }


}
