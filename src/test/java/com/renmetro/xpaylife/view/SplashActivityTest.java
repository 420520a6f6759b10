/*
 * Tests where the splash screen routes after 2 s of main-looper time: to the consumer home by
 * default, to the merchant dashboard when the merchant flags are set, and to closing when the
 * device-credential prompt is refused. Each check consults looksCloned first. When the files path
 * trips the anti-clone rule, the splash finishes without routing, and only the finish is asserted.
 */
package com.renmetro.xpaylife.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

public class SplashActivityTest extends AppTest {

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    /**
     * The anti-clone rule: a files path holding "999" or more than three dots finishes the splash
     * and kills the process (a no-op under Robolectric). The test folder's random name can hold
     * "999"; then only the finish is checked.
     */
    private static boolean looksCloned() {
        String path = RuntimeEnvironment.getApplication().getFilesDir().getPath();
        // For example, a path with four dots counts as cloned, while one with three dots and no
        // 999 does not.
        return path.contains("999") || path.chars().filter(c -> c == '.').count() > 3;
    }

    private void assertRoutesTo(Class<? extends Activity> screen) {
        SplashActivity splash = startSplash();
        Intent next = nextStarted(splash);
        if (!looksCloned()) {
            assertEquals(screen.getName(), next.getComponent().getClassName());
        }
        assertTrue(splash.isFinishing());
    }

    @Test
    public void routesToConsumerHome() {
        assertRoutesTo(MainActivity.class);
    }

    @Test
    public void routesToMerchantHomeInMerchantMode() {
        prefs().setIsBaseUrlChange(true);
        // Both flags are stored before the splash is built, since it decides the route during its
        // start.
        prefs().setIsMerchantLogin(true);
        assertRoutesTo(MerchantDashboardActivity.class);
    }

    @Test
    public void refusedDeviceCredentialClosesTheApp() {
        prefs().setIsBaseUrlChange(true);
        // A stored login plus a secure keyguard makes the splash ask for the device credential
        // instead of routing.
        login("9811100001");
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        shadowOf(keyguard).setIsDeviceSecure(true);
        SplashActivity splash = startSplash();
        if (looksCloned()) {
            assertTrue(splash.isFinishing());
            return;
        }
        // The prompt is read once as a for-result start, to check its request code, and once from
        // the plain queue, to check its action.
        ShadowActivity.IntentForResult prompt = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(221, prompt.requestCode);
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, nextStarted(splash).getAction());
        // Cancelling the prompt starts nothing further and finishes the splash.
        shadowOf(splash).receiveResult(prompt.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted(splash));
        assertTrue(splash.isFinishing());
    }
}
