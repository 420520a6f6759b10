/*
 * Builds the request body used to validate a prepaid recharge. The caller sets the provider,
 * amount, mobile number and circle through setters, and Gson writes them under their
 * @SerializedName keys.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidValidationBody {

    @SerializedName("provider")
    @Expose
    private String provider;
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The field name MobileNo is written under the key "recharge_mobileno".
     */
    @SerializedName("recharge_mobileno")
    @Expose
    private String MobileNo;
    @SerializedName("circle")
    @Expose
    private String circle;

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }
}
