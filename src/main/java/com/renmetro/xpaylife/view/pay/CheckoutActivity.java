package com.renmetro.xpaylife.view.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.relex.circleindicator.CircleIndicator;

/**
 * Consumer checkout. Posts the encrypted payment request of "PAY_DETAILS" into a WebView and waits
 * for the gateway's response page, as the merchant CheckoutActivityMerchant does. The JSON result
 * of that page is then sent to Loader/BillProcess, and the bill result goes to
 * PaymentResponseNewActivity with "PAY_DETAILS" and "category_id". If the activity is recreated,
 * the status of the saved transaction id is asked for instead of reloading the page.
 */
public class CheckoutActivity extends AppCompatActivity implements PaymentContract.ViewContract {
    private static final String TAG = "CheckoutActivity";

    /**
     * The gateway ends on this path. Only the path is compared, ignoring case, so the gateway host
     * may change with the backend setting.
     */
    private static final String PAYMENT_RESPONSE_PATH = "/Loaders/PaymentResponse";
    private static final String MAINTENANCE_URL = "https://web.checkout.example/portal/home/home/SystemMaintenance?mobile=";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_loading)
    TextView tv_loading;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.card_view)
    LinearLayout payProgressView;
    @BindView(R.id.pay_animation)
    LottieAnimationView pay_animation;
    @BindView(R.id.bbps_animation)
    LottieAnimationView bbps_animation;
    @BindView(R.id.bbps_progress)
    ProgressBar bbps_progress;
    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_pay_statement)
    TextView tv_pay_statement;
    @BindView(R.id.iv_image_pay)
    ImageView iv_image_pay;
    @BindView(R.id.tv_bill_statement)
    TextView tv_bill_statement;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    PaymentRequestResponse mResponse;
    PaymentPresenter mPresenter;

    boolean isMaintenance = false;
    /**
     * Set once the gateway has answered. From then on the bill is being processed and leaving the
     * screen is not offered.
     */
    boolean isBillProcessing = false;
    String txnId = "";
    /**
     * The category code sent on to PaymentResponseNewActivity as "category_id".
     */
    String categoryId = "";

    private Timer swipeTimer;
    List<Offer> offerList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_checkout);
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new PaymentPresenter(this);

        // Four callers send the PaymentProcess answer. EducationActivity sends the request body
        // itself, so that one is turned into a payment request here first.
        PayRequestBody mRequestBody = null;
        if (getIntent().hasExtra("PAY_DETAILS")) {
            Object details = getIntent().getSerializableExtra("PAY_DETAILS");
            if (details instanceof PaymentRequestResponse) {
                mResponse = (PaymentRequestResponse) details;
                categoryId = Utils.checkNotNull(mResponse.getServicecategoryid());
            } else if (details instanceof PayRequestBody) {
                mRequestBody = (PayRequestBody) details;
                categoryId = Utils.checkNotNull(mRequestBody.getServicecategoryid());
            }
        }

        String savedTxnId = savedInstanceState == null ? "" : Utils.checkNotNull(savedInstanceState.getString("TXNID"));
        if (!savedTxnId.equalsIgnoreCase("")) {
            Log.d(TAG, "D/OkHttp: ---------REFRESH--------");
            // The page is not restored after recreation, so the saved id's status is asked for.
            txnId = savedTxnId;
            tv_loading.setVisibility(View.VISIBLE);
            mPresenter.checkTxnStatus(txnId);
        } else {
            // A fresh start, or a recreation before the gateway page was posted.
            Log.d(TAG, "D/OkHttp: ---------NORMAL--------");
            if (mResponse != null) {
                parseData(mResponse);
            } else if (mRequestBody != null) {
                mPresenter.getPayRequest(mRequestBody);
            } else {
                finish();
            }
        }
        queryOfferList();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.payment_gateway));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stays empty until parseData stores the gateway reference.
        outState.putString("TXNID", txnId);
        super.onSaveInstanceState(outState);
    }

    private void parseData(PaymentRequestResponse response) {
        mProgressBar.setVisibility(View.VISIBLE);
        isMaintenance = response.isMaintenance();
        webView.clearCache(true);
        webView.setVisibility(View.VISIBLE);

        if (response.isStatus()) {
            txnId = Utils.checkNotNull(response.getTxnId());
            // The pending id is kept until the gateway answers or the user confirms leaving, so
            // MainActivity can recover the payment if the app dies in between.
            PreferenceUtil.getInstance(CheckoutActivity.this).setTxnId(txnId);
            startWebView(response.getPaymentRequestURL(), response.getEncryptedKey(), response.getEncryptedData());
        } else {
            if (isMaintenance) {
                startWebView(TextUtils.isEmpty(response.getMaintenancePageURL()) ? MAINTENANCE_URL : response.getMaintenancePageURL());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Snackbar.make(mRootLayout, Utils.checkNotNull(response.getMessage()), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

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
     * Counts page finishes. The first one is the local auto-submit form, so the progress bar stays
     * until the posted page has finished too.
     */
    int count = 0;

    private void startWebView(String url, String encryptedKey, String encryptedData) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: " + url);
                count++;
                if (count >= 2) {
                    mProgressBar.setVisibility(View.GONE);
                }
                try {
                    if (isPaymentResponsePage(url)) {
                        webView.setVisibility(View.GONE);
                        // Reads the JSON result embedded in the response page body.
                        webView.evaluateJavascript(
                                "(function(){return window.document.body.innerHTML})();",
                                html -> {
                                    try {
                                        // The body arrives as a JSON string literal, so inner
                                        // quotes are escaped. Removing the backslashes and taking
                                        // the outermost braces leaves the JSON object.
                                        html = html.replace("\\", "");
                                        Pattern pattern = Pattern.compile("(\\{.*\\})");
                                        Matcher matcher = pattern.matcher(html);
                                        if (matcher.find()) {
                                            html = matcher.group(1);
                                            Log.d(TAG, "I/okhttp.OkHttpClient: PAY RESPONSE " + html);
                                        }
                                        PaymentGatewayResponse response = new Gson().fromJson(html, PaymentGatewayResponse.class);
                                        if (response == null)
                                            throw new IllegalStateException("no pay response");
                                        parsePayResponse(response);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        // The page could not be read, so the status of the transaction is asked for.
                                        tv_loading.setVisibility(View.VISIBLE);
                                        mPresenter.checkTxnStatus(txnId);
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The page submits itself on load, so the WebView POSTs encryptedKey and encryptedData to
        // url. Values are HTML-encoded so quotes cannot end an attribute early.
        String postData = "<!DOCTYPE html><html><body onload='document.frm1.submit()'><form action='" + htmlAttr(url) + "' method='post' name='frm1'>" +
                "  <input type='hidden' name='encryptedKey' value='" + htmlAttr(encryptedKey) + "'><br>" +
                "  <input type='hidden' name='encryptedData' value='" + htmlAttr(encryptedData) + "'><br>" +
                "</form></body></html>";
        webView.loadData(postData, "text/html", "UTF-8");
    }

    private static boolean isPaymentResponsePage(String url) {
        if (url == null)
            return false;
        String path = Uri.parse(url).getPath();
        return path != null && path.equalsIgnoreCase(PAYMENT_RESPONSE_PATH);
    }

    private static String htmlAttr(String value) {
        return value == null ? "" : TextUtils.htmlEncode(value);
    }

    /**
     * Shows what the gateway reported and sends it on to BillProcess. The stored pending id is
     * cleared first, since the payment is now handled here.
     */
    public void parsePayResponse(PaymentGatewayResponse response) {
        if (response == null)
            return;
        PreferenceUtil.getInstance(CheckoutActivity.this).setTxnId("");
        isBillProcessing = true;
        tv_loading.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);

        payProgressView.setVisibility(View.VISIBLE);
        tv_txn_id.setText(Utils.checkNotNull(response.getTransactionRefId()));
        tv_date.setText(Utils.checkNotNull(response.getTxnDate()));
        tv_pay_statement.setText(Utils.checkNotNull(response.getSentenceone()));
        tv_bill_statement.setText(Utils.checkNotNull(response.getSentencetwo()));
        Glide.with(this)
                .load(response.getBillericon())
                .apply(new RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                .into(iv_image_pay);
        pay_animation.playAnimation();
        bbps_animation.setVisibility(View.VISIBLE);
        bbps_animation.playAnimation();
        bbps_progress.setVisibility(View.VISIBLE);

        mPresenter.billProcess(response);
    }

    private void showStatus(String msg) {
        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .content(Utils.checkNotNull(msg))
                    .cancelable(false)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryOfferList() {
        OfferRepository.getInstance(this.getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers != null && offers.size() > 0) {
                this.offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++)
            viewPageImageArray.add(offerList.get(i).getOfferimage());

        ImageAdapterGlide2 adapterView = new ImageAdapterGlide2(this, viewPageImageArray);
        mPager.setAdapter(adapterView);
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));

        Utils.NUM_PAGES = viewPageImageArray.size();
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        if (swipeTimer != null)
            swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Utils.currentPage = position + 1;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse paymentRequestResponse) {
        // Reached only for the request body sent by EducationActivity.
        mResponse = paymentRequestResponse;
        mResponse.setServicecategoryid(categoryId);
        parseData(mResponse);
    }

    @Override
    public void onbillProcessResponse(BillProcessResponse billProcessResponse) {
        bbps_progress.setVisibility(View.GONE);
        Intent intent = new Intent(CheckoutActivity.this, PaymentResponseNewActivity.class);
        intent.putExtra("PAY_DETAILS", billProcessResponse);
        intent.putExtra("category_id", categoryId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse paymentGatewayResponse) {
        parsePayResponse(paymentGatewayResponse);
    }

    @Override
    public void onReceiptResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onReminderResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse res) {

    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks touches until onComplete or onShowError clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String msg) {
        mProgressBar.setVisibility(View.GONE);
        tv_loading.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (isBillProcessing) {
            // The payment was taken but the bill step failed: the message is shown and the user
            // goes home, where history shows the transaction.
            bbps_progress.setVisibility(View.GONE);
            showStatus(msg);
        } else {
            Snackbar.make(mRootLayout, Utils.checkNotNull(msg), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Back after a stop (another app, the lock screen) while the payment is still pending: the
     * stored id goes through Loader/PaymentValidation, as MainActivity.onResume does.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        String pending = PreferenceUtil.getInstance(this).getTxnId();
        if (!isBillProcessing && !pending.equalsIgnoreCase("")) {
            tv_loading.setVisibility(View.VISIBLE);
            mPresenter.checkTxnStatus(pending);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While the bill is processed the screen waits for the answer.
        if (isBillProcessing)
            return;
        // Outside maintenance, leaving asks for confirmation and clears the stored pending id.
        if (!isMaintenance) {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.warning)
                    .content(R.string.cancel_txn_prompt)
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        PreferenceUtil.getInstance(CheckoutActivity.this).setTxnId("");
                        super.onBackPressed();
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
