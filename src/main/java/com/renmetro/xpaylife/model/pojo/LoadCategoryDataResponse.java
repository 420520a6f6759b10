/*
 * Parses a category listing. The response array becomes LoadCategoryList items, with a
 * last-updated date string and a service partner id beside the inherited status fields.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoadCategoryDataResponse extends StatusResponse {
    @SerializedName("response")
    @Expose
    private ArrayList<LoadCategoryList> categoryList = null;

    @SerializedName("lastUpdatedDate")
    @Expose
    private String lastUpdatedDate;

    @SerializedName("service_partner_id")
    @Expose
    private String servicePartnerId;

    public String getServicePartnerId() {
        return servicePartnerId;
    }

    /**
     * Returns the stored list itself, typed as List, so changes made through it alter this
     * response. It is null when the key is absent.
     */
    public List<LoadCategoryList> getCategoryList() {
        return categoryList;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }
}
