/*
 * Extends the merchant status reply with the identity and session details returned at login: a
 * token, user and device identifiers, names, contact data and several feature flags. Gson fills
 * the inherited fields and the added ones from one JSON object, so a login reply also exposes
 * errorMsg, errorStatus and any other section the parent maps. Unlike the parent, every added
 * field has a public setter, so code can build or adjust an instance by hand without parsing JSON.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Inherits all getters of StatusResponseMerchant. Added string fields that the login reply omits
 * stay null, and added booleans stay false.
 */
public class loginResponseMerchant extends StatusResponseMerchant {

    /**
     * The token is stored exactly as sent; this class neither checks nor transforms it.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("machineCode")
    @Expose
    private String machineCode;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("userName")
    @Expose
    private String userName;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("printerType")
    @Expose
    private String printerType;
    @SerializedName("deviceID")
    @Expose
    private String deviceID;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * The field keeps the is prefix and its key is set explicitly, so the JSON key stays isNewUser
     * even though the accessors are setNewUser and isNewUser.
     */
    @SerializedName("isNewUser")
    @Expose
    private boolean isNewUser;
    @SerializedName("consumerId")
    @Expose
    private String consumerId;

    @SerializedName("mubs_enabled")
    @Expose
    private boolean mubsEnabled;



    /**
     * Mapped from the key isTSP. Its accessors are setTSP and isTSP, following the same pattern as
     * isNewUser.
     */
    @SerializedName("isTSP")
    @Expose
    private boolean isTSP;


    @SerializedName("isMerchant")
    @Expose
    private boolean isMerchant;


    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPrinterType(String printerType) {
        this.printerType = printerType;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    /**
     * The setter drops the is prefix from the field name but writes the same isNewUser field that
     * Gson fills.
     */
    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setMubsEnabled(boolean mubsEnabled) {
        this.mubsEnabled = mubsEnabled;
    }

    public void setTSP(boolean TSP) {
        isTSP = TSP;
    }

    public void setMerchant(boolean merchant) {
        isMerchant = merchant;
    }

    /**
     * Declared after the setters, which has no effect on Gson mapping; setUserEmail above writes
     * this field.
     */
    @SerializedName("userEmail")
    @Expose
    private String userEmail;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getMachineCode() {
        return machineCode;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getState() {
        return state;
    }

    public String getPrinterType() {
        return printerType;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public boolean isMubsEnabled() {
        return mubsEnabled;
    }

    public boolean isTSP() {
        return isTSP;
    }

    public boolean isMerchant() {
        return isMerchant;
    }
}
