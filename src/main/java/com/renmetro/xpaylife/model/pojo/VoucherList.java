/*
 * Holds one voucher as Gson reads it; the eight voucher keys map to private fields that only
 * getters read, so nothing in the app changes a voucher after parsing.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One voucher: the element of StatusResponse "Voucherlist" and the reply of GetVoucherDetails,
 * which the presenter checks through the inherited isStatus() and getMessage().
 */
public class VoucherList extends StatusResponse {
    @SerializedName("voucher_code")
    @Expose
    private String voucherCode;
    @SerializedName("voucher_name")
    @Expose
    private String voucherName;
    @SerializedName("voucher_image")
    @Expose
    private String voucherImage;
    @SerializedName("valid_from")
    @Expose
    private String validFrom;
    /**
     * The JSON key is valid_till while the field and getter say "To", so a rename must keep this
     * serialized name.
     */
    @SerializedName("valid_till")
    @Expose
    private String validTo;
    /**
     * The voucher_description key lands in enrollContent, so getEnrollContent returns the
     * description text.
     */
    @SerializedName("voucher_description")
    @Expose
    private String enrollContent;
    @SerializedName("terms_conditions")
    @Expose
    private String termsConditions;
    /**
     * A missing is_enrolled key leaves this primitive at false, so an absent key reads as not
     * enrolled.
     */
    @SerializedName("is_enrolled")
    @Expose
    private boolean enrolled;

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public String getVoucherImage() {
        return voucherImage;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public String getEnrollContent() {
        return enrollContent;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public boolean isEnrolled() {
        return enrolled;
    }
}
