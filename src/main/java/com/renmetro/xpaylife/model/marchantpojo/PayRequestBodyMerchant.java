/*
 * Collects the fields of a merchant bill-payment request: a caller sets them one by one, and Gson
 * writes them as JSON under the keys in each @SerializedName. Some fields have no annotations
 * (billDate, circlePrepaid, billerResponse, seriliazeadditionalinfo, categoryName) and only carry
 * context alongside the request. A Gson that requires @Expose leaves those out, while a default
 * Gson includes them under their field names. A default Gson also drops any field that is still
 * null, so a setter that is never called leaves its key out of the body.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renmetro.xpaylife.model.pojo.BillerResponse;

import java.io.Serializable;

public class PayRequestBodyMerchant implements Serializable {


    /**
     * billDate and circlePrepaid start as empty strings rather than null, so their getters never
     * return null unless a caller sets null.
     */
    private String billDate = "";
    private String circlePrepaid = "";
    /**
     * For Java serialization of this object to succeed, the BillerResponse held here must itself
     * be serializable at run time; otherwise writing it throws NotSerializableException.
     */
    private BillerResponse billerResponse;
    private String seriliazeadditionalinfo;

    private String categoryName;
    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * refId is sent under the JSON key fetchapirefid, so setRefId and getRefId work with the value
     * the receiver reads as fetchapirefid.
     */
    @SerializedName("fetchapirefid")
    @Expose
    private String refId;

    public void setBillamt(String billamt) {
        this.billamt = billamt;
    }

    public void setServicecategoryid(String servicecategoryid) {
        this.servicecategoryid = servicecategoryid;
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

    @SerializedName("servicecategoryid")
    @Expose
    private String servicecategoryid;
    /**
     * Amounts are kept as strings and sent unchanged, so any formatting, such as the number of
     * decimals, must be done before setBillamt is called.
     */
    @SerializedName("billamt")
    @Expose
    private String billamt;
    /**
     * The field name consumerNo differs from its key consumer_no; renaming the field is safe, but
     * changing the annotation changes the JSON.
     */
    @SerializedName("consumer_no")
    @Expose
    private String consumerNo;
    @SerializedName("billerName")
    @Expose
    private String billerName;
    @SerializedName("biller_id")
    @Expose
    private String billerId;
    @SerializedName("consumer_params")
    @Expose
    private String consumerParams;
    @SerializedName("pgtype")
    @Expose
    private String pgtype;
    @SerializedName("bbpsccf_charge")
    @Expose
    private String bbpsccf_charge;

    /**
     * The key is xpay_txn_ref_id. The accessors are named getxPayTxnRefId and setxPayTxnRefId,
     * following the field name as written.
     */
    @SerializedName("xpay_txn_ref_id")
    @Expose
    private String xPayTxnRefId;

    public String getServicecategoryid() {
        return servicecategoryid;
    }

    public String getBillamt() {
        return billamt;
    }

    public String getConsumerNo() {
        return consumerNo;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getConsumerParams() {
        return consumerParams;
    }

    public String getPgtype() {
        return pgtype;
    }


    public String getRefId() {
        return refId;
    }

    public String getBbpsccf_charge() {
        return bbpsccf_charge;
    }

    public void setBbpsccf_charge(String bbpsccf_charge) {
        this.bbpsccf_charge = bbpsccf_charge;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setCirclePrepaid(String circlePrepaid) {
        this.circlePrepaid = circlePrepaid;
    }

    public String getCirclePrepaid() {
        return circlePrepaid;
    }

    public void setBillerResponse(BillerResponse billerResponse) {
        this.billerResponse = billerResponse;
    }

    public void setSeriliazeadditionalinfo(String seriliazeadditionalinfo) {
        this.seriliazeadditionalinfo = seriliazeadditionalinfo;
    }

    public BillerResponse getBillerResponse() {
        return billerResponse;
    }

    public String getSeriliazeadditionalinfo() {
        return seriliazeadditionalinfo;
    }

    public String getxPayTxnRefId() {
        return xPayTxnRefId;
    }

    public void setxPayTxnRefId(String xPayTxnRefId) {
        this.xPayTxnRefId = xPayTxnRefId;
    }
}
