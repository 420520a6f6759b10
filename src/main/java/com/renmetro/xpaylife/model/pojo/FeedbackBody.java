/*
 * Request body for a feedback submission: an integer rating, free-text comments and the
 * transaction reference that the feedback concerns.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackBody {
    /**
     * As a primitive int the rating is never null. If setFeedbackrate is never called, the rating
     * is sent as 0.
     */
    @SerializedName("feedbackrate")
    @Expose
    private int feedbackrate;
    @SerializedName("feedbackcomments")
    @Expose
    private String feedbackcomments;

    @SerializedName("transactionrefid")
    @Expose
    private String transactionrefid;

    public void setFeedbackcomments(String feedbackcomments) {
        this.feedbackcomments = feedbackcomments;
    }

    public void setFeedbackrate(int feedbackrate) {
        this.feedbackrate = feedbackrate;
    }

    public void setTransactionrefid(String transactionrefid) {
        this.transactionrefid = transactionrefid;
    }
}
