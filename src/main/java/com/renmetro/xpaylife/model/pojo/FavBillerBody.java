/*
 * Request body that identifies one favourite biller. The partner value goes out under the
 * BbbpPartner key and the id under Id.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavBillerBody {
    @SerializedName("BbbpPartner")
    @Expose
    private String servicePartner;

    /**
     * Id is the same key that FavBillerList reads, so an id taken from a list item can be set here
     * unchanged.
     */
    @SerializedName("Id")
    @Expose
    private String favBillerId;

    public String getServicePartner() {
        return servicePartner;
    }

    public void setServicePartner(String servicePartner) {
        this.servicePartner = servicePartner;
    }

    public String getFavBillerId() {
        return favBillerId;
    }

    public void setFavBillerId(String favBillerId) {
        this.favBillerId = favBillerId;
    }
}
