package com.renmetro.xpaylife.view.ccavenue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.Utils;

/**
 * CCAvenue web checkout. Posts the order extras it is given (access_code, merchant_id, order_id,
 * currency, amount, redirect_url, cancel_url) as a form to the CCAvenue transaction page in a
 * WebView, and closes once the gateway comes back to redirect_url or cancel_url. Started only
 * from the ccAvenuePay methods of BillerActivity and DashboardFragment, which nothing calls.
 */
public class WebViewCCAvenueActivity extends AppCompatActivity {

    private static final String TAG = "WebViewCCAvenueActivity";
    private static final String TRANSACTION_URL = "https://secure.ccavenue.com/transaction/initTrans";

    Toolbar mToolbar;
    WebView webView;
    ProgressBar mProgressBar;

    String redirectUrl = "";
    String cancelUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_web_view_ccavenue);
        mToolbar = findViewById(R.id.toolbar);
        webView = findViewById(R.id.web_view);
        mProgressBar = findViewById(R.id.progress_bar);
        setupToolbar();

        redirectUrl = Utils.checkNotNull(getIntent().getStringExtra("redirect_url"));
        cancelUrl = Utils.checkNotNull(getIntent().getStringExtra("cancel_url"));
        startWebView();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.payment_gateway));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    private void startWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                // The gateway ends on one of the two return pages; the order is then done here.
                if (url != null && ((!redirectUrl.isEmpty() && url.startsWith(redirectUrl))
                        || (!cancelUrl.isEmpty() && url.startsWith(cancelUrl)))) {
                    finish();
                }
            }
        });

        // The page submits itself on load, so the WebView POSTs the order fields.
        String[] keys = {"access_code", "merchant_id", "order_id", "currency", "amount", "redirect_url", "cancel_url"};
        StringBuilder form = new StringBuilder("<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='"
                + htmlAttr(TRANSACTION_URL) + "' method='post' name='frm1'>");
        form.append("<input type='hidden' name='command' value='initiateTransaction'>");
        for (String key : keys) {
            form.append("<input type='hidden' name='").append(key).append("' value='")
                    .append(htmlAttr(getIntent().getStringExtra(key))).append("'>");
        }
        form.append("</form></body></html>");
        mProgressBar.setVisibility(View.VISIBLE);
        webView.loadData(form.toString(), "text/html", "UTF-8");
    }

    private static String htmlAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }
}
