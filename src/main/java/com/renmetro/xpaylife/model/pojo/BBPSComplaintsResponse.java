/*
 * Pairs a nested complaint-status object with a transaction id, both read by Gson from the keys
 * txnStatusComplainResp and txnId; either one is null when its key is missing.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSComplaintsResponse {
    @SerializedName("txnStatusComplainResp")
    @Expose
    private TxnStatusComplainResp txnStatusComplainResp;

    @SerializedName("txnId")
    @Expose
    private String txnId;

    public TxnStatusComplainResp getTxnStatusComplainResp() {
        return txnStatusComplainResp;
    }

    public String getTxnId() {
        return txnId;
    }
}
