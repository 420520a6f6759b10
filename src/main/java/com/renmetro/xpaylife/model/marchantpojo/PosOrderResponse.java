package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POS orders: a page of the merchant's order history (Agent/posorderhistory), or the one order
 * asked for by Agent/POSTransactionDetails, read as element 0.
 */
public class PosOrderResponse extends StatusResponseMerchant {
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName(value = "posOrderHistory", alternate = {"pos_order_history", "posorderhistory", "_posOrderHistory"})
    @Expose
    private List<PosOrderHistory> posOrderHistory = null;
    @SerializedName("total_pages")
    @Expose
    private int totalPages;
    @SerializedName("current_page")
    @Expose
    private int currentPage;

    public List<PosOrderHistory> getPosOrderHistory() {
        return posOrderHistory;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
