/*
 * Holds a merchant payment-detail reply that Gson fills from the JSON keys named in each
 * @SerializedName, with each value read back through a getter. Only serviceCharge and
 * InternetCharge have setters, and they carry no Gson annotations, so they are the values a caller
 * can attach after parsing. Every other field is set by deserialization alone. Implementing
 * Serializable lets the object go through Java serialization as a whole.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayDetailsResponseMerchant extends StatusResponseMerchant implements Serializable {
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    @SerializedName("paymentDate")
    @Expose
    private String paymentDate;
    /**
     * Gson matches keys case-sensitively, so the reply must send TransactionId with a capital T; a
     * key spelled transactionId would leave this field null.
     */
    @SerializedName("TransactionId")
    @Expose
    private String transactionId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("transactionstatus")
    @Expose
    private String transactionstatus;
    /**
     * This is a primitive, so when the reply lacks paymentSuccess, Gson leaves it at false.
     * getPaymentSuccess then gives the same answer as an explicit false.
     */
    @SerializedName("paymentSuccess")
    @Expose
    private boolean paymentSuccess;
    @SerializedName("bbpstransactionid")
    @Expose
    private String bbpstransactionid;
    /**
     * totalamount here and totalAmount further down are separate JSON keys, because Gson matches
     * names exactly. getTotalamount and getTotalAmount each return only their own key's value, and
     * either can be null if the reply sends just one of them.
     */
    @SerializedName("totalamount")
    @Expose
    private String totalamount;
    @SerializedName("consumerinput")
    @Expose
    private String consumerinput;
    @SerializedName("consumername")
    @Expose
    private String consumername;
    @SerializedName("consumerphonenumber")
    @Expose
    private String consumerphonenumber;
    /**
     * The key is spelled conusmerEmail, and the reply must use that exact spelling for the field
     * to be filled.
     */
    @SerializedName("conusmerEmail")
    @Expose
    private String conusmerEmail;
    /**
     * This field is filled from the provider key, so getBillerName returns whatever the reply
     * sends as provider.
     */
    @SerializedName("provider")
    @Expose
    private String billerName;
    @SerializedName("transactionrefno")
    @Expose
    private String transactionrefno;
    @SerializedName("mainTransactionId")
    @Expose
    private String mainTransactionId;
    @SerializedName("transactionamount")
    @Expose
    private String transactionamount;
    @SerializedName("totalServiceCharge")
    @Expose
    private String totalServiceCharge;
    @SerializedName("totalAmount")
    @Expose
    private String totalAmount;
    @SerializedName("discounted_amt")
    @Expose
    private String discounted_amt;
    @SerializedName("slogan_two")
    @Expose
    private String slogan_two;

    private String serviceCharge;

    private String InternetCharge;

    /**
     * Gson uses this no-argument constructor, so field defaults (null strings, false for
     * paymentSuccess) hold for any key the reply omits.
     */
    public PayDetailsResponseMerchant() {
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public String getInternetCharge() {
        return InternetCharge;
    }

    public void setInternetCharge(String internetCharge) {
        InternetCharge = internetCharge;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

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

    public boolean getPaymentSuccess() {
        return paymentSuccess;
    }

    public String getBbpstransactionid() {
        return bbpstransactionid;
    }

    public String getTotalamount() {
        return totalamount;
    }

    public String getConsumerinput() {
        return consumerinput;
    }

    public String getConsumername() {
        return consumername;
    }

    public String getConsumerphonenumber() {
        return consumerphonenumber;
    }

    public String getConusmerEmail() {
        return conusmerEmail;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getTransactionrefno() {
        return transactionrefno;
    }

    public String getMainTransactionId() {
        return mainTransactionId;
    }

    public String getTransactionamount() {
        return transactionamount;
    }

    public String getTotalServiceCharge() {
        return totalServiceCharge;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getDiscounted_amt() {
        return discounted_amt;
    }


    public String getSlogan_two() {
        return slogan_two;
    }
}
