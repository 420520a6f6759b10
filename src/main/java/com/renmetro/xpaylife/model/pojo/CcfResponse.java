/*
 * Response that wraps a nested ResponseCCF result with an error code, an error message and a
 * token, all read by Gson. Any field whose key is missing stays null.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CcfResponse {
    @SerializedName("response")
    @Expose
    private ResponseCCF response;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("token")
    @Expose
    private String token;

    public ResponseCCF getResponse() {
        return response;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getToken() {
        return token;
    }

}
