/*
 * Extends StatusResponse, so from a single reply Gson fills every key of the parent as well as the
 * reward fields declared here.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * UpdateDevice POJO class
 */

public class UpdateDeviceResponse extends StatusResponse {
    /**
     * Boolean wrapper: getPointsAdded() returns null when isPointsAdded is absent, which differs
     * from an explicit false.
     */
    @SerializedName("isPointsAdded")
    @Expose
    private Boolean isPointsAdded;
    @SerializedName("reward_image")
    @Expose
    private String rewardImage;
    @SerializedName("reward_title")
    @Expose
    private String rewardTitle;
    @SerializedName("reward_description")
    @Expose
    private String rewardDescription;
    /**
     * The reward date and time stay as unparsed text.
     */
    @SerializedName("reward_datetime")
    @Expose
    private String rewardDatetime;

    public Boolean getPointsAdded() {
        return isPointsAdded;
    }

    public String getRewardImage() {
        return rewardImage;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public String getRewardDescription() {
        return rewardDescription;
    }

    public String getRewardDatetime() {
        return rewardDatetime;
    }
}
