/*
 * Request body for a biller lookup, filled through setters and written by Gson. There are no
 * getters, so these values are read only when the object is serialized.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillersBody {
    /**
     * The key servicepartnerId uses a lowercase p, unlike the field name.
     */
    @SerializedName("servicepartnerId")
    @Expose
    private String servicePartnerId;

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    /**
     * The JSON key is spelled deviceLoaction while the field and its setter say deviceLocation;
     * changing the key string would change what is sent.
     */
    @SerializedName("deviceLoaction")
    @Expose
    private String deviceLocation;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("city")
    @Expose
    private String city;

    public void setServicePartnerId(String servicePartnerId) {
        this.servicePartnerId = servicePartnerId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeviceLocation(String deviceLocation) {
        this.deviceLocation = deviceLocation;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
