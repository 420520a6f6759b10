/*
 * Gson fills this holder's tag list from the JSON key "Tag"; the list stays null when that key is
 * absent.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdditionalInfo {

    @SerializedName("Tag")
    @Expose
    private List<TagBody> tag = null;

    public List<TagBody> getTag() {
        return tag;
    }

}
