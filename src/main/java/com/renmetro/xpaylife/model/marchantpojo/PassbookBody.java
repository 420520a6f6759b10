/*
 * Builds a passbook query body through setters that Gson serializes. offset is a primitive int, so
 * it is always sent and defaults to 0, while unset dates are null.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PassbookBody {
    @SerializedName("offset")
    @Expose
    private int offset;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;



    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }
}
