/*
 * Holds one support log entry as parsed by Gson from snake_case keys. Each value is exposed
 * through a getter, and the class offers no setters. Ids, comments, dates and user fields all
 * arrive as unparsed strings and are returned exactly as received.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Support receive Pojo class
 */

public class Supportlogslist {

    @SerializedName("support_logs_id")
    @Expose
    private String supportLogsId;
    @SerializedName("support_id")
    @Expose
    private String supportId;
    @SerializedName("support_logs_comments")
    @Expose
    private String supportLogsComments;
    @SerializedName("support_logs_created_date")
    @Expose
    private String supportLogsCreatedDate;
    @SerializedName("support_logs_created_by")
    @Expose
    private String supportLogsCreatedBy;
    @SerializedName("support_logs_updated_date")
    @Expose
    private String supportLogsUpdatedDate;
    @SerializedName("support_logs_updated_by")
    @Expose
    private String supportLogsUpdatedBy;
    /**
     * The flags are primitive booleans, so a missing support_logs_isactive or
     * support_logs_isvisible key reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("support_logs_isactive")
    @Expose
    private boolean supportLogsIsactive;
    @SerializedName("support_logs_isvisible")
    @Expose
    private boolean supportLogsIsvisible;
    /**
     * support_logs_date is a separate key from the created and updated dates, and
     * getSupportLogsDate() returns it unchanged as text.
     */
    @SerializedName("support_logs_date")
    @Expose
    private String supportLogsDate;
    /**
     * Read from comments_by, which lacks the support_logs_ prefix used by most other keys here.
     */
    @SerializedName("comments_by")
    @Expose
    private String commentsBy;

    public String getSupportLogsId() {
        return supportLogsId;
    }

    public String getSupportId() {
        return supportId;
    }

    public String getSupportLogsComments() {
        return supportLogsComments;
    }

    public String getSupportLogsCreatedDate() {
        return supportLogsCreatedDate;
    }

    public String getSupportLogsCreatedBy() {
        return supportLogsCreatedBy;
    }

    public String getSupportLogsUpdatedDate() {
        return supportLogsUpdatedDate;
    }

    public String getSupportLogsUpdatedBy() {
        return supportLogsUpdatedBy;
    }

    public boolean isSupportLogsIsactive() {
        return supportLogsIsactive;
    }

    public boolean isSupportLogsIsvisible() {
        return supportLogsIsvisible;
    }

    public String getSupportLogsDate() {
        return supportLogsDate;
    }

    public String getCommentsBy() {
        return commentsBy;
    }
}
