/*
 * Request payload carrying a biller id, payment channel and mode, an amount, a service partner and
 * one extra parameter. Code fills it through setters, Gson writes it under the mapped keys, and
 * the getters read the same values back.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CcfBody implements Serializable {

    /**
     * The key keeps the spelling additonalParam1, matching the field and its accessors.
     */
    @SerializedName("additonalParam1")
    @Expose
    private String additonalParam1;

    @SerializedName("billerId")
    @Expose
    private String billerId;
            @SerializedName("paymentChannel")
    @Expose
    private String paymentChannel;
    @SerializedName("paymentMode")
    @Expose
    private String paymentMode;
    /**
     * Nothing here validates or converts the amount, so whatever text is set is written as is.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The JSON key is all lowercase servicepartner, while the field is camelCase.
     */
    @SerializedName("servicepartner")
    @Expose
    private String servicePartner;

    public void setAdditonalParam1(String additonalParam1) {
        this.additonalParam1 = additonalParam1;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setServicePartner(String servicePartner) {
        this.servicePartner = servicePartner;
    }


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

    public String getServicePartner() {
        return servicePartner;
    }

    public String getAdditonalParam1() {
        return additonalParam1;
    }
}
