/*
 * Extends StatusResponse with the result of registering a complaint and a list of history entries,
 * read from the JSON keys "response" and "list".
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterComplaintsResponse extends StatusResponse {

    @Expose
    @SerializedName("response")
    private BBPSComplaintsResponse response;
    /**
     * Starts as null and stays null when the key is missing from the response, so callers must
     * check before iterating.
     */
    @Expose
    @SerializedName("list")
    private List<BBPSHistoryList> bbpsHistoryListList = null;

    public BBPSComplaintsResponse getResponse() {
        return response;
    }

    public List<BBPSHistoryList> getBbpsHistoryListList() {
        return bbpsHistoryListList;
    }
}
