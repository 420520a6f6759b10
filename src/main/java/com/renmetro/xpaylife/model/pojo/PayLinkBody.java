package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the pay-link biller lookup: the biller and amount carried by the link, and the source
 * ("android").
 */
public class PayLinkBody {

    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("source")
    @Expose
    private String source;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
