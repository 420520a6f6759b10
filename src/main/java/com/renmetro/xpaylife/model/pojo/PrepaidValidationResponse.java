/*
 * Reads the validation result for a prepaid recharge: an amount string, integer minimum and
 * maximum amounts, and a message, on top of the inherited status fields.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidValidationResponse extends StatusResponse {

    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * Both limits are int, so a missing key reads as 0. A caller checking an amount against them
     * can mistake "not sent" for a real zero limit.
     */
    @SerializedName("minAmount")
    @Expose
    private int minAmount;
    @SerializedName("maxAmount")
    @Expose
    private int maxAmount;
    @SerializedName("message")
    @Expose
    private String message;

    public int getMinAmount() {
        return minAmount;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Overrides StatusResponse's getMessage to return this class's own "message" field.
     */
    @Override
    public String getMessage() {
        return message;
    }
}
