/*
 * Request body holding a voucher code and consumer id, set through setters and written to JSON
 * under voucher_code and consumer_id. It offers no getters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Voucher POJO class
 */

public class VoucherBody {
    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
