/*
 * Extends StatusResponse with the display and state data of one reward: texts, images, display
 * window, expiry, reward ids and type, and open and scratch flags. Every field is filled only by
 * Gson, since the class has no setters, and dates and date-times stay as unparsed Strings. The
 * open, openable and scratch flags are primitive and default to false, while isExpired is boxed
 * and can be null.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardListResponse extends StatusResponse {
    @Expose
    @SerializedName("headline")
    private String headline;
    @Expose
    @SerializedName("about")
    private String about;
    /**
     * The key is "icon_URL", while the image key is "imageURL" with no underscore, so both names
     * must stay exactly as the server sends them.
     */
    @Expose
    @SerializedName("icon_URL")
    private String iconURL;
    @Expose
    @SerializedName("imageURL")
    private String imageURL;
    @Expose
    @SerializedName("displaytext")
    private String displaytext;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("is_openable")
    private boolean isOpenable;
    @Expose
    @SerializedName("is_scratch")
    private boolean isScratch;
    @Expose
    @SerializedName("steps_toavail_offer")
    private String stepsToavailOffer;
    @Expose
    @SerializedName("short_discription")
    private String shortDiscription;
    @Expose
    @SerializedName("long_discription")
    private String longDiscription;
    /**
     * The start and end of the display window are plain Strings, so any comparison with the
     * current time needs parsing by the caller.
     */
    @Expose
    @SerializedName("display_startdatetime")
    private String displayStartdatetime;
    @Expose
    @SerializedName("display_enddatetime")
    private String displayEnddatetime;
    @Expose
    @SerializedName("reward_id")
    private String rewardId;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("reward_type")
    private String rewardType;
    @Expose
    @SerializedName("consumerRewardId")
    private String consumerRewardId;
    /**
     * Unlike the other flags this is a boxed Boolean, so getExpired() returns null when the key is
     * absent, and using it directly in an if statement then throws NullPointerException.
     */
    @Expose
    @SerializedName("isExpired")
    private Boolean isExpired;
    @Expose
    @SerializedName("isOpen")
    private boolean isOpen;
    @Expose
    @SerializedName("offer_details")
    private String offerDetails;
    @Expose
    @SerializedName("expireNote")
    private String expireNote;
    /**
     * Read from the key spelled "reedem_url" into a field spelled redeemUrl, so only the key has
     * to match the server.
     */
    @Expose
    @SerializedName("reedem_url")
    private String redeemUrl;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("item_type")
    private String itemType;

    public boolean isOpenable() {
        return isOpenable;
    }

    public String getConsumerRewardId() {
        return consumerRewardId;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isScratch() {
        return isScratch;
    }

    public String getHeadline() {
        return headline;
    }

    public String getIconURL() {
        return iconURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getDisplaytext() {
        return displaytext;
    }

    public String getAbout() {
        return about;
    }

    public String getStepsToavailOffer() {
        return stepsToavailOffer;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public String getLongDiscription() {
        return longDiscription;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getDisplayStartdatetime() {
        return displayStartdatetime;
    }

    public String getDisplayEnddatetime() {
        return displayEnddatetime;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExpireNote() {
        return expireNote;
    }

    public String getRewardType() {
        return rewardType;
    }

    public Boolean getExpired() {
        return isExpired;
    }

    public String getDate() {
        return date;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getRedeemUrl() {
        return redeemUrl;
    }

    public String getItemType() {
        return itemType;
    }
}
