/*
 * Tests the profile screen opened from the account tab through AccountFragmentTest.tap.
 * openProfile waits for the countries and for the expected first name; pick selects a spinner
 * entry by its text. The first test sets place, date of birth and a camera photo, saves, and
 * checks the stored profile and the account tab. The second seeds a profile, then checks name and
 * e-mail validation and when e-mail verification may be sent.
 */
package com.renmetro.xpaylife.view.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.afollestad.materialdialogs.DialogAction;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.DexterActivity;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.view.MainActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import static com.renmetro.xpaylife.view.login.LoginActivityTest.click;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ProfileActivityTest extends AppTest {

    private ProfileActivity openProfile(MainActivity main, String firstName) {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                AccountFragmentTest.tap(main, R.id.ll_profile)).setup().get();
        Spinner country = profile.findViewById(R.id.sp_country);
        // Countries and profile load separately; matching the given first name shows the profile
        // has been filled in, not just the layout.
        waitUntil("the profile and countries", () -> country.getCount() > 1
                && firstName.equals(((EditText) profile.findViewById(R.id.et_name)).getText().toString()));
        return profile;
    }

    private static void pick(Spinner spinner, String item) {
        // Every entry is compared; one whose text matches is selected without animation, and no
        // match leaves the selection as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i, false);
            }
        }
        // Runs the posted selection callback, so its effects, such as the state list for a chosen
        // country, can follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void profileIsEditedWithDatePlacePhotoAndSavedBackToTheAccountTab() throws Exception {
        // Granted up front so the permission request behind the photo button can succeed when
        // DexterActivity runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login("9000000001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ProfileActivity profile = openProfile(home.get(), "Asha");
        pick(profile.findViewById(R.id.sp_country), "India");
        Spinner state = profile.findViewById(R.id.sp_state);
        waitUntil("the states", () -> state.getCount() > 1);
        pick(state, "Goa");

        click(profile.findViewById(R.id.tv_dob));
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) profile.getFragmentManager().findFragmentByTag("ShowDateDialog");
        // The picker's month is zero-based: 4 is May, so 17 May 1990 shows as 17/05/1990 and is
        // later saved as 1990/05/17.
        picker.onDayOfMonthSelected(1990, 4, 17);
        // Selecting a day does not report it by itself; this call passes the date to the screen's
        // listener.
        picker.notifyOnDateListener();
        assertEquals("17/05/1990", ((TextView) profile.findViewById(R.id.tv_dob)).getText().toString());

        // Empties the started-intent queue so the next intent read is the permission activity the
        // photo button starts.
        while (nextStarted(profile) != null) {
            // nothing else is pending
        }
        freshDexter();
        click(profile.findViewById(R.id.take_pic));
        // Running DexterActivity lets the permission request finish, after which the source
        // chooser appears.
        Robolectric.buildActivity(DexterActivity.class, nextStarted(profile)).setup();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the chooser is the camera choice, as the capture intent read next shows.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = nextStarted(profile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.renmetro.xpaylife.provider", output.getAuthority());
        // The test writes a 40x40 JPEG to the file the URI points at, named by its last segment
        // under DCIM/xpay in the app's external files, as a camera would.
        File photo = new File(profile.getExternalFilesDir(Environment.DIRECTORY_DCIM), "xpay/" + output.getLastPathSegment());
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Returns RESULT_OK for the capture request, which leads the screen to set its bitmap from
        // the file.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the photo", () -> profile.bitmap != null);

        ((EditText) profile.findViewById(R.id.et_city)).setText("Panaji");
        click(profile.findViewById(R.id.bn_save));
        waitUntil("the saved profile", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // After the confirmation the screen finishes and leaves the profile-updated flag and tab
        // number 5 in the preferences.
        assertTrue(profile.isFinishing() && prefs().isProfileUpdated() && prefs().getTabNo() == 5);
        ProfileData saved = RetrofitClient.getXbillpayService().getProfile().blockingFirst().getProfileData();
        // One string checks three saved fields: the date as year/month/day, GA as Goa's state id,
        // and the city.
        assertEquals("1990/05/17 GA Panaji", saved.getConsumerDOB() + " " + saved.getConsumerStateId() + " " + saved.getConsumerCityName());
        assertTrue(saved.getProfileimage().contains("/photos/"));

        ((BottomNavigationView) home.get().findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_home);
        // Even with home chosen, pausing and resuming the home screen must bring back the account
        // tab, as the check below asserts.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AccountFragment);
        waitUntil("the saved photo", () -> prefs().getProfileImage().contains("/photos/"));
    }

    @Test
    public void namesAndEmailAreCheckedAndTheEmailIsVerified() {
        login("9811100031");
        // Seeds the second user's name and e-mail through the service before the home screen loads
        // them.
        ProfileData data = new ProfileData();
        data.setConsumerFirstname("Ravi");
        data.setConsumerLastname("Kumar");
        data.setConsumeremail("ravi.k@mail.example");
        RetrofitClient.getXbillpayService().updateProfile(data).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileActivity profile = openProfile(main, "Ravi");
        TextView verify = profile.findViewById(R.id.verification_status);
        // Before the profile is marked updated, verifying only shows a toast asking to save first.
        click(verify);
        assertEquals(profile.getString(R.string.update_and_save_profile), ShadowToast.getTextOfLatestToast());

        EditText last = profile.findViewById(R.id.et_last_name);
        last.setText("");
        click(profile.findViewById(R.id.bn_save));
        // An empty last name fails the name check on save.
        waitUntil("the name check", () -> profile.getString(R.string.enter_name).equals(ShadowToast.getTextOfLatestToast()));
        last.setText("Kumar");
        ((EditText) profile.findViewById(R.id.et_email)).setText("ravi.k@");
        // An address with nothing after the @ fails the e-mail check.
        click(profile.findViewById(R.id.bn_save));
        waitUntil("the e-mail check", () -> profile.getString(R.string.enter_email).equals(ShadowToast.getTextOfLatestToast()));

        // Marking the profile updated lets the verify link send the mail.
        prefs().setIsProfileUpdated(true);
        click(verify);
        waitUntil("the verification link", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        // The server's last message must carry the verification path.
        assertTrue(server.messages().get(server.messages().size() - 1).contains("/verify-email/"));
    }
}
