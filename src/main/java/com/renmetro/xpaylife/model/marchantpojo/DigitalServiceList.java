/*
 * Describes one digital service entry as Gson reads it from JSON, exposing text, image links and a
 * target flag through getters only. It implements Serializable, so a parsed entry can be written
 * out and restored whole by Java serialization.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DigitalServiceList implements Serializable {
    @SerializedName("Icon_url")
    @Expose
    private String iconUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("TxnRange")
    @Expose
    private String txnRange;
    @SerializedName("Shortdiscription")
    @Expose
    private String shortdiscription;
    @SerializedName("longdiscription")
    @Expose
    private String longdiscription;
    /**
     * A primitive boolean, so when the key is missing Gson leaves it false and isTargetFinished()
     * reports the target as not finished.
     */
    @SerializedName("is_target_finished")
    @Expose
    private boolean isTargetFinished;

    @SerializedName("terms_condition")
    @Expose
    private String termsCondition;

    public String getTxnRange() {
        return txnRange;
    }
    public String getShortdiscription() {
        return shortdiscription;
    }
    public String getLongdiscription() {
        return longdiscription;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public boolean isTargetFinished() {
        return isTargetFinished;
    }
    public String getTermsCondition() {
        return termsCondition;
    }
}
