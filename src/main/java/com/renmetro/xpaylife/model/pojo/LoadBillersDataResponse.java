/*
 * Parses a biller listing. The response key fills billerList, and favoriteSix holds a second
 * BillersData list, next to the fields inherited from StatusResponse.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoadBillersDataResponse extends StatusResponse {

    @SerializedName("response")
    @Expose
    private ArrayList<BillersData> billerList = null;

    /**
     * Nothing here limits favoriteSix to six entries, and either list is null if its key is
     * absent.
     */
    @SerializedName("favoriteSix")
    @Expose
    private ArrayList<BillersData> favoriteSix = null;

    public ArrayList<BillersData> getBillerList() {
        return billerList;
    }

    public ArrayList<BillersData> getFavoriteSix() {
        return favoriteSix;
    }
}
