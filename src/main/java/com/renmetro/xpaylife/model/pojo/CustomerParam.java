/*
 * Receives the rules for one customer input parameter: its name, data type, whether it is
 * optional, length bounds, a regex and help text. Every value is kept as a String exactly as
 * received, so callers must parse minLength, maxLength and optional themselves before they
 * validate input.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerParam   {

    @SerializedName("dataType")
    @Expose
    private String dataType;
    @SerializedName("optional")
    @Expose
    private String optional;
    /**
     * The length bounds are Strings, so Integer.parseInt or a similar call is needed first. A
     * missing key leaves the field null, which would make that parse throw.
     */
    @SerializedName("minLength")
    @Expose
    private String minLength;
    @SerializedName("maxLength")
    @Expose
    private String maxLength;
    /**
     * The pattern is stored as raw text. It is compiled and applied by the caller, not by this
     * class.
     */
    @SerializedName("regex")
    @Expose
    private String regex;
    @SerializedName("help_msg")
    @Expose
    private String helpMsg;

    public String getParamName() {
        return paramName;
    }

    public String getDataType() {
        return dataType;
    }

    public String getOptional() {
        return optional;
    }

    public String getMinLength() {
        return minLength;
    }

    public String getMaxLength() {
        return maxLength;
    }

    public String getRegex() {
        return regex;
    }

    public String getHelpMsg() {
        return helpMsg;
    }

    /**
     * Declared after the getters. getParamName returns it because Gson fills it by its key when
     * deserializing.
     */
    @SerializedName("paramName")
    @Expose
    private String paramName;



}
