/*
 * Maps one recharge plan from JSON whose keys start with capitals ("Amount", "Talktime",
 * "Validity", "Description"); each value stays a String, and there are no setters, so Gson fills
 * the fields.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargePlan {
    /**
     * Kept as text, so callers that sort or total plans must parse it first.
     */
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("Talktime")
    private String talktime;
    @Expose
    @SerializedName("Validity")
    private String validity;
    @Expose
    @SerializedName("Description")
    private String description;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getTalktime() {
        return talktime;
    }

    public String getValidity() {
        return validity;
    }

}
