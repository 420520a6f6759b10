/*
 * Holds one offer record parsed from JSON by Gson. Each annotated field takes the value of the key
 * in its @SerializedName and is read back only through a getter. A second set of fields (image
 * URL, title, subtitle) has no annotations; it is filled by the only constructor and changed by
 * setters. With no no-argument constructor, Gson creates instances without running that
 * constructor. For parsed objects the second set therefore stays null, unless the JSON carries
 * keys named like those fields and the Gson in use does not require @Expose.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Special Offer receive Pojo class
 */

public class SpecialOfferlist {

    /**
     * All annotated fields are object types, so any key absent from the JSON leaves its field
     * null. The amounts arrive as strings and are not parsed here.
     */
    @SerializedName("ID")
    @Expose
    private Integer iD;
    @SerializedName("OfferName")
    @Expose
    private String offerName;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("OfferTypes")
    @Expose
    private String offerTypes;
    @SerializedName("MinimumAmt")
    @Expose
    private String minimumAmt;
    @SerializedName("MaximumAmt")
    @Expose
    private String maximumAmt;
    @SerializedName("OfferImage")
    @Expose
    private String offerImage;
    @SerializedName("BillerCategoryCode")
    @Expose
    private String billerCategoryCode;
    @SerializedName("BillerID")
    @Expose
    private String billerID;
    @SerializedName("BannerImage")
    @Expose
    private String bannerImage;
    @SerializedName("OfferDetails")
    @Expose
    private String offerDetails;

    public Integer getiD() {
        return iD;
    }

    public String getOfferName() {
        return offerName;
    }

    public String getCode() {
        return code;
    }

    public String getOfferTypes() {
        return offerTypes;
    }

    public String getMinimumAmt() {
        return minimumAmt;
    }

    public String getMaximumAmt() {
        return maximumAmt;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public String getBillerCategoryCode() {
        return billerCategoryCode;
    }

    public String getBillerID() {
        return billerID;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    String imgUrl;
    String title;
    String subTitle;

    public SpecialOfferlist(String imgUrl, String title, String subTitle) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
