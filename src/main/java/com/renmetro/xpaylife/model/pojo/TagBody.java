package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A name/value pair: a customer parameter or device tag in bill requests, and a tag or amount
 * option in biller replies. Serializable because it travels inside bodies passed between screens.
 */
public class TagBody implements Serializable {

    @SerializedName(value = "name", alternate = {"Name"})
    @Expose
    private String name;
    @SerializedName(value = "value", alternate = {"Value"})
    @Expose
    private String value;

    public TagBody(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
