/*
 * Reply model parsed by Gson, carrying message and complaint ids, open and assigned markers, a
 * response code and reason, a complaint status, and a list of TxnList entries.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TXNStatus Response POJO class
 */

public class TxnStatusComplainResp {

    @SerializedName("msgId")
    @Expose
    private String msgId;
    @SerializedName("complaintId")
    @Expose
    private String complaintId;
    /**
     * openComplaint and assigned are strings, not booleans, and are returned exactly as received.
     */
    @SerializedName("openComplaint")
    @Expose
    private String openComplaint;
    @SerializedName("assigned")
    @Expose
    private String assigned;
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseReason")
    @Expose
    private String responseReason;
    @SerializedName("complaintStatus")
    @Expose
    private String complaintStatus;
    /**
     * Null when the reply omits txnList, and an empty list when it sends an empty array, so
     * callers must handle both before iterating.
     */
    @SerializedName("txnList")
    @Expose
    private List<TxnList> txnList = null;

    public String getMsgId() {
        return msgId;
    }

    public String getComplaintId() {
        return complaintId;
    }

    public String getOpenComplaint() {
        return openComplaint;
    }

    public String getAssigned() {
        return assigned;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseReason() {
        return responseReason;
    }

    public List<TxnList> getTxnList() {
        return txnList;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }
}
