/*
 * Receives one complaint type from JSON and exposes read-only getters for its id, display name and
 * active flag.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintType {
    /**
     * The JSON key says "complain", not "complaint" as the other two keys do, so it has to match
     * the payload exactly. If the key is absent, the primitive field stays false.
     */
    @SerializedName("complain_type_isactive")
    @Expose
    private boolean complainTypeIsactive;
    @SerializedName("complaint_type_id")
    @Expose
    private String complaintTypeId;
    @SerializedName("complaint_type_name")
    @Expose
    private String complaintTypeName;

    public String getComplaintTypeId() {
        return complaintTypeId;
    }

    public String getComplaintTypeName() {
        return complaintTypeName;
    }

    public boolean isComplainTypeIsactive() {
        return complainTypeIsactive;
    }
}
