/*
 * Drives the help-desk screens end to end under Robolectric against the test backend held in
 * server. Tickets are seeded straight through the service, then the views are used to check the
 * list and its filters, ticket creation with a picked photo, and commenting on a ticket. The
 * helpers are used in the same order each time: an activity is built from the intent the previous
 * screen started, and a spinner is selected only once its adapter holds the expected count. Every
 * click is followed by draining the main looper, so listeners and toasts have run before
 * assertions read them.
 */
package com.renmetro.xpaylife.view.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class HelpDeskTest extends AppTest {


    /**
     * Logs in, builds the home screen and discards every intent it started, so the next one read
     * is the help-desk intent fired by the drawer's nav_help item. HelpDeskActivity is then built
     * from that intent. Each call yields a fresh screen, so a list built after tickets were seeded
     * loads them.
     */
    private HelpDeskActivity helpDesk() {
        login("9000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        return Robolectric.buildActivity(HelpDeskActivity.class, nextStarted(main)).setup().get();
    }

    /**
     * Creates one ticket through the service without touching the UI. blockingFirst waits for the
     * first response, so the ticket exists before the caller reopens a screen.
     */
    private static void ticket(String category, String subject) {
        CreateHelpDeskBody body = new CreateHelpDeskBody();
        body.setCategoryId(category);
        body.setSupportSubject(subject);
        body.setSupportMessage("Please help");
        RetrofitClient.getXbillpayService().createHelpDesk(body).blockingFirst();
    }

    /**
     * RecyclerView creates child views only during layout. Once the adapter holds exactly count
     * items, the list is measured and laid out at 1080 by 1600 pixels; without this, getChildAt(0)
     * would return null.
     */
    private static RecyclerView rows(HelpDeskActivity desk, int count) {
        RecyclerView list = desk.findViewById(R.id.recycler_view);
        waitUntil(count + " tickets", () -> list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return list;
    }

    /**
     * The null check comes first because the adapter is set only after the entries load. Idling
     * the main looper lets the selection listener run before the caller checks its effects.
     */
    private static void select(Spinner spinner, int count, int position) {
        waitUntil("a list of " + count, () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A toast of 0 skips the check. Otherwise the latest toast must equal that string resource,
     * which is how validation messages are asserted.
     */
    private static void click(Activity a, int view, int toast) {
        a.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (toast != 0) {
            assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void ticketListFiltersAndOpensTickets() {
        HelpDeskActivity desk = helpDesk();
        ticket("1", "Refund missing");
        ticket("2", "Cannot log in");
        // Reopened so the list loads both seeded tickets.
        desk = helpDesk();
        rows(desk, 2);
        select(desk.findViewById(R.id.sp_category), 4, 2);
        View sub = desk.findViewById(R.id.ll_SubCategory);
        waitUntil("the sub-categories", () -> sub.getVisibility() == View.VISIBLE);
        select(desk.findViewById(R.id.sp_status), 5, 1);
        click(desk, R.id.from_date, 0);
        assertNotNull(desk.getFragmentManager().findFragmentByTag("FromDateDialog"));
        // With the category and status filters chosen, searching leaves one of the two tickets,
        // the second one seeded.
        click(desk, R.id.search, 0);
        RecyclerView list = rows(desk, 1);
        assertTrue(visibleTexts(list).contains("Cannot log in"));

        list.getChildAt(0).performClick();
        Intent details = nextStarted(desk);
        assertEquals(HelpDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The stored ticket JSON must hold the opened id directly followed by the consumer_id key.
        // This ties the intent extra to a ticket the backend holds.
        assertTrue(server.lookup("tickets").contains("\"support_id\":\"" + details.getStringExtra("support_id") + "\",\"consumer_id\""));
        click(desk, R.id.iv_create, 0);
        assertEquals(CreateHelpDeskActivity.class.getName(), nextStarted(desk).getComponent().getClassName());
    }

    @Test
    public void createTicketWithPriorityAndPhoto() throws Exception {
        // Opened as MainActivity opens it (MainActivityTest).
        login("9000000001");
        // Built without an intent, matching how MainActivity starts it.
        HelpDeskActivity desk = Robolectric.buildActivity(HelpDeskActivity.class).setup().get();
        click(desk, R.id.iv_create, 0);
        CreateHelpDeskActivity create = Robolectric.buildActivity(CreateHelpDeskActivity.class, nextStarted(desk)).setup().get();
        // Each submit is refused with the toast for the first missing field: category, then
        // priority, then subject.
        click(create, R.id.iv_submit, R.string.select_category_name);
        select(create.findViewById(R.id.sp_category), 4, 1);
        Spinner priority = create.findViewById(R.id.sp_priority);
        // Priority position 0 still counts as no priority. Position 2 is stored as High, as the
        // final assertions check.
        select(priority, 4, 0);
        click(create, R.id.iv_submit, R.string.select_priority);
        select(priority, 4, 2);
        click(create, R.id.iv_submit, R.string.enter_subject);
        ((EditText) create.findViewById(R.id.et_subject)).setText("Bill not updated");
        ((EditText) create.findViewById(R.id.et_message)).setText("Paid yesterday");

        Application app = create.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drops the intents started so far, so the next one read is the picker.
        while (nextStarted(create) != null) {
            // drop what the start opened
        }
        click(create, R.id.et_file, 0);
        // Item 0 of the source chooser starts an ACTION_PICK intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = nextStarted(create);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40 by 30 PNG is written so the returned Uri points at decodable image data.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        TextView file = create.findViewById(R.id.et_file);
        waitUntil("the photo", () -> file.getText().toString().endsWith("_An.jpg"));

        click(create, R.id.iv_submit, 0);
        // A MaterialDialog confirms the submission before the stored ticket is read.
        waitUntil("the ticket", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        String stored = server.lookup("tickets");
        assertTrue(stored, stored.contains("\"priority_name\":\"High\"") && stored.contains("\"support_subject\":\"Bill not updated\""));
        // The regex requires imageBytes to begin with a digit from 1 to 9. For example, 0 fails
        // and 2048 passes, so an empty attachment is rejected.
        assertTrue(stored, stored.matches(".*\"imageBytes\":[1-9].*"));
    }

    @Test
    public void ticketDetailsTakeAComment() {
        HelpDeskActivity desk = helpDesk();
        ticket("1", "Refund missing");
        desk = helpDesk();
        rows(desk, 1).getChildAt(0).performClick();
        HelpDetailsActivity details = Robolectric.buildActivity(HelpDetailsActivity.class, nextStarted(desk)).setup().get();
        View comments = details.findViewById(R.id.show_comments);
        waitUntil("the comments", () -> comments.getVisibility() == View.VISIBLE);
        assertTrue(visibleTexts(details.findViewById(R.id.root)).contains("Refund missing"));
        // An empty comment is refused with the write_comment toast.
        click(details, R.id.btn_submit, R.string.write_comment);
        ((EditText) details.findViewById(R.id.ticket_comment)).setText("Any update?");
        // Status position 1 is stored as In Progress, as the last assertion checks.
        select(details.findViewById(R.id.sp_status), 4, 1);
        click(details, R.id.btn_submit, 0);
        waitUntil("the comment", () -> server.lookup("tickets").contains("Any update?"));
        assertTrue(server.lookup("tickets").contains("\"status_name\":\"In Progress\""));
    }
}
