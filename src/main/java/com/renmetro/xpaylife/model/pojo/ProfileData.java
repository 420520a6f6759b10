/*
 * Maps a consumer's profile JSON to and from Java through Gson, using the key given in each
 * @SerializedName, which often differs from the field name. Identity, contact, address and image
 * fields have both getters and setters, so the same object can be read from a response, edited,
 * and serialized back as a request body. The points, coupon, referral, discount and
 * completion-percentage fields have only getters, so only Gson's reflective deserialization fills
 * them. Gson works on the fields, not the accessors, so renaming a getter or setter leaves the
 * JSON unchanged, while renaming a key breaks the mapping.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileData {
    @Expose
    @SerializedName("moblenumber")
    private String moblenumber;
    @Expose
    @SerializedName("consumeremail")
    private String consumeremail;
    /**
     * Kept in plain text like every other field, and serialized together with the rest of the
     * profile whenever this object is turned into JSON.
     */
    @Expose
    @SerializedName("consumer_password")
    private String consumerPassword;
    @Expose
    @SerializedName("consumer_firstname")
    private String consumerFirstname;
    @Expose
    @SerializedName("consumer_middlename")
    private String consumerMiddlename;
    @Expose
    @SerializedName("consumer_lastname")
    private String consumerLastname;
    @Expose
    @SerializedName("consumer_country_id")
    private String consumerCountryId;
    @Expose
    @SerializedName("consumer_state_id")
    private String consumerStateId;
    @Expose
    @SerializedName("consumer_city_name")
    private String consumerCityName;
    @Expose
    @SerializedName("consumerDOB")
    private String consumerDOB;
    @Expose
    @SerializedName("imageFileName")
    private String imageFileName;
    /**
     * Carried as a String, so any image content has to be encoded as text by the code that sets
     * it; imageFileName travels beside it.
     */
    @Expose
    @SerializedName("imageFileStream")
    private String imageFileStream;
    @Expose
    @SerializedName("profileimage")
    private String profileimage;
    @Expose
    @SerializedName("consumer_addressline1")
    private String consumerAddressline1;
    @Expose
    @SerializedName("consumer_addressline2")
    private String consumerAddressline2;
    /**
     * A primitive boolean, so a response that omits this key leaves it false rather than null; the
     * same holds for profileUpdated.
     */
    @Expose
    @SerializedName("consumer_isemailverified")
    private boolean emailVerified;
    @Expose
    @SerializedName("consumer_isprofileupdated")
    private boolean profileUpdated;
    /**
     * Points and their value arrive as Strings, so callers must parse them before doing any
     * arithmetic, and the parse fails on null or non-numeric text.
     */
    @Expose
    @SerializedName("xpay_points")
    private String xPayPoints;
    @Expose
    @SerializedName("xpay_points_value")
    private String xPayPointsValue;
    /**
     * Mapped from "no_of_coupons", so the getter name describes this field differently from its
     * JSON key.
     */
    @Expose
    @SerializedName("no_of_coupons")
    private String couponsUsed;
    @Expose
    @SerializedName("referrals_earned")
    private String referralsEarned;
    @Expose
    @SerializedName("instant_discount")
    private String instantDiscount;
    /**
     * A primitive int, so it reads 0 when the key is missing; nothing here limits it to the range
     * 0 to 100.
     */
    @Expose
    @SerializedName("profileUpdatePercentage")
    private int profileUpdatePercentage;

    /**
     * Returns the raw string from "xpay_points_value" without parsing or formatting it.
     */
    public String getxPayPointsValue() {
        return xPayPointsValue;
    }

    public String getMoblenumber() {
        return moblenumber;
    }

    public String getConsumeremail() {
        return consumeremail;
    }

    public String getConsumerPassword() {
        return consumerPassword;
    }

    public String getConsumerFirstname() {
        return consumerFirstname;
    }

    public String getConsumerMiddlename() {
        return consumerMiddlename;
    }

    public String getConsumerLastname() {
        return consumerLastname;
    }

    public String getConsumerCountryId() {
        return consumerCountryId;
    }

    public String getConsumerStateId() {
        return consumerStateId;
    }

    public String getConsumerCityName() {
        return consumerCityName;
    }

    public String getConsumerDOB() {
        return consumerDOB;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getImageFileStream() {
        return imageFileStream;
    }

    public String getProfileimage() {
        return profileimage;
    }

    public String getConsumerAddressline1() {
        return consumerAddressline1;
    }

    public String getConsumerAddressline2() {
        return consumerAddressline2;
    }


    /**
     * Each setter stores the given reference as is, with no null or format checks, and the value
     * is sent under the field's serialized key on the next serialization.
     */
    public void setMoblenumber(String moblenumber) {
        this.moblenumber = moblenumber;
    }

    public void setConsumeremail(String consumeremail) {
        this.consumeremail = consumeremail;
    }

    public void setConsumerPassword(String consumerPassword) {
        this.consumerPassword = consumerPassword;
    }

    public void setConsumerFirstname(String consumerFirstname) {
        this.consumerFirstname = consumerFirstname;
    }

    public void setConsumerMiddlename(String consumerMiddlename) {
        this.consumerMiddlename = consumerMiddlename;
    }

    public void setConsumerLastname(String consumerLastname) {
        this.consumerLastname = consumerLastname;
    }

    public void setConsumerCountryId(String consumerCountryId) {
        this.consumerCountryId = consumerCountryId;
    }

    public void setConsumerStateId(String consumerStateId) {
        this.consumerStateId = consumerStateId;
    }

    public void setConsumerCityName(String consumerCityName) {
        this.consumerCityName = consumerCityName;
    }

    public void setConsumerDOB(String consumerDOB) {
        this.consumerDOB = consumerDOB;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageFileStream(String imageFileStream) {
        this.imageFileStream = imageFileStream;
    }

    public void setProfileimage(String profileimage) {
        this.profileimage = profileimage;
    }

    public void setConsumerAddressline1(String consumerAddressline1) {
        this.consumerAddressline1 = consumerAddressline1;
    }

    public void setConsumerAddressline2(String consumerAddressline2) {
        this.consumerAddressline2 = consumerAddressline2;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isProfileUpdated() {
        return profileUpdated;
    }

    /**
     * Only the flag changes; profileUpdatePercentage is not recalculated and keeps whatever the
     * server last sent.
     */
    public void setProfileUpdated(boolean profileUpdated) {
        this.profileUpdated = profileUpdated;
    }

    public int getProfileUpdatePercentage() {
        return profileUpdatePercentage;
    }

    public void setEmailVerified(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public String getxPayPoints() {
        return xPayPoints;
    }

    public String getCouponsUsed() {
        return couponsUsed;
    }

    public String getReferralsEarned() {
        return referralsEarned;
    }

    public String getInstantDiscount() {
        return instantDiscount;
    }
}
