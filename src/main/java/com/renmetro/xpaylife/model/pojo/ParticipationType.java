/*
 * Maps a participation type pair, an id and a display name, from JSON keys with underscores onto
 * camel-case fields read through getters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ParticipationType {
    @SerializedName("participation_type_id")
    @Expose
    private String participationTypeId;
    @SerializedName("participation_type_name")
    @Expose
    private String participationTypeName;

    public String getParticipationTypeId() {
        return participationTypeId;
    }

    public String getParticipationTypeName() {
        return participationTypeName;
    }
}
