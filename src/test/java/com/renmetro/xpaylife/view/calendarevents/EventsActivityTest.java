/*
 * Robolectric tests for the event form. One test creates an event from the calendar's add button
 * and edits it through the row's edit icon. The other shows that the form's checks run one at a
 * time, in a fixed order, before any request leaves. Dates are set by calling the form's own
 * picker listeners directly, and each submit drains the main looper so the latest toast can be
 * read.
 */
package com.renmetro.xpaylife.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class EventsActivityTest extends LifeTest {

    /** Sets a date through the screen's own picker listener (the picker's calendar view needs the support library). */
    private static void pickDate(EventsActivity events, int field, String tag, Calendar day) throws Exception {
        // The start-date view id selects the screen's from-picker, and any other id selects the
        // to-picker; both are read from private fields by reflection. Calendar's zero-based month
        // is passed through unchanged.
        java.lang.reflect.Field f = EventsActivity.class.getDeclaredField(
                field == R.id.tv_start_date ? "mFromDatePickerDialog" : "mToDatePickerDialog");
        f.setAccessible(true);
        DatePickerDialog picker = (DatePickerDialog) f.get(events);
        picker.getOnDateSetListener().onDateSet(picker, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Idling the main looper runs the work posted by the click before the toast is read. If this
     * click shows no toast, the text returned is from an earlier one.
     */
    private static String submit(EventsActivity events) {
        events.findViewById(R.id.submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Presses the positive button of the most recently shown dialog, which must be a
     * MaterialDialog.
     */
    private static void ok() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void anEventIsCreatedFromTheCalendarAndEdited() throws Exception {
        login(USER);
        ActivityController<CalendarActivity> screen = Robolectric.buildActivity(CalendarActivity.class,
                fromDrawer(home(), R.id.nav_voucher)).setup();
        CalendarActivity calendar = screen.get();
        // The list is expected to be empty before the event is created.
        rows(calendar.findViewById(R.id.recyclerView), 0);
        calendar.findViewById(R.id.fab).performClick();
        // The intent started by the add button is the one used to build the form, so it carries
        // whatever the calendar put in it.
        EventsActivity create = Robolectric.buildActivity(EventsActivity.class, nextStarted(calendar)).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("Fee day");
        ((EditText) create.findViewById(R.id.et_desc)).setText("Pay the school fee");
        pickDate(create, R.id.tv_start_date, "ToDateDialog", Calendar.getInstance());
        pickDate(create, R.id.tv_end_date, "FromDateDialog", Calendar.getInstance());
        submit(create);
        // The server store is polled because the create request finishes off the main thread; the
        // success dialog is awaited after that.
        waitUntil("the created event", () -> server.lookup("events").contains("Fee day"));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ok();
        // Confirming the success dialog finishes the form.
        assertTrue(create.isFinishing());

        // A pause and resume cycle comes before the list is read again, and the list is then
        // expected to hold the new event as its only row.
        screen.pause().resume();
        View row = rows(calendar.findViewById(R.id.recyclerView), 1).get(0);
        // The row shows the title and the start date in the same day/month/year form as TODAY.
        assertTrue(visibleTexts(row).containsAll(java.util.List.of("Fee day", CalendarActivityTest.TODAY)));
        row.findViewById(R.id.iv_edit).performClick();
        Intent edit = nextStarted(calendar);
        EventsActivity update = Robolectric.buildActivity(EventsActivity.class, edit).setup().get();
        // The edit icon's intent opens the form with the stored title already filled in.
        assertEquals("Fee day", ((EditText) update.findViewById(R.id.et_title)).getText().toString());
        ((EditText) update.findViewById(R.id.et_title)).setText("Fee day, term 2");
        submit(update);
        waitUntil("the updated event", () -> server.lookup("events").contains("Fee day, term 2"));
    }

    @Test
    public void eventChecksRunInOrderBeforeAnythingIsSent() throws Exception {
        login(USER);
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        Spinner week = events.findViewById(R.id.sp_week);
        // The week spinner must be filled with its seven days before the first submit.
        waitUntil("the week days", () -> week.getAdapter().getCount() == 7);
        // The expected order of refusals is title, description, start date, then end date; each
        // field is filled only after its own refusal is seen.
        assertEquals(events.getString(R.string.enter_event_title), submit(events));
        ((EditText) events.findViewById(R.id.et_title)).setText("Coaching");
        assertEquals(events.getString(R.string.enter_event_description), submit(events));
        ((EditText) events.findViewById(R.id.et_desc)).setText("Weekly class");
        assertEquals(events.getString(R.string.event_start_date), submit(events));
        Calendar start = Calendar.getInstance();
        // The start date is set to tomorrow, and the same day is later used as the end date.
        start.add(Calendar.DAY_OF_MONTH, 1);
        pickDate(events, R.id.tv_start_date, "ToDateDialog", start);
        assertEquals(events.getString(R.string.event_end_date), submit(events));
        pickDate(events, R.id.tv_end_date, "FromDateDialog", start);
        // Choosing dates alone sends nothing, so the event store is still the empty JSON array.
        assertEquals("[]", server.lookup("events"));
        // The end date is picked again before the final submit, which is the one that stores the
        // event.
        pickDate(events, R.id.tv_end_date, "FromDateDialog", start);
        submit(events);
        waitUntil("the event", () -> server.lookup("events").contains("Coaching"));
    }
}
