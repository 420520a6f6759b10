/*
 * Maps one offer image entry from JSON: an image path, a link path, a description and an image
 * type. Gson fills all four strings through their @SerializedName keys, and each is read back
 * through a getter.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Offerimage {
    @SerializedName("imagePath")
    @Expose
    private String imagePath;
    @SerializedName("linkPath")
    @Expose
    private String linkPath;
    /**
     * The JSON key is spelled "discription", so Gson only fills this field when the payload uses
     * that exact spelling.
     */
    @SerializedName("discription")
    @Expose
    private String discription;
    @SerializedName("imageType")
    @Expose
    private String imageType;

    public String getImagePath() {
        return imagePath;
    }

    public String getLinkPath() {
        return linkPath;
    }

    public String getDiscription() {
        return discription;
    }

    public String getImageType() {
        return imageType;
    }
}
