/*
 * Builds the filter and paging body for a consumer help-desk list request. Callers set the page,
 * the category, subcategory and status ids and the date range, and Gson writes them under the keys
 * shown.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerHelpDeskBody {
    /**
     * currentPage and isMobile are primitives, so they are always serialized, as 0 and false if
     * never set. The String fields are dropped when null under Gson's default settings.
     */
    @SerializedName("current_page")
    @Expose
    private int currentPage;
    @SerializedName("isMobile")
    @Expose
    private boolean isMobile;
    /**
     * "categoryid" and "subcategoryid" are all lower case, while "statusId" is camelCase, so each
     * key must match the server exactly.
     */
    @SerializedName("categoryid")
    @Expose
    private String categoryid;
    @SerializedName("subcategoryid")
    @Expose
    private String subcategoryid;
    @SerializedName("statusId")
    @Expose
    private String statusId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("endDate")
    @Expose
    private String endDate;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public void setSubcategoryid(String subcategoryid) {
        this.subcategoryid = subcategoryid;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * The setter is named setMobile, but it writes isMobile, which is serialized as "isMobile".
     */
    public void setMobile(boolean mobile) {
        isMobile = mobile;
    }
}
