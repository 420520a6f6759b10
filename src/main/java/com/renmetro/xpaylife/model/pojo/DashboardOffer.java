package com.renmetro.xpaylife.model.pojo;

/**
 * A card of the dashboard's horizontal offer strip, built locally (not from JSON).
 */
public class DashboardOffer {

    private String offerTitle;
    private String offerImage;
    private String offerDesc;

    public DashboardOffer(String offerTitle, String offerImage, String offerDesc) {
        this.offerTitle = offerTitle;
        this.offerImage = offerImage;
        this.offerDesc = offerDesc;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public String getOfferDesc() {
        return offerDesc;
    }
}
