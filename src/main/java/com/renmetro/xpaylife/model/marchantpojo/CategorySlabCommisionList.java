/*
 * A commission slab row for a category with a name, range and calculation, filled by Gson from
 * lowercase keys or built directly through the constructor.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategorySlabCommisionList {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("range")
    @Expose
    private String range;
    @SerializedName("calculation")
    @Expose
    private String calculation;
    @SerializedName("isPopUp")
    @Expose
    private boolean isPopUp;


    public String getName() {
        return name;
    }

    public String getCalculation() {
        return calculation;
    }

    public boolean isPopUp() {
        return isPopUp;
    }

    public String getRange() {
        return range;
    }

    /**
     * Leaves isPopUp at its default false; only deserializing the isPopUp key can set it true.
     */
    public CategorySlabCommisionList(String name, String range, String calculation) {
        this.name = name;
        this.range = range;
        this.calculation = calculation;
    }
}
