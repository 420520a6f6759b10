package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the XPay points ledger (UserProfile/xpayPassbook?offset=). The page numbers are the
 * inherited total_pages and current_page.
 */
public class XpayPassbookResponse extends StatusResponse {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName(value = "_pointsList", alternate = {"pointsList", "points_list"})
    @Expose
    private List<PointsList> pointsList = null;

    public List<PointsList> getPointsList() {
        return pointsList;
    }
}
