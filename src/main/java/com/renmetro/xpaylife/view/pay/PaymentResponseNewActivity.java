/*
 * Shows the result of a bill payment and sets up the screen by transaction status. The payment
 * arrives as a serialized BillProcessResponse, and an offers carousel that scrolls by itself is
 * filled from the local offer store. onCreate starts reward and receipt requests through
 * PaymentPresenter, and the answers come back through the view-contract callbacks, which store the
 * receipt URL or show a reward pop-up. The receipt and share buttons both pass a
 * storage-permission check, then downloadPdf, then processPdfReceipts, and the isShare flag
 * decides whether the PDF is opened or shared. The OK button and the dialogs it opens choose
 * between setting a reminder, asking for feedback or returning to MainActivity. Carousel paging
 * uses static counters on Utils, and onDestroy stops the timer and any pending download receiver.
 */
package com.renmetro.xpaylife.view.pay;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.database.CategoryRepository;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.offers.RatingsActivity;
import com.renmetro.xpaylife.view.vouchers.ScratchRewardsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class PaymentResponseNewActivity extends AppCompatActivity implements PaymentContract.ViewContract {

    private static final String TAG = "PaymentResponseNewActiv";
    @BindView(R.id.tv_heading_status)
    TextView tv_heading_status;
    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;
    @BindView(R.id.tv_bill_msg)
    TextView tv_bill_msg;
    @BindView(R.id.tv_payment_status)
    TextView tv_payment_status;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_amount2)
    TextView tv_amount2;
    @BindView(R.id.tv_bill_sentence)
    TextView tv_bill_sentence;
    @BindView(R.id.tv_order_details_title)
    TextView tv_order_details_title;
    @BindView(R.id.iv_bill_icon)
    ImageView iv_bill_icon;
    @BindView(R.id.bn_receipt)
    Button bn_receipt;
    @BindView(R.id.save_task)
    ImageView save_task;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Drives carousel auto-advance. It is kept so that a rebuild or onDestroy can cancel the
     * previous schedule, and no two timers move the pager at once.
     */
    private Timer swipeTimer;// timer
    /**
     * Receiver waiting for the current receipt download, or null when none is pending. It is
     * removed by itself on completion, by a newer download or by onDestroy.
     */
    private BroadcastReceiver downloadReceiver;
    PaymentPresenter mPresenter;
    /**
     * Latest non-empty offer list from OfferRepository. Carousel taps index into it by page
     * position, so it must stay in the same order as viewPageImageArray.
     */
    List<Offer> offerList = new ArrayList<>();
    BillProcessResponse mResponse;
    /**
     * Category whose timestamp row is updated in onCreate.
     */
    String categoryId = "";
    /**
     * Receipt PDF address, empty until onReceiptResponse fills it.
     */
    String url = "";
    /**
     * Set only for success and pending payments. It also names the downloaded receipt file in the
     * Downloads folder.
     */
    String txnId = "";
    /**
     * Read when the PDF is ready, which may be after an asynchronous download, so the button
     * pressed last decides between sharing and opening.
     */
    boolean isShare = false;

    @BindView(R.id.bn_ok)
    Button bn_ok;
    @BindView(R.id.bn_share)
    Button bn_share;
    /**
     * Image URLs taken from offerList in the same order and fed to the pager adapter.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_response_new);
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new PaymentPresenter(this);
        // Everything below runs inside one try. If any step throws, for example a missing
        // PAY_DETAILS extra that leaves mResponse null, the catch shows the pending look, hides
        // the receipt button and still loads offers.
        mResponse = (BillProcessResponse) getIntent().getSerializableExtra("PAY_DETAILS");
        try {
            categoryId = getIntent().getStringExtra("category_id");
            tv_txn_id.setText(Utils.checkNotNull(mResponse.getTransactionId()));
            tv_amount.setText(String.format("₹ %s", Utils.checkNotNull(mResponse.getAmount())));
            tv_amount2.setText(String.format("₹ %s", Utils.checkNotNull(mResponse.getAmount())));
            tv_bill_sentence.setText(Utils.checkNotNull(mResponse.getBillerSentense()));
            tv_date.setText(Utils.checkNotNull(mResponse.getPaymentDate()));
            tv_order_details_title.setText(Utils.checkNotNull(mResponse.getOrderDetailsTitle()));
            // Biller icon
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.flashlogo)
                    .placeholder(R.drawable.flashlogo);
            // Glide shows the bundled logo while the biller icon loads and also when loading
            // fails.
            Glide.with(this).load(mResponse.getBillericon())
                    .apply(options)
                    .into(iv_bill_icon);
            tv_bill_msg.setText(Utils.checkNotNull(mResponse.getBillerMessage()));

            // Success asks for rewards and the receipt, and pending asks only for the receipt.
            // Failed hides receipt and share and loads no offers. Any other value looks like
            // pending but requests no receipt and hides both receipt buttons.
            switch (Utils.checkNotNull(mResponse.getTransactionstatus().toLowerCase())) {
                case "success": {
                    txnId = mResponse.getTransactionId();
                    mPresenter.getRewardsAfterTransaction(txnId);
                    mPresenter.getReceipt(txnId);
                    tv_heading_status.setText(R.string.payment_successful);
                    tv_payment_status.setText(R.string.success);
                    ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_green_button_background));
                    queryOfferList();
                }
                break;
                case "pending": {
                    txnId = mResponse.getTransactionId();
                    mPresenter.getReceipt(txnId);
                    tv_heading_status.setText(R.string.payment_pending);
                    tv_payment_status.setText(R.string.pending);
                    ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
                    queryOfferList();
                }
                break;
                case "failed": {
                    tv_heading_status.setText(R.string.payment_failed);
                    tv_payment_status.setText(R.string.failed);
                    ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_red_button_background));
                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);

                }
                break;
                default: {
                    tv_heading_status.setText(R.string.payment_pending);
                    tv_payment_status.setText(R.string.pending);
                    ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);
                    queryOfferList();

                }
                break;
            }
            // Prepaid payments hide save_task, and the OK button handler likewise never offers a
            // reminder for prepaid.
            if (mResponse.getBillingPartner().equalsIgnoreCase("prepaid")) {
                save_task.setVisibility(View.GONE);
            }
            // Records the current timestamp against categoryId on a new thread, which keeps the
            // repository write off the main thread.
            new Thread(() -> CategoryRepository.getInstance(getApplicationContext()).updateRow(Utils.getTimeStamp(), categoryId)).start();
        } catch (Exception e) {

            tv_heading_status.setText(R.string.payment_pending);
            tv_payment_status.setText(R.string.pending);
            ViewCompat.setBackground(tv_payment_status, ContextCompat.getDrawable(this, R.drawable.gradient_orange_button_background));
            bn_receipt.setVisibility(View.GONE);
            queryOfferList();
            e.printStackTrace();
        }

    }

    /**
     * Observes the offer query with this activity as lifecycle owner. Each non-empty result
     * replaces offerList and rebuilds the carousel. An empty result changes nothing, and because
     * only initViewPager makes the container visible, no offers are shown then.
     */
    private void queryOfferList() {
        OfferRepository offerRepository = OfferRepository.getInstance(getApplicationContext());
        offerRepository.getOffer().observe(this, offerList -> {
            if (offerList.size() > 0) {
                this.offerList = offerList;
                initViewPager();
            }
        });
    }

    /**
     * The back arrow is not displayed, but a navigation click still runs onBackPressed, which goes
     * to MainActivity.
     */
    private void setupToolbar() {
        setTitle(getString(R.string.order_details));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Part of the shared view contract; this screen gives these payment-flow callbacks no
     * behaviour.
     */
    @Override
    public void onbillProcessResponse(BillProcessResponse response) {


    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse paymentResponse) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse status) {

    }


    /**
     * Held in a field so the click lambdas created before show() can dismiss the same dialog.
     */
    AlertDialog alertDialog;

    /**
     * Shows the scratch-reward pop-up for a reward count; zero or negative counts show nothing.
     * The artwork follows the count and stops at the fifth image, so 1 gives reward1 and 7 gives
     * reward5. The dialog is not cancelable, so only the close icon, the image or "view details"
     * dismiss it; the last two open ScratchRewardsActivity. Any exception while building it is
     * printed and no pop-up appears.
     */
    private void showPopUp(String text, int listSize) {
        if (listSize < 1) {
            return;
        }
        try {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.pop_up_scratch, null);
            TextView tv_desc = dialogView.findViewById(R.id.tv_desc);
            TextView tv_view_details = dialogView.findViewById(R.id.tv_view_details);
            ImageView iv_close = dialogView.findViewById(R.id.iv_close);
            ImageView iv_image = dialogView.findViewById(R.id.iv_image);
            if (listSize == 1) {
                iv_image.setImageResource(R.drawable.reward1);
            } else if (listSize == 2) {
                iv_image.setImageResource(R.drawable.reward2);
            } else if (listSize == 3) {
                iv_image.setImageResource(R.drawable.reward3);
            } else if (listSize == 4) {
                iv_image.setImageResource(R.drawable.reward4);
            } else {
                iv_image.setImageResource(R.drawable.reward5);
            }

            tv_desc.setText(text);
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            alertDialog = dialogBuilder.create();

            iv_image.setOnClickListener(view -> {
                alertDialog.dismiss();
                startActivity(new Intent(PaymentResponseNewActivity.this, ScratchRewardsActivity.class));
            });
            tv_view_details.setOnClickListener(view -> {
                alertDialog.dismiss();
                startActivity(new Intent(PaymentResponseNewActivity.this, ScratchRewardsActivity.class));
            });

            iv_close.setOnClickListener(view -> alertDialog.dismiss());

            // A transparent window background lets the inflated layout's own shape show instead of
            // the default dialog frame.
            Objects.requireNonNull(alertDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the carousel from offerList. Image URLs keep list order, the indicator is bound to
     * the pager, and a tap passes the offer at that position to Utils.handleOfferClickEvents.
     * NUM_PAGES and currentPage are static on Utils, so the page count written here is shared
     * through that class.
     */
    private void initViewPager() {
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }
        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(pos -> Utils.handleOfferClickEvents(offerList.get(pos), this, getResources()));
        // Set before the timer starts so the first tick already wraps at the right count.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Timer ticks run on the Timer's own thread, so each one posts this through the Handler,
        // which runs it on the thread that built the carousel. It shows currentPage, then advances
        // it, and resets to 0 once the index reaches NUM_PAGES. With three offers it shows pages
        // 0, 1 and 2; currentPage then becomes 3, resets to 0, and page 0 is shown again.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Every non-empty offer result calls this method again. Without this cancel, each rebuild
        // would add another timer that advances the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        // The first tick comes after 2 seconds, then one every 3 seconds.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000L, 3000L);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // A manual swipe moves the shared index, so auto-advance continues with the page
                // after the one the user chose.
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

    /**
     * Stops the carousel timer so no ticks are posted once the screen is gone. It also unregisters
     * a download receiver that has not fired yet. Clearing the field keeps a later call from
     * unregistering an already removed receiver, which Android rejects with
     * IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Only stores the URL; nothing downloads until receipt or share is tapped. Until this arrives,
     * those buttons just show the no-receipts toast.
     */
    @Override
    public void onReceiptResponse(StatusResponse s) {
        url = s.getInvoiceRequestURL();
    }

    /**
     * A null reward list shows nothing. Otherwise its size picks the pop-up artwork, and an empty
     * list is dropped inside showPopUp.
     */
    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse s) {
        if (s.getRewardListResponse() != null) {
            showPopUp(s.getMessage(), s.getRewardListResponse().size());
        }
    }

    /**
     * The progress bar is shown on loading and hidden on error or completion; downloadPdf also
     * shows it while a receipt downloads.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * For the OK button, only a successful payment can lead to the reminder or feedback dialogs.
     * Pending, failed, unknown status, a missing response or any exception go straight to
     * MainActivity with CLEAR_TOP and NEW_TASK and finish this screen. A successful non-prepaid
     * payment is offered a reminder first. A prepaid one asks for feedback when
     * isFirstTimeRedirection is false and goes home otherwise.
     */
    @OnClick({R.id.bn_ok, R.id.bn_receipt, R.id.bn_share})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_ok:
                try {
                    if (mResponse != null && mResponse.getTransactionstatus().equalsIgnoreCase("Success")) {
                        if (!mResponse.getBillingPartner().equalsIgnoreCase("prepaid")) {
                            showReminderDialog();
                        } else {
                            if (!PreferenceUtil.getInstance(this).isFirstTimeRedirection()) {
                                showFeedbackDialog();
                            } else {
                                startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                finish();
                            }
                        }
                    } else if (mResponse != null && mResponse.getTransactionstatus().equalsIgnoreCase("Pending")) {
                        startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    } else {
                        startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                } catch (Exception e) {
                    startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
                break;
            case R.id.bn_receipt:
                Utils.preventTwoClick(bn_receipt);
                // Receipt and share differ only in isShare. Both need a non-empty URL and storage
                // permission before downloadPdf runs.
                if (!TextUtils.isEmpty(url)) {
                    try {
                        isShare = false;
                        requestPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, R.string.no_receipts_found, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bn_share:
                Utils.preventTwoClick(bn_share);
                if (!TextUtils.isEmpty(url)) {
                    try {
                        isShare = true;
                        requestPermission();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(this, R.string.no_receipts_found, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * OK opens RatingsActivity with the transaction id as support_id and finishes this screen. It
     * is reached only from the success path, so mResponse is set here.
     */
    public void showFeedbackDialog() {
        new MaterialDialog.Builder(this)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .title(R.string.feedback)
                .content(R.string.share_feedback)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    startActivity(new Intent(PaymentResponseNewActivity.this, RatingsActivity.class)
                            .putExtra("support_id", mResponse.getTransactionId()));
                    finish();
                })
                .onNegative((dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                })
                .show();
    }

    /**
     * Yes asks the presenter to set a reminder for the transaction id and its getBbpstransactionid
     * value, and navigation then waits for onReminderResponse. No skips the reminder and applies
     * the same preference rule as the prepaid path: feedback when isFirstTimeRedirection is false,
     * otherwise straight to MainActivity.
     */
    private void showReminderDialog() {
        new MaterialDialog.Builder(this)
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .title(R.string.reminder)
                .content(R.string.save_pay_reminder)
                .onNegative((dialog, which) -> {
                    if (!PreferenceUtil.getInstance(this).isFirstTimeRedirection()) {
                        showFeedbackDialog();
                    } else {
                        dialog.dismiss();
                        startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                })
                .onPositive((dialog, which) -> {
                    mPresenter.setPaymentReminder(mResponse.getTransactionId(), mResponse.getBbpstransactionid());
                    dialog.dismiss();

                })
                .show();
    }

    /**
     * Confirms the reminder using the same preference. When isFirstTimeRedirection is true, a
     * non-cancelable dialog must be acknowledged before returning to MainActivity. Otherwise a
     * toast appears and the feedback dialog follows.
     */
    @Override
    public void onReminderResponse(StatusResponse s) {
        if (PreferenceUtil.getInstance(this).isFirstTimeRedirection()) {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.event_added)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    })
                    .show();

        } else {
            Toast.makeText(this, R.string.event_added, Toast.LENGTH_SHORT).show();
            showFeedbackDialog();
        }
    }

    /**
     * Asks for read and write external storage together. downloadPdf runs only when both are
     * granted, and any exception inside it appears as a toast with the exception text. A partial
     * denial does nothing more unless a permission was permanently denied, which opens the
     * settings prompt. onSameThread delivers the listener calls on the thread that called check.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    try {

                        downloadPdf();
                    } catch (Exception e) {
                        Toast.makeText(PaymentResponseNewActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // No rationale is shown; the request simply continues so the system prompt
                // appears.
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * After a permanent denial, lets the user open this app's settings page; cancel just closes
     * the prompt.
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.need_permission);
        builder.setMessage(R.string.permission_message);
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.show();

    }

    /**
     * Opens the system app-details page for this package, where permanently denied permissions can
     * be turned back on.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * The file takes its name from txnId in the public Downloads folder, so a receipt already
     * saved for the same transaction is reused without a new download. Otherwise DownloadManager
     * fetches url straight to that path, and a broadcast receiver handles completion. The progress
     * bar stays up until that broadcast arrives.
     */
    private void downloadPdf() {
        BroadcastReceiver onComplete;
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileName = txnId + ".pdf";
        final String FILENAME = path + fileName;
        final Uri dest = Uri.parse("file://" + FILENAME);
        File file = new File(FILENAME);
        if (file.exists()) {
            Log.d(TAG, "downloadPdf: EXISTS");
            processPdfReceipts(file);
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Downloading File. Please Wait..", Toast.LENGTH_LONG).show();
            Log.d(TAG, "downloadPdf: NOT EXISTS");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("please wait");
            request.setTitle("Downloading Pdf");
            request.setDestinationUri(dest);
            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);


            long downloadId = manager.enqueue(request);

            // Registered after enqueue. It handles the ACTION_DOWNLOAD_COMPLETE broadcast for this
            // download only, opens or shares the file if it arrived, then unregisters itself.
            onComplete = new BroadcastReceiver() {
                public void onReceive(Context ctxt, Intent intent) {
                    // Completions of other downloads are ignored by id. An intent without the id
                    // extra falls back to downloadId and is treated as this download.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) != downloadId) {
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, "downloadPdf: RECEIVE NOW");
                    // Success is judged only by whether the file now exists at the destination,
                    // not by the download status.
                    if (file.exists()) {
                        processPdfReceipts(file);
                    } else {
                        Toast.makeText(PaymentResponseNewActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                    unregisterReceiver(this);
                    downloadReceiver = null;
                }
            };
            Log.d(TAG, "downloadPdf: RECEIVER REGISTERED");
            // Only one pending download is tracked. A receiver from an earlier unfinished download
            // is unregistered before it is replaced, so that download's completion no longer opens
            // a file.
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            downloadReceiver = onComplete;
            registerReceiver(onComplete,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }


    }

    public void processPdfReceipts(File pdfFile) {
        Uri pdfPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            pdfPath = FileProvider.getUriForFile(this, getPackageName() + ".provider", pdfFile);
        } else {
            pdfPath = Uri.fromFile(pdfFile);
        }
        if (isShare) {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, pdfPath);
                startActivity(Intent.createChooser(shareIntent, "Share"));
                Log.d(TAG, "processPdfReceipts: SHARE RECEIPT");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }

        } else {

            try {
                Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
                pdfOpenIntent.setDataAndType(pdfPath, "application/pdf");
                pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                pdfOpenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(Intent.createChooser(pdfOpenIntent, "Open With"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Back starts MainActivity with CLEAR_TOP and NEW_TASK rather than popping to the previous
     * screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(PaymentResponseNewActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
