/*
 * Request body for submitting a KYC document. The caller sets the document type id and the
 * document's unique number, which are sent under the same keys that KycDocument reads back.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycBody {
    @SerializedName("documenttypeid")
    @Expose
    private String documenttypeid;

    @SerializedName("documentUniquenumber")
    @Expose
    private String documentUniquenumber;

    public void setDocumenttypeid(String documenttypeid) {
        this.documenttypeid = documenttypeid;
    }

    public void setDocumentUniquenumber(String documentUniquenumber) {
        this.documentUniquenumber = documentUniquenumber;
    }
}
