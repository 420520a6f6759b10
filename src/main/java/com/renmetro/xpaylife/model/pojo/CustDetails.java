/*
 * Carries a mobile number and a list of TagBody customer tags, filled through setters. It can be
 * written by both Gson and Java object serialization.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustDetails implements Serializable {

    @SerializedName("mobileNo")
    @Expose
    private String mobileNo;
    /**
     * Java serialization of this object also writes every TagBody in the list. If an element is
     * not Serializable, writeObject throws NotSerializableException. A null list is written as
     * null.
     */
    @SerializedName("customerTags")
    @Expose
    private List<TagBody> customerTags= null;

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setCustomerTags(List<TagBody> customerTags) {
        this.customerTags = customerTags;
    }
}
