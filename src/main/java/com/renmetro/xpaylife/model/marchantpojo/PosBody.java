/*
 * Builds the JSON body for a POS transaction record: a caller fills it through setters, and Gson
 * serializes it under the keys in each @SerializedName. There are no getters, so the values are
 * read only by Gson's reflection during serialization. Every field is a String, amounts included,
 * so the caller supplies already formatted text. A default Gson leaves out any field that is still
 * null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PosBody {
    public void setXpayTransactionRefId(String xpayTransactionRefId) {
        this.xpayTransactionRefId = xpayTransactionRefId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setCcfCharges(String ccfCharges) {
        this.ccfCharges = ccfCharges;
    }

    public void setInternetCharges(String internetCharges) {
        this.internetCharges = internetCharges;
    }

    public void setTotalTransactionAmount(String totalTransactionAmount) {
        this.totalTransactionAmount = totalTransactionAmount;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    @SerializedName("xpay_transaction_ref_id")
    @Expose
    private String xpayTransactionRefId;
    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    @SerializedName("ccf_charges")
    @Expose
    private String ccfCharges;
    @SerializedName("internet_charges")
    @Expose
    private String internetCharges;
    /**
     * Nothing here computes this total from transaction_amount, ccf_charges and internet_charges,
     * so the caller has to supply it directly.
     */
    @SerializedName("total_transaction_amount")
    @Expose
    private String totalTransactionAmount;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;

    @SerializedName("consumer_email")
    @Expose
    private String consumerEmail;

    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;

    /**
     * device_id is sent as set; this class neither fills nor checks it.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    /**
     * This key stays in camelCase as serviceCategory, unlike the snake_case keys around it, so the
     * receiver reads it under that exact name.
     */
    @SerializedName("serviceCategory")
    @Expose
    private String serviceCategory;

    @SerializedName("request_type")
    @Expose
    private String request_type;

}
