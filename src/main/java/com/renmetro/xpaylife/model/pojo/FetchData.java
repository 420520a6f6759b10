/*
 * Holds the body of a bill-fetch reply: channel and reference ids, approval and compliance
 * results, a response code and reason, the nested bill details, biller response and additional
 * info, and the biller's mode and payment rules. No field changes after Gson fills it. Every
 * scalar value is a string, including flag-like ones such as billerAcceptsAdhoc, so callers
 * compare them as text.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FetchData {
    /**
     * Uses the same chId key that FetchBillBody sends.
     */
    @SerializedName("chId")
    @Expose
    private String chId;
    @SerializedName("refId")
    @Expose
    private String refId;
    @SerializedName("approvalRefNum")
    @Expose
    private String approvalRefNum;
    @SerializedName("complianceReason")
    @Expose
    private String complianceReason;
    @SerializedName("complianceRespCd")
    @Expose
    private String complianceRespCd;
    /**
     * Response and compliance codes stay strings, so a code sent as "01" keeps its leading zero.
     * Compare codes with equals, not numerically.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseReason")
    @Expose
    private String responseReason;
    /**
     * Nested objects are null when their keys are missing, so check each step before reaching the
     * CustomerParams inside billDetails.
     */
    @SerializedName("billDetails")
    @Expose
    private FetchBillDetails billDetails;
    @SerializedName("billerResponse")
    @Expose
    private BillerResponse billerResponse;
    @SerializedName("additionalInfo")
    @Expose
    private AdditionalInfo additionalInfo;
    @SerializedName("billerMode")
    @Expose
    private String billerMode;
    @SerializedName("billerAcceptsAdhoc")
    @Expose
    private String billerAcceptsAdhoc;
    @SerializedName("fetchRequirement")
    @Expose
    private String fetchRequirement;
    @SerializedName("paymentAmountExactness")
    @Expose
    private String paymentAmountExactness;

    public String getChId() {
        return chId;
    }

    public String getRefId() {
        return refId;
    }

    public String getApprovalRefNum() {
        return approvalRefNum;
    }

    public String getComplianceReason() {
        return complianceReason;
    }

    public String getComplianceRespCd() {
        return complianceRespCd;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseReason() {
        return responseReason;
    }

    public FetchBillDetails getBillDetails() {
        return billDetails;
    }

    public BillerResponse getBillerResponse() {
        return billerResponse;
    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getBillerMode() {
        return billerMode;
    }

    public String getBillerAcceptsAdhoc() {
        return billerAcceptsAdhoc;
    }

    public String getFetchRequirement() {
        return fetchRequirement;
    }

    public String getPaymentAmountExactness() {
        return paymentAmountExactness;
    }
}
