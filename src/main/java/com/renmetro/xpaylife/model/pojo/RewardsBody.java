/*
 * Builds a request body carrying a coupon id, an offset value and a transaction number under the
 * keys "couponid", "offset_value" and "txnNumber"; it has only setters, so it is filled and then
 * serialized.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardsBody {

    @SerializedName("couponid")
    @Expose
    private String couponId;

    /**
     * Sent as a String exactly as given, without a numeric check.
     */
    @SerializedName("offset_value")
    @Expose
    private String offsetValue;

    @SerializedName("txnNumber")
    @Expose
    private String txnNumber;

    public void setOffsetValue(String offsetValue) {
        this.offsetValue = offsetValue;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setTxnNumber(String txnNumber) {
        this.txnNumber = txnNumber;
    }

}
