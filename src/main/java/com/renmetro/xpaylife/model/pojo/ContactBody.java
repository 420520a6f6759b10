/*
 * Request body that pairs a mobile number with a list of Contacts objects, which Gson serializes
 * as a JSON array.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContactBody {
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * Stays null until setContacts is called, and Gson's default settings then leave the
     * "contacts" key out altogether.
     */
    @SerializedName("contacts")
    @Expose
    private List<Contacts> contacts = null;

    public void setContacts(List<Contacts> contacts) {
        this.contacts = contacts;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
