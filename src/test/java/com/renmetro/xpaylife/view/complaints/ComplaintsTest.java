/*
 * Robolectric tests for the complaint screens reached from the drawer's complaints entry. They
 * cover the login gate on the landing tiles, registering through cascading spinners, looking up a
 * status by id, and searching history by mobile and type. Each screen is opened from a freshly
 * built landing page, and every validation step is checked by the toast it shows. Later steps wait
 * on server data or dialogs, because lists and answers arrive off the main thread. Status and
 * history tests first register a complaint straight through the service so there is an id to
 * search for.
 */
package com.renmetro.xpaylife.view.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.renmetro.xpaylife.model.pojo.ComplaintRequest;
import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.view.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ComplaintsTest extends AppTest {


    private BBPSComplainstLandingPage landing() {
        // A fresh MainActivity is built on each call, so state from earlier screens does not carry
        // over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains every intent the main screen started while launching, so the next nextStarted
        // call returns the screen opened by the menu item.
        while (nextStarted(main) != null) {
            // drop what the start opened
        }
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_complains, 0);
        return Robolectric.buildActivity(BBPSComplainstLandingPage.class, nextStarted(main)).setup().get();
    }

    /**
     * Starts from a new landing page on each call, taps the tile, checks that the started intent
     * targets the expected class, and builds that screen from the intent.
     */
    private <T extends Activity> T open(Class<T> screen, int tile) {
        BBPSComplainstLandingPage landing = landing();
        landing.findViewById(tile).performClick();
        Intent intent = nextStarted(landing);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void select(Spinner spinner, int count, int position) {
        // Spinners are filled asynchronously, so this waits for an adapter holding exactly the
        // expected number of items. For example, a count of 4 keeps waiting while the list still
        // has 2 items.
        waitUntil("a list of " + count, () -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
        spinner.setSelection(position);
        // Idling after setSelection lets the item-selected listener run, including any request for
        // the next list, before the caller moves on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity a, int view) {
        a.findViewById(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps submit and requires the latest toast to equal the given string resource, which pins
     * which check refused the form.
     */
    private static void submit(Activity a, int expected) {
        click(a, R.id.bn_submit);
        assertEquals(a.getString(expected), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers an agent complaint straight through the service and returns the complaint id from
     * the nested response. This gives the status and history tests a known id without going
     * through the register screen.
     */
    private String agentComplaint() {
        ComplaintRequest request = new ComplaintRequest();
        request.setComplaintType("Service");
        request.setParticipationType("Agent");
        request.setAgentId("AG01");
        request.setDisposition("Agent misbehaved");
        request.setDescription("Rude at the counter");
        request.setMobile("9000000001");
        ComplaintsRequestBody body = new ComplaintsRequestBody();
        body.setComplainReq(request);
        return RetrofitClient.getXbillpayService().registerBBPSComplaint(body).blockingFirst()
                .getResponse().getTxnStatusComplainResp().getComplaintId();
    }

    @Test
    public void landingTilesNeedALogin() {
        BBPSComplainstLandingPage page = landing();
        // Before login the history tile starts nothing and instead shows the login-required text
        // in the window.
        page.findViewById(R.id.complaint_history).performClick();
        assertNull(nextStarted(page));
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains(page.getString(R.string.login_required)));
        login("9000000001");
        open(BBPSComplaintsStatusActivity.class, R.id.getComplaintStatus);
        open(BBPSComplaintsHistoryActivity.class, R.id.complaint_history);
    }

    /** The register screen with a complaint type and a participation type chosen. */
    private BBPSComplaintsActivity choose(int type, int participations, int participation) {
        BBPSComplaintsActivity screen = open(BBPSComplaintsActivity.class, R.id.raiseServiceRelatedIssues);
        select(screen.findViewById(R.id.sp_complaints_type), 3, type);
        select(screen.findViewById(R.id.sp_participation_type), participations, participation);
        return screen;
    }

    @Test
    public void registerComplaintThroughTheCascadingLists() {
        login("9000000001");
        BBPSComplaintsActivity screen = open(BBPSComplaintsActivity.class, R.id.raiseServiceRelatedIssues);
        Spinner type = screen.findViewById(R.id.sp_complaints_type);
        waitUntil("the complaint types", () -> type.getCount() == 3);
        // With no type chosen, submit stops at the complaint type check.
        submit(screen, R.string.please_select_complaint_type);
        // A fresh screen for each choice: the lists of an earlier choice, still on their way
        // (the listeners ask twice), would land on the later one.
        screen = choose(1, 2, 1);
        // Type 1 offers two participation entries, and entry 1 requires a transaction reference
        // id.
        submit(screen, R.string.enter_txn_ref_id);
        screen = choose(2, 4, 1);
        // Type 2 offers four entries, and entry 1 requires an agent id.
        submit(screen, R.string.enter_agent_id);

        // Entry 2 of type 2 leads to the category, biller and reason lists.
        screen = choose(2, 4, 2);
        Spinner category = screen.findViewById(R.id.sp_category_name);
        waitUntil("the categories", () -> category.getAdapter().getCount() > 2);
        // Position 0 is skipped, and the category named Electricity is selected wherever it sits.
        // The select call reuses the current count, so it returns at once.
        for (int i = 1; i < category.getAdapter().getCount(); i++) {
            if ("Electricity".equals(category.getAdapter().getItem(i))) {
                select(category, category.getAdapter().getCount(), i);
            }
        }
        Spinner biller = screen.findViewById(R.id.sp_biller_name);
        waitUntil("the billers", () -> biller.getAdapter().getCount() > 1);
        // Any biller at position 1 is enough; the reason list that follows is what the test
        // checks.
        biller.setSelection(1);
        Spinner reason = screen.findViewById(R.id.sp_service_reason);
        // Checking both the count and the item at position 2 makes sure the list belongs to the
        // chosen biller, not to an earlier list still arriving.
        waitUntil("the biller's reasons", () -> reason.getAdapter().getCount() == 4
                && "Wrong bill amount".equals(reason.getAdapter().getItem(2)));
        select(reason, 4, 2);
        // Description is the last required field, checked after the reason.
        submit(screen, R.string.enter_description);
        ((EditText) screen.findViewById(R.id.et_description)).setText("Payment not updated");
        click(screen, R.id.bn_submit);
        waitUntil("the stored complaint", () -> server.lookup("complaints").contains("\"disposition\":\"Wrong bill amount\""));
        // Pulls complaint_ref_id out of the stored JSON text. Because the leading .* is greedy,
        // the last occurrence wins when several complaints are stored.
        String id = server.lookup("complaints").replaceAll(".*\"complaint_ref_id\":\"([^\"]+)\".*", "$1");
        // Any shown MaterialDialog whose content text includes the new id counts, not only the
        // latest one.
        waitUntil("the complaint id", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof MaterialDialog
                && ((MaterialDialog) d).getContentView().getText().toString().contains(id)));
    }

    @Test
    public void statusOfAComplaintById() {
        login("9000000001");
        String id = agentComplaint();
        BBPSComplaintsStatusActivity screen = open(BBPSComplaintsStatusActivity.class, R.id.getComplaintStatus);
        Spinner type = screen.findViewById(R.id.sp_complaint_type);
        waitUntil("the complaint types", () -> type.getCount() == 3);
        submit(screen, R.string.please_select_complaint_type);
        // Type position 2 is chosen, and the next refusal asks for the complaint id.
        select(type, 3, 2);
        submit(screen, R.string.enter_complaint_id);
        ((EditText) screen.findViewById(R.id.et_complaint_id)).setText(id);
        click(screen, R.id.bn_submit);
        View card = screen.findViewById(R.id.fetch_container);
        waitUntil("the status", () -> card.getVisibility() == View.VISIBLE);
        assertEquals(id, ((TextView) screen.findViewById(R.id.tv_complaint_id)).getText().toString());
        // The seeded agent complaint is reported with status ASSIGNED.
        assertEquals("ASSIGNED", ((TextView) screen.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void complaintHistoryByMobileAndType() {
        login("9000000001");
        String id = agentComplaint();
        BBPSComplaintsHistoryActivity screen = open(BBPSComplaintsHistoryActivity.class, R.id.complaint_history);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // On opening, the history list already holds one complaint, which is the one seeded above.
        waitUntil("the complaints", () -> list.getAdapter().getItemCount() == 1);
        submit(screen, R.string.please_select_complaint_type);
        select(screen.findViewById(R.id.sp_complaint_type), 3, 2);
        click(screen, R.id.tv_from_date);
        // Tapping the from-date field shows a picker fragment tagged FromDateDialog on the
        // platform fragment manager.
        assertTrue(screen.getFragmentManager().findFragmentByTag("FromDateDialog") != null);
        // The mobile check comes after the type check and is reached even though no date has been
        // picked.
        submit(screen, R.string.enter_mobile_no);
        ((EditText) screen.findViewById(R.id.et_complaint_id)).setText("9000000001");
        click(screen, R.id.bn_submit);
        waitUntil("the search", () -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out with fixed sizes makes the RecyclerView create its child views,
        // which visibleTexts needs to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1200);
        assertTrue(visibleTexts(list).contains(id));
    }
}
