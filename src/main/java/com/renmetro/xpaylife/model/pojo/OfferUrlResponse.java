/*
 * Reads two offer URLs from a JSON response, on top of the status fields inherited from
 * StatusResponse. Gson fills each field from the key named in its @SerializedName, and either
 * getter returns null when its key is absent.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OfferUrlResponse extends StatusResponse {
    @SerializedName("offerURL1")
    @Expose
    private String offerURL1;
    @SerializedName("offerURL2")
    @Expose
    private String offerURL2;

    public String getOfferURL1() {
        return offerURL1;
    }

    public String getOfferURL2() {
        return offerURL2;
    }
}
