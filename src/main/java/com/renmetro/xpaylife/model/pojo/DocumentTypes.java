/*
 * Read-only Gson target describing one document type: its id and name, who created and last
 * updated it and when, and two flags for whether it is active and visible.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentTypes {

    @SerializedName("document_type_id")
    @Expose
    private String documentTypeId;
    @SerializedName("document_type_name")
    @Expose
    private String documentTypeName;
    /**
     * Created and updated dates arrive as plain strings. Nothing here parses them, so callers must
     * compare or format them themselves.
     */
    @SerializedName("document_type_created_by")
    @Expose
    private String documentTypeCreatedBy;
    @SerializedName("document_type_created_date")
    @Expose
    private String documentTypeCreatedDate;
    @SerializedName("document_type_updated_by")
    @Expose
    private String documentTypeUpdatedBy;
    @SerializedName("document_type_updated_date")
    @Expose
    private String documentTypeUpdatedDate;
    /**
     * Primitive booleans stay false when the key is missing or null, so an absent flag reads the
     * same as an explicit false.
     */
    @SerializedName("document_type_isactive")
    @Expose
    private boolean documentTypeIsactive;
    @SerializedName("document_type_isvisible")
    @Expose
    private boolean documentTypeIsvisible;

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public String getDocumentTypeCreatedBy() {
        return documentTypeCreatedBy;
    }

    public String getDocumentTypeCreatedDate() {
        return documentTypeCreatedDate;
    }

    public String getDocumentTypeUpdatedBy() {
        return documentTypeUpdatedBy;
    }

    public String getDocumentTypeUpdatedDate() {
        return documentTypeUpdatedDate;
    }

    public boolean isDocumentTypeIsactive() {
        return documentTypeIsactive;
    }

    public boolean isDocumentTypeIsvisible() {
        return documentTypeIsvisible;
    }
}
