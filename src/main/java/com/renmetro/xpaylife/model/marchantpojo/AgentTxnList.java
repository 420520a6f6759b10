/*
 * One row of an agent's transaction list, deserialized by Gson from the _txnList array of
 * AgentHistoryResponse; it is read-only and exposes each JSON value through a getter.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentTxnList {

    @SerializedName("txn_datetime")
    @Expose
    private String txnDatetime;
    /**
     * The JSON key here is amount_transferred, while AddWalletBody sends its amount as
     * transferred_amount, so the two classes do not share key names.
     */
    @SerializedName("amount_transferred")
    @Expose
    private String amountTransferred;
    @SerializedName("bank_txn_id")
    @Expose
    private String bankTxnId;
    /**
     * Status and reason are plain Strings; disapprovalReason and approvedRejectedDate are null
     * whenever the JSON omits them.
     */
    @SerializedName("approval_status")
    @Expose
    private String approvalStatus;
    @SerializedName("agent_name")
    @Expose
    private String agentName;
    @SerializedName("agent_bank_name")
    @Expose
    private String agentBankName;
    @SerializedName("disapproval_reason")
    @Expose
    private String disapprovalReason;
    @SerializedName("approved_rejected_date")
    @Expose
    private String approvedRejectedDate;

    public String getBankTxnId() {
        return bankTxnId;
    }

    public String getAmountTransferred() {
        return amountTransferred;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public String getDisapprovalReason() {
        return disapprovalReason;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentBankName() {
        return agentBankName;
    }

    public String getTxnDatetime() {
        return txnDatetime;
    }

    public String getApprovedRejectedDate() {
        return approvedRejectedDate;
    }
}
