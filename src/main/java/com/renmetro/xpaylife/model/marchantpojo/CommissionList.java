/*
 * Holds one commission row that Gson fills from JSON by matching each @SerializedName key; there
 * are only getters and no setters or constructor, so a key missing from the payload leaves its
 * field null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionList {
    @SerializedName("txn_id")
    @Expose
    private String txnId;
    @SerializedName("operator_name")
    @Expose
    private String operatorName;
    @SerializedName("txn_amount")
    @Expose
    private String txnAmount;
    @SerializedName("commission")
    @Expose
    private String commission;

    /**
     * The field keeps the key's underscore, so its getter is getTxn_date rather than a camel-case
     * name.
     */
    @SerializedName("txn_date")
    @Expose
    private String txn_date;

    public String getOperatorName() {
        return operatorName;
    }
    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getCommission() {
        return commission;
    }
    public String getTxn_date() {
        return txn_date;
    }
}
