/*
 * Shared steps for the payment tests. They open a category from the home grid, lay views out so
 * list rows exist, read visible texts and wait for a started screen of a given class. They also
 * find the payment sheet and run a checkout page against the server object inherited from AppTest.
 * The checkout helper reads the form CheckoutActivity loads into its WebView and posts it over
 * HTTP to the gateway, then posts the gateway's transaction to the answer page. It then replays
 * the WebView callbacks so the activity sees that page's body and starts its result screen.
 */
package com.renmetro.xpaylife.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renmetro.xpaylife.AppTest;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared steps of the payment tests: the home grid, laid-out lists, the sheet and the checkout. */
public abstract class PayFlowTest extends AppTest {

    /** The intent the home grid builds for a category tile. */
    protected Intent fromHome(String category) {
        // A fresh MainActivity is built for every call, so any grid changes a test makes do not
        // carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.rvCategory);
        waitUntil("the category grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        layout(grid);
        // Drains the permission intents of the start, so the nextStarted after the tile tap
        // returns the category's intent.
        while (nextStarted(main) != null) {
            // permission requests of the start
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (category.equals(((TextView) cell.findViewById(R.id.operator_text)).getText().toString())) {
                cell.performClick();
                return nextStarted(main);
            }
        }
        // Reached when no laid-out cell carries this label, including cells below the 4000-pixel
        // layout.
        throw new AssertionError("no category " + category);
    }

    protected static void layout(View v) {
        // The first pass may post work such as adapter updates to the looper; idling it and laying
        // out again puts rows that work produced on screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
    }

    protected static boolean shows(Activity a, String text) {
        // Runs pending main-looper work first, then matches text as a substring, so a message
        // followed by a number also matches its prefix.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return visibleTexts(a.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    /** Waits for the next started activity of this class and returns its intent. */
    protected static Intent started(Activity a, Class<?> next) {
        Intent[] seen = new Intent[1];
        waitUntil(next.getSimpleName(), () -> {
            // Each poll consumes one started intent; intents of other classes are dropped, and the
            // first match is kept.
            Intent i = nextStarted(a);
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(next.getName())) {
                seen[0] = i;
            }
            return seen[0] != null;
        });
        return seen[0];
    }

    /** Taps the screen's Pay, then the sheet's, and checks that the stand-in records this amount. */
    protected void paysThroughTheSheet(Activity a, String amount) {
        a.findViewById(R.id.bn_pay).performClick();
        sheet().findViewById(R.id.dialog_bn_pay).performClick();
        started(a, CheckoutActivity.class);
        // The transaction amount is compared as text, so the caller must pass it formatted as the
        // server records it, such as 1600.25.
        String txns = server.lookup("transactions");
        assertTrue(txns, txns.contains("\"txn_amount\":\"" + amount + "\""));
    }

    /** The payment sheet's root view (the latest dialog). */
    protected static View sheet() {
        View[] found = new View[1];
        waitUntil("the payment sheet", () -> {
            // Every shown dialog holding the sheet's Pay button is checked, and a later match in
            // the list replaces an earlier one.
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.dialog_bn_pay) != null) {
                    found[0] = d.findViewById(R.id.dialog_bn_pay).getRootView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Runs CheckoutActivity with the caller's intent, plays the WebView's part against the
     * stand-in (posts the form to the gateway page, follows its answer page) and returns the
     * intent of the result screen.
     */
    protected Intent checkout(Intent toCheckout) throws Exception {
        return checkout(toCheckout, UnaryOperator.identity());
    }

    /** As above, with the answer page's body as the WebView reads it. */
    protected Intent checkout(Intent toCheckout, UnaryOperator<String> read) throws Exception {
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        CheckoutActivity co = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
        WebView web = co.findViewById(R.id.web_view);
        ShadowWebView sw = shadowOf(web);
        // Entity-escaped quotes and ampersands are undone so the single-quoted attribute patterns
        // below can match the form markup.
        String form = sw.getLastLoadData().data.replace("&#39;", "'").replace("&amp;", "&");
        // The form's encrypted key and data are URL-encoded again and posted to the form's action
        // URL, as the WebView would submit them.
        String gateway = post(find(form, "action='([^']*)'"), "encryptedKey=" + enc(find(form, "name='encryptedKey' value='([^']*)'"))
                + "&encryptedData=" + enc(find(form, "name='encryptedData' value='([^']*)'")));
        // The answer page URL is the server's base URL with the api segment replaced; only the txn
        // value from the gateway's reply is posted there.
        String answerUrl = server.baseUrl().replace("/api/", "/Loaders/PaymentResponse");
        String answer = post(answerUrl, "txn=" + enc(find(gateway, "name='txn' value='([^']*)'")));
        // onPageFinished leads the activity to evaluate JavaScript. Its callback expects a JSON
        // value, so the body string is encoded with Gson, which quotes and escapes it.
        sw.getWebViewClient().onPageFinished(web, answerUrl);
        sw.getLastEvaluatedJavascriptCallback().onReceiveValue(new Gson().toJson(read.apply(find(answer, "<body>(.*)</body>"))));
        // The returned intent is the one that starts PaymentResponseNewActivity, polled for like
        // any other started screen.
        return started(co, PaymentResponseNewActivity.class);
    }

    private static String find(String text, String regex) {
        // DOTALL lets the pattern span line breaks, as in a multi-line body; group 1 of the first
        // match is returned.
        Matcher m = Pattern.compile(regex, Pattern.DOTALL).matcher(text);
        if (!m.find()) {
            throw new AssertionError("no " + regex + " in " + text);
        }
        return m.group(1);
    }

    private static String enc(String s) throws Exception {
        // Form encoding turns spaces into plus signs and escapes symbols such as equals and
        // ampersand inside the values.
        return URLEncoder.encode(s, "UTF-8");
    }

    private static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an error status, so a failed post ends the test
        // there.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
