/*
 * Declares the presenter and view interfaces for the calendar screen. The presenter issues event
 * and week requests, and the view receives each successful reply through a callback of its own,
 * one per request kind.
 */
package com.renmetro.xpaylife.view.calendarevents;

import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.BasePresenter;
import com.renmetro.xpaylife.utils.BaseView;

public class CalendarContract {
    /**
     * The loading, error and completion callbacks the presenter also calls come from BaseView.
     * Only the per-request success methods are declared here.
     */
    interface ViewContract extends BaseView {
        void onCalendarEventsResponse(StatusResponse statusResponse);

        void onWeeksResponse(StatusResponse statusResponse);

        void onCreateCalendarEventsResponse(StatusResponse statusResponse);

        void onUpdateCalendarEventsResponse(StatusResponse statusResponse);

        void onDeleteCalendarEventsResponse(StatusResponse statusResponse);
    }

    interface PresenterContract extends BasePresenter {
        void getCalendarEvents(String customerId);

        void createCalendarEvents(CreateEventBody body);

        void updateCalendarEvents(CreateEventBody eventBody);

        void deleteCalendarEvents(String customerId);

        void getWeeks();
    }
}
