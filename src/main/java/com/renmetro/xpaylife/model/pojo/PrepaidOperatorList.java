/*
 * Maps a prepaid operator dropdown response: an error flag, an error message and a list of
 * operators read from the key "dropdownList". Each OperatorList item carries a provider name, an
 * image and a minimum bill amount.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrepaidOperatorList {

    @SerializedName("errorStatus")
    @Expose
    private boolean errorStatus;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("dropdownList")
    @Expose
    private ArrayList<OperatorList> operatorList = null;

    public ArrayList<OperatorList> getOperatorList() {
        return operatorList;
    }

    /**
     * Returns errorStatus autoboxed, so the result is never null. A true value signals an error,
     * despite the name isStatus.
     */
    public Boolean isStatus() {
        return errorStatus;
    }

    public String getMessage() {
        return errorMsg;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing PrepaidOperatorList. Code
     * outside this class needs an outer instance to create one with new.
     */
    public class OperatorList implements Serializable {
        @SerializedName("ServiceProviderName")
        @Expose
        private String serviceProviderName;
        @SerializedName("ServiceProviderImage")
        @Expose
        private String serviceProviderImage;
        /**
         * An int, so a missing or absent minimum reads as 0 rather than null.
         */
        @SerializedName("MinimumBillAmount")
        @Expose
        private int minimumBillAmount;

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public String getServiceProviderImage() {
            return serviceProviderImage;
        }

        public int getMinimumBillAmount() {
            return minimumBillAmount;
        }
    }
}
