package com.renmetro.xpaylife.view.database;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "tbl_offer")

public class Offer implements Serializable{

    /**
     * With autoGenerate, an id left at 0 means unset, so the database assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public Offer() {
    }


    @ColumnInfo(name = "offerdetailsurl")
    public String offerdetailsurl;

    @ColumnInfo(name = "offerimage")
    public String offerimage;



    @ColumnInfo(name = "linkType")
    public String linkType;

    public String offerTermsAndConditions;

    /**
     * Leaves id at 0, so an insert of the new object gets a generated key.
     */
    public Offer(String offerdetailsurl, String offerimage, String linkType, String offerTermsAndConditions) {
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


    /**
     * The id is only known after a row has been read back from the table, or after setId.
     */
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
