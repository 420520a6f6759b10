/*
 * Maps a payment gateway result onto string fields: source type, two display sentences, gateway
 * response code and message, reference ids, amount, date, biller icon, balance and five additional
 * parameters. There is also a boolean apiRecall flag, on top of the status fields inherited from
 * StatusResponse. Gson fills each field from the exact key in its @SerializedName, and callers
 * read the values through getters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentGatewayResponse extends StatusResponse {

    @SerializedName("source_type")
    @Expose
    private String sourceType;
    @SerializedName("sentenceone")
    @Expose
    private String sentenceone;
    /**
     * The additional parameter keys start with a capital A ("AdditionalParam1" to
     * "AdditionalParam5"), unlike the "additonalParam" keys used in PayRequestBody. Each field
     * only fills when its exact spelling is sent.
     */
    @SerializedName("AdditionalParam1")
    @Expose
    private String additionalParam1;
    @SerializedName("AdditionalParam5")
    @Expose
    private String additionalParam5;
    @SerializedName("AdditionalParam4")
    @Expose
    private String additionalParam4;
    @SerializedName("txn_date")
    @Expose
    private String txnDate;
    @SerializedName("AdditionalParam3")
    @Expose
    private String additionalParam3;
    @SerializedName("AdditionalParam2")
    @Expose
    private String additionalParam2;
    /**
     * The response code and message come from the payment gateway as text. This class does not
     * turn the code into a success or failure value.
     */
    @SerializedName("pg_response_code")
    @Expose
    private String pgResponseCode;
    @SerializedName("transaction_ref_id")
    @Expose
    private String transactionRefId;
    @SerializedName("sentencetwo")
    @Expose
    private String sentencetwo;
    /**
     * Mapped from the key "apirecall". As a primitive it reads false when the key is absent.
     */
    @SerializedName("apirecall")
    @Expose
    private boolean apiRecall;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("merchant_txn_id")
    @Expose
    private String merchantTxnId;
    @SerializedName("pg_response_message")
    @Expose
    private String pgResponseMessage;
    @SerializedName("billericon")
    @Expose
    private String billericon;
    /**
     * The balance is a string, so it is null when absent, and a caller must parse it before any
     * arithmetic.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getBalance() {
        return balance;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerchantTxnId() {
        return merchantTxnId;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public String getPgResponseCode() {
        return pgResponseCode;
    }

    public String getPgResponseMessage() {
        return pgResponseMessage;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getBillericon() {
        return billericon;
    }

    public String getSentenceone() {
        return sentenceone;
    }

    public String getSentencetwo() {
        return sentencetwo;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getAdditionalParam1() {
        return additionalParam1;
    }

    public String getAdditionalParam2() {
        return additionalParam2;
    }

    public boolean isApiRecall() {
        return apiRecall;
    }
}
