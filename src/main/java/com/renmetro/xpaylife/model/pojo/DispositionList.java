/*
 * Read-only Gson target that pairs a service reason id and name with a participation type id and
 * name. Each value is read from its snake_case JSON key.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DispositionList {
    /**
     * Ids are kept as strings, so a numeric id in the JSON arrives as text and must be parsed
     * before any arithmetic.
     */
    @SerializedName("service_reason_id")
    @Expose
    private String serviceReasonId;
    @SerializedName("service_reason_name")
    @Expose
    private String serviceReasonName;
    @SerializedName("participation_type_id")
    @Expose
    private String participationTypeId;
    @SerializedName("participation_type_name")
    @Expose
    private String participationTypeName;

    public String getServiceReasonId() {
        return serviceReasonId;
    }

    public String getServiceReasonName() {
        return serviceReasonName;
    }

    public String getParticipationTypeId() {
        return participationTypeId;
    }

    public String getParticipationTypeName() {
        return participationTypeName;
    }
}
