/*
 * Room entity for table tbl_offer_merchant, with the same fields and accessors as Offer. Unlike
 * Offer it is not Serializable, so it cannot go through Java serialization. The two classes map to
 * separate tables, so their rows never mix.
 */
package com.renmetro.xpaylife.view.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tbl_offer_merchant")
public class OfferMerchant {

    /**
     * An id of 0 counts as unset under autoGenerate; the database assigns the real key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public OfferMerchant() {
    }


    @ColumnInfo(name = "offerdetailsurl")
    public String offerdetailsurl;

    @ColumnInfo(name = "offerimage")
    public String offerimage;



    @ColumnInfo(name = "linkType")
    public String linkType;

    public String offerTermsAndConditions;

    /**
     * Sets the four data fields only; id stays 0 until the row is stored and read back.
     */
    public OfferMerchant(String offerdetailsurl, String offerimage, String linkType, String offerTermsAndConditions) {
        this.offerdetailsurl = offerdetailsurl;
        this.offerimage = offerimage;
        this.linkType = linkType;
        this.offerTermsAndConditions = offerTermsAndConditions;
    }




    public String getOfferdetailsurl() {
        return offerdetailsurl;
    }

    public void setOfferdetailsurl(String offerdetailsurl) {
        this.offerdetailsurl = offerdetailsurl;
    }

    public String getOfferimage() {
        return offerimage;
    }

    public void setOfferimage(String offerimage) {
        this.offerimage = offerimage;
    }

    public String getOfferTermsAndConditions() {
        return offerTermsAndConditions;
    }

    public void setOfferTermsAndConditions(String offerTermsAndConditions) {
        this.offerTermsAndConditions = offerTermsAndConditions;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
