/*
 * Parses an offer reply: a details URL, an image, terms and conditions text and a banner type, all
 * strings, next to the fields inherited from StatusResponse.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferListResponse extends StatusResponse{

    @SerializedName("offerdetailsurl")
    @Expose
    private String offerdetailsurl;

    @SerializedName("offerimage")
    @Expose
    private String offerimage;

    @SerializedName("offertermsandconditions")
    @Expose
    private String offertermsandconditions;

    /**
     * banner_type is returned exactly as sent. Any mapping from it to a layout has to happen in
     * the caller.
     */
    @SerializedName("banner_type")
    @Expose
    private String banner_type;

    public String getOfferdetailsurl() {
        return offerdetailsurl;
    }

    public String getOfferimage() {
        return offerimage;
    }

    public String getBanner_type() {
        return banner_type;
    }

    public String getOffertermsandconditions() {
        return offertermsandconditions;
    }
}
