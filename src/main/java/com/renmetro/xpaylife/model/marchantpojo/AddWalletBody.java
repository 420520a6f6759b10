/*
 * Request body for adding to a wallet that Gson turns into JSON: the caller fills each field
 * through its setter, then serializes the object, and each @SerializedName gives the JSON key.
 * Every value, the amount and the date-time included, is held as a String, so any formatting has
 * to happen before the setter is called.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddWalletBody {
    @SerializedName("agent_bankName")
    @Expose
    private String agentBankName;
    @SerializedName("transferred_amount")
    @Expose
    private String transferredAmount;
    @SerializedName("bank_txn_id")
    @Expose
    private String bankTxnId;
    @SerializedName("txn_datetime")
    @Expose
    private String txnDatetime;
    @SerializedName("fileName")
    @Expose
    private String fileName;
    @SerializedName("fileStream")
    @Expose
    private String fileStream;
    /**
     * Sent under the key channel_type even though the Java field and its setter use the name
     * requestType.
     */
    @SerializedName("channel_type")
    @Expose
    private String requestType;

    public void setAgentBankName(String agentBankName) {
        this.agentBankName = agentBankName;
    }

    public void setTransferredAmount(String transferredAmount) {
        this.transferredAmount = transferredAmount;
    }

    public void setBankTxnId(String bankTxnId) {
        this.bankTxnId = bankTxnId;
    }

    public void setTxnDatetime(String txnDatetime) {
        this.txnDatetime = txnDatetime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileStream(String fileStream) {
        this.fileStream = fileStream;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
