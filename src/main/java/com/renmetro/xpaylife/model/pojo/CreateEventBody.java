/*
 * Builds the JSON body for creating an event, written only through setters and serialized by Gson.
 * Its keys mix styles: "transactionID" and "id", snake_case for the title, description, flags and
 * creator, PascalCase for the start and end dates and times, and "selectedWeek",
 * "OnRecurringChange" and "biller". Each String left unset is null and is omitted under Gson's
 * default settings. The three boolean flags are always sent.
 */
package com.renmetro.xpaylife.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateEventBody {
    @SerializedName("transactionID")
    @Expose
    private String transactionID;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("event_title")
    @Expose
    private String eventTitle;
    @SerializedName("event_description")
    @Expose
    private String eventDescription;
    /**
     * Dates and times are separate Strings, so any format the server expects has to be produced by
     * the caller.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    @SerializedName("StartTime")
    @Expose
    private String startTime;
    @SerializedName("EndTime")
    @Expose
    private String endTime;
    /**
     * As primitives, isFullDayEvent, isRecurring and isMonthly are sent as false unless their
     * setters are called with true.
     */
    @SerializedName("is_full_day_event")
    @Expose
    private boolean isFullDayEvent;
    @SerializedName("is_recurring")
    @Expose
    private boolean isRecurring;
    @SerializedName("is_monthly")
    @Expose
    private boolean isMonthly;
    @SerializedName("created_by")
    @Expose
    private String createdBy;
    @SerializedName("created_date")
    @Expose
    private String createdDate;
    @SerializedName("selectedWeek")
    @Expose
    private String selectedWeek;
    /**
     * This key starts with a capital letter and must keep that case to match.
     */
    @SerializedName("OnRecurringChange")
    @Expose
    private String onRecurringChange;
    @SerializedName("biller")
    @Expose
    private String biller;

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * The setter carries an "Is" prefix, but Gson serializes the field under "is_full_day_event"
     * no matter what the setter is called.
     */
    public void setIsFullDayEvent(boolean isFullDayEvent) {
        this.isFullDayEvent = isFullDayEvent;
    }

    public void setIsRecurring(boolean isRecurring) {
        this.isRecurring = isRecurring;
    }

    public void setIsMonthly(boolean isMonthly) {
        this.isMonthly = isMonthly;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setSelectedWeek(String selectedWeek) {
        this.selectedWeek = selectedWeek;
    }

    public void setOnRecurringChange(String onRecurringChange) {
        this.onRecurringChange = onRecurringChange;
    }

    public void setBiller(String biller) {
        this.biller = biller;
    }
}
