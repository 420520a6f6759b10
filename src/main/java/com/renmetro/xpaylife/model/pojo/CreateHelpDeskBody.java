/*
 * Builds the JSON body for creating or updating a help-desk ticket. Most of its keys are the same
 * as those ConsumerData reads back, such as "support_id", "Transaction_number" and "category_id".
 * Most fields have both a getter and a setter. supportLogsComments, admin_app and source have
 * setters only, so their values leave this object only through serialization. Each String left
 * null is omitted under Gson's default settings, and admin_app is always sent.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateHelpDeskBody {

    @SerializedName("support_id")
    @Expose
    private String supportId;
    @SerializedName("consumer_id")
    @Expose
    private String consumerId;
    /**
     * The capital T must match the server key, as it does in ConsumerData.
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
    @SerializedName("priority_id")
    @Expose
    private String priorityId;
    @SerializedName("status_id")
    @Expose
    private String statusId;
    @SerializedName("support_subject")
    @Expose
    private String supportSubject;
    @SerializedName("support_message")
    @Expose
    private String supportMessage;
    /**
     * imageFileName and imageFileStream are both plain Strings. Whatever content the caller stores
     * in the stream field is sent unchanged.
     */
    @SerializedName("imageFileName")
    @Expose
    private String imageFileName;
    @SerializedName("imageFileStream")
    @Expose
    private String imageFileStream;
    /**
     * A single String, not a list, so one value goes under "support_files".
     */
    @SerializedName("support_files")
    @Expose
    private String supportFiles;
    /**
     * The created and updated dates and users are Strings that are sent exactly as the caller sets
     * them. No value is filled in here.
     */
    @SerializedName("support_created_date")
    @Expose
    private String supportCreatedDate;
    @SerializedName("support_created_by")
    @Expose
    private String supportCreatedBy;
    @SerializedName("support_updated_date")
    @Expose
    private String supportUpdatedDate;
    @SerializedName("support_updated_by")
    @Expose
    private String supportUpdatedBy;
    /**
     * This field is write-only: it has a setter but no getter.
     */
    @SerializedName("support_logs_comments")
    @Expose
    private String supportLogsComments;
    /**
     * A primitive boolean that keeps the snake_case Java name. It defaults to false and is
     * serialized even when setAdmin_app is never called.
     */
    @SerializedName("admin_app")
    @Expose
    private boolean admin_app;
    /**
     * Written only through setSource. When it is null, Gson's default settings leave the "source"
     * key out.
     */
    @SerializedName("source")
    @Expose
    private String source;

    public void setAdmin_app(boolean admin_app) {
        this.admin_app = admin_app;
    }

    public String getSupportId() {
        return supportId;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(String transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getSupportSubject() {
        return supportSubject;
    }

    public void setSupportSubject(String supportSubject) {
        this.supportSubject = supportSubject;
    }

    public String getSupportMessage() {
        return supportMessage;
    }

    public void setSupportMessage(String supportMessage) {
        this.supportMessage = supportMessage;
    }

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public String getImageFileStream() {
        return imageFileStream;
    }

    public void setImageFileStream(String imageFileStream) {
        this.imageFileStream = imageFileStream;
    }

    public String getSupportFiles() {
        return supportFiles;
    }

    public void setSupportFiles(String supportFiles) {
        this.supportFiles = supportFiles;
    }

    public String getSupportCreatedDate() {
        return supportCreatedDate;
    }

    public void setSupportCreatedDate(String supportCreatedDate) {
        this.supportCreatedDate = supportCreatedDate;
    }

    public String getSupportCreatedBy() {
        return supportCreatedBy;
    }

    public void setSupportCreatedBy(String supportCreatedBy) {
        this.supportCreatedBy = supportCreatedBy;
    }

    public String getSupportUpdatedDate() {
        return supportUpdatedDate;
    }

    public void setSupportUpdatedDate(String supportUpdatedDate) {
        this.supportUpdatedDate = supportUpdatedDate;
    }

    public String getSupportUpdatedBy() {
        return supportUpdatedBy;
    }

    public void setSupportUpdatedBy(String supportUpdatedBy) {
        this.supportUpdatedBy = supportUpdatedBy;
    }

    public void setSupportLogsComments(String supportLogsComments) {
        this.supportLogsComments = supportLogsComments;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
