/*
 * Holds one cashback offer in two shapes. Thirteen fields are read by Gson from snake_case and
 * lowercase keys, and five plain fields (title, subtitle, endOn, offerDetails, tc) are set through
 * the constructor and setters. The only constructor takes those five values, so Gson, finding no
 * no-argument constructor, creates instances without running it. The five plain fields have no
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation skips them; otherwise Gson
 * matches them by field name.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashbackOfferlist {

    /**
     * A boxed Integer, so a missing cashback_id gives null rather than 0.
     */
    @SerializedName("cashback_id")
    @Expose
    private Integer cashbackId;
    @SerializedName("category_code")
    @Expose
    private String categoryCode;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("biller_code")
    @Expose
    private String billerCode;
    @SerializedName("biller_name")
    @Expose
    private String billerName;
    /**
     * The amount stays a string as sent; nothing here converts it to a number.
     */
    @SerializedName("cashback_amt")
    @Expose
    private String cashbackAmt;
    @SerializedName("updated_on")
    @Expose
    private String updatedOn;
    @SerializedName("cashbackname")
    @Expose
    private String cashbackname;
    @SerializedName("cashbackimage")
    @Expose
    private String cashbackimage;
    @SerializedName("cashbacktoredeem")
    @Expose
    private String cashbacktoredeem;
    @SerializedName("cashbacktermsandconditions")
    @Expose
    private String cashbacktermsandconditions;
    @SerializedName("cashbackbannerimage")
    @Expose
    private String cashbackbannerimage;
    @SerializedName("cashbackdetailsUrl")
    @Expose
    private String cashbackdetailsUrl;


    public Integer getCashbackId() {
        return cashbackId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getBillerCode() {
        return billerCode;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getCashbackAmt() {
        return cashbackAmt;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public String getCashbackname() {
        return cashbackname;
    }

    public String getCashbackimage() {
        return cashbackimage;
    }

    public String getCashbacktoredeem() {
        return cashbacktoredeem;
    }

    public String getCashbacktermsandconditions() {
        return cashbacktermsandconditions;
    }

    public String getCashbackbannerimage() {
        return cashbackbannerimage;
    }

    public String getCashbackdetailsUrl() {
        return cashbackdetailsUrl;
    }

    /**
     * Plain fields for offers built in code; apart from Gson, only the constructor and setters
     * write them.
     */
    private String title;
    private String subtitle;
    private String endOn;
    private String offerDetails;
    private String tc;

    /**
     * Sets all five display fields at once. The Gson-mapped fields stay null on objects built this
     * way.
     */
    public CashbackOfferlist(String title, String subtitle, String endOn, String offerDetails, String tc) {
        this.title = title;
        this.subtitle = subtitle;
        this.endOn = endOn;
        this.offerDetails = offerDetails;
        this.tc = tc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getEndOn() {
        return endOn;
    }

    public void setEndOn(String endOn) {
        this.endOn = endOn;
    }

    public String getOfferDetails() {
        return offerDetails;
    }

    public void setOfferDetails(String offerDetails) {
        this.offerDetails = offerDetails;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }
}
