/*
 * Read-only Gson target for one saved biller entry. It holds the biller's name, id, icon and
 * category, the customer input and mobile data stored with it, the owning consumer id, a remark
 * and a text colour.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavBillerList {
    @SerializedName("BillerName")
    @Expose
    private String billerName;
    @SerializedName("BillerID")
    @Expose
    private String billerID;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("CustomerInput")
    @Expose
    private String customerInput;
    /**
     * Id and BillerID are separate keys and can hold different values, so do not use one in place
     * of the other.
     */
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("ConsumerId")
    @Expose
    private String consumerId;
    @SerializedName("InputMobileData")
    @Expose
    private String inputMobileData;

    /**
     * TextColor arrives as a string, so the caller must convert it to a colour value and handle a
     * malformed one.
     */
    @SerializedName("TextColor")
    @Expose
    private String textColor;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("BillerIcon")
    @Expose
    private String billerIcon;

    public String getId() {
        return id;
    }

    public String getBillerIcon() {
        return billerIcon;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBillerID() {
        return billerID;
    }

    public String getCustomerInput() {
        return customerInput;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getInputMobileData() {
        return inputMobileData;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getRemark() {
        return remark;
    }
}
