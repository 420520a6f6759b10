/*
 * Describes one biller as Gson reads it: identity and category, how its bill is fetched and paid,
 * the customer parameters it asks for, extra info fields, lifecycle strings, and icon and
 * sample-bill references. The class has only getters, so it cannot be changed from outside after
 * parsing. Most values stay raw strings, including dates, version and flags such as
 * fetchRequirement and billerAcceptsAdhoc, which callers compare as text.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BillersData {

    /**
     * This is a primitive boolean, so a missing isNewBiller key leaves it false. Its getter is
     * also named isNewBiller, in the JavaBeans style for booleans.
     */
    @SerializedName("isNewBiller")
    @Expose
    private boolean isNewBiller;
    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("billerName")
    @Expose
    private String billerName;

    @SerializedName("billerCategoryName")
    @Expose
    private String billerCategoryName;
    @SerializedName("fetchRequirement")
    @Expose
    private String fetchRequirement;
    @SerializedName("billerAcceptsAdhoc")
    @Expose
    private String billerAcceptsAdhoc;

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList. The getter returns this
     * same instance, so changes a caller makes to it show up here.
     */
    @SerializedName("customerParams")
    @Expose
    private ArrayList<CustomerParam> customerParams = null;

    /**
     * The key is spelled additonalInfo. Each element maps to the paramName, dataType and optional
     * strings of AdditonalInfo, and the list is null when the key is absent.
     */
    @SerializedName("additonalInfo")
    @Expose
    private List<AdditonalInfo> additonalInfo = null;

    @SerializedName("billerMode")
    @Expose
    private String billerMode;
    @SerializedName("parentBiller")
    @Expose
    private String parentBiller;
    @SerializedName("parentBillerId")
    @Expose
    private String parentBillerId;
    @SerializedName("billerOwnerShp")
    @Expose
    private String billerOwnerShp;
    @SerializedName("billerCoverage")
    @Expose
    private String billerCoverage;
    @SerializedName("paymentAmountExactness")
    @Expose
    private String paymentAmountExactness;
    @SerializedName("billerEffctvFrom")
    @Expose
    private String billerEffctvFrom;
    @SerializedName("billerEffctvTo")
    @Expose
    private String billerEffctvTo;
    @SerializedName("organisationId")
    @Expose
    private String organisationId;
    @SerializedName("referenceId")
    @Expose
    private String referenceId;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * A boxed Boolean, unlike isNewBiller: a missing key leaves it null, so unboxing getIsactive()
     * into a boolean would throw NullPointerException.
     */
    @SerializedName("isactive")
    @Expose
    private Boolean isactive;
    @SerializedName("createdon")
    @Expose
    private String createdon;
    @SerializedName("updatedon")
    @Expose
    private String updatedon;
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("billericon")
    @Expose
    private String billericon;
    /**
     * The JSON key samplebill maps to a field spelled with a capital B.
     */
    @SerializedName("samplebill")
    @Expose
    private String sampleBill;

    public boolean isNewBiller() {
        return isNewBiller;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillerCategoryName() {
        return billerCategoryName;
    }

    public String getFetchRequirement() {
        return fetchRequirement;
    }

    public String getBillerAcceptsAdhoc() {
        return billerAcceptsAdhoc;
    }

    public ArrayList<CustomerParam> getCustomerParams() {
        return customerParams;
    }

    public List<AdditonalInfo> getAdditonalInfo() {
        return additonalInfo;
    }

    public String getBillerMode() {
        return billerMode;
    }

    public String getParentBiller() {
        return parentBiller;
    }

    public String getParentBillerId() {
        return parentBillerId;
    }

    public String getBillerOwnerShp() {
        return billerOwnerShp;
    }

    public String getBillerCoverage() {
        return billerCoverage;
    }

    public String getPaymentAmountExactness() {
        return paymentAmountExactness;
    }

    public String getBillerEffctvFrom() {
        return billerEffctvFrom;
    }

    public String getBillerEffctvTo() {
        return billerEffctvTo;
    }

    public String getOrganisationId() {
        return organisationId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Boolean getIsactive() {
        return isactive;
    }

    public String getCreatedon() {
        return createdon;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public String getVersion() {
        return version;
    }

    public String getBillericon() {
        return billericon;
    }

    public String getSampleBill() {
        return sampleBill;
    }
}
