/*
 * Request body for fetching a bill. The caller sets a chId, the customer, agent and bill detail
 * objects and a service partner, and Gson then writes them under the keys shown.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance succeeds only if each non-null nested object is itself
 * Serializable; otherwise writeObject throws NotSerializableException.
 */
public class FetchBillBody implements Serializable {
    @SerializedName("chId")
    @Expose
    private String chId;
    @SerializedName("custDetails")
    @Expose
    private CustDetails custDetails;
    @SerializedName("agentDetails")
    @Expose
    private AgentDetails agentDetails;
    @SerializedName("billDetails")
    @Expose
    private BillDetails billDetails;
    /**
     * The partner goes out under the lower-case servicepartner key, not the BbbpPartner key used
     * by FavBillerBody.
     */
    @SerializedName("servicepartner")
    @Expose
    private String servicePartner;

    public void setServicePartner(String servicePartner) {
        this.servicePartner = servicePartner;
    }

    public void setBillDetails(BillDetails billDetails) {
        this.billDetails = billDetails;
    }

    public void setAgentDetails(AgentDetails agentDetails) {
        this.agentDetails = agentDetails;
    }

    public void setCustDetails(CustDetails custDetails) {
        this.custDetails = custDetails;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public BillDetails getBillDetails() {
        return billDetails;
    }

    public AgentDetails getAgentDetails() {
        return agentDetails;
    }

    public CustDetails getCustDetails() {
        return custDetails;
    }

    public String getChId() {
        return chId;
    }
}
