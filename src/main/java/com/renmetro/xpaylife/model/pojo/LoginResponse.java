/*
 * Parses a login reply alongside the fields inherited from StatusResponse. The reply carries a
 * token, the consumer id, name, mobile number and email, two profile flags, a loginUpdated string
 * and a referral code. Nothing here changes after Gson fills it, and callers read each value
 * through its getter.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse extends StatusResponse {

    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("consumerId")
    @Expose
    private String consumerId;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("userEmail")
    @Expose
    private String userEmail;
    /**
     * Both flags are primitives, so a missing key reads as false, the same as a profile not
     * updated or a number not verified.
     */
    @SerializedName("isProfileUpdated")
    @Expose
    private boolean isProfileUpdated;
    @SerializedName("ismobileVerified")
    @Expose
    private boolean ismobileVerified;
    /**
     * loginUpdated is a string, not a boolean or a date, so callers must interpret its text
     * themselves.
     */
    @SerializedName("loginUpdated")
    @Expose
    private String loginUpdated;

    @SerializedName("consumer_referral_code")
    @Expose
    private String consumer_referral_code;

    public String getToken() {
        return token;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean isProfileUpdated() {
        return isProfileUpdated;
    }

    public boolean isIsmobileVerified() {
        return ismobileVerified;
    }

    public String getLoginUpdated() {
        return loginUpdated;
    }

    public String getConsumer_referral_code() {
        return consumer_referral_code;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
