/*
 * Read-only Gson target for one kiosk: its machine code, active flag, operator name and phone
 * number, coordinates and address.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KioskList {
    /**
     * This is a Boolean wrapper, so a missing key gives null rather than false. Unboxing
     * getActive() directly then throws NullPointerException.
     */
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("machineCode")
    @Expose
    private String machineCode;
    @SerializedName("operatorName")
    @Expose
    private String operatorName;
    @SerializedName("operatorPhoneNumber")
    @Expose
    private String operatorPhoneNumber;
    /**
     * Coordinates are strings. Double.parseDouble throws on a missing or empty value, so check
     * them before use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("locationAddress")
    @Expose
    private String locationAddress;

    public String getMachineCode() {
        return machineCode;
    }

    public Boolean getActive() {
        return isActive;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperatorPhoneNumber() {
        return operatorPhoneNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }
}
