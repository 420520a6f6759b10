/*
 * Gson-mapped pair of a transaction status name and code from the keys trx_status_name and
 * trx_status_code. StatusResponse collects these under TransactionMasters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Transactionstatus POJO class
 */

public class TransactionStatus {

    @SerializedName("trx_status_name")
    @Expose
    private String trxStatusName;
    @SerializedName("trx_status_code")
    @Expose
    private String trxStatusCode;

    public String getTrxStatusName() {
        return trxStatusName;
    }

    public String getTrxStatusCode() {
        return trxStatusCode;
    }
}
