/*
 * Maps a convenience-fee response in which every field, amount and fee value included, is a
 * String, so callers parse numbers themselves. It has no setters, so only Gson fills it, from keys
 * matching the field names.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseCCF {
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * The fee comes back as text beside the amount, and nothing here combines the two into a
     * payable total.
     */
    @Expose
    @SerializedName("ccfValue")
    private String ccfValue;
    @Expose
    @SerializedName("paymentMode")
    private String paymentMode;
    @Expose
    @SerializedName("paymentChannel")
    private String paymentChannel;
    @Expose
    @SerializedName("billerId")
    private String billerId;

    public String getBillerId() {
        return billerId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getAmount() {
        return amount;
    }

    public String getCcfValue() {
        return ccfValue;
    }
}
