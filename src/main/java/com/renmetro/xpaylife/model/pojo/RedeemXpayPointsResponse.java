/*
 * Extends StatusResponse with the number of points the server allows for a redemption and a
 * conversion factor.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RedeemXpayPointsResponse extends StatusResponse {
    @Expose
    @SerializedName("allowed_Xpay_points")
    private String allowedXpayPoints;
    /**
     * A boxed Double, so it is null when the key is absent, and unboxing it into arithmetic then
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("Xpay_factor")
    private Double xpayFactor;

    public String getAllowedXpayPoints() {
        return allowedXpayPoints;
    }

    public Double getXpayFactor() {
        return xpayFactor;
    }
}
