/*
 * Calendar entry that may be a bill-payment record or a user event. Gson fills transaction fields
 * (consumer, biller, amount, status, due date) and event fields (dates, times, recurrence and
 * all-day flags). Four getters trim date-time strings to the part before the first "T", and the
 * rest return raw values. The four boolean flags are primitives, so any missing key reads as
 * false.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CalenderList implements Serializable {

    @SerializedName("colorCode")
    @Expose
    private String colorCode;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("eventDesciption")
    @Expose
    private String eventDesciption;
    @SerializedName("consumerID")
    @Expose
    private String consumerID;
    @SerializedName("xpay_transaction_id")
    @Expose
    private String xpayTransactionId;
    @SerializedName("source_name")
    @Expose
    private String sourceName;
    @SerializedName("payment_type")
    @Expose
    private String paymentType;
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;
    @SerializedName("billerCategory")
    @Expose
    private String billerCategory;
    @SerializedName("billerName")
    @Expose
    private String billerName;
    @SerializedName("transaction_amt")
    @Expose
    private String transactionAmt;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("due_date")
    @Expose
    private String dueDate;
    @SerializedName("consumer_number")
    @Expose
    private String consumerNumber;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("is_recurring")
    @Expose
    private boolean isRecurring;
    @SerializedName("is_full_day_event")
    @Expose
    private boolean isFullDayEvent;
    @SerializedName("event_createdDate")
    @Expose
    private String eventCreatedDate;
    @SerializedName("is_monthly")
    @Expose
    private boolean isMonthly;
    @SerializedName("isEvent")
    @Expose
    private boolean isEvent;
    @SerializedName("selectedDay")
    @Expose
    private String selectedDay;
    /**
     * The key is a capital ID; the getter getiD keeps the lowercase i of the field name.
     */
    @SerializedName("ID")
    @Expose
    private String iD;

    public String getiD() {
        return iD;
    }

    public String getTitle() {
        return title;
    }

    public String getConsumerID() {
        return consumerID;
    }

    public String getEventDesciption() {
        return eventDesciption;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getXpayTransactionId() {
        return xpayTransactionId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getPaymentType() {
        return paymentType;
    }

    /**
     * Splits on "T" and keeps element 0, so "abcTdef" gives "abc" and a string with no T comes
     * back whole. A null field throws NullPointerException, so this getter relies on the key
     * having been present.
     */
    public String getTransactionDate() {
        return transactionDate.split("T")[0];
    }

    public String getBillerCategory() {
        return billerCategory;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getTransactionAmt() {
        return transactionAmt;
    }

    public String getStatus() {
        return status;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getConsumerNumber() {
        return consumerNumber;
    }

    /**
     * Trims the same way as getTransactionDate. A value made only of "T" splits into an empty
     * array, and indexing that array throws ArrayIndexOutOfBoundsException.
     */
    public String getStartDate() {
        return startDate.split("T")[0];
    }

    /**
     * Trimmed like getStartDate, so endDate must be non-null.
     */
    public String getEndDate() {
        return endDate.split("T")[0];
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isRecurring() {
        return isRecurring;
    }

    public boolean isFullDayEvent() {
        return isFullDayEvent;
    }

    /**
     * Trimmed the same way; dueDate, by contrast, is returned untrimmed.
     */
    public String getEventCreatedDate() {
        return eventCreatedDate.split("T")[0];
    }

    public boolean isMonthly() {
        return isMonthly;
    }

    public boolean isEvent() {
        return isEvent;
    }

    public String getSelectedDay() {
        return selectedDay;
    }
}
