/*
 * Reads a charges response. Gson fills the status fields inherited from StatusResponse together
 * with this class's charge and amount keys, and callers read them through getters. All amounts are
 * Strings kept as sent, so the class never adds the ccf and internet charges to the transaction
 * amount. total_transaction_amount is simply whatever the JSON held.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmetro.xpaylife.model.pojo.StatusResponse;

public class FinalRateResponse extends StatusResponse {

    @SerializedName("ccf_charges")
    @Expose
    private String ccfCharges;

    @SerializedName("internet_charges")
    @Expose
    private String internetCharges;


    @SerializedName("total_transaction_amount")
    @Expose
    private String totalTransactionAmount;

    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;

    @SerializedName("xpay_transaction_ref_id")
    @Expose
    private String xpayTransactionRefId;

    public String getXpayTransactionRefId() {
        return xpayTransactionRefId;
    }
    public String getTransactionAmount() {
        return transactionAmount;
    }
    public String getCcfCharges() {
        return ccfCharges;
    }

    public String getInternetCharges() {
        return internetCharges;
    }


    public String getTotalTransactionAmount() {
        return totalTransactionAmount;
    }
}
