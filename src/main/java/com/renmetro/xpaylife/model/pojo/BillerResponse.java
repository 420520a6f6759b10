/*
 * Bill details fetched for a customer: period, dates, name, number, amount and extra tag entries,
 * read by Gson. They can also be written through setters, so code can build or adjust one before
 * passing it on. Java serialization of an instance with a non-null tag list needs TagBody to be
 * serializable too.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillerResponse implements Serializable {
    @SerializedName("billPeriod")
    @Expose
    private String billPeriod;
    @SerializedName("billDate")
    @Expose
    private String billDate;
    @SerializedName("dueDate")
    @Expose
    private String dueDate;
    @SerializedName("customerName")
    @Expose
    private String customerName;
    @SerializedName("billNumber")
    @Expose
    private String billNumber;
    /**
     * The amount is kept as the string from the JSON; no numeric parsing happens here.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    /**
     * The key "Tag" is capitalised. The list stays null if the key is missing and setTag is never
     * called.
     */
    @SerializedName("Tag")
    @Expose
    private List<TagBody> tag = null;


    public String getAmount() {
        return amount;
    }

    public String getBillDate() {
        return billDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillPeriod() {
        return billPeriod;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDueDate() {
        return dueDate;
    }

    public List<TagBody> getTag() {
        return tag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillPeriod(String billPeriod) {
        this.billPeriod = billPeriod;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public void setTag(List<TagBody> tag) {
        this.tag = tag;
    }


}
