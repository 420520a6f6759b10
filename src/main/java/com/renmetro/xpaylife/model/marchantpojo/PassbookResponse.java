/*
 * Gson fills this page from the reply, reading the entry list under any of its three accepted keys
 * beside the two page counters, while the status fields are inherited.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the agent wallet passbook (Agent/agentPassbook).
 */
public class PassbookResponse extends StatusResponseMerchant {
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName(value = "_passbookList", alternate = {"passbookList", "passbook_list"})
    @Expose
    private List<PassbookList> passbookList = null;
    /**
     * Stays 0 when total_pages is absent, since Gson leaves a missing int at its default.
     */
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    public List<PassbookList> getPassbookList() {
        return passbookList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
