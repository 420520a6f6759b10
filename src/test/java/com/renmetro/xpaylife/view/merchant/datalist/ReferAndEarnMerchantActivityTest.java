/*
 * Checks that the merchant referral screen shows the merchant's referral code, shares it and
 * copies it. A fresh merchant is registered with no referral code and stored in merchant mode. The
 * screen is built from the intent that the dashboard's referral item starts. The code read from
 * the screen is the value that every later assertion compares against.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.merchant.earnings.MerchantAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReferAndEarnMerchantActivityTest extends MerchantAppTest {

    @Test
    public void showsSharesAndCopiesTheMerchantsCode() {
        register(MOBILE, "");
        merchantMode();
        ReferAndEarnMerchantActivity screen = Robolectric.buildActivity(ReferAndEarnMerchantActivity.class, nav(home(), R.id.nav_referal)).setup().get();
        TextView code = screen.findViewById(R.id.tv_code);
        // The code arrives only after the screen's request completes, so reading it before this
        // wait would give empty text.
        waitUntil("the referral code", () -> code.getText().length() > 0);
        assertTrue(server.lookup("merchants").contains("\"referralCode\":\"" + code.getText() + "\""));

        screen.findViewById(R.id.bn_share).performClick();
        Intent chooser = nextStarted(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, and the text of that inner intent must carry
        // the code in the phrase "Referral Code <code>. ".
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Referral Code " + code.getText() + ". "));

        screen.findViewById(R.id.copy_id).performClick();
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
