/*
 * Request body filled through setters and turned into JSON by Gson. It carries date range, payment
 * status, service, biller, paging offset and transaction reference filters, and has no getters.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Transaction History POJO Body class
 */

public class TransactionHistoryBody {

    /**
     * Under Gson's default settings, string fields that were never set stay null and are left out
     * of the JSON, so only the filters a caller sets are sent.
     */
    @SerializedName("todate_search")
    @Expose
    private String todateSearch;
    @SerializedName("fromdate_search")
    @Expose
    private String fromdateSearch;
    @SerializedName("paymentstatus_search")
    @Expose
    private String paymentstatusSearch;
    @SerializedName("service")
    @Expose
    private String service;
    @SerializedName("biller")
    @Expose
    private String biller;
    /**
     * Primitive int, so an offset that was never set is still sent as 0.
     */
    @SerializedName("offset")
    @Expose
    private int offset;
    @SerializedName("txn_ref_id")
    @Expose
    private String txnRefId;

    public void setTxnRefId(String txnRefId) {
        this.txnRefId = txnRefId;
    }

    public void setTodateSearch(String todateSearch) {
        this.todateSearch = todateSearch;
    }

    public void setFromdateSearch(String fromdateSearch) {
        this.fromdateSearch = fromdateSearch;
    }

    public void setPaymentstatusSearch(String paymentstatusSearch) {
        this.paymentstatusSearch = paymentstatusSearch;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setBiller(String biller) {
        this.biller = biller;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
