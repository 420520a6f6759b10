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
import static com.renmetro.xpaylife.view.login.LoginActivityTest.freshDexter;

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
        waitUntil("the profile and countries", () -> country.getCount() > 1
                && firstName.equals(((EditText) profile.findViewById(R.id.et_name)).getText().toString()));
        return profile;
    }

    private static void pick(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i, false);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void namesAndEmailAreCheckedAndTheEmailIsVerified() {
        login("9811100031");
        ProfileData data = new ProfileData();
        data.setConsumerFirstname("Ravi");
        data.setConsumerLastname("Kumar");
        data.setConsumeremail("ravi.k@mail.example");
        RetrofitClient.getXbillpayService().updateProfile(data).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileActivity profile = openProfile(main, "Ravi");
        TextView verify = profile.findViewById(R.id.verification_status);
        click(verify);
        assertEquals(profile.getString(R.string.update_and_save_profile), ShadowToast.getTextOfLatestToast());

        EditText last = profile.findViewById(R.id.et_last_name);
        last.setText("");
        click(profile.findViewById(R.id.bn_save));
        waitUntil("the name check", () -> profile.getString(R.string.enter_name).equals(ShadowToast.getTextOfLatestToast()));
        last.setText("Kumar");
        ((EditText) profile.findViewById(R.id.et_email)).setText("ravi.k@");
        click(profile.findViewById(R.id.bn_save));
        waitUntil("the e-mail check", () -> profile.getString(R.string.enter_email).equals(ShadowToast.getTextOfLatestToast()));

        prefs().setIsProfileUpdated(true);
        click(verify);
        waitUntil("the verification link", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(server.messages().get(server.messages().size() - 1).contains("/verify-email/"));
    }
}
