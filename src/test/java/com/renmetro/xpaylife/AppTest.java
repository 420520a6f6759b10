package com.renmetro.xpaylife;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renmetro.xpaylife.model.networking.RetrofitClient;
import com.renmetro.xpaylife.model.pojo.LoginResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.view.database.CategoryRepository;
import com.renmetro.xpaylife.view.database.CategoryRepositoryMerchant;
import com.renmetro.xpaylife.view.database.ContactRepository;
import com.renmetro.xpaylife.view.database.NotificationRepository;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.database.XpayDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import xpaybackend.BackendServer;

/**
 * Base of the app's tests: a fresh backend stand-in per test on a free port, the app pointed at it
 * through xpaylife.baseUrl, and the app's singletons cleared so that each test starts clean.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("xpaylife.baseUrl", server.baseUrl());
        for (Class<?> c : new Class<?>[]{PreferenceUtil.class, CategoryRepository.class, CategoryRepositoryMerchant.class,
                OfferRepository.class, OfferRepositoryMerchant.class, NotificationRepository.class, ContactRepository.class}) {
            clearStatic(c, "mInstance");
        }
        clearStatic(RetrofitClient.class, "network");
        clearStatic(XpayDatabase.class, "instance");
        // A snackbar left showing by an earlier test would queue every later one.
        clearStatic(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
        rearmClicks();
        freshDexter();
        // FileProvider caches its roots (an earlier test's folders).
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The first-run language picker is answered, as on a phone used before: it would open
        // 2 s after the home screen starts, over whatever a test waits for then.
        prefs().setIsFirstTime(true);
    }

    /**
     * Re-arms ButterKnife's click guard: it is static, and set again only by a posted runnable
     * that a test ending right after a click (or before an idle) leaves unrun.
     */
    protected static void rearmClicks() {
        try {
            Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            guard.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Forgets Dexter's request state (static): it takes one request at a time, and one left open
     * (the home screen's location request, never answered here) refuses the next.
     */
    protected static void freshDexter() {
        try {
            clearStatic(com.karumi.dexter.Dexter.class, "instance");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private static void clearStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    protected PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(XbillpayApplication.getAppContext());
    }

    /** Runs the main looper (where Rx and LiveData deliver) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            // A frame's worth of time, as a device's clock runs on: animations (a snackbar
            // giving way to the next) and short delays go on while the test waits.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs a user in through the app's own service calls and stores the session as the app does. */
    protected LoginResponse login(String mobile) {
        com.renmetro.xpaylife.model.pojo.LoginBody body = new com.renmetro.xpaylife.model.pojo.LoginBody();
        body.setMobileNumber(mobile);
        body.setDeviceType("Android");
        RetrofitClient.getXbillpayService().getOTP(body).blockingFirst();
        body.setOtp(server.lastOtp(mobile));
        LoginResponse response = RetrofitClient.getXbillpayService().validateOtp(body).blockingFirst();
        prefs().setUserLogin(response);
        waitUntil("the stored login", () -> !prefs().getToken().isEmpty());
        return response;
    }

    /** The device's contacts book, read-only: a test gives its rows through query. */
    public abstract static class DeviceContacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    protected static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The texts a person sees on the screen: every shown, non-empty TextView. */
    public static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
