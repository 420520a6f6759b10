/*
 * Holds the operator and location detected for a prepaid number. Gson reads them from the
 * capitalized keys "CurrentOperator" and "CurrentLocation".
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrepaidAutoFetchResponse {

    @SerializedName("CurrentOperator")
    @Expose
    private String currentOperator;
    @SerializedName("CurrentLocation")
    @Expose
    private String currentLocation;

    public String getCurrentOperator() {
        return currentOperator;
    }

    public String getCurrentLocation() {
        return currentLocation;
    }
}
