/*
 * Holds the fields of a complaint that client code fills in through setters, to be sent as JSON
 * under the "complainReq" key of ComplaintsRequestBody. Gson writes each field under its
 * @SerializedName key, and @Expose matters only when the Gson instance excludes fields without
 * that annotation. The class has no getters, so values leave it only through serialization. Any
 * field left unset stays null, and Gson's default settings leave null fields out of the JSON.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintRequest {
    @SerializedName("agentId")
    @Expose
    private String agentId;
    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * complaintId is declared between category and complaintType, but that order does not matter
     * because Gson matches JSON keys by name.
     */
    @SerializedName("complaintId")
    @Expose
    private String complaintId;
    @SerializedName("complaintType")
    @Expose
    private String complaintType;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disposition")
    @Expose
    private String disposition;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("participationType")
    @Expose
    private String participationType;
    @SerializedName("servReason")
    @Expose
    private String servReason;
    @SerializedName("txnReferenceId")
    @Expose
    private String txnReferenceId;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisposition(String disposition) {
        this.disposition = disposition;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setParticipationType(String participationType) {
        this.participationType = participationType;
    }

    public void setServReason(String servReason) {
        this.servReason = servReason;
    }

    public void setTxnReferenceId(String txnReferenceId) {
        this.txnReferenceId = txnReferenceId;
    }

    /**
     * Setting this after the other fields has no effect on the output, because Gson reads field
     * values only when it serializes the object.
     */
    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }
}
