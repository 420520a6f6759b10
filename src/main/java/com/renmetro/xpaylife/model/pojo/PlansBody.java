/*
 * Builds the request body for looking up plans. The caller sets the consumer number, circle, plan
 * name, mobile number, service provider and a DTH flag, and Gson writes each one under its
 * @SerializedName key. Only the DTH flag can be read back.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlansBody implements Serializable {
    @SerializedName("consumerNo")
    @Expose
    private String consumerNo;
    @SerializedName("circle")
    @Expose
    private String circle;
    @SerializedName("planName")
    @Expose
    private String planName;
    /**
     * The field and its key are both "MobileNo" with a capital M. The setter assigns it directly
     * because the parameter name differs in case.
     */
    @SerializedName("MobileNo")
    @Expose
    private String MobileNo;
    /**
     * A primitive, so it is written as false unless setDTH(true) is called.
     */
    @SerializedName("isDTH")
    @Expose
    private boolean isDTH;
    @SerializedName("serviceProvider")
    @Expose
    private String serviceProvider;

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public void setCircle(String circle) {
        this.circle = circle;
    }

    public void setConsumerNo(String consumerNo) {
        this.consumerNo = consumerNo;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public boolean isDTH() {
        return isDTH;
    }

    /**
     * The parameter is named DTH, so the assignment needs no "this." to reach the field isDTH.
     */
    public void setDTH(boolean DTH) {
        isDTH = DTH;
    }
}
