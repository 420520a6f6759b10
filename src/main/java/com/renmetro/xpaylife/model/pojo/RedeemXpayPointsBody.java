/*
 * Builds the request body for redeeming points, carrying the transaction amount, category code and
 * biller id under snake-case and camel-case JSON keys. It has only setters, so it is written and
 * then serialized, never read back.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemXpayPointsBody {
    /**
     * The amount is sent as a String exactly as set, with no numeric check.
     */
    @Expose
    @SerializedName("txn_amt")
    private String txnAmt;
    @Expose
    @SerializedName("category_code")
    private String categoryCode;
    @Expose
    @SerializedName("billerId")
    private String billerId;

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setTxnAmt(String txnAmt) {
        this.txnAmt = txnAmt;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }
}
