/*
 * Shows one merchant transaction, whose id and biller come from the launching intent, and lets the
 * user request a refund, open a receipt, call or message support, or raise a ticket. onCreate asks
 * the presenter for the details. onTxnDetailsResponse then fills the screen from the first order
 * history entry, and for success or paid statuses it also requests the receipt, whose link
 * onReceiptResponse stores for the download action. The refund and message dialogs read mResponse,
 * so they need the details response to have arrived. Once details are shown, stored offers are
 * observed and shown in an auto-advancing pager whose timer onDestroy cancels. onLoading blocks
 * touches while a request runs, and onShowError or onComplete restores them.
 */
package com.renmetro.xpaylife.view.merchant.txndetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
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
import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements ViewContract, so request results reach this screen through the response callbacks,
 * and progress reaches it through onLoading, onShowError and onComplete.
 */
public class MerchantTxnDetailsActivity extends AppCompatActivity implements MerchantTxnContract.ViewContract {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;
    @BindView(R.id.tv_payment_status)
    TextView tv_payment_status;
    @BindView(R.id.tv_bbps_id)
    TextView tv_bbps_id;
    @BindView(R.id.tv_biller_name)
    TextView tv_biller_name;
    @BindView(R.id.tv_con_num)
    TextView tv_con_num;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.bn_refund)
    Button bn_refund;

    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;

    @BindView(R.id.tv_pay_fail_reason)
    TextView tv_pay_fail_reason;

    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;

    @BindView(R.id.ll_bbps)
    LinearLayout ll_bbps;

    @BindView(R.id.download_receipt)
    ListItemView download_receipt;


    @BindView(R.id.ll_name_container)
    LinearLayout ll_name_container;

    @BindView(R.id.tv_consumer_name)
    TextView tv_consumer_name;

    @BindView(R.id.tv_consumer_phone)
    TextView tv_consumer_phone;


    @BindView(R.id.tv_call)
    ImageView tv_call;

    @BindView(R.id.tv_whatsapp)
    ImageView tv_whatsapp;


    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    /**
     * Offers from the most recent repository emission. The pager click listener indexes this list
     * by page position, so it must stay aligned with viewPageImageArray.
     */
    List<OfferMerchant> offerList;

    MerchantTxnPresenter mPresenter;

    /**
     * Set only in onTxnDetailsResponse and null before that. The refund and message dialogs read
     * its first history entry.
     */
    PosOrderResponse mResponse;

    /**
     * Transaction id from the support_id extra. It is used for the details request and as the
     * ticket's transaction number.
     */
    String supportId = "";

    /**
     * Biller name from the support_biller extra. It decides whether the bbps row is shown.
     */
    String supportBiller = "";

    /**
     * Receipt link set by onReceiptResponse. It stays empty until a receipt arrives, and while it
     * is empty the download action only shows a toast.
     */
    String url = "";

    /**
     * Drives the offer pager's auto-advance. It is replaced on every initViewPager call and
     * cancelled in onDestroy.
     */
    private Timer swipeTimer;

    /**
     * Image sources copied from offerList, cleared and refilled on each initViewPager call.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_txn_details);

        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        mPresenter = new MerchantTxnPresenter(this);

        setupToolbar();

        // getStringExtra returns null for an absent extra, so each field then holds null instead
        // of its empty default.
        supportId = getIntent().getStringExtra("support_id");
        supportBiller = getIntent().getStringExtra("support_biller");

        // Nothing on the screen is filled in until the details come back through
        // onTxnDetailsResponse.
        mPresenter.getTxnDetails(supportId, supportBiller);

    }

    private void setupToolbar() {

        setTitle(getString(R.string.txn_details));

        setSupportActionBar(mToolbar);

        // requireNonNull turns a missing action bar into an immediate exception instead of a later
        // null dereference.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());

        actionBar.setDisplayHomeAsUpEnabled(true);

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());

    }

    /**
     * One handler serves five views, and the switch picks the action by the clicked view's id.
     * iv_create has no bound field and is wired only here.
     */
    @OnClick({R.id.bn_refund, R.id.tv_call, R.id.tv_whatsapp, R.id.download_receipt, R.id.iv_create})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_refund:
                showRefundDialog();
                break;

            case R.id.tv_call:
                showCallDialog();
                break;
            case R.id.tv_whatsapp:
                showWhatsAppDialog();
                break;

            case R.id.download_receipt:
                // url is filled asynchronously by the receipt request. Tapping before that reply,
                // or for a status that never requests a receipt, shows the no-receipt toast.
                if (!TextUtils.isEmpty(url)) {
                    // startActivity throws when no installed app can open the link, and the catch
                    // turns that into a toast.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        Toast.makeText(MerchantTxnDetailsActivity.this, "No app found to handle the request", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(MerchantTxnDetailsActivity.this, "No Receipts Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_create:
                showTicketDialog();
                break;

        }
    }

    /**
     * Asks for confirmation first. Only the positive button sends the refund, keyed by the first
     * history entry's transaction id.
     */
    private void showRefundDialog() {

        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.refund)
                    .content(R.string.refund_alert)
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {
                        mPresenter.refund(mResponse.getPosOrderHistory().get(0).getXpayTxnId());
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the dialer after confirmation. ACTION_DIAL only fills in the number and leaves placing
     * the call to the user.
     */
    private void showCallDialog() {

        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.call)
                    .content(getString(R.string.call_customer_care) + " +915550100000?")
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:+915550100000"));
                        startActivity(dialIntent);
                        dialog.dismiss();
                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * After confirmation, opens a chat link to the support number with a prefilled message naming
     * this transaction's id and status.
     */
    private void showWhatsAppDialog() {

        try {
            new MaterialDialog.Builder(this)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.ok)
                    .title(R.string.message)
                    .content(getString(R.string.msg_customer_care) + " +915550100000?")
                    .onNegative((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {

                        String toNumber = "+915550100000";
                        // Reads mResponse, so this depends on the details response having arrived.
                        String text = "My payment with *transaction id: " + mResponse.getPosOrderHistory().get(0).getXpayTxnId() +
                                " is " + mResponse.getPosOrderHistory().get(0).getTxnStatusName() + "*." +
                                " Please raise a ticket against my transaction id.";

                        // This local url shadows the receipt link field, which this method leaves
                        // unchanged.
                        String url = "https://api.whatsapp.com/send?phone=" + toNumber + "&text=" + text;

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (Exception e) {
                            Toast.makeText(MerchantTxnDetailsActivity.this, "No app found to handle the request", Toast.LENGTH_SHORT).show();
                        }

                        dialog.dismiss();
                    })
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds a non-cancelable dialog from ticket_dialog. It can only be closed with its own cancel
     * button or by a submit that passes the empty check.
     */
    private void showTicketDialog() {

        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.ticket_dialog, null);
            dialog.setView(dialogView);
            final AlertDialog alertDialog = dialog.create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle(getString(R.string.create_ticket));

            EditText et_message = dialogView.findViewById(R.id.et_message);

            android.widget.TextView dialog_cancel = dialogView.findViewById(R.id.dialog_cancel);

            android.widget.TextView dialog_submit = dialogView.findViewById(R.id.dialog_submit);


            dialog_submit.setOnClickListener(view -> {


                String msg = et_message.getText().toString().trim();

                // A message that is empty or only whitespace keeps the dialog open and shows a
                // toast.
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(MerchantTxnDetailsActivity.this, R.string.please_fill_mandatory_fields, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The ticket refers to the transaction by supportId from the intent, with source
                // MER and admin_app set to false.
                CreateHelpDeskBody body = new CreateHelpDeskBody();
                body.setTransactionNumber(supportId);
                body.setSupportMessage(msg);
                body.setSource("MER");
                body.setAdmin_app(false);

                mPresenter.createHelpDesk(body);

                // The dialog closes right after the request is sent, before any reply arrives.
                alertDialog.dismiss();

            });

            dialog_cancel.setOnClickListener(view -> {
                alertDialog.dismiss();
            });


            alertDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The status name is lowercased and trimmed before the switch, so "SUCCESS " matches success.
     * Any unknown name is shown as received on a red background.
     */
    @Override
    public void onTxnDetailsResponse(PosOrderResponse response) {
        this.mResponse = response;

        String txtStatus = Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getTxnStatusName()).toLowerCase().trim();

        switch (txtStatus) {
            case "cancelled":
                tv_payment_status.setText(R.string.cancelled);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_blue_button_background));
                break;
            case "refunded":
                tv_payment_status.setText(R.string.refunded);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_blue_button_background));
                break;
            // Only success and paid request a receipt. Pending also shows the download row, but
            // url stays empty there, so tapping it gives the no-receipt toast.
            case "success":

                // get receipts api call
                mPresenter.getReceipt(mResponse.getPosOrderHistory().get(0).getXpayTxnId());

                tv_payment_status.setText(R.string.success);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_green_button_background));
                download_receipt.setVisibility(View.VISIBLE);
                break;
            // This is the only place that shows the refund button: for unpaid orders whose state
            // name equals Cash_Paid, ignoring case.
            case "unpaid":
                tv_payment_status.setText(R.string.unpaid);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_red_button_background));
                if (mResponse.getPosOrderHistory().get(0).getTxnStateName().equalsIgnoreCase("Cash_Paid")) {
                    bn_refund.setVisibility(View.VISIBLE);
                }
                break;
            case "pending":
                tv_payment_status.setText(R.string.pending);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
                download_receipt.setVisibility(View.VISIBLE);
                break;
            // Paid shows the same label and green background as success.
            case "paid":
                tv_payment_status.setText(R.string.success);
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_green_button_background));
                // get receipts api call
                mPresenter.getReceipt(mResponse.getPosOrderHistory().get(0).getXpayTxnId());

                download_receipt.setVisibility(View.VISIBLE);
                break;

            default:
                tv_payment_status.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getTxnStatusName()));
                ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_red_button_background));
                break;

        }

        tv_txn_id.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getXpayTxnId()));
        // Mobile Prepaid hides the bbps row and every other biller shows it. The DTH check below
        // can hide it again.
        if (supportBiller.equalsIgnoreCase("Mobile Prepaid")) {
            ll_bbps.setVisibility(View.GONE);
        } else {
            ll_bbps.setVisibility(View.VISIBLE);
        }


        // DTH hides the row only when the stored DTH service provider is JRI.
        if (supportBiller.equalsIgnoreCase("DTH") && (PreferenceUtil.getInstance(this).getDthServiceProvider().equalsIgnoreCase("JRI"))) {
            ll_bbps.setVisibility(View.GONE);
        }

        tv_bbps_id.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getBbpsTxnId()));
        tv_biller_name.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getConsumerServiceOperatorname()));
        tv_con_num.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getConsumerParamter()));
        tv_amount.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getTotalAmountPaid()));
        tv_date.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getTxnDate()));

        // The name row is hidden when the name is null or only whitespace, though its text is set
        // either way.
        if (mResponse.getPosOrderHistory().get(0).getConsumerName() == null
                || TextUtils.isEmpty(mResponse.getPosOrderHistory().get(0).getConsumerName().trim())) {
            ll_name_container.setVisibility(View.GONE);
        } else {
            ll_name_container.setVisibility(View.VISIBLE);
        }

        tv_consumer_name.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getConsumerName()));
        tv_consumer_phone.setText(Utils.checkNotNull(mResponse.getPosOrderHistory().get(0).getConsumerPhone()));

        tv_pay_fail_reason.setText(Utils.checkNotNull(response.getPosOrderHistory().get(0).getFailReason()));

        // TextUtils.isEmpty treats null and "" alike, so the fail row shows for any non-empty
        // reason, including one made only of spaces.
        if (TextUtils.isEmpty(response.getPosOrderHistory().get(0).getFailReason())) {
            ll_fail.setVisibility(View.GONE);
        } else {
            ll_fail.setVisibility(View.VISIBLE);
        }

        // The main content is revealed only after every field above has been set.
        ll_layout.setVisibility(View.VISIBLE);

        // The offer pager is set up only after a details response has been received.
        queryOfferList();

    }

    /**
     * Shows the server message under a fixed success title in a non-cancelable dialog, and OK
     * closes the screen.
     */
    @Override
    public void onRefundResponse(StatusResponseMerchant response) {

        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(response.getMessage())
                    .onPositive((dialog, which) -> {
                        finish();
                    })
                    .show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Same pattern as the refund reply but with a fixed success text. OK finishes the activity.
     */
    @Override
    public void onCreateHelpDeskResponse(StatusResponse response) {

        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.ticket_create_success)
                    .onPositive((dialog, which) -> {
                        finish();
                    })
                    .show();


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the invoice link for the download action, where a null link counts as empty.
     */
    @Override
    public void onReceiptResponse(StatusResponse response) {


        url = response.getInvoiceRequestURL();

    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while a request runs. Only onShowError
     * and onComplete clear it, so every onLoading needs one of them to follow.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Cancelling the timer stops it from posting page changes after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroy();
    }


    /**
     * Observes stored offers tied to this activity's lifecycle. Each non-empty emission replaces
     * offerList and rebuilds the pager, while an empty one leaves any earlier pager as it is.
     */
    private void queryOfferList() {

        OfferRepositoryMerchant.getInstance(getApplicationContext()).getOffer().observe(this, offerList -> {
            if (offerList.size() > 0) {
                this.offerList = offerList;
                initViewPager();
            }
        });
    }


    /**
     * Rebuilds the pager from offerList and starts the auto-advance. The timer's thread must not
     * touch views, so each tick posts Update to a Handler that new Handler() binds to the looper
     * of the thread running this method.
     */
    private void initViewPager() {

        viewPageImageArray.clear();

        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }


        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);


        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));

        // NUM_PAGES and currentPage are static fields on Utils, shared outside this screen. Update
        // wraps currentPage to 0 once it reaches or passes NUM_PAGES. With 3 offers the pages
        // shown are 0, 1, 2, 0, 1 and so on.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // setCurrentItem receives the value before the increment, so currentPage always holds the
        // next page to show. The false argument jumps to the page without a scroll animation.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            try {
                mPager.setCurrentItem(Utils.currentPage++, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Each new offer emission calls this method again, and cancelling the old timer first
        // keeps only one auto-advance running.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first tick fires after 2000 ms, then one every 3000 ms.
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
                // A manual swipe updates currentPage, so the next tick shows the page after the
                // one the user chose.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

        });

        // The container and indicator appear only once at least one offer exists.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);


    }
}
