/*
 * Read-only model of one bonus entry with a title, description, image value and amount, each a
 * String filled by Gson from a key such as bonus_title.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Bonusdetails {
    @SerializedName("bonus_title")
    @Expose
    private String bonusTitle;
    @SerializedName("bonus_description")
    @Expose
    private String bonusDescription;
    @SerializedName("bonus_image")
    @Expose
    private String bonusImage;
    /**
     * Kept as a String; callers parse it if they need a number.
     */
    @SerializedName("bonus_amount")
    @Expose
    private String bonusAmount;

    public String getBonusAmount() {
        return bonusAmount;
    }

    public String getBonusTitle() {
        return bonusTitle;
    }

    public String getBonusDescription() {
        return bonusDescription;
    }

    public String getBonusImage() {
        return bonusImage;
    }
}
