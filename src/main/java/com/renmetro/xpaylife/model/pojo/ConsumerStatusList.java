/*
 * Receives one status option from JSON and exposes its id and name unchanged.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerStatusList {
    @SerializedName("status_id")
    @Expose
    private String status_id;
    @SerializedName("status_name")
    @Expose
    private String status_name;

    public String getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }
}
