/*
 * Read-only Gson target for one biller category: its code, name, logo path, service category code,
 * active flag and service partner id.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadCategoryList {
    /**
     * Despite its name, billercategoryId holds the billercategory_code value. In the same way,
     * appPath holds the billercategory_applogo_path value.
     */
    @SerializedName("billercategory_code")
    @Expose
    private String billercategoryId;
    @SerializedName("billercategory_name")
    @Expose
    private String billercategoryName;
    @SerializedName("billercategory_applogo_path")
    @Expose
    private String appPath;
    @SerializedName("servicecategory_code")
    @Expose
    private String serviceCategoryCode;
    /**
     * Stays false when isactive is missing, so an absent flag treats the category as inactive.
     */
    @SerializedName("isactive")
    @Expose
    private boolean active;
    @SerializedName("service_partner_id")
    @Expose
    private String servicePartnerId;

    public boolean isActive() {
        return active;
    }

    public String getBillercategoryId() {
        return billercategoryId;
    }

    public String getBillercategoryName() {
        return billercategoryName;
    }

    public String getAppPath() {
        return appPath;
    }

    public String getServiceCategoryCode() {
        return serviceCategoryCode;
    }

    public String getServicePartnerId() {
        return servicePartnerId;
    }
}
