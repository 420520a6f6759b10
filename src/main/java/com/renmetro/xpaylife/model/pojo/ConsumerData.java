/*
 * Receives one consumer support ticket from JSON, with read-only getters for every field. Each
 * reference value arrives as an id together with its display name: category, subcategory, status
 * and priority. The ticket's log entries come as a nested list of Supportlogslist. Any key missing
 * from the payload leaves its field null, because every field is a reference type.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumerData {

    @SerializedName("support_id")
    @Expose
    private String supportId;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    /**
     * The key starts with a capital T, unlike the other snake_case keys, and Gson matches it
     * case-sensitively.
     */
    @SerializedName("Transaction_number")
    @Expose
    private String transactionNumber;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("subcategory_id")
    @Expose
    private String subcategoryId;
    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("support_subject")
    @Expose
    private String supportSubject;

    @SerializedName("support_message")
    @Expose
    private String supportMessage;
    @SerializedName("support_date")
    @Expose
    private String supportDate;
    /**
     * The key has a leading underscore. The field stays null, not an empty list, when the key is
     * absent, so callers must check for null before they iterate.
     */
    @SerializedName("_supportlogslist")
    @Expose
    private List<Supportlogslist> supportlogslist = null;

    @SerializedName("status_name")
    @Expose
    private String statusName;

    @SerializedName("category_name")
    @Expose
    private String categoryName;

    @SerializedName("subcategory_name")
    @Expose
    private String subcategoryName;

    @SerializedName("priority_id")
    @Expose
    private String priorityId;

    /**
     * This key is camelCase, while its neighbours are snake_case. The value is whatever file name
     * string the payload carries.
     */
    @SerializedName("imageFileName")
    @Expose
    private String imageFileName;

    @SerializedName("priority_name")
    @Expose
    private String priorityName;

    @SerializedName("raised_by")
    @Expose
    private String raisedBy;

    @SerializedName("assigned_name")
    @Expose
    private String assignedName;

    @SerializedName("role_name")
    @Expose
    private String roleName;

    public String getStatusName() {
        return statusName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubcategoryName() {
        return subcategoryName;
    }

    public String getSupportId() {
        return supportId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getStatusId() {
        return statusId;
    }

    public String getSupportSubject() {
        return supportSubject;
    }

    public String getSupportMessage() {
        return supportMessage;
    }

    public String getSupportDate() {
        return supportDate;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list are seen by this object.
     */
    public List<Supportlogslist> getSupportlogslist() {
        return supportlogslist;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public String getRaisedBy() {
        return raisedBy;
    }

    public String getAssignedName() {
        return assignedName;
    }

    public String getRoleName() {
        return roleName;
    }
}
