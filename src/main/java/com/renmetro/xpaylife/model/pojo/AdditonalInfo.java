/*
 * Describes one parameter as three strings that Gson reads from the keys paramName, dataType and
 * optional. The optional value is kept as text, not as a boolean, so callers must compare its
 * string value themselves.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdditonalInfo {

    @SerializedName("paramName")
    @Expose
    private String paramName;
    @SerializedName("dataType")
    @Expose
    private String dataType;
    @SerializedName("optional")
    @Expose
    private String optional;

    public String getParamName() {
        return paramName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getOptional() {
        return optional;
    }

}
