/*
 * One page of an agent's transaction history read by Gson: the entries, the paging position and an
 * account mobile number, plus the fields inherited from StatusResponseMerchant.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgentHistoryResponse extends StatusResponseMerchant {
    /**
     * Stays null when the _txnList key is absent, so check for null before iterating.
     */
    @SerializedName("_txnList")
    @Expose
    private List<AgentTxnList> txnList = null;
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("account_mobileno")
    @Expose
    private String accMobNo;

    public List<AgentTxnList> getTxnList() {
        return txnList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getAccMobNo() {
        return accMobNo;
    }
}
