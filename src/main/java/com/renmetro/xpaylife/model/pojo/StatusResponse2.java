/*
 * Smaller reply model that takes status and message from the keys status and message, unlike
 * StatusResponse's errorStatus and errorMsg. It also holds two OrderHistory lists.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Generic POJO class
 */

public class StatusResponse2 {
    /**
     * Boolean wrapper, so getStatus() returns null when the key is absent; callers must check
     * before unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_history")
    @Expose
    private List<OrderHistory> orderHistory = null;
    @SerializedName("order_details")
    @Expose
    private List<OrderHistory> orderDetails = null;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }

    public List<OrderHistory> getOrderHistory() {
        return orderHistory;
    }

    public List<OrderHistory> getOrderDetails() {
        return orderDetails;
    }
}
