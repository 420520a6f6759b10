/*
 * Read-only Gson target for one offer category: a numeric id, a name, an image, a creation date
 * string, an icon and a category code.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferCategory {

    /**
     * This is an Integer wrapper, so it is null when the key is absent. Gson throws a
     * JsonSyntaxException if the value is not an integer, and the whole parse fails.
     */
    @SerializedName("categoryid")
    @Expose
    private Integer categoryid;
    @SerializedName("OfferCategoryName")
    @Expose
    private String offerCategoryName;
    @SerializedName("OfferCategoryImg")
    @Expose
    private String offerCategoryImg;
    @SerializedName("Created_on")
    @Expose
    private String createdOn;
    @SerializedName("icon")
    @Expose
    private String icon;

    /**
     * This string code is separate from the numeric categoryid, and the two keys are read
     * independently.
     */
    @SerializedName("OfferCategorycode")
    @Expose
    private String offerCategorycode;

    public Integer getCategoryid() {
        return categoryid;
    }

    public String getIcon() {
        return icon;
    }

    public String getOfferCategoryName() {
        return offerCategoryName;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getOfferCategoryImg() {
        return offerCategoryImg;
    }

    public String getOfferCategorycode() {
        return offerCategorycode;
    }
}
