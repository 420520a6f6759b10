/*
 * Maps a payment confirmation onto date, transaction id, category, amount, status text and a
 * success flag, on top of the inherited status fields. Each value is read through a getter.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaynimoResponse extends StatusResponse {

    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * A primitive here, so a missing "paymentSuccess" key reads as false. PayDetailsResponse maps
     * the same key to a nullable Boolean instead.
     */
    @SerializedName("paymentSuccess")
    @Expose
    private boolean paymentSuccess;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("transactionstatus")
    @Expose
    private String transactionstatus;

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
}
