/*
 * Wraps a ComplaintRequest so that it is serialized as a nested object under the "complainReq"
 * key.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplaintsRequestBody {
    @SerializedName("complainReq")
    @Expose
    private ComplaintRequest complainReq;

    public void setComplainReq(ComplaintRequest complainReq) {
        this.complainReq = complainReq;
    }
}
