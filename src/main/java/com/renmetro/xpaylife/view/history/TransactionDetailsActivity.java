/*
 * Shows the details of one payment transaction and offers follow-up actions on it. onCreate reads
 * intent extras and asks HistoryPresenter for the details. The presenter answers through the
 * view-contract callbacks, which fill the views and the fields that the click handlers read later.
 * txnId, consumerParams, billerId and the receipt url stay null or empty until those callbacks
 * arrive. Once the details load, offers from a local repository feed a banner pager that a Timer
 * advances by posting to the main thread.
 */
package com.renmetro.xpaylife.view.history;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.biller.BillerActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.offers.ReferAndEarnActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements the history view contract so the presenter can drive this screen; the status and
 * history callbacks have empty bodies here.
 */
public class TransactionDetailsActivity extends AppCompatActivity implements HistoryContract.ViewContract {
    private static final String TAG = "TransactionDetailsActiv";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.download_receipt)
    ListItemView download_receipt;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.ll_bbps)
    LinearLayout ll_bbps;
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_whatsapp)
    ImageView tv_whatsapp;
    @BindView(R.id.tv_call)
    ImageView tv_call;
    @BindView(R.id.tv_pay_fail_reason)
    TextView tv_pay_fail_reason;
    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;
    @BindView(R.id.tv_bbps_id)
    TextView tv_bbps_id;
    @BindView(R.id.tv_biller_name)
    TextView tv_biller_name;
    @BindView(R.id.tv_consumer_name)
    TextView tv_consumer_name;
    @BindView(R.id.tv_consumer_phone)
    TextView tv_consumer_phone;
    @BindView(R.id.tv_con_num)
    TextView tv_con_num;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_payment_status)
    TextView tv_payment_status;
    @BindView(R.id.bn_recharge)
    Button bn_recharge;
    @BindView(R.id.bn_recharge_prepaid)
    Button bn_recharge_prepaid;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    /**
     * Created in onCreate with this screen as its view and released in onDestroy through
     * onUnSubscriber.
     */
    HistoryPresenter mPresenter;
    /**
     * supportId comes from the intent; txnId, paymentStatus, consumerParams, billerId, catName and
     * catCode are copied from the first order of the details response and read later by the click
     * handlers.
     */
    String supportId, txnId, consumerParams, paymentStatus, billerId, catName, catCode;
    /**
     * Start empty so that equalsIgnoreCase on supportBiller and TextUtils.isEmpty on url work
     * before anything sets them.
     */
    String supportBiller = "", url = "";
    /**
     * Set from whether the extras are present; their values are never read.
     */
    boolean redirect = false, prepaid = false;
    /**
     * Replaced by the list from the offer repository whenever that list is non-empty.
     */
    List<Offer> offerList;
    /**
     * At most one timer at a time: initViewPager cancels the old one before creating another.
     */
    private Timer swipeTimer;
    /**
     * Image URLs in the same order as offerList, so a pager position also indexes offerList.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so whatever it sets on the resources applies to the
        // views setContentView creates.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_transaction_details);
        // Must follow setContentView: the @BindView fields stay null until this binds them, and
        // setupToolbar uses mToolbar.
        ButterKnife.bind(this);
        mPresenter = new HistoryPresenter(this);
        setupToolbar();
        // Without a support_id extra, supportId stays null and null is still passed to
        // getTxnDetails.
        if (getIntent().hasExtra("support_id")) {
            supportId = getIntent().getStringExtra("support_id");
        }
        if (getIntent().hasExtra("support_biller")) {
            supportBiller = Utils.checkNotNull(getIntent().getStringExtra("support_biller"));
        }
        if (getIntent().hasExtra("REDIRECT")) {
            redirect = true;
        }
        if (getIntent().hasExtra("SUPPORT_PREPAID")) {
            prepaid = true;
        }
        // The answer comes back through onLoading, then onTxnDetailsResponse or onShowError.
        mPresenter.getTxnDetails(supportId, supportBiller);
        offerList = new ArrayList<>();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.txn_details));
        setSupportActionBar(mToolbar);
        // getSupportActionBar cannot be null here because setSupportActionBar has just installed
        // mToolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        // Any exception from unsubscribing or cancelling is swallowed so super.onDestroy still
        // runs. Cancelling the timer stops later posts that would move a destroyed pager.
        try {
            mPresenter.onUnSubscriber();
            if (swipeTimer != null) {
                swipeTimer.cancel();
            }
        } catch (Exception ignored) {

        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_create, R.id.bn_recharge, R.id.tv_call, R.id.tv_whatsapp, R.id.download_receipt, R.id.bn_recharge_prepaid})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.download_receipt:
                // url is set only by onReceiptResponse, and the receipt is requested only for
                // success or paid statuses. Before that, or for other statuses, a toast reports
                // that no receipt exists.
                if (!TextUtils.isEmpty(url)) {
                    // ACTION_VIEW throws if no installed app can open the URL, so the failure
                    // becomes a toast instead of a crash.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(TransactionDetailsActivity.this,
                                "No app found to handle the request", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TransactionDetailsActivity.this, getResources().getString(R.string.no_receipts_found), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_create:
                showTicketDialog();
                break;
            case R.id.tv_call:
                showCallDialog();
                break;
            case R.id.tv_whatsapp:
                showWhatsAppDialog();
                break;
            case R.id.bn_recharge:
                // With redirect set, BillerActivity opens with the consumer params, the biller id
                // and the category code and name, and this screen stays open. Otherwise the
                // consumer params and biller id go back to the caller as an OK result and this
                // screen closes.
                if (redirect) {
                    Intent intent = new Intent(this, BillerActivity.class);
                    intent.putExtra("S", consumerParams);
                    intent.putExtra("B", billerId);
                    intent.putExtra("support_id", catCode);
                    intent.putExtra("support_name", catName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("S", consumerParams);
                    intent.putExtra("B", billerId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.bn_recharge_prepaid:
                // Returns only the consumer params, under the key PRE. The button is made visible
                // only for Mobile Prepaid with the prepaid flag set, and this check guards the
                // same flag.
                if (prepaid) {
                    Intent intent = new Intent();
                    intent.putExtra("PRE", consumerParams);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still places the call,
     * so no call permission is involved.
     */
    private void showCallDialog() {
        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.call)
                    .content(getString(R.string.call_customer_care) + " +915550100199?")
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:+915550100199"));
                        startActivity(intent);
                        dialog.dismiss();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showWhatsAppDialog() {
        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.message)
                    .content(getString(R.string.msg_customer_care) + " +915550100199?")
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .onPositive((dialog, which) -> {
                        // Embeds txnId and paymentStatus from the details response; before that
                        // response they concatenate as the text null.
                        String temp = "My payment with *transaction id: " + txnId + " is " + paymentStatus + "*";
                        // This local url shadows the field, so the stored receipt URL is left
                        // untouched.
                        String url = "https://api.whatsapp.com/send?phone=+915550100199&text=" + temp + ". Please raise a ticket against my transaction id.";
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Toast.makeText(TransactionDetailsActivity.this,
                                    "No app found to handle the request", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be cancelled, so only the cancel or submit views close it.
     */
    private void showTicketDialog() {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(TransactionDetailsActivity.this);
            // The parent is null because the AlertDialog provides its own container for the view.
            View view = getLayoutInflater().inflate(R.layout.ticket_dialog, null);
            alertDialog.setView(view);
            AlertDialog dialog = alertDialog.create();
            dialog.setCancelable(false);
            dialog.setTitle(getString(R.string.create_ticket));
            EditText et_message = view.findViewById(R.id.et_message);
            TextView dialog_cancel = view.findViewById(R.id.dialog_cancel);
            TextView dialog_submit = view.findViewById(R.id.dialog_submit);
            dialog_submit.setOnClickListener(view12 -> {
                CreateHelpDeskBody helpDeskBody;
                String msg = et_message.getText().toString().trim();

                // After trimming, a blank message keeps the dialog open and shows a toast; nothing
                // is sent.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(TransactionDetailsActivity.this, R.string.please_fill_mandatory_fields, Toast.LENGTH_SHORT).show();
                    return;
                }
                helpDeskBody = new CreateHelpDeskBody();
                // The ticket refers to supportId, the id this screen was opened with, not txnId
                // from the response. The dialog closes at once, and success is reported in
                // onCreateHelpDeskResponse.
                helpDeskBody.setTransactionNumber(supportId);
                helpDeskBody.setSupportMessage(msg);
                helpDeskBody.setSource("android");
                mPresenter.createHelpDesk(helpDeskBody);
                dialog.dismiss();
            });
            dialog_cancel.setOnClickListener(view1 -> dialog.dismiss());
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void queryOfferList() {
        // The observer is tied to this activity's lifecycle. Each non-empty emission rebuilds the
        // pager; an empty list leaves the banner hidden. The lambda parameter shadows the field,
        // which is why this.offerList is used.
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offerList -> {
            if (offerList.size() > 0) {
                this.offerList = offerList;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Cleared first so that a repeat emission replaces the images instead of appending
        // duplicates.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(TransactionDetailsActivity.this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(new ClickableViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Any exception here, such as a missing details URL, is swallowed and the tap
                    // does nothing. One specific details URL opens ReferAndEarnActivity; any other
                    // opens WebViewActivity with the URL under support_name.
                    Offer offer = offerList.get(position);
                    if (offer.getOfferdetailsurl().equalsIgnoreCase("https://www.payments.example/Offer/MobileBannerDisplay/11")) {
                        startActivity(new Intent(TransactionDetailsActivity.this, ReferAndEarnActivity.class));
                    } else {
                        startActivity(new Intent(TransactionDetailsActivity.this, WebViewActivity.class)
                                .putExtra("support_id", "Offer Details")
                                .putExtra("support_name", offer.getOfferdetailsurl()));
                    }
                } catch (Exception ignored) {
                }
            }
        });
        // The page count and the current page live as static fields on Utils, so their values
        // outlast this activity instance.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // With 3 pages and currentPage at 3, the counter wraps to 0, page 0 is shown and the
        // counter becomes 1. The next ticks show pages 1 and 2, and then it wraps again. Because
        // of the post-increment, the page shown is the value before the increment. Passing false
        // jumps to the page without a scroll animation.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Without this, each new offer emission would leave an extra timer running, and the pages
        // would advance several times per period.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first auto-advance runs 2000 ms after setup, and later ones run every 3000 ms until
        // onDestroy or the next initViewPager cancels swipeTimer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // When the user swipes by hand, this syncs the counter to the page after the new
                // one, so auto-advance carries on from the page the user chose.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // The banner and indicator become visible only once at least one offer exists.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading() {
        // Shows the progress bar and makes the window ignore all touches until onComplete or
        // onShowError clears the flag.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        // Also ends the loading state, so an error never leaves the window blocked.
        // onTxnDetailsResponse calls it with a fixed message when parsing fails.
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRoot, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onTxnDetailsResponse(StatusResponse response) {
        // If anything below throws, for example an empty order list, the rest is skipped and an
        // error is shown instead. That includes showing ll_layout and loading offers.
        try {
            paymentStatus = response.getOrderDetails().get(0).getPaymentStatus();
            txnId = response.getOrderDetails().get(0).getTxnRefId();
            // The status is lowercased and trimmed, so PAID and paid followed by a space both
            // match paid. Only success or paid requests the receipt, shows the download row and
            // relabels the button as pay again.
            switch (Utils.checkNotNull(paymentStatus).toLowerCase().trim()) {
                case "success":
                case "paid":
                    tv_payment_status.setText(R.string.success);
                    mPresenter.getReceipt(txnId);
                    download_receipt.setVisibility(View.VISIBLE);
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_green_button_background));
                    bn_recharge.setText(R.string.pay_again);
                    break;
                case "failed":
                case "unpaid":
                    tv_payment_status.setText(R.string.failed);
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_red_button_background));
                    break;
                case "pending":
                    tv_payment_status.setText(R.string.pending);
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
                    break;
                case "initiated":
                    tv_payment_status.setText(R.string.initiated);
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_yellow_button_background));
                    break;
                case "refund initiated":
                    tv_payment_status.setText(R.string.refund_initiated);
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_blue_button_background));
                    break;
                default:
                    // A status not listed above is shown as the server sent it, on the same blue
                    // background as refund initiated.
                    tv_payment_status.setText(Utils.checkNotNull(paymentStatus));
                    ViewCompat.setBackground(tv_payment_status,
                            ContextCompat.getDrawable(this, R.drawable.gradient_blue_button_background));
                    break;
            }
            consumerParams = response.getOrderDetails().get(0).getConsumerParams();
            billerId = response.getOrderDetails().get(0).getBilleridTxn();
            catName = response.getOrderDetails().get(0).getBillercategoryName();
            catCode = response.getOrderDetails().get(0).getBillercategoryCode();
            tv_txn_id.setText(Utils.checkNotNull(txnId));
            // Mobile Prepaid hides the bill-payment block and the regular button and shows the
            // prepaid button only when the prepaid flag is set. For any other biller the regular
            // button is made visible unless the order is a pay link; for a pay link it keeps the
            // visibility it already had.
            if (supportBiller.equalsIgnoreCase("Mobile Prepaid")) {
                ll_bbps.setVisibility(View.GONE);
                bn_recharge.setVisibility(View.GONE);
                if (prepaid) {
                    bn_recharge_prepaid.setVisibility(View.VISIBLE);
                } else {
                    bn_recharge_prepaid.setVisibility(View.GONE);
                }
            } else {
                if (!response.getOrderDetails().get(0).isPayLink())
                    bn_recharge.setVisibility(View.VISIBLE);
                ll_bbps.setVisibility(View.VISIBLE);
            }

            // Runs after the branch above, so for DTH with the stored provider JRI it hides the
            // bill-payment block that the branch may have just shown.
            if (supportBiller.equalsIgnoreCase("DTH") && "JRI".equalsIgnoreCase(
                    PreferenceUtil.getInstance(TransactionDetailsActivity.this).getDthServiceProvider())) {
                ll_bbps.setVisibility(View.GONE);
            }
            tv_bbps_id.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getBbps_txn_id()));
            tv_biller_name.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getService()));
            tv_con_num.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getServiceInput()));
            tv_amount.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getTxnAmount()));
            tv_date.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getTxnDate()));

            tv_consumer_name.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getConsumerName()));
            tv_consumer_phone.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getConsumerPhone()));
            tv_pay_fail_reason.setText(Utils.checkNotNull(response.getOrderDetails().get(0).getFailReason()));
            // The failure-reason row shows only when the reason is non-empty; its text is set
            // either way.
            if (TextUtils.isEmpty(response.getOrderDetails().get(0).getFailReason())) {
                ll_fail.setVisibility(View.GONE);
            } else {
                ll_fail.setVisibility(View.VISIBLE);
            }
            ll_layout.setVisibility(View.VISIBLE);

            // Offers are loaded only after the details have filled in without error.
            queryOfferList();
        } catch (Exception e) {
            e.printStackTrace();
            onShowError("Unable to load transaction details");
        }
    }

    @Override
    public void onTxnStatusResponse(StatusResponse response) {

    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onReceiptResponse(StatusResponse response) {
        // The URL is stored only for the receipt row to open on a later tap. If it is null or
        // empty, that tap shows the no-receipts toast.
        url = response.getInvoiceRequestURL();
    }

    @Override
    public void onCreateHelpDeskResponse(StatusResponse response) {
        // The success dialog shows whatever the response contains. It cannot be dismissed by back
        // or an outside tap, and OK closes this screen.
        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.ticket_create_success)
                    .onPositive((dialog, which) -> finish()).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
