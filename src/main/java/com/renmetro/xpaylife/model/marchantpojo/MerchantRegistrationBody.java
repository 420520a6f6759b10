/*
 * Builds a merchant registration request. Callers set the reference code, the business name, and
 * the Adhaar and PAN document numbers, file names and paths through setters, and Gson writes them
 * under the keys shown. Only franchiseDocPathPan has a getter, so code reading this object back
 * can see that path alone. toString lists every field by its Java name and prints null for unset
 * ones.
 */
package com.renmetro.xpaylife.model.marchantpojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantRegistrationBody {

    /**
     * The keys mix capitalised names such as Reference_code and PANDocument_No with lower-case
     * ones such as business_name; Gson writes them exactly as given, so keep them unchanged when
     * renaming fields.
     */
    @SerializedName("Reference_code")
    @Expose
    private String referenceCode;
    @SerializedName("AdhaarDocument_No")
    @Expose
    private String adhaarDocumentNo;
    @SerializedName("AdhaarDocument_File_Name")
    @Expose
    private String adhaarDocumentFileName;
    @SerializedName("franchise_doc_path_adhaar")
    @Expose
    private String franchiseDocPathAdhaar;
    @SerializedName("PANDocument_No")
    @Expose
    private String pANDocumentNo;

    @SerializedName("PANDocument_File_Name")
    @Expose
    private String pANDocumentFileName;

    @SerializedName("franchise_doc_path_pan")
    @Expose
    private String franchiseDocPathPan;
    @SerializedName("business_name")
    @Expose
    private String businessName;


    public String getFranchiseDocPathPan() {
        return franchiseDocPathPan;
    }



    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setAdhaarDocumentNo(String adhaarDocumentNo) {
        this.adhaarDocumentNo = adhaarDocumentNo;
    }

    public void setAdhaarDocumentFileName(String adhaarDocumentFileName) {
        this.adhaarDocumentFileName = adhaarDocumentFileName;
    }

    public void setFranchiseDocPathAdhaar(String franchiseDocPathAdhaar) {
        this.franchiseDocPathAdhaar = franchiseDocPathAdhaar;
    }

    /**
     * The setters setpANDocumentNo and setpANDocumentFileName keep the lower-case p of their field
     * names.
     */
    public void setpANDocumentNo(String pANDocumentNo) {
        this.pANDocumentNo = pANDocumentNo;
    }

    public void setpANDocumentFileName(String pANDocumentFileName) {
        this.pANDocumentFileName = pANDocumentFileName;
    }

    public void setFranchiseDocPathPan(String franchiseDocPathPan) {
        this.franchiseDocPathPan = franchiseDocPathPan;
    }


    /**
     * Prints fields in declaration order; for example, an unset business name shows as
     * businessName='null'.
     */
    @Override
    public String toString() {
        return "MerchantRegistrationBody{" +
                "referenceCode='" + referenceCode + '\'' +
                ", adhaarDocumentNo='" + adhaarDocumentNo + '\'' +
                ", adhaarDocumentFileName='" + adhaarDocumentFileName + '\'' +
                ", franchiseDocPathAdhaar='" + franchiseDocPathAdhaar + '\'' +
                ", pANDocumentNo='" + pANDocumentNo + '\'' +
                ", pANDocumentFileName='" + pANDocumentFileName + '\'' +
                ", franchiseDocPathPan='" + franchiseDocPathPan + '\'' +
                ", businessName='" + businessName + '\'' +
                '}';
    }
}
