/*
 * Holds the response to a payment request. It carries the URL to open, a company id, encrypted
 * data and key, a secured hash code, a transaction reference and maintenance details, plus an
 * error status and message. Gson maps renamed keys onto differently named fields, so the getter
 * names do not match the JSON keys. One extra field, the service category id, has no JSON key and
 * is set by the caller after parsing.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRequestResponse implements Serializable {
    @SerializedName("paymentRequestURL")
    @Expose
    private String paymentRequestURL;
    @SerializedName("companyId")
    @Expose
    private String companyId;
    /**
     * The key "errorMsg" is stored in message and read with getMessage.
     */
    @SerializedName("errorMsg")
    @Expose
    private String message;
    @SerializedName("encryptedData")
    @Expose
    private String encryptedData;
    @SerializedName("encryptedKey")
    @Expose
    private String encryptedKey;
    @SerializedName("maintenancePageURL")
    @Expose
    private String maintenancePageURL;
    /**
     * The key "xpaytxnrefid" is stored in txnId, so getTxnId returns the transaction reference.
     */
    @SerializedName("xpaytxnrefid")
    @Expose
    private String txnId;
    @SerializedName("securedhasCode")
    @Expose
    private String securedhasCode;
    @SerializedName("ismaintenance")
    @Expose
    private boolean isMaintenance;
    /**
     * Filled from "errorStatus", so isStatus() returning true means the response reported an
     * error, not success.
     */
    @SerializedName("errorStatus")
    @Expose
    private boolean status;

    private String servicecategoryid;


    public void setServicecategoryid(String servicecategoryid) {
        this.servicecategoryid = servicecategoryid;
    }

    public String getServicecategoryid() {
        return servicecategoryid;
    }

    public String getSecuredhasCode() {
        return securedhasCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getPaymentRequestURL() {
        return paymentRequestURL;
    }

    /**
     * Returns the same field as isMaintenance(), so the two methods always agree.
     */
    public boolean getMaintenance() {
        return isMaintenance;
    }


    public String getTxnId() {
        return txnId;
    }

    public boolean isMaintenance() {
        return isMaintenance;
    }

    public String getMaintenancePageURL() {
        return maintenancePageURL;
    }

    public String getEncryptedKey() {
        return encryptedKey;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
