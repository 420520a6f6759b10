package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone contact: sent in ContactBody to UserProfile/SmartContactmethod and returned in
 * StatusResponse "_contactlist", where isInXPay tells whether the number already uses the app.
 */
public class Contacts {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("isInXPay")
    @Expose
    private boolean isInXPay;

    public Contacts(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isInXPay() {
        return isInXPay;
    }
}
