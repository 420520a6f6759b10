/*
 * Outgoing payload built through setters: an agent id and a list of device tag entries, which Gson
 * writes under the keys agentId and deviceTags. A value that is never set stays null.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AgentDetails implements Serializable {


    @SerializedName("agentId")
    @Expose
    private String agentId;
    @SerializedName("deviceTags")
    @Expose
    private List<TagBody> deviceTags = null;

    public void setDeviceTags(List<TagBody> deviceTags) {
        this.deviceTags = deviceTags;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }


}
