/*
 * Represents one entry in a points history: running balance, points, comments, date, type and
 * payment mode, all as strings with getters. Gson can fill the entry from a response, or code can
 * create it through the five-argument constructor.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsList {

    public String getRunningBalance() {
        return runningBalance;
    }

    public String getXpayPoints() {
        return xpayPoints;
    }

    public String getComments() {
        return comments;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    /**
     * The running balance is read from the versioned key "running_balance_v1", not from a plain
     * "running_balance" key.
     */
    @SerializedName("running_balance_v1")
    @Expose
    private String runningBalance;
    @SerializedName("xpay_points")
    @Expose
    private String xpayPoints;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("txn_date")
    @Expose
    private String txnDate;
    @SerializedName("txn_type")
    @Expose
    private String txnType;
    @SerializedName("payment_mode")
    @Expose
    private String paymentMode;

    /**
     * Sets every field except paymentMode, which stays null for entries built here. The class has
     * no no-argument constructor, so Gson creates instances without calling this constructor and
     * fills fields straight from JSON.
     */
    public PointsList(String runningBalance, String xpayPoints, String comments, String txnDate, String txnType) {
        this.runningBalance = runningBalance;
        this.xpayPoints = xpayPoints;
        this.comments = comments;
        this.txnDate = txnDate;
        this.txnType = txnType;
    }
}
