/*
 * Serves the calendar routes and two lookup lists from the shared State passed in, with register
 * binding each path to its handler. The event list joins the caller's stored events with entries
 * built on each call from their bill transactions that have a status, then sorts them by the
 * start_date text. Create and update both go through save, which checks the title, the dates and,
 * for weekly repeats, the week day; only a create appends the event to st.events. A reminder adds
 * one event per successful payment, dated a month after a future due date, or otherwise a month
 * after the payment date.
 */
package xpaybackend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for this app's tests and start: the calendar (the user's events, payment
 * reminders, and the settled payments on their dates), the week-day list and the kiosk map. (Education uses the biller endpoints with a state and city.)
 */
final class LifeApi {

    private final State st;

    LifeApi(State st) {
        this.st = st;
    }

    void register(Call.Router r) {
        r.post("login/CalenderDetails", this::events);
        r.post("login/CreateCalenderEvent", c -> save(c, false));
        r.post("login/UpdateCalenderEvent", c -> save(c, true));
        r.post("login/DeleteCalenderEvent", this::delete);
        r.post("login/PaymentReminderEvent", this::reminder);
        r.get("Login/LoadWeekList", c -> Json.ok("Success", "_days", st.list("weekDays")));
        r.get("Kiosk/KioskGEOLocationDetails", c -> Json.ok("Success", "kioskData", st.list("kiosks")));
    }

    private JsonObject events(Call c) {
        State.User u = c.user();
        String id = c.q("consumerID");
        if (!id.isEmpty() && !id.equals(u.consumerId)) {
            throw new Call.Fail("Your session has expired. Please login again.");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : st.events) {
            if (Json.text(e, "consumerID").equals(u.consumerId)) {
                out.add(e);
            }
        }
        for (State.Txn t : st.txns) {
            if (t.user == u && "BILL".equals(t.kind) && t.billStatus != null) {
                String date = (t.settled == null ? t.created : t.settled).toLocalDate().format(State.DATE);
                out.add(Json.obj("ID", t.id, "consumerID", u.consumerId, "Title", t.billerName,
                        "eventDesciption", t.categoryName + " payment " + t.billStatus.toLowerCase(),
                        "colorCode", st.setting("calendar", "paymentColor"), "start_date", date, "end_date", date,
                        "start_time", "", "end_time", "", "is_full_day_event", false, "is_recurring", false,
                        "is_monthly", false, "isEvent", false, "selectedDay", "", "event_createdDate", date,
                        "status", t.billStatus, "xpay_transaction_id", t.id, "billerName", t.billerName,
                        "billerCategory", t.categoryName, "transaction_amt", Json.money(t.payable),
                        "transaction_date", t.created.format(State.DATE_TIME), "due_date", t.dueDate,
                        "consumer_number", t.serviceInput, "payment_type", "Online", "source_name", "android"));
            }
        }
        out.sort((a, b) -> Json.text(a, "start_date").compareTo(Json.text(b, "start_date")));
        return Json.ok(out.isEmpty() ? "No events" : "Success", "_calenderList", out);
    }

    private JsonObject own(State.User u, String id) {
        for (JsonObject e : st.events) {
            if (Json.text(e, "ID").equals(id) && Json.text(e, "consumerID").equals(u.consumerId)) {
                return e;
            }
        }
        throw new Call.Fail("Event not found.");
    }

    private JsonObject save(Call c, boolean update) {
        State.User u = c.user();
        String title = c.s("event_title");
        if (title.isEmpty()) {
            throw new Call.Fail("Please enter a title.");
        }
        LocalDate start = State.parseDate(c.s("StartDate"));
        LocalDate end = State.parseDate(c.s("EndDate"));
        if (start == null) {
            throw new Call.Fail("Please select a start date.");
        }
        end = end == null ? start : end;
        if (end.isBefore(start)) {
            throw new Call.Fail("The end date cannot be before the start date.");
        }
        boolean recurring = Json.bool(c.body, "is_recurring");
        boolean monthly = Json.bool(c.body, "is_monthly");
        String day = c.s("selectedWeek");
        if (recurring && !monthly && st.lookup("weekDays", "Value", day) == null) {
            throw new Call.Fail("Please select a week day.");
        }
        JsonObject e = update ? own(u, c.s("id")) : Json.obj("ID", String.valueOf(st.nextNumber()),
                "consumerID", u.consumerId, "event_createdDate", State.today(), "isEvent", true,
                "colorCode", st.setting("calendar", "eventColor"), "status", "Active");
        e.addProperty("Title", title);
        e.addProperty("eventDesciption", c.s("event_description"));
        e.addProperty("start_date", start.format(State.DATE));
        e.addProperty("end_date", end.format(State.DATE));
        e.addProperty("start_time", c.s("StartTime"));
        e.addProperty("end_time", c.s("EndTime"));
        e.addProperty("is_full_day_event", Json.bool(c.body, "is_full_day_event"));
        e.addProperty("is_recurring", recurring);
        e.addProperty("is_monthly", recurring && monthly);
        e.addProperty("selectedDay", recurring && !monthly ? day : "");
        if (!update) {
            st.events.add(e);
        }
        return Json.ok(update ? "The event is updated." : "The event is created.");
    }

    private JsonObject delete(Call c) {
        State.User u = c.user();
        st.events.remove(own(u, c.q("eventId")));
        return Json.ok("The event is deleted.");
    }

    private JsonObject reminder(Call c) {
        State.User u = c.user();
        State.Txn t = BillApi.txn(st, c.s("transactionID"));
        if (t == null || t.user != u || !"Success".equals(t.billStatus)) {
            throw new Call.Fail("A reminder can be set for your successful payments only.");
        }
        for (JsonObject e : st.events) {
            if (Json.text(e, "xpay_transaction_id").equals(t.id)) {
                throw new Call.Fail("A reminder is already set for this payment.");
            }
        }
        LocalDate due = State.parseDate(t.dueDate);
        LocalDate next = (due != null && due.isAfter(LocalDate.now()) ? due : t.created.toLocalDate()).plusMonths(1);
        String date = next.format(State.DATE);
        st.events.add(Json.obj("ID", String.valueOf(st.nextNumber()),
                "consumerID", u.consumerId,
                "Title", "Pay " + t.billerName,
                "eventDesciption", "Your next " + t.categoryName + " bill of " + t.billerName + " is due.",
                "colorCode", st.setting("calendar", "reminderColor"),
                "start_date", date,
                "end_date", date,
                "start_time", "",
                "end_time", "",
                "is_full_day_event", false,
                "is_recurring", false,
                "is_monthly", false,
                "isEvent", true,
                "selectedDay", "",
                "event_createdDate", State.today(),
                "status", "Active",
                "xpay_transaction_id", t.id,
                "billerName", t.billerName,
                "billerCategory", t.categoryName,
                "transaction_amt", Json.money(t.payable),
                "transaction_date", t.created.format(State.DATE_TIME),
                "due_date", date,
                "consumer_number", t.serviceInput,
                "payment_type", "Online",
                "source_name", "android"));
        return Json.ok("A payment reminder is set for " + date + ".");
    }
}
