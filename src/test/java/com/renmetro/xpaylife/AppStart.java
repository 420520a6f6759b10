package com.renmetro.xpaylife;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renmetro.xpaylife.view.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (build-support/start.sh): runs the app from SplashActivity under Robolectric against
 * the backend named by xpaylife.baseUrl, follows its routing and prints the screen that shows with
 * its visible texts. Not one of the tests (its name is outside surefire's test patterns).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity routes to " + next.getComponent().getClassName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(screen, next).setup().get();
        // Let the backend's answers arrive and the lists fill.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Screen: " + screen.getSimpleName());
        if (home instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
                if (fragment.getClass().getName().startsWith("com.renmetro")) {
                    System.out.println("Fragment: " + fragment.getClass().getSimpleName());
                }
            }
        }
        System.out.println("Visible texts:");
        for (String text : AppTest.visibleTexts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
