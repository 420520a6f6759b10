/*
 * Exercises merchant registration: mandatory field checks, document photos taken through the
 * camera, the optional reference code and the final submission. Photos go through two steps.
 * openCamera taps a document box, runs any Dexter permission screen it starts and captures the
 * image capture intent. answerCamera then writes a bitmap where the screen expects the picture and
 * returns RESULT_OK. Keeping the two steps apart lets the second test recreate the activity
 * between them. Results are checked both on screen and in the fake server's stored merchant
 * record.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.MerchantTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class MerchantRegistrationActivityTest extends MerchantTest {

    /** Taps a document box, runs Dexter's screen and answers the camera with a picture. */
    private void photograph(MerchantRegistrationActivity reg, int box, int label) throws Exception {
        answerCamera(reg, openCamera(reg, box), label);
    }

    /**
     * Returns the first image capture intent started after the tap, or null if the queue empties
     * without one. Any Dexter screen met on the way is set up, so its permission result reaches
     * the activity before the camera is asked for.
     */
    private static Intent openCamera(MerchantRegistrationActivity reg, int box) {
        click(reg.findViewById(box));
        Intent camera = null;
        for (Intent i = nextStarted(reg); i != null && camera == null; i = nextStarted(reg)) {
            if (i.getComponent() != null && DexterActivity.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildActivity(DexterActivity.class, i).setup();
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(i.getAction())) {
                camera = i;
            }
        }
        return camera;
    }

    private static void answerCamera(MerchantRegistrationActivity reg, Intent camera, int label) throws Exception {
        // The screen reads the photo from the file named by its photoName field under DCIM/xpay,
        // not from the result intent. So the file must exist before the result is delivered.
        File picture = new File(reg.getExternalFilesDir(Environment.DIRECTORY_DCIM), "/xpay/" + reg.photoName);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A tiny 40 by 30 image is enough for the screen's processing to succeed and mark the
            // box as uploaded.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result data is null on purpose, which matches a camera that wrote to a file path it
        // was given.
        shadowOf(reg).receiveResult(camera, Activity.RESULT_OK, null);
        TextView text = reg.findViewById(label);
        waitUntil("the processed photo", () -> reg.getString(R.string.image_uploaded).equals(text.getText().toString()));
    }

    private void submitRefused(MerchantRegistrationActivity reg) {
        // Clearing toasts first makes the latest toast the one caused by this click, and not an
        // earlier refusal.
        ShadowToast.reset();
        click(reg.findViewById(R.id.btn_submit));
        assertEquals(reg.getString(R.string.please_fill_mandatory_fields), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registrationWithBothPhotosIsRecordedAsPending() throws Exception {
        verifyEmail(MOBILE, EMAIL);
        MerchantStatusActivity status = Robolectric.buildActivity(MerchantStatusActivity.class).setup().get();
        Intent intent = waitForStart(status);
        MerchantRegistrationActivity reg = Robolectric.buildActivity(MerchantRegistrationActivity.class, intent).setup().get();
        // Granted after setup but before any photo is requested, so Dexter finds both permissions
        // already allowed.
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        submitRefused(reg);
        ((EditText) reg.findViewById(R.id.et_bus_name)).setText("Asha Stores");
        ((EditText) reg.findViewById(R.id.et_aadhar_no)).setText("123412341234");
        ((EditText) reg.findViewById(R.id.et_pan_no)).setText("abcde1234f");
        // Business name, Aadhaar and PAN alone are still refused, because both document photos are
        // mandatory.
        submitRefused(reg);
        photograph(reg, R.id.ll_aadhar, R.id.tv_upload_aadhar);
        // One photo is still not enough.
        submitRefused(reg);
        photograph(reg, R.id.ll_other, R.id.tv_upload_pan);

        click(reg.findViewById(R.id.ref_checkbox));
        assertEquals(View.VISIBLE, reg.findViewById(R.id.hide_ref_layout).getVisibility());
        // With the reference option ticked, the now visible reference code field becomes
        // mandatory.
        submitRefused(reg);
        ((EditText) reg.findViewById(R.id.et_ref_code)).setText("NOSUCH");
        click(reg.findViewById(R.id.btn_submit));
        waitUntil("the reference code refused", () -> visibleTexts(reg.getWindow().getDecorView()).contains("The reference code is not valid."));
        // Unticking the option drops the rejected code, so the next submit no longer needs it.
        click(reg.findViewById(R.id.ref_checkbox));

        click(reg.findViewById(R.id.btn_submit));
        waitUntil("the answer dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.getContentView().getText().toString().startsWith("Your registration is submitted."));
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Confirming the submission dialog closes the registration screen.
        assertTrue(reg.isFinishing());
        String merchants = server.lookup("merchants");
        // The PAN was typed in lower case and is stored upper case. Both photo file names carry
        // their document suffixes.
        assertTrue(merchants, merchants.contains("\"merchant_registered\":true") && merchants.contains("\"pan\":\"ABCDE1234F\"")
                && merchants.contains("_Aadhar.jpg") && merchants.contains("_otherId.jpg"));
        // A registered merchant stays unapproved until the server approves it.
        assertFalse(merchants.contains("\"merchant_approved\":true"));
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedFillsTheSlotThatAskedForIt() throws Exception {
        grant(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MerchantRegistrationActivity> screen = Robolectric.buildActivity(MerchantRegistrationActivity.class).setup();
        Intent camera = openCamera(screen.get(), R.id.ll_aadhar);
        // The camera intent came from the first instance. Recreating the activity before the
        // answer checks that the new instance still puts the photo in the Aadhaar slot rather than
        // losing which box asked.
        MerchantRegistrationActivity reg = screen.recreate().get();
        answerCamera(reg, camera, R.id.tv_upload_aadhar);
        assertTrue(reg.body.toString(), reg.body.toString().contains("adhaarDocumentFileName='" + reg.photoName + "'"));
    }
}
