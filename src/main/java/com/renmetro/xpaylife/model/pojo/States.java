/*
 * Gson-mapped state entry read from the keys State_category, State_Code and State_Name, a
 * different key set from StateList. A missing key leaves its field null.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * State POJO class
 */

public class States {

    @SerializedName("State_category")
    @Expose
    private String stateCategory;
    @SerializedName("State_Code")
    @Expose
    private String stateCode;
    @SerializedName("State_Name")
    @Expose
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateCategory() {
        return stateCategory;
    }

}
