/*
 * Builds the query body for POS order history: a service category, a date range, a paging offset
 * and a request type. A caller sets these through setters, and Gson writes them under the
 * annotated keys; the class has no getters.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PosOrderBody {
    @SerializedName("service_category")
    @Expose
    private String serviceCategory;
    @SerializedName("from_date")
    @Expose
    private String fromDate;
    @SerializedName("to_date")
    @Expose
    private String toDate;
    /**
     * offset is a primitive int, so it is always sent, as 0 when setOffset is never called. Unset
     * string fields, by contrast, are dropped by a default Gson.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    @SerializedName("request_type")
    @Expose
    private String requestType;

    public void setServiceCategory(String serviceCategory) {
        this.serviceCategory = serviceCategory;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

}
