/*
 * One transaction entry parsed by Gson, with reference id, amount, date, agent id, biller id and
 * status, all kept as strings and read through getters. TxnStatusComplainResp holds a list of
 * these under txnList.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * TXNList POJO class
 */

public class TxnList {

    @SerializedName("txnReferenceId")
    @Expose
    private String txnReferenceId;
    /**
     * The amount is stored as the received text, so any arithmetic needs parsing by the caller.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("txnDate")
    @Expose
    private String txnDate;
    @SerializedName("agentId")
    @Expose
    private String agentId;
    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("txnStatus")
    @Expose
    private String txnStatus;

    public String getTxnReferenceId() {
        return txnReferenceId;
    }

    public String getAmount() {
        return amount;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getTxnStatus() {
        return txnStatus;
    }
}
