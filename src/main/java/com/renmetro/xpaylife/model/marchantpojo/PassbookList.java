/*
 * Holds one passbook entry that Gson reads from JSON and that callers read through getters only.
 * Every field is a String kept as sent, so amounts and balances need parsing before use, and a
 * missing key yields null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookList {
    @SerializedName("txn_type")
    @Expose
    private String txnType;
    @SerializedName("txn_date")
    @Expose
    private String txnDate;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("deposit")
    @Expose
    private String deposit;
    @SerializedName("withdrawal")
    @Expose
    private String withdrawal;
    @SerializedName("transation_id")
    @Expose
    private String transationId;
    @SerializedName("eWallet_txn_id")
    @Expose
    private String eWalletTxnId;
    @SerializedName("amount_to_added")
    @Expose
    private String amountToAdded;
    @SerializedName("running_balance")
    @Expose
    private String runningBalance;


    public String getRunningBalance() {
        return runningBalance;
    }

    public String getAmountToAdded() {
        return amountToAdded;
    }

    public String geteWalletTxnId() {
        return eWalletTxnId;
    }

    public String getTransationId() {
        return transationId;
    }

    public String getWithdrawal() {
        return withdrawal;
    }

    public String getDeposit() {
        return deposit;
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
}
