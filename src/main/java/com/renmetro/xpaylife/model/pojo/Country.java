/*
 * Receives one country record from JSON and exposes its numeric code, two-letter code and name as
 * strings.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {
    /**
     * getCountryId therefore returns the value of "Country_Numeric_Code". getCountryCode returns
     * "Country_Code2", which is declared after the getters.
     */
    @SerializedName("Country_Numeric_Code")
    @Expose
    private String countryId;

    public String getCountryId() {
        return countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    @SerializedName("Country_Code2")
    @Expose
    private String countryCode;
    @SerializedName("Country_name")
    @Expose
    private String countryName;
}
