/*
 * Tests the KYC screen reached from the account tab. openKyc logs in, opens the screen through the
 * tab's row and waits for the document types. One test submits a PAN and reopens the screen to
 * find it read-only. The other walks the checks in their order: type first, number second, then
 * the server's own check of the number.
 */
package com.renmetro.xpaylife.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;

import static com.renmetro.xpaylife.view.login.LoginActivityTest.click;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class KYCActivityTest extends AppTest {

    private KYCActivity openKyc() {
        login("9000000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KYCActivity kyc = Robolectric.buildActivity(KYCActivity.class, AccountFragmentTest.tap(main, R.id.ll_kyc)).setup().get();
        Spinner types = kyc.findViewById(R.id.sp_document);
        // A count above one means the loaded types are in; the tests then pick position 2.
        waitUntil("the document types", () -> types.getCount() > 1);
        return kyc;
    }

    @Test
    public void documentIsSubmittedAndThenShownReadOnly() {
        KYCActivity kyc = openKyc();
        ((Spinner) kyc.findViewById(R.id.sp_document)).setSelection(2, false);
        // Runs the spinner's posted selection callback so the activity knows the chosen type
        // before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) kyc.findViewById(R.id.et_doc_no)).setText("ABCDE1234F");
        click(kyc.findViewById(R.id.bn_submit));
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(kyc.isFinishing());

        // Reopens the KYC screen with the intent the first screen started, to see how a stored
        // document is shown.
        KYCActivity again = Robolectric.buildActivity(KYCActivity.class, nextStarted(kyc)).setup().get();
        Spinner types = again.findViewById(R.id.sp_document);
        // The stored type loads asynchronously; position 2 is the same entry picked before
        // submitting, which reads PAN.
        waitUntil("the stored document", () -> types.getSelectedItemPosition() == 2);
        assertEquals("PAN", types.getSelectedItem());
        assertEquals("ABCDE1234F", ((EditText) again.findViewById(R.id.et_doc_no)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.bn_submit).getVisibility());
    }

    @Test
    public void typeAndNumberAreRequiredAndTheServerChecksTheNumber() {
        KYCActivity kyc = openKyc();
        // With nothing chosen, the type check fires before the number check.
        click(kyc.findViewById(R.id.bn_submit));
        assertEquals(kyc.getString(R.string.select_doc_type), ShadowToast.getTextOfLatestToast());
        ((Spinner) kyc.findViewById(R.id.sp_document)).setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        click(kyc.findViewById(R.id.bn_submit));
        assertEquals(kyc.getString(R.string.enter_doc_number), ShadowToast.getTextOfLatestToast());
        ((EditText) kyc.findViewById(R.id.et_doc_no)).setText("1234");
        click(kyc.findViewById(R.id.bn_submit));
        // A number that passes the local checks goes to the server, whose message is looked for
        // among the screen's visible texts.
        waitUntil("the server's answer", () -> visibleTexts(kyc.getWindow().getDecorView()).contains("Please enter a valid PAN number."));
        // Either a null kycNumber or none at all in the users record shows the rejected number was
        // not stored.
        assertTrue(server.lookup("users").contains("\"kycNumber\":null") || !server.lookup("users").contains("kycNumber"));
    }
}
