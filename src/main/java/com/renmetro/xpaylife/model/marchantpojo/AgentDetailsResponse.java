/*
 * Response model for one agent's profile, bank and wallet details, filled by Gson from JSON and
 * read back through getters. It extends StatusResponseMerchant, so the fields declared there
 * arrive in the same object. There are no setters, so values come only from deserialization, and
 * any key missing from the JSON leaves its field null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgentDetailsResponse extends StatusResponseMerchant {
    @SerializedName("agent_email")
    @Expose
    private String agentEmail;
    @SerializedName("agent_id")
    @Expose
    private String agentId;
    @SerializedName("agent_name")
    @Expose
    private String agentName;
    @SerializedName("agent_phone")
    @Expose
    private String agentPhone;
    @SerializedName("agent_address")
    @Expose
    private String agentAddress;
    @SerializedName("agent_city")
    @Expose
    private String agentCity;
    @SerializedName("agent_state")
    @Expose
    private String agentState;
    @SerializedName("agent_country")
    @Expose
    private String agentCountry;
    @SerializedName("bank_name")
    @Expose
    private String bankName;
    @SerializedName("bank_account_no")
    @Expose
    private String bankAccountNo;
    /**
     * Bank and identity numbers are kept as Strings, which preserves any leading zeros exactly as
     * the JSON sends them.
     */
    @SerializedName("bank_ifsc_code")
    @Expose
    private String bankIfscCode;
    @SerializedName("adhar_card_no")
    @Expose
    private String adharCardNo;
    @SerializedName("pan_card_no")
    @Expose
    private String panCardNo;
    /**
     * The balance arrives as a String, so callers parse it themselves before doing arithmetic; a
     * null or non-numeric value would make that parsing fail.
     */
    @SerializedName("wallet_running_balance")
    @Expose
    private String walletRunningBalance;

    @SerializedName("xpay_pos_id")
    @Expose
    private String xpayPosId;

    /**
     * Each getter returns the field exactly as Gson set it, with no defaulting, so a null from
     * missing JSON reaches the caller unchanged.
     */
    public String getAgentId() {
        return agentId;
    }

    public String getAgentName() {
        return agentName;
    }

    public String getAgentPhone() {
        return agentPhone;
    }

    public String getAgentAddress() {
        return agentAddress;
    }

    public String getAgentCity() {
        return agentCity;
    }

    public String getAgentState() {
        return agentState;
    }

    public String getAgentCountry() {
        return agentCountry;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankIfscCode() {
        return bankIfscCode;
    }

    public String getAdharCardNo() {
        return adharCardNo;
    }

    public String getPanCardNo() {
        return panCardNo;
    }

    public String getWalletRunningBalance() {
        return walletRunningBalance;
    }

    public String getXpayPosId() {
        return xpayPosId;
    }

    public String getAgentEmail() {
        return agentEmail;
    }
}
