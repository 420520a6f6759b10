/*
 * Request payload naming a biller and its customer parameters as tag entries. Code fills it
 * through setters and Gson writes it under billerId and customerParams; any field that is never
 * set stays null.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillDetails implements Serializable {

    @SerializedName("billerId")
    @Expose
    private String billerId;
    @SerializedName("customerParams")
    @Expose
    private List<TagBody> customerParams = null;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setCustomerParams(List<TagBody> customerParams) {
        this.customerParams = customerParams;
    }

}
