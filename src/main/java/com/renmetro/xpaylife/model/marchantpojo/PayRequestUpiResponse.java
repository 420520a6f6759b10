/*
 * Models the server reply to a UPI payment request. Gson fills it, and callers read it only
 * through getters, since it has no setters. It carries an error message and flag, encrypted data
 * with a hash code and key, a transaction reference, a company id and payment URL, and a
 * maintenance flag with its page URL.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayRequestUpiResponse implements Serializable {


    /**
     * message is filled from errorMsg and status from errorStatus, so getMessage and isStatus
     * return the reply's error fields under different names.
     */
    @SerializedName("errorMsg")
    @Expose
    private String message;

    @SerializedName("errorStatus")
    @Expose
    private boolean status;

    @SerializedName("encryptedData")
    @Expose
    private String encryptedData;

    /**
     * This getter sits above its field; it returns the securedhasCode key's value, or null when
     * the reply omits it.
     */
    public String getSecuredhasCode() {
        return securedhasCode;
    }

    @SerializedName("securedhasCode")
    @Expose
    private String securedhasCode;
    @SerializedName("encryptedKey")
    @Expose
    private String encryptedKey;

    @SerializedName("xpaytxnrefid")
    @Expose
    private String xpaytxnrefid;

    @SerializedName("companyId")
    @Expose
    private String companyId;
    @SerializedName("paymentRequestURL")
    @Expose
    private String paymentRequestURL;


    /**
     * This is a primitive, so a reply without ismaintenance reads as false from getIsmaintenance;
     * status likewise reads as false when errorStatus is absent.
     */
    @SerializedName("ismaintenance")
    @Expose
    private boolean ismaintenance;
    @SerializedName("maintenancePageURL")
    @Expose
    private String maintenancePageURL;


    public String getCompanyId() {
        return companyId;
    }

    public String getPaymentRequestURL() {
        return paymentRequestURL;
    }

    public boolean getIsmaintenance() {
        return ismaintenance;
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

    public String getXpaytxnrefid() {
        return xpaytxnrefid;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

}
