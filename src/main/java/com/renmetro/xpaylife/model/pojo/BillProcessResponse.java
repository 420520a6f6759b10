/*
 * Result of processing a bill payment. It adds to StatusResponse the transaction status, ids,
 * amount, date, biller display text and a failure reason, all read by Gson. Every value except
 * paymentSuccess is an unparsed string, so amount and paymentDate reach callers as raw text.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillProcessResponse extends StatusResponse implements Serializable {

    @SerializedName("transactionstatus")
    @Expose
    private String transactionstatus;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;

    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * This is a primitive boolean, so a missing key leaves it false, and an absent flag reads the
     * same as a false one.
     */
    @SerializedName("paymentSuccess")
    @Expose
    private boolean paymentSuccess;

    @SerializedName("bbpstransactionid")
    @Expose
    private String bbpstransactionid;

    @SerializedName("failReason")
    @Expose
    private String failReason;

    @SerializedName("order_details_title")
    @Expose
    private String orderDetailsTitle;

    @SerializedName("billername")
    @Expose
    private String billername;

    @SerializedName("biller_sentense")
    @Expose
    private String billerSentense;

    /**
     * The key is Biller_message, with a capital B and an underscore, unlike the other biller keys.
     */
    @SerializedName("Biller_message")
    @Expose
    private String billerMessage;

    @SerializedName("billericon")
    @Expose
    private String billericon;

    @SerializedName("billing_partner")
    @Expose
    private String billingPartner;

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getCategory() {
        return category;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransactionstatus() {
        return transactionstatus;
    }

    public boolean isPaymentSuccess() {
        return paymentSuccess;
    }

    public String getBbpstransactionid() {
        return bbpstransactionid;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getOrderDetailsTitle() {
        return orderDetailsTitle;
    }

    public String getBillericon() {
        return billericon;
    }

    public String getBillername() {
        return billername;
    }

    public String getBillerSentense() {
        return billerSentense;
    }

    public String getBillerMessage() {
        return billerMessage;
    }

    public String getBillingPartner() {
        return billingPartner;
    }
}
