/*
 * Robolectric test that the calendar screen lists a completed fee payment and an event on the
 * current day, sends each row to its own details screen, and drops a deleted event. Both entries
 * are seeded through the Retrofit service before the screen is opened from the drawer. The test
 * then finds rows by their visible text, taps them and reads the started intents. Deleting an
 * event is checked both on the list and in the server's event store.
 */
package com.renmetro.xpaylife.view.calendarevents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.networking.XbillpayService;
import com.renmetro.xpaylife.model.pojo.CalenderList;
import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarActivityTest extends LifeTest {
    /**
     * Day/month/year form of the current day, used as both start and end of the seeded event so it
     * lands on today's list. EventsActivityTest also uses it to match the date shown on an event
     * row.
     */
    static final String TODAY = new SimpleDateFormat("dd/MM/yyyy").format(new Date());

    /**
     * Scans rows in list order and returns the first whose visible texts include the exact string.
     * A missing text fails the test with an AssertionError rather than returning null.
     */
    static View rowWith(List<View> rows, String text) {
        for (View row : rows) {
            if (visibleTexts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void todaysPaymentsAndEventsOpenTheirScreensAndAnEventIsDeleted() {
        login(USER);
        XbillpayService api = RetrofitClient.getXbillpayService();
        String txn = startFeePayment();
        // The gateway answers true for every id and amount, so the status check below sees the fee
        // payment as approved.
        server.setGateway((id, amount) -> true);
        PayRequestBody status = new PayRequestBody();
        status.setxPayTxnRefId(txn);
        // Feeding the status answer straight into billProcess completes the payment, so the
        // calendar shows a finished transaction.
        api.billProcess(api.checkTxnStatus(status).blockingFirst()).blockingFirst();
        CreateEventBody event = new CreateEventBody();
        event.setEventTitle("Fee day");
        event.setEventDescription("Pay the school fee");
        event.setStartDate(TODAY);
        event.setEndDate(TODAY);
        api.createCalendarEvents(event).blockingFirst();

        Intent open = fromDrawer(home(), R.id.nav_voucher);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, open).setup().get();
        // Two rows are asked for: the payment and the event.
        List<View> rows = rows(calendar.findViewById(R.id.recyclerView), 2);
        View payment = rowWith(rows, "Maple High School");
        assertTrue(visibleTexts(payment).containsAll(List.of(txn, "18500.00")));
        payment.performClick();
        Intent details = nextStarted(calendar);
        assertEquals(TransactionDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A payment row passes its transaction id as a plain string under "support_id".
        assertEquals(txn, details.getStringExtra("support_id"));

        View fee = rowWith(rows, "Fee day");
        fee.performClick();
        Intent shown = nextStarted(calendar);
        assertEquals(EventDetailsActivity.class.getName(), shown.getComponent().getClassName());
        // An event row reuses the "support_id" key, but carries a serialized CalenderList instead
        // of a string.
        assertEquals("Fee day", ((CalenderList) shown.getSerializableExtra("support_id")).getTitle());

        // The delete icon asks for confirmation first, so nothing is removed until the dialog's
        // positive button is pressed.
        fee.findViewById(R.id.iv_delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the delete, a single row remains, and it is the payment.
        assertTrue(visibleTexts(rows(calendar.findViewById(R.id.recyclerView), 1).get(0)).contains("Maple High School"));
        assertFalse(server.lookup("events").contains("Fee day"));
    }
}
