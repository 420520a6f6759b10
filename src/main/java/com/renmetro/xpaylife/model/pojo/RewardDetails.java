/*
 * Maps one reward or offer item from JSON, covering descriptive text, provider, image and redeem
 * links, limits, usage flags and the linked transaction details. It has only getters, so its
 * values come from Gson's field-level deserialization and reflect the keys exactly as spelled in
 * each @SerializedName. Some flags are boxed and some primitive, so a missing key gives null for
 * the boxed ones and false or 0 for the primitives.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardDetails {

    /**
     * The JSON keys are spelled "discription", and the fields follow that spelling; correcting the
     * key alone would stop these fields from being filled.
     */
    @SerializedName("short_discription")
    @Expose
    private String shortDiscription;
    @SerializedName("long_discription")
    @Expose
    private String longDiscription;
    @SerializedName("reward_item_id")
    @Expose
    private String rewardItemId;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("provider_code")
    @Expose
    private String providerCode;
    /**
     * The boxed Integer fields (displayCount, createdBy, offerCodeLimit, usedOfferLimit) are null
     * when their keys are missing, so assigning them to int throws NullPointerException.
     */
    @SerializedName("display_count")
    @Expose
    private Integer displayCount;
    @SerializedName("headline")
    @Expose
    private String headline;
    @SerializedName("consumer_service_input")
    @Expose
    private String consumerServiceInput;
    @SerializedName("offer_details")
    @Expose
    private String offerDetails;
    @SerializedName("icon_url")
    @Expose
    private String iconUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("reedem_url")
    @Expose
    private String reedemUrl;
    @SerializedName("display_text")
    @Expose
    private String displayText;
    @SerializedName("expiry_date")
    @Expose
    private String expiryDate;
    @SerializedName("steps_toavail_offer")
    @Expose
    private String stepsToavailOffer;
    @SerializedName("about")
    @Expose
    private String about;
    /**
     * A boxed Boolean exposed through getDeleted(), so the caller sees null, not false, when the
     * key is absent; isUsed behaves the same way through getUsed().
     */
    @SerializedName("is_deleted")
    @Expose
    private Boolean isDeleted;
    @SerializedName("created_by")
    @Expose
    private Integer createdBy;
    @SerializedName("Offer_code_limit")
    @Expose
    private Integer offerCodeLimit;
    /**
     * Value limits and discountedAmount are Doubles while txnAmount is a String, so comparing an
     * amount against a limit needs the String parsed first.
     */
    @SerializedName("offer_valueLimit")
    @Expose
    private Double offerValueLimit;
    @SerializedName("usedOfferLimit")
    @Expose
    private Integer usedOfferLimit;
    @SerializedName("user_valueLimit")
    @Expose
    private Double userValueLimit;
    @SerializedName("txn_amount")
    @Expose
    private String txnAmount;
    @SerializedName("discounted_amount")
    @Expose
    private Double discountedAmount;
    @SerializedName("transactionid")
    @Expose
    private String transactionid;
    @SerializedName("transactionidType")
    @Expose
    private String transactionidType;
    @SerializedName("is_used")
    @Expose
    private Boolean isUsed;
    @SerializedName("billerDetails")
    @Expose
    private String billerDetails;
    /**
     * Read from "applicable_for_category", so the field and getter name differ from the JSON key.
     */
    @SerializedName("applicable_for_category")
    @Expose
    private String applicableMessage;
    @SerializedName("consumer_service_operatorname")
    @Expose
    private String operatorName;
    @SerializedName("billerIcon")
    @Expose
    private String billerIcon;
    /**
     * The date stays a raw String from "txn_Created_date" and is not parsed here.
     */
    @SerializedName("txn_Created_date")
    @Expose
    private String txndate;
    /**
     * A primitive boolean, so an omitted "is_sharable" key means not sharable; isExpired likewise
     * defaults to false.
     */
    @SerializedName("is_sharable")
    @Expose
    private boolean is_sharable;

    @SerializedName("shareable_content")
    @Expose
    private String shareable_content;
    @SerializedName("expireNote")
    @Expose
    private String expireNote;
    @SerializedName("isExpired")
    @Expose
    private boolean isExpired;

    public String getRewardItemId() {
        return rewardItemId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public Integer getDisplayCount() {
        return displayCount;
    }

    public String getHeadline() {
        return headline;
    }

    public String getConsumerServiceInput() {
        return consumerServiceInput;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getReedemUrl() {
        return reedemUrl;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getStepsToavailOffer() {
        return stepsToavailOffer;
    }

    public String getAbout() {
        return about;
    }

    public String getShortDiscription() {
        return shortDiscription;
    }

    public String getLongDiscription() {
        return longDiscription;
    }

    /**
     * Gson maps the field and ignores this accessor name, so renaming the getter does not affect
     * the "is_deleted" key.
     */
    public Boolean getDeleted() {
        return isDeleted;
    }

    public Integer getCreatedBy() {
        return createdBy;
    }

    public Integer getOfferCodeLimit() {
        return offerCodeLimit;
    }

    public Double getOfferValueLimit() {
        return offerValueLimit;
    }

    public Integer getUsedOfferLimit() {
        return usedOfferLimit;
    }

    public Double getUserValueLimit() {
        return userValueLimit;
    }

    public String getTxnAmount() {
        return txnAmount;
    }

    public Double getDiscountedAmount() {
        return discountedAmount;
    }

    public String getTransactionid() {
        return transactionid;
    }

    public String getTransactionidType() {
        return transactionidType;
    }

    public Boolean getUsed() {
        return isUsed;
    }

    public String getBillerDetails() {
        return billerDetails;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getBillerIcon() {
        return billerIcon;
    }

    public String getTxndate() {
        return txndate;
    }

    public String getExpireNote() {
        return expireNote;
    }

    public boolean isSharable() {
        return is_sharable;
    }

    public String getShareable_content() {
        return shareable_content;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public String getApplicableMessage() {
        return applicableMessage;
    }
}
