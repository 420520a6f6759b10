/*
 * Holds one POS order-history entry that Gson parses from snake_case JSON keys, with each value
 * exposed through a getter. Consumer details, transaction state and status, dates, amounts and
 * references are all kept as strings, exactly as the reply sends them. setXpayTxnId is the only
 * setter, so xpayTxnId is the only value a caller can change after parsing.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PosOrderHistory {


    @SerializedName("consumer_id")
    @Expose
    private String consumerId;

    @SerializedName("consumer_name")
    @Expose
    private String consumerName;

    @SerializedName("consumer_email")
    @Expose
    private String consumerEmail;

    @SerializedName("consumer_phone")
    @Expose
    private String consumerPhone;

    @SerializedName("consumer_service_type")
    @Expose
    private String consumerServiceType;


    /**
     * txn_status_name and txn_state_name are separate keys read by separate getters,
     * getTxnStatusName and getTxnStateName, so each must be used for its own value.
     */
    @SerializedName("txn_status_name")
    @Expose
    private String txnStatusName;

    @SerializedName("txn_state_name")
    @Expose
    private String txnStateName;

    @SerializedName("txn_date")
    @Expose
    private String txnDate;


    @SerializedName("consumer_service_operatorname")
    @Expose
    private String consumerServiceOperatorname;

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getConsumerEmail() {
        return consumerEmail;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public String getConsumerServiceType() {
        return consumerServiceType;
    }

    public String getTxnStateName() {
        return txnStateName;
    }

    public String getTxnStatusName() {
        return txnStatusName;
    }

    public String getTxnDate() {
        return txnDate;
    }

    public String getConsumerServiceOperatorname() {
        return consumerServiceOperatorname;
    }


    /**
     * The getters above and below return fields declared after them; their order in the file has
     * no effect on parsing.
     */
    public String getMerchantRefNo() {
        return merchantRefNo;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public String getTotalAmountPaid() {
        return totalAmountPaid;
    }

    public String getXpayTxnId() {
        return xpayTxnId;
    }

    public String getBbpsTxnId() {
        return bbpsTxnId;
    }

    public String getConsumerParamter() {
        return consumerParamter;
    }

    public String getTxnMode() {
        return txnMode;
    }


    public String getFailReason() {
        return failReason;
    }


    @SerializedName("merchant_ref_no")
    @Expose
    private String merchantRefNo;

    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;

    /**
     * total_amount_paid and transaction_amount are parsed independently; no value here is derived
     * from another.
     */
    @SerializedName("total_amount_paid")
    @Expose
    private String totalAmountPaid;

    @SerializedName("xpay_txn_id")
    @Expose
    private String xpayTxnId;

    @SerializedName("bbps_txn_id")
    @Expose
    private String bbpsTxnId;

    /**
     * The key is consumer_paramter, and the reply must use that exact spelling for the field to be
     * filled.
     */
    @SerializedName("consumer_paramter")
    @Expose
    private String consumerParamter;

    @SerializedName("txn_mode")
    @Expose
    private String txnMode;


    /**
     * failReason is in camelCase, unlike the keys around it, and stays null whenever the reply
     * omits it.
     */
    @SerializedName("failReason")
    @Expose
    private String failReason;


    /**
     * This overwrites the parsed xpay_txn_id value, so later getXpayTxnId calls return the
     * caller's value instead.
     */
    public void setXpayTxnId(String xpayTxnId) {
        this.xpayTxnId = xpayTxnId;
    }


}
