/*
 * Describes a biller reached through a pay link: name, category, image, active service partner,
 * transaction type and the payment amount rules. Gson fills every field from its @SerializedName
 * key, and callers read them through getters. The min and max amounts come as strings and the
 * partial-payment switch as a boolean.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaylinkBiller {
    @SerializedName("billerName")
    @Expose
    private String billerName;
    @SerializedName("billCategoryName")
    @Expose
    private String billCategoryName;
    @SerializedName("billCategoryCode")
    @Expose
    private String billCategoryCode;
    @SerializedName("billerImageURL")
    @Expose
    private String billerImageURL;
    @SerializedName("activeServicePartner")
    @Expose
    private String activeServicePartner;
    @SerializedName("txnType")
    @Expose
    private String txnType;
    /**
     * minamount and maxamount are kept as raw strings, so a caller must parse them before
     * comparing them with an entered amount. A missing key gives null rather than zero.
     */
    @SerializedName("minamount")
    @Expose
    private String minamount;
    @SerializedName("maxamount")
    @Expose
    private String maxamount;
    /**
     * A primitive, so a missing "partialpaymentenabled" key reads as false, which treats partial
     * payment as off.
     */
    @SerializedName("partialpaymentenabled")
    @Expose
    private boolean partialpaymentenabled;
    /**
     * Held as a free-form string. This class does not interpret it; any meaning is up to the code
     * that reads it.
     */
    @SerializedName("paymentAmountExactness")
    @Expose
    private String paymentAmountExactness;

    public String getMinamount() {
        return minamount;
    }

    public String getMaxamount() {
        return maxamount;
    }

    public String getPaymentAmountExactness() {
        return paymentAmountExactness;
    }

    public boolean isPartialpaymentenabled() {
        return partialpaymentenabled;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillCategoryName() {
        return billCategoryName;
    }

    public String getBillCategoryCode() {
        return billCategoryCode;
    }

    public String getBillerImageURL() {
        return billerImageURL;
    }

    public String getActiveServicePartner() {
        return activeServicePartner;
    }

    public String getTxnType() {
        return txnType;
    }
}
