/*
 * Carries the result of a payment lookup: amount, date, transaction ids, status text, error
 * details and success flags, all filled by Gson from the keys in @SerializedName. It implements
 * Serializable so the whole object can be passed or stored with Java serialization, and all its
 * fields are strings or boolean values.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetailsResponse implements Serializable {
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;
    /**
     * A primitive, so it is false when "errorStatus" is missing from the response.
     */
    @SerializedName("errorStatus")
    @Expose
    private boolean errorStatus;
    /**
     * The key starts with a capital letter ("TransactionId"), and the match must be exact for Gson
     * to fill the field.
     */
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * A boxed Boolean, unlike errorStatus: it stays null when "paymentSuccess" is absent. A caller
     * that unboxes getPaymentSuccess() into a boolean without a null check will throw
     * NullPointerException.
     */
    @SerializedName("paymentSuccess")
    @Expose
    private Boolean paymentSuccess;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("transactionstatus")
    @Expose
    private String transactionstatus;
    @SerializedName("bbpstransactionid")
    @Expose
    private String bbpstransactionid;
    @Expose
    @SerializedName("failReason")
    private String failReason;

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

    public Boolean getPaymentSuccess() {
        return paymentSuccess;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isErrorStatus() {
        return errorStatus;
    }

    public String getBbpstransactionid() {
        return bbpstransactionid;
    }

    public String getFailReason() {
        return failReason;
    }
}
