/*
 * Builds the body of a bill payment request. The caller fills it through setters: biller,
 * consumer, amounts, coupon, payment gateway type, reference ids and five spare parameters. Gson
 * then writes each field under the key in its @SerializedName. Only getServicecategoryid reads a
 * value back, so the object works as an outbound message rather than a parsed response. Because it
 * is Serializable, the object can also be handed on with Java serialization, as long as its fields
 * allow it.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayRequestBody implements Serializable {

    @SerializedName("billerName")
    @Expose
    private String billerName;
    /**
     * The keys are spelled "additonalParam1" to "additonalParam5", and the setter names follow
     * that spelling. They appear out of numeric order here, but the order of fields does not
     * change the keys Gson writes.
     */
    @SerializedName("additonalParam3")
    @Expose
    private String additonalParam3;
    @SerializedName("coupon_txn_id")
    @Expose
    private String couponTxnId;
    @SerializedName("servicecategoryid")
    @Expose
    private String servicecategoryid;
    @SerializedName("seriliazeadditionalinfo")
    @Expose
    private String seriliazeadditionalinfo;
    @SerializedName("additonalParam4")
    @Expose
    private String additonalParam4;
    @SerializedName("additonalParam1")
    @Expose
    private String additonalParam1;
    @SerializedName("pgtype")
    @Expose
    private String pgtype;
    @SerializedName("refId")
    @Expose
    private String refId;
    /**
     * The one non-string field. Gson writes it as a nested JSON object built from BillerResponse's
     * own fields. Java serialization of this object succeeds only if the value held here is null
     * or is itself Serializable.
     */
    @SerializedName("billerResponse")
    @Expose
    private BillerResponse billerResponse;
    @SerializedName("additonalParam5")
    @Expose
    private String additonalParam5;
    /**
     * All money values (this charge, billamt, total_amount, discnt_amount) are strings, so the
     * caller must format them before setting them. The class does no arithmetic or check that the
     * total matches the bill amount minus the discount.
     */
    @SerializedName("bbpsccf_charge")
    @Expose
    private String bbpsccf_charge;
    @SerializedName("coupon_code")
    @Expose
    private String couponCode;
    @SerializedName("billamt")
    @Expose
    private String billamt;
    @SerializedName("service_partner_id")
    @Expose
    private String servicePartnerId;
    @SerializedName("total_amount")
    @Expose
    private String totalAmount;
    /**
     * The field is named discountAmount but is written under the key "discnt_amount".
     */
    @SerializedName("discnt_amount")
    @Expose
    private String discountAmount;
    @SerializedName("billduedate")
    @Expose
    private String billDueDate;
    @SerializedName("consumer_params")
    @Expose
    private String consumerParams;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * The field name starts with a lower-case x followed by a capital, so the generated setter is
     * setxPayTxnRefId. The JSON key is "xpay_txn_ref_id".
     */
    @SerializedName("xpay_txn_ref_id")
    @Expose
    private String xPayTxnRefId;
    @SerializedName("additonalParam2")
    @Expose
    private String additonalParam2;
    @SerializedName("biller_id")
    @Expose
    private String billerId;
    @SerializedName("consumer_no")
    @Expose
    private String consumerNo;

    public void setServicePartnerId(String servicePartnerId) {
        this.servicePartnerId = servicePartnerId;
    }

    public void setAdditonalParam5(String additonalParam5) {
        this.additonalParam5 = additonalParam5;
    }

    public void setBillamt(String billamt) {
        this.billamt = billamt;
    }

    public void setServicecategoryid(String servicecategoryid) {
        this.servicecategoryid = servicecategoryid;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setConsumerNo(String consumerNo) {
        this.consumerNo = consumerNo;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setConsumerParams(String consumerParams) {
        this.consumerParams = consumerParams;
    }

    public void setPgtype(String pgtype) {
        this.pgtype = pgtype;
    }

    /**
     * The only getter in the class. It lets code that receives this body recover the service
     * category id set through setServicecategoryid.
     */
    public String getServicecategoryid() {
        return servicecategoryid;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setBbpsccf_charge(String bbpsccf_charge) {
        this.bbpsccf_charge = bbpsccf_charge;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setCouponTxnId(String couponTxnId) {
        this.couponTxnId = couponTxnId;
    }

    public void setAdditonalParam1(String additonalParam1) {
        this.additonalParam1 = additonalParam1;
    }

    public void setAdditonalParam2(String additonalParam2) {
        this.additonalParam2 = additonalParam2;
    }

    public void setAdditonalParam3(String additonalParam3) {
        this.additonalParam3 = additonalParam3;
    }

    public void setAdditonalParam4(String additonalParam4) {
        this.additonalParam4 = additonalParam4;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
    }

    public void setBillerResponse(BillerResponse billerResponse) {
        this.billerResponse = billerResponse;
    }

    public void setSeriliazeadditionalinfo(String seriliazeadditionalinfo) {
        this.seriliazeadditionalinfo = seriliazeadditionalinfo;
    }

    public void setxPayTxnRefId(String xPayTxnRefId) {
        this.xPayTxnRefId = xPayTxnRefId;
    }
}
