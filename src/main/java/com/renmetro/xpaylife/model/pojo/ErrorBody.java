/*
 * Write-only request body carrying a source, an exceptions string and a data string. Callers set
 * the fields, and Gson writes them under the same key names.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorBody {
    /**
     * With Gson's default settings, fields left unset stay null and are left out of the JSON.
     */
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("exceptions")
    @Expose
    private String exceptions;
    @SerializedName("data")
    @Expose
    private String data;

    public void setSource(String source) {
        this.source = source;
    }

    public void setExceptions(String exceptions) {
        this.exceptions = exceptions;
    }

    public void setData(String data) {
        this.data = data;
    }
}
