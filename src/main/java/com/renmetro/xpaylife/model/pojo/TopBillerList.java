/*
 * Gson-mapped entry with an id, image, headline, short text, terms-and-conditions image and
 * details, active and expiry flags, and an expiry date, each read through a getter.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * TopBiller List POJO class
 */

public class TopBillerList {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("biller_image")
    @Expose
    private String billerImage;
    @SerializedName("headline")
    @Expose
    private String headline;
    /**
     * The JSON key is spelled Short_descriptipon, and the field and getter repeat that spelling. A
     * reply using another spelling leaves the field null.
     */
    @SerializedName("Short_descriptipon")
    @Expose
    private String shortDescriptipon;
    /**
     * isActive and isExpired are Boolean wrappers, so getActive() and getExpired() return null
     * when the key is missing. Unboxing that null in a condition throws NullPointerException.
     */
    @SerializedName("is_active")
    @Expose
    private Boolean isActive;
    @SerializedName("TermAndCondition_Image")
    @Expose
    private String termAndConditionImage;
    @SerializedName("TermAndCondition_Details")
    @Expose
    private String termAndConditionDetails;
    @SerializedName("is_expired")
    @Expose
    private Boolean isExpired;
    /**
     * The expiry date stays an unparsed string.
     */
    @SerializedName("Expired_date")
    @Expose
    private String expiredDate;

    public Integer getId() {
        return id;
    }

    public String getBillerImage() {
        return billerImage;
    }

    public String getHeadline() {
        return headline;
    }

    public String getShortDescriptipon() {
        return shortDescriptipon;
    }

    public String getTermAndConditionImage() {
        return termAndConditionImage;
    }

    public String getTermAndConditionDetails() {
        return termAndConditionDetails;
    }

    public Boolean getExpired() {
        return isExpired;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public Boolean getActive() {
        return isActive;
    }
}
