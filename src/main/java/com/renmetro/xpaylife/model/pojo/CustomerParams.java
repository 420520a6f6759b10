/*
 * Receives a list of TagBody objects found under the JSON key "Tag", with a capital T.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomerParams {
    @SerializedName("Tag")
    @Expose
    private List<TagBody> tag = null;

    /**
     * Returns null when "Tag" is absent, and returns the stored list itself rather than a copy.
     */
    public List<TagBody> getTag() {
        return tag;
    }
}
