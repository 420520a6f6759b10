/*
 * Maps one order history record from a JSON response onto read-only string fields, plus a pay-link
 * flag and the status fields inherited from StatusResponse. Gson matches each field to the exact,
 * case-sensitive key in its @SerializedName and leaves any field whose key is missing at its
 * default. Callers only read the record through getters, and there are no setters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderHistory extends StatusResponse {

    @SerializedName("failReason")
    @Expose
    private String failReason;
    /**
     * "billerid" here and "billerId" further down are two different keys because JSON keys are
     * case-sensitive. This one lands in billeridTxn and is read through getBilleridTxn, while the
     * other lands in billerId and is read through getBillerId.
     */
    @SerializedName("billerid")
    @Expose
    private String billeridTxn;
    @SerializedName("service_input")
    @Expose
    private String serviceInput;
    @SerializedName("billericon")
    @Expose
    private String billericon;
    @SerializedName("consumerParams")
    @Expose
    private String consumerParams;
    @SerializedName("biller")
    @Expose
    private String biller;
    @SerializedName("bbps_txn_id")
    @Expose
    private String bbps_txn_id;
    @SerializedName("billercategory_code")
    @Expose
    private String billercategoryCode;
    @SerializedName("billercategory_name")
    @Expose
    private String billercategoryName;

    /**
     * A getter can sit above the field it returns because Java resolves fields across the whole
     * class body. It returns whatever the "txn_ref_id" key held, or null.
     */
    public String getTxnRefId() {
        return txnRefId;
    }

    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    @SerializedName("txn_date")
    @Expose
    private String txnDate;
    @SerializedName("txn_amount")
    @Expose
    private String txnAmount;
    @SerializedName("txn_ref_id")
    @Expose
    private String txnRefId;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("consumer_phone")
    @Expose
    private String consumerPhone;
    /**
     * The key "consumerServiceinput" fills consumerInput, while the separate key "service_input"
     * fills serviceInput.
     */
    @SerializedName("consumerServiceinput")
    @Expose
    private String consumerInput;
    /**
     * This is a primitive, so a response without "isPayLink" reads as false rather than null. A
     * caller cannot tell "not a pay link" apart from "flag not sent".
     */
    @SerializedName("isPayLink")
    @Expose
    private boolean isPayLink;


    public boolean isPayLink() {
        return isPayLink;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getService() {
        return service;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getConsumerInput() {
        return consumerInput;
    }

    public String getBillericon() {
        return billericon;
    }

    public String getConsumerParams() {
        return consumerParams;
    }

    public String getServiceInput() {
        return serviceInput;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBilleridTxn() {
        return billeridTxn;
    }

    public String getBillercategoryName() {
        return billercategoryName;
    }

    public String getBillercategoryCode() {
        return billercategoryCode;
    }

    public String getBbps_txn_id() {
        return bbps_txn_id;
    }

    public String getBiller() {
        return biller;
    }

    public String getFailReason() {
        return failReason;
    }
}
