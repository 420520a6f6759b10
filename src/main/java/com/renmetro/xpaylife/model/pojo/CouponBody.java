/*
 * Request body for a coupon check: the caller sets the biller code, coupon code, category code and
 * transaction amount, and Gson serializes them in snake_case.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CouponBody {
    @SerializedName("biller_code")
    @Expose
    private String billerCode;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("category_code")
    @Expose
    private String categoryCode;
    /**
     * The amount is a String, so it goes out as a JSON string, for example "250.00" rather than
     * 250. Any formatting is left to the caller.
     */
    @SerializedName("txn_amt")
    @Expose
    private String txnAmt;

    public void setBillerCode(String billerCode) {
        this.billerCode = billerCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }
}
