/*
 * Read-only Gson target for one KYC document: its type id and name, its unique number, a boolean
 * document status and a string KYC status.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycDocument {
    @SerializedName("documenttypeid")
    @Expose
    private String documenttypeid;
    @SerializedName("documenttype")
    @Expose
    private String documenttype;
    @SerializedName("documentUniquenumber")
    @Expose
    private String documentUniquenumber;
    /**
     * documentStatus is a primitive that stays false when missing, while kycStatus is free text
     * that stays null. The two are separate values, and neither is derived from the other here.
     */
    @SerializedName("documentStatus")
    @Expose
    private boolean documentStatus;
    @SerializedName("kycStatus")
    @Expose
    private String kycStatus;

    public String getDocumenttypeid() {
        return documenttypeid;
    }

    public String getDocumenttype() {
        return documenttype;
    }

    public String getDocumentUniquenumber() {
        return documentUniquenumber;
    }

    public boolean isDocumentStatus() {
        return documentStatus;
    }

    public String getKycStatus() {
        return kycStatus;
    }
}
