/*
 * Builds a login request body that callers fill through setters and Gson serializes to JSON under
 * each key; there are no getters. With Gson's default settings any field left unset is null and
 * dropped. Only the keys whose setters were called are sent, and requestType travels alongside
 * them as plain text. The same object can therefore carry a password, a mobile number, an OTP or
 * an FCM token.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginBodyMerchant {
    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("userPassword")
    @Expose
    private String userPassword;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("deviceID")
    @Expose
    private String deviceID;
    @SerializedName("requestType")
    @Expose
    private String requestType;
    @SerializedName("fcmtoken")
    @Expose
    private String fcmtoken;
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public void setFcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
