/*
 * Shows a payment gateway page for a merchant wallet payment inside a WebView and turns the
 * gateway's final page into a result screen. onCreate takes the pay request passed under
 * PAY_DETAILS. On a fresh start parseData does one of three things: it posts the encrypted key and
 * data to the gateway through a self-submitting form, opens a maintenance page, or shows the
 * server message. When the WebView reaches the gateway's response page, the JSON in its body is
 * parsed and handed to parsePayResponse. If that parse fails, or the activity is recreated, the
 * saved transaction id is queried through WalletPosPresenter instead, and its answer arrives at
 * onTxnStatusCheckResponse. The id is kept in PreferenceUtil while a payment is open and cleared
 * once it ends or is cancelled.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestUpiResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.WalletPayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckoutActivityMerchant extends AppCompatActivity implements WalletPosContract.ViewContract {
    private static final String TAG = "CheckoutActivity";
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    /**
     * Request from the previous screen; it holds the gateway URL, the encrypted payload, the
     * maintenance flag and the transaction reference.
     */
    PayRequestUpiResponse mResponse;
    WalletPosPresenter mPresenter;

    /**
     * Set from the request in parseData; when true, back leaves without the cancel prompt.
     */
    boolean isMaintenance = false;
    /**
     * Gateway transaction reference; it is saved across recreation and used for the status query
     * when the result page cannot be read, and it stays empty when the request did not succeed.
     */
    String txnId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_checkout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new WalletPosPresenter(this);

        if (getIntent().hasExtra("PAY_DETAILS"))
            mResponse = (PayRequestUpiResponse) getIntent().getSerializableExtra("PAY_DETAILS");

        // A null bundle means a fresh launch, so the payment is started; after recreation the
        // WebView page is gone, so the outcome is fetched by status query instead of restarting
        // the payment.
        if (savedInstanceState == null){
            Log.d(TAG, "D/OkHttp: ---------NORMAL--------");
            parseData(mResponse);
        }else {
            Log.d(TAG, "D/OkHttp: ---------REFRESH--------");
            String txnId = this.txnId = savedInstanceState.getString("TXNID");
            mPresenter.checkTxnStatus(txnId);
            tv_loading.setVisibility(View.VISIBLE);
        }
    }

    private void setupToolbar() {
        setTitle(getString(R.string.payment_gateway));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v->onBackPressed());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets a recreated activity look up the payment it was showing rather than start it again.
        outState.putString("TXNID", txnId);
        super.onSaveInstanceState(outState);
    }

    private void parseData(PayRequestUpiResponse response) {
        mProgressBar.setVisibility(View.VISIBLE);
        isMaintenance = mResponse.getIsmaintenance();
        webView.clearCache(true);
        webView.setVisibility(View.VISIBLE);

        // Only a successful request has a gateway URL and payload to post; the id is stored in
        // preferences before loading so it is kept outside this activity while the payment is
        // open.
        if (response.isStatus()){
            txnId = mResponse.getXpaytxnrefid();
            PreferenceUtil.getInstance(CheckoutActivityMerchant.this).setTxnId(txnId);
            startWebView(mResponse.getPaymentRequestURL(), mResponse.getEncryptedKey(), mResponse.getEncryptedData());
        }else {
            // The maintenance page and the error message both clear FLAG_NOT_TOUCHABLE so the
            // screen takes touches again.
            if (isMaintenance){
                startWebView("https://web.checkout.example/portal/home/home/SystemMaintenance?mobile=");
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }else {
                mProgressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(mRootLayout, response.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads a plain page with JavaScript on; every followed link stays inside this WebView and
     * shows the progress bar until that page finishes.
     */
    private void startWebView(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Counts onPageFinished calls over the activity's life. For example, the local form page makes
     * count 1 and leaves the bar up; the gateway page that the form posts to makes it 2 and hides
     * the bar.
     */
    int count = 0;
    private void startWebView(String url, String encryptedKey, String encryptedData) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading redirects in this WebView keeps the gateway flow, and the response-page
                // check below, inside this client.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: "+url);
                count++;
                if (count>=2){
                    mProgressBar.setVisibility(View.GONE);
                }
                Log.d(TAG, "onPageFinished: Count "+count);
                try {
                    // Exact match, ignoring case only; any query string or trailing slash skips
                    // result parsing. The host follows the xpaylife.baseUrl setting when it is set.
                    String base = System.getProperty("xpaylife.baseUrl");
                    if (url.equalsIgnoreCase(base == null ? "https://web.checkout.example/Loaders/PaymentResponse"
                            : base.replaceFirst("(//[^/]+).*", "$1") + "/Loaders/PaymentResponse")){
                        webView.setVisibility(View.GONE);
                        // Read the JSON result embedded in the response page body
                        webView.evaluateJavascript(
                                "(function(){return window.document.body.innerHTML})();",
                                html -> {
                                    try {
                                        // evaluateJavascript returns the body as a JSON string
                                        // literal, so the quotes inside it arrive escaped;
                                        // removing the backslashes turns them back into plain JSON
                                        // quotes.
                                        html = html.replace("\\","");
                                        // The match is greedy: it runs from the first { to the
                                        // last }, so nested objects stay whole while any
                                        // surrounding markup is dropped.
                                        Pattern pattern = Pattern.compile("(\\{.*\\})");
                                        Matcher matcher = pattern.matcher(html);
                                        // With no braces the whole string goes to Gson. A parse
                                        // failure falls back to a status query for txnId.
                                        if (matcher.find()) {
                                            html = matcher.group(1);
                                            Log.d(TAG, "I/okhttp.OkHttpClient: PAY RESPONSE "+html);
                                        }
                                        PaymentGatewayResponse response = new Gson().fromJson(html, PaymentGatewayResponse.class);
                                        parsePayResponse(response);
                                    }catch (Exception ex){
                                        ex.printStackTrace();
                                        // A failed parse still ends the payment: the presenter
                                        // queries the gateway status by txnId, and the loading
                                        // text stays up until the answer arrives.
                                        mPresenter.checkTxnStatus(txnId);
                                        tv_loading.setVisibility(View.VISIBLE);
                                    }
                                });
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // The body's onload submits the hidden form, so this local page sends both encrypted
        // values to the gateway URL as an HTTP POST.
        String postData = "<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='"+htmlAttr(url)+"' method='post' name='frm1'>" +
                "  <input type='hidden' name='encryptedKey' value='"+htmlAttr(encryptedKey)+"'><br>" +
                "  <input type='hidden' name='encryptedData' value='"+htmlAttr(encryptedData)+"'><br>" +
                "</form></body></html>";
        webView.loadData(postData, "text/html", "UTF-8");

    }

    /**
     * Null becomes empty text; other values are HTML-encoded, so a quote in them cannot end the
     * single-quoted attribute early.
     */
    private static String htmlAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    public void parsePayResponse(PaymentGatewayResponse response){
        // Clearing the stored id marks the payment as finished before the result screen opens.
        PreferenceUtil.getInstance(CheckoutActivityMerchant.this).setTxnId("");
        tv_loading.setText("");

        WalletPayResponse paymentResponse = new WalletPayResponse();
        paymentResponse.setTxnAmount(response.getAmount());
        paymentResponse.setTxnId(response.getTransactionRefId());
        paymentResponse.setBalance(response.getBalance());
        paymentResponse.setPaymentResponse(response.getPgResponseCode());
        paymentResponse.setTxnDate(response.getTxnDate());

        // finish() removes the checkout from the back stack, so back from the result screen cannot
        // return to the gateway page.
        Intent intent = new Intent(CheckoutActivityMerchant.this, WalletPaymentResponseActivity.class);
        intent.putExtra("PAY_DETAILS", paymentResponse);
        startActivity(intent);
        finish();
    }

    public void showStatus(String msg) {
        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .content(msg)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        // CLEAR_TOP brings an existing dashboard forward and closes the screens
                        // above it.
                        startActivity(new Intent(this, MerchantDashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddWalletResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onGetPayRequestUPIResponse(PayRequestUpiResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {
        // The status query result takes the same path as a parsed gateway page.
        parsePayResponse(response);
    }

    @Override
    public void onReceiptResponse(StatusResponse response) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks all touches on the window while a request runs; onShowError and onComplete clear
        // the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String msg) {
        mProgressBar.setVisibility(View.GONE);
        // Also hides the loading text shown while a status query was pending.
        tv_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRootLayout, msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onBackPressed() {
        // During a live payment, leaving needs confirmation, and on OK the stored id is cleared so
        // the payment no longer counts as open; from the maintenance page back exits at once.
        if (!isMaintenance) {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.warning)
                    .content(R.string.cancel_txn_prompt)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        PreferenceUtil.getInstance(CheckoutActivityMerchant.this).setTxnId("");
                        super.onBackPressed();
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
