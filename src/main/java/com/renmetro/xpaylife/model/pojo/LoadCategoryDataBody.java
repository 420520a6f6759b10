/*
 * Request body asking for category data. It carries a source string and a device id under the
 * source and device_id keys, and both stay null until set.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCategoryDataBody {

    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("device_id")
    @Expose
    private String device_id;

    public void setSource(String source) {
        this.source = source;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
