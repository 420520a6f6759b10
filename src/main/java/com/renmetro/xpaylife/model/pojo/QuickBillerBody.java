/*
 * Gathers everything about one quick-pay biller selection in a single object: category, biller
 * name, reference id, amount limits, payment exactness, tag lists, and the related CcfBody and
 * BillerResponse objects. It implements Serializable and carries no Gson annotations, so it is
 * shaped for Java serialization rather than for direct JSON mapping. The setters store references
 * without copying, so changes made to a list or nested object after it is set show up through the
 * getters.
 */
package com.renmetro.xpaylife.model.pojo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance throws NotSerializableException unless CcfBody, BillerResponse
 * and TagBody are also Serializable, so any field added here must be serializable or transient.
 */
public class QuickBillerBody implements Serializable {
    private String billCategoryId;
    private String refId;
    private String billCategoryName;
    private String billerName;
    private CcfBody mCcfBody;
    private BillerResponse mBillerResponse;
    /**
     * Limits are kept as Strings, so comparing an entered amount with them needs parsing first,
     * and either limit may be null if it was never set.
     */
    private String minAmount;
    private String maxAmount;
    /**
     * Holds extra information that is already in string form; this class only stores it and never
     * reads or parses it.
     */
    private String seriliazeadditionalinfo;

    /**
     * Both tag lists start as null and stay null until a setter runs, so callers must check for
     * null before they iterate.
     */
    private ArrayList<TagBody> appTags = null;
    private ArrayList<TagBody> appAmountTags = null;
    /**
     * A free-form String; its accepted values are not checked here.
     */
    private String paymentExactness;

    public String getSeriliazeadditionalinfo() {
        return seriliazeadditionalinfo;
    }

    public void setSeriliazeadditionalinfo(String seriliazeadditionalinfo) {
        this.seriliazeadditionalinfo = seriliazeadditionalinfo;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getBillCategoryId() {
        return billCategoryId;
    }

    public void setBillCategoryId(String billCategoryId) {
        this.billCategoryId = billCategoryId;
    }

    public String getBillCategoryName() {
        return billCategoryName;
    }

    public void setBillCategoryName(String billCategoryName) {
        this.billCategoryName = billCategoryName;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public CcfBody getCcfBody() {
        return mCcfBody;
    }

    public void setCcfBody(CcfBody ccfBody) {
        mCcfBody = ccfBody;
    }

    public BillerResponse getBillerResponse() {
        return mBillerResponse;
    }

    public void setBillerResponse(BillerResponse billerResponse) {
        mBillerResponse = billerResponse;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public ArrayList<TagBody> getAppTags() {
        return appTags;
    }

    public void setAppTags(ArrayList<TagBody> appTags) {
        this.appTags = appTags;
    }

    public ArrayList<TagBody> getAppAmountTags() {
        return appAmountTags;
    }

    public void setAppAmountTags(ArrayList<TagBody> appAmountTags) {
        this.appAmountTags = appAmountTags;
    }

    public String getPaymentExactness() {
        return paymentExactness;
    }

    public void setPaymentExactness(String paymentExactness) {
        this.paymentExactness = paymentExactness;
    }
}
