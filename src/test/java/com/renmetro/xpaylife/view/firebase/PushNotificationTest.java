/*
 * Robolectric tests for the push message service and the notification list. Messages are handed to
 * the service as Firebase would deliver them; the posted notification's content intent is then
 * read back, and the stored rows are mirrored through the repository's LiveData. The first test
 * checks which screen each message kind opens and the type and data stored for it. The second
 * opens the list from the drawer, opens an event's details, and deletes a row from both the store
 * and the list.
 */
package com.renmetro.xpaylife.view.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.renmetro.xpaylife.LifeTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.XbillpayApplication;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.calendarevents.EventDetailsActivity;
import com.renmetro.xpaylife.view.database.IncomingNotification;
import com.renmetro.xpaylife.view.database.NotificationRepository;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class PushNotificationTest extends LifeTest {
    /**
     * JSON data for an event message. Its start date is expected back in day/month/year form on
     * the details screen.
     */
    private static final String EVENT = "{\"Title\":\"Fee day\",\"eventDesciption\":\"Pay the school fee\","
            + "\"start_date\":\"2030-01-10\",\"end_date\":\"2030-01-10\",\"event_createdDate\":\"2029-12-01\",\"isEvent\":true}";

    /**
     * Mirror of the stored notifications, replaced wholesale on each LiveData emission.
     */
    private final List<IncomingNotification> rows = new ArrayList<>();

    /** Hands the service a message as Firebase would, and returns the intent its notification opens. */
    private Intent receive(IncomingMessage service, String title, String key, String value) {
        // Every message carries a title and a message made of the title plus " text", along with
        // the one key that chooses its kind.
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", title + " text");
        data.putString(key, value);
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) XbillpayApplication.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Finds the posted notification by its title extra and returns the intent saved in its
        // content PendingIntent. If two notifications share a title, the first one found is used.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) {
                return shadowOf(n.contentIntent).getSavedIntent();
            }
        }
        throw new AssertionError("not posted: " + title);
    }

    private IncomingMessage serviceWithStore() {
        // The observer is registered before the service starts, so every later change to the store
        // reaches rows.
        NotificationRepository.getInstance(XbillpayApplication.getAppContext()).getNotification().observeForever(list -> {
            rows.clear();
            rows.addAll(list);
        });
        return Robolectric.setupService(IncomingMessage.class);
    }

    @Test
    public void receivedMessagesAreStoredAndPostedToOpenWhatTheirTypeNames() throws Exception {
        IncomingMessage service = serviceWithStore();
        Intent link = receive(service, "Offer", "link", server.baseUrl() + "pages/offers");
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pages/offers", link.getStringExtra("support_name"));
        Thread.sleep(1000); // a link notification's id is the second it is posted in
        // The second link must open its own URL, showing it was posted as a separate notification
        // and did not replace the first.
        Intent second = receive(service, "Offer two", "link", server.baseUrl() + "pages/rewards");
        assertEquals(server.baseUrl() + "pages/rewards", second.getStringExtra("support_name"));
        Intent bill = receive(service, "Bill due", "data", "Electricity@@ELEC");
        assertEquals(BillerActivity.class.getName(), bill.getComponent().getClassName());
        // A data message opens the biller screen and passes the raw value on under
        // support_notification.
        assertEquals("Electricity@@ELEC", bill.getStringExtra("support_notification"));
        assertEquals(PushNotificationActivity.class.getName(),
                receive(service, "Fee day", "events", EVENT).getComponent().getClassName());
        // Event messages and plain messages both open the notification list screen.
        assertEquals(PushNotificationActivity.class.getName(),
                receive(service, "Hello", "body", "x").getComponent().getClassName());
        // Five messages give five stored rows, the second link included.
        waitUntil("five stored rows", () -> rows.size() == 5);
        List<String> types = new ArrayList<>();
        for (IncomingNotification n : rows) {
            types.add(n.getType() + ":" + n.getData());
        }
        // containsAll ignores order and the second link row. A message with only a body is stored
        // with type normal and empty data.
        assertTrue(types.containsAll(List.of("link:" + server.baseUrl() + "pages/offers",
                "data:Electricity@@ELEC", "events:" + EVENT, "normal:")));
    }

    @Test
    public void listFromTheDrawerOpensAndDeletesStoredNotifications() {
        IncomingMessage service = serviceWithStore();
        receive(service, "Fee day", "events", EVENT);
        receive(service, "Hello", "body", "x");
        waitUntil("stored rows", () -> rows.size() == 2);

        Intent open = fromDrawer(home(), R.id.nav_notification);
        PushNotificationActivity list = Robolectric.buildActivity(PushNotificationActivity.class, open).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitUntil("the listed rows", () -> recycler.getAdapter().getItemCount() == 2);
        // Fixed-size measure and layout make the RecyclerView create its child rows, so their
        // texts can be read.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 2000);
        assertTrue(visibleTexts(recycler).containsAll(List.of("Fee day", "Hello text")));

        View event = null;
        // Keeps the last child showing the event title; if no child matches, event stays null.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (visibleTexts(recycler.getChildAt(i)).contains("Fee day")) {
                event = recycler.getChildAt(i);
            }
        }
        event.performClick();
        Intent details = nextStarted(list);
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        EventDetailsActivity shown = Robolectric.buildActivity(EventDetailsActivity.class, details).setup().get();
        assertTrue(visibleTexts(shown.getWindow().getDecorView()).containsAll(List.of("Fee day", "Pay the school fee", "10/01/2030")));

        // The row's delete icon asks for confirmation, and only the positive button removes it.
        event.findViewById(R.id.delete).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The store shrinks to the one plain message, and the adapter reflects that single row.
        waitUntil("the deleted row gone from the store", () -> rows.size() == 1 && rows.get(0).getTitle().equals("Hello"));
        assertEquals(1, recycler.getAdapter().getItemCount());
    }
}
