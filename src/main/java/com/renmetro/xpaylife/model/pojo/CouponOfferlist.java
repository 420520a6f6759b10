/*
 * Receives one coupon offer from JSON and exposes every field through a getter. It implements
 * Serializable so that it can be written with Java object serialization. The discount is described
 * by flatrate, percentage, isbasedonpercentage and maxdiscountrate. These are boxed types, so each
 * is null when its key is missing. toString joins every field into one line for display.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponOfferlist implements Serializable {
    /**
     * id is an Integer, not an int, so an absent key leaves it null rather than 0.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("offername")
    @Expose
    private String offername;

    public Integer getId() {
        return id;
    }

    public String getOffername() {
        return offername;
    }

    public String getOffercode() {
        return offercode;
    }

    public String getEffectivefrom() {
        return effectivefrom;
    }

    public String getEffectiveto() {
        return effectiveto;
    }

    public String getOfferdetailsurl() {
        return offerdetailsurl;
    }

    /**
     * Returns null when "flatrate" was missing. Auto-unboxing it into a double would then throw
     * NullPointerException, and the same applies to getPercentage and getMaxdiscountrate.
     */
    public Double getFlatrate() {
        return flatrate;
    }

    public Double getPercentage() {
        return percentage;
    }

    /**
     * The Boolean can be null. Code that uses it in a condition must handle that case before it
     * unboxes.
     */
    public Boolean getIsbasedonpercentage() {
        return isbasedonpercentage;
    }

    public Double getMaxdiscountrate() {
        return maxdiscountrate;
    }

    public String getOfferimage() {
        return offerimage;
    }

    public String getBillercategiryCode() {
        return billercategiryCode;
    }

    public String getBillerId() {
        return billerId;
    }

    public String getOffertoredeem() {
        return offertoredeem;
    }

    public String getOffertermsandconditions() {
        return offertermsandconditions;
    }

    public String getOfferbanerimage() {
        return offerbanerimage;
    }

    @SerializedName("offercode")
    @Expose
    private String offercode;
    @SerializedName("effectivefrom")
    @Expose
    private String effectivefrom;
    @SerializedName("effectiveto")
    @Expose
    private String effectiveto;
    @SerializedName("offerdetailsurl")
    @Expose
    private String offerdetailsurl;
    @SerializedName("flatrate")
    @Expose
    private Double flatrate;
    @SerializedName("percentage")
    @Expose
    private Double percentage;
    @SerializedName("isbasedonpercentage")
    @Expose
    private Boolean isbasedonpercentage;
    @SerializedName("maxdiscountrate")
    @Expose
    private Double maxdiscountrate;
    @SerializedName("offerimage")
    @Expose
    private String offerimage;
    /**
     * The JSON key is spelled "billercategiry_code" and must stay exactly that to match the
     * payload.
     */
    @SerializedName("billercategiry_code")
    @Expose
    private String billercategiryCode;
    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("offertoredeem")
    @Expose
    private String offertoredeem;
    @SerializedName("offertermsandconditions")
    @Expose
    private String offertermsandconditions;
    @SerializedName("offerbanerimage")
    @Expose
    private String offerbanerimage;

    /**
     * String fields are wrapped in single quotes, while numbers and booleans are not. For id 5,
     * offername "Diwali" and flatrate 50.0, the output starts CouponOfferlist{id=5,
     * offername='Diwali', and later contains flatrate=50.0. A null field prints as null, or as
     * 'null' for strings.
     */
    @Override
    public String toString() {
        return "CouponOfferlist{" +
                "id=" + id +
                ", offername='" + offername + '\'' +
                ", offercode='" + offercode + '\'' +
                ", effectivefrom='" + effectivefrom + '\'' +
                ", effectiveto='" + effectiveto + '\'' +
                ", offerdetailsurl='" + offerdetailsurl + '\'' +
                ", flatrate=" + flatrate +
                ", percentage=" + percentage +
                ", isbasedonpercentage=" + isbasedonpercentage +
                ", maxdiscountrate=" + maxdiscountrate +
                ", offerimage='" + offerimage + '\'' +
                ", billercategiryCode='" + billercategiryCode + '\'' +
                ", billerId='" + billerId + '\'' +
                ", offertoredeem='" + offertoredeem + '\'' +
                ", offertermsandconditions='" + offertermsandconditions + '\'' +
                ", offerbanerimage='" + offerbanerimage + '\'' +
                '}';
    }
}
