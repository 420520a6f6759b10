package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Request body shared by UserLogin, ResenOTP, OTPValidate, VerifySocialMediaUser and
 * UpdateDeviceDetails. Each screen fills only the fields its request needs; null fields are left
 * out of the JSON. Serializable because LoginActivity hands a filled body to SocialLoginActivity
 * as an intent extra.
 */
public class LoginBody implements Serializable {

    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("deviceModel")
    @Expose
    private String deviceModel;
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * The 6-digit code typed in the OTP dialog.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * A referral code, sent with OTPValidate only after it was verified.
     */
    @SerializedName("referCode")
    @Expose
    private String referCode;
    /**
     * "true"/"false" as text: the loginUpdated value from the OTPValidate reply, echoed back.
     */
    @SerializedName("loginUpdated")
    @Expose
    private String loginUpdated;
    @SerializedName("fcmtoken")
    @Expose
    private String fcmtoken;
    @SerializedName("userFirstName")
    @Expose
    private String userFirstName;
    @SerializedName("userLastName")
    @Expose
    private String userLastName;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setReferCode(String referCode) {
        this.referCode = referCode;
    }

    public void setLoginUpdated(String loginUpdated) {
        this.loginUpdated = loginUpdated;
    }

    public void setFcmtoken(String fcmtoken) {
        this.fcmtoken = fcmtoken;
    }

    public void setUserFirstName(String userFirstName) {
        this.userFirstName = userFirstName;
    }

    public void setUserLastName(String userLastName) {
        this.userLastName = userLastName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
