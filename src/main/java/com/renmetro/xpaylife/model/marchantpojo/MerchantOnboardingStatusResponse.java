/*
 * Holds a merchant onboarding status that Gson reads from JSON: three boolean stage flags, contact
 * and merchant identifiers, and an error flag with its message. The flags are primitives, so a
 * missing key reads as false, while a missing String reads as null. The three setters let code
 * overwrite the stage flags after parsing; the other fields change only through deserialization.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantOnboardingStatusResponse {

    @SerializedName("email_verified")
    @Expose
    private boolean emailVerified;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("errorStatus")
    @Expose
    private boolean errorStatus;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;
    @SerializedName("merchant_registered")
    @Expose
    private boolean merchantRegistered;
    @SerializedName("merchant_approved")
    @Expose
    private boolean merchantApproved;
    @SerializedName("merchantid")
    @Expose
    private String merchantId;
    @SerializedName("machine_code")
    @Expose
    private String machineCode;
    @SerializedName("merchant_token")
    @Expose
    private String merchantToken;


    public String getMerchantToken() {
        return merchantToken;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public boolean isMerchantApproved() {
        return merchantApproved;
    }


    public boolean isMerchantRegistered() {
        return merchantRegistered;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getEmail() {
        return email;
    }

    /**
     * getMessage returns the value of the errorMsg key.
     */
    public String getMessage() {
        return errorMsg;
    }

    /**
     * isStatus returns the errorStatus key unchanged, so true here means the errorStatus value was
     * true in the JSON.
     */
    public boolean isStatus() {
        return  errorStatus;
    }

    public void setMerchantApproved(boolean merchantApproved) {
        this.merchantApproved = merchantApproved;
    }

    public void setMerchantRegistered(boolean merchantRegistered) {
        this.merchantRegistered = merchantRegistered;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

}
