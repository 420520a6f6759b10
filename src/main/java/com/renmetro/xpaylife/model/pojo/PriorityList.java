/*
 * Holds one priority option, an id and a display name, that Gson fills from the JSON keys
 * "priority_id" and "priority_name"; there are no setters, so values come only from
 * deserialization.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriorityList {
    @Expose
    @SerializedName("priority_id")
    private String priorityId;
    @Expose
    @SerializedName("priority_name")
    private String priorityName;

    public String getPriorityId() {
        return priorityId;
    }

    public String getPriorityName() {
        return priorityName;
    }
}
