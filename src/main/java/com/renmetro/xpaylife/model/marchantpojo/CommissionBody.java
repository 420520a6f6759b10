/*
 * Request body for a commission query, filled through setters and serialized by Gson with an agent
 * ID, a category and a date range.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommissionBody {

    @SerializedName("agent_id")
    @Expose
    private String agentId;
    /**
     * The category name is sent under the key biller_name, not under a category key.
     */
    @SerializedName("biller_name")
    @Expose
    private String categoryName;
    @SerializedName("fromDate")
    @Expose
    private String fromDate;
    @SerializedName("toDate")
    @Expose
    private String toDate;

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
