/*
 * One row of complaint history: eight string fields read by Gson and exposed only through getters,
 * so the object cannot be changed from outside after parsing.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BBPSHistoryList {

    @SerializedName("complaint_type")
    @Expose
    private String complaintType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("trxn_ref_id")
    @Expose
    private String trxnRefId;
    /**
     * Kept as raw text from the JSON; nothing in this class parses it as a date.
     */
    @SerializedName("requested_on")
    @Expose
    private String requestedOn;
    @SerializedName("request_type")
    @Expose
    private String requestType;
    @SerializedName("complaint_ref_id")
    @Expose
    private String complaintRefId;
    /**
     * This key starts with a capital C, unlike the keys around it.
     */
    @SerializedName("ComplaintStatus")
    @Expose
    private String complaintStatus;
    @SerializedName("complaintAssigned")
    @Expose
    private String complaintAssigned;

    public String getComplaintType() {
        return complaintType;
    }

    public String getDescription() {
        return description;
    }

    public String getTrxnRefId() {
        return trxnRefId;
    }

    public String getRequestedOn() {
        return requestedOn;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getComplaintRefId() {
        return complaintRefId;
    }

    public String getComplaintStatus() {
        return complaintStatus;
    }

    public String getComplaintAssigned() {
        return complaintAssigned;
    }
}
