package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the merchant onboarding calls: the device id for the status check, the email for the
 * email OTP, and email plus otp for its verification. Unset fields are left out of the JSON.
 */
public class MerchantEmailBody {
    @SerializedName("deviceId")
    @Expose
    private String deviceId;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("otp")
    @Expose
    private String otp;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
