/*
 * Builds a request body: the caller fills it through setters and Gson turns it into JSON under
 * each @SerializedName key. It has no getters, so its values are read only by serialization. Every
 * field but billerResponse is a String, and billerResponse is written as a nested object using
 * BillerResponse's own mappings. With Gson's default settings a field that is never set stays null
 * and is left out of the JSON. The caller therefore controls which keys are sent by which setters
 * it calls.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmetro.xpaylife.model.pojo.BillerResponse;

public class FinalRateBody {
    /**
     * The amount is a String, so the caller decides its format; nothing here checks that it is
     * numeric.
     */
    @SerializedName("transaction_amount")
    @Expose
    private String transactionAmount;
    @SerializedName("transaction_mode")
    @Expose
    private String transactionMode;
    @SerializedName("biller_id")
    @Expose
    private String billerId;
    /**
     * consumer_params and consumer_service_input are single Strings, so any structured input must
     * be encoded into text by the caller before the setter is called.
     */
    @SerializedName("consumer_params")
    @Expose
    private String consumerParams;
    @SerializedName("billerName")
    @Expose
    private String billerName;
    @SerializedName("pgtype")
    @Expose
    private String pgtype;
    @SerializedName("servicecategoryid")
    @Expose
    private String servicecategoryid;
    @SerializedName("consumer_email")
    @Expose
    private String consumerEmail;
    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;
    @SerializedName("consumer_service_input")
    @Expose
    private String consumerServiceInput;
    @SerializedName("fetchapirefid")
    @Expose
    private String fetchapirefid;
    @SerializedName("bbpsccf_charge")
    @Expose
    private String bbpsccf_charge;
    @SerializedName("active_service_partner")
    @Expose
    private String active_service_partner;
    /**
     * Serialized in place as a nested JSON object; if it is unset it is null and, under default
     * settings, omitted.
     */
    @SerializedName("billerResponse")
    @Expose
    private BillerResponse billerResponse;
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The key spelling seriliazeadditionalinfo must stay as it is, since it is the name written
     * into the JSON.
     */
    @SerializedName("seriliazeadditionalinfo")
    @Expose
    private String seriliazeadditionalinfo;

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionMode(String transactionMode) {
        this.transactionMode = transactionMode;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setConsumerParams(String consumerParams) {
        this.consumerParams = consumerParams;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    public void setServicecategoryid(String servicecategoryid) {
        this.servicecategoryid = servicecategoryid;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public void setConsumerServiceInput(String consumerServiceInput) {
        this.consumerServiceInput = consumerServiceInput;
    }

    public void setFetchapirefid(String fetchapirefid) {
        this.fetchapirefid = fetchapirefid;
    }

    public void setBbpsccf_charge(String bbpsccf_charge) {
        this.bbpsccf_charge = bbpsccf_charge;
    }

    public void setActive_service_partner(String active_service_partner) {
        this.active_service_partner = active_service_partner;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLocation(String location) {
        this.location = location;
    }


    public void setBillerResponse(BillerResponse billerResponse) {
        this.billerResponse = billerResponse;
    }

    public void setSeriliazeadditionalinfo(String seriliazeadditionalinfo) {
        this.seriliazeadditionalinfo = seriliazeadditionalinfo;
    }
}
