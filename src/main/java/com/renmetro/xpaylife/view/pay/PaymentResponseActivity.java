/*
 * Shows the outcome of a bill payment passed in as the "PAY_DETAILS" extra. onCreate fills the
 * detail rows and picks a status look from the transaction status text. For success or pending it
 * asks the presenter for a receipt link, which arrives through onReceiptResponse, and starts
 * watching stored offers that feed an auto-scrolling image pager. The receipt and share buttons
 * share one path: a storage permission check, then downloadPdf, which reuses an existing file or
 * waits for a DownloadManager broadcast, then processPdfReceipts. The isShare flag, set by the
 * button, decides there whether the PDF is viewed or shared.
 */
package com.renmetro.xpaylife.view.pay;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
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
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayDetailsResponseMerchant;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Acts as the view side of PaymentContract, so the presenter drives the progress bar, touch
 * blocking, errors and the receipt link through the overridden callbacks below.
 */
public class PaymentResponseActivity extends AppCompatActivity implements PaymentContract.ViewContract {
    private static final String TAG = "PaymentResponseActivity";

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;
    @BindView(R.id.tv_bbps_txn_id)
    TextView tv_bbps_txn_id;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.save_task)
    ImageView save_task;
    @BindView(R.id.ll_bbps)
    LinearLayout ll_bbps;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.bn_receipt)
    Button bn_receipt;
    @BindView(R.id.bn_share)
    Button bn_share;
    @BindView(R.id.ll_consumer_name)
    LinearLayout ll_consumer_name;
    @BindView(R.id.ll_consumer_email)
    LinearLayout ll_consumer_email;
    @BindView(R.id.tv_consumer_name)
    TextView tv_consumer_name;
    @BindView(R.id.tv_consumer_phone)
    TextView tv_consumer_phone;
    @BindView(R.id.tv_consumer_email)
    TextView tv_consumer_email;
    @BindView(R.id.tv_input1)
    TextView tv_input1;
    @BindView(R.id.tv_input2)
    TextView tv_input2;

    /**
     * Read once in onCreate from the launching intent; every detail row and the status branch come
     * from it.
     */
    PayDetailsResponseMerchant mResponse;
    PaymentPresenter mPresenter;
    /**
     * url stays empty until onReceiptResponse sets it, and both receipt buttons refuse to act
     * while it is empty; txnId also names the downloaded PDF file.
     */
    String url = "", txnId = "";
    /**
     * Set by the button just before the permission request and read later in processPdfReceipts,
     * after the permission check and any download, so the button pressed last decides view versus
     * share.
     */
    boolean isShare = false;
    /**
     * Kept so the pager click listener can map a page position back to its offer.
     */
    List<OfferMerchant> offerList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so the layout is inflated after the locale call.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_payment_resposne);
        // Fills the @BindView fields and wires the click handlers; it must precede setupToolbar,
        // which uses mToolbar, and every view access below.
        ButterKnife.bind(this);
        setupToolbar();
        // The presenter is created before the response is read because the success and pending
        // branches call getReceipt on it.
        mPresenter = new PaymentPresenter(this);
        mResponse = (PayDetailsResponseMerchant) getIntent().getSerializableExtra("PAY_DETAILS");
        // Everything below shares one catch. A missing extra or a null field
        // lands there. The catch shows the pending state and hides receipt and
        // share, even if the success branch already ran. Text views filled before the failing line
        // keep their text.
        try {
            txnId = mResponse.getTransactionId();
            // A "prepaid" marker hides the BBPS row and the save_task icon; other values leave
            // both visible.
            if (mResponse.getBbpstransactionid().equalsIgnoreCase("prepaid")) {
                ll_bbps.setVisibility(View.GONE);
                save_task.setVisibility(View.GONE);
            }
            tv_consumer_phone.setText(Utils.checkNotNull(mResponse.getConsumerphonenumber()));
            tv_txn_id.setText(Utils.checkNotNull(txnId));
            tv_bbps_txn_id.setText(Utils.checkNotNull(mResponse.getBbpstransactionid()));
            tv_amount.setText(Utils.checkNotNull(mResponse.getTotalamount()));
            tv_category.setText(Utils.checkNotNull(mResponse.getBillerName()));
            tv_date.setText(Utils.checkNotNull(mResponse.getPaymentDate()));
            // The cases match the exact status text. Any other value, such as "Payment
            // Processing", falls to default, which shows pending but hides receipt and share
            // because no receipt is requested.
            switch (Utils.checkNotNull(mResponse.getTransactionstatus())) {
                case "Payment Success":
                    // Only the success and pending branches request a receipt, so only they can
                    // ever fill url and make the buttons work.
                    mPresenter.getReceipt(txnId);
                    status.setText(getString(R.string.payment_successful));
                    status.setTextColor(getResources().getColor(R.color.material_green_800));
                    imageView.setImageResource(R.drawable.right_arrow);
                    // Offers are loaded only for success and pending, so the offer pager stays
                    // untouched after a failure.
                    queryOfferList();
                    break;
                case "Payment Pending":
                    mPresenter.getReceipt(txnId);
                    status.setText(R.string.payment_pending);
                    status.setTextColor(getResources().getColor(R.color.material_orange_500));
                    imageView.setImageResource(R.drawable.pending);
                    queryOfferList();
                    break;
                case "Payment Failed":
                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);
                    status.setText(getString(R.string.payment_failed));
                    status.setTextColor(getResources().getColor(R.color.material_red_800));
                    imageView.setImageResource(R.drawable.cancel);
                    break;
                default:
                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);
                    status.setText(getString(R.string.payment_pending));
                    status.setTextColor(getResources().getColor(R.color.material_orange_500));
                    imageView.setImageResource(R.drawable.pending);
                    break;
            }
            // Consumer input is read as "first:second" and only the first two parts are shown.
            // With no second part, the second field is left empty.
            String[] inputs = mResponse.getConsumerinput().split(":");
            tv_input1.setText(Utils.checkNotNull(inputs[0]));
            if (inputs.length > 1) {
                tv_input2.setText(Utils.checkNotNull(inputs[1]));
            }
        } catch (Exception e) {
            bn_receipt.setVisibility(View.GONE);
            bn_share.setVisibility(View.GONE);
            status.setText(getString(R.string.payment_pending));
            status.setTextColor(getResources().getColor(R.color.material_orange_500));
            imageView.setImageResource(R.drawable.pending);
            Log.d(TAG, "D/OkHttp: ERROR " + e.toString());
        }
    }

    /**
     * The title is set before the toolbar becomes the action bar; requireNonNull stops onCreate if
     * no action bar results.
     */
    private void setupToolbar() {
        setTitle(getString(R.string.order_details));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        // The up arrow is hidden, yet any navigation icon the toolbar shows still routes to
        // onBackPressed and so to the dashboard.
        actionBar.setDisplayHomeAsUpEnabled(false);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    /**
     * ButterKnife routes all three buttons here; receipt and share differ only in the isShare
     * value they set.
     */
    @OnClick({R.id.bn_receipt, R.id.bn_ok, R.id.bn_share})
    void actions(View v) {
        switch (v.getId()) {
            case R.id.bn_receipt:
                Utils.preventTwoClick(bn_receipt);
                // url is empty until the receipt call returns, so an early tap, or a status with
                // no receipt, only shows a toast.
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
            case R.id.bn_ok:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MerchantDashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }


    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRootLayout, error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onReceiptResponse(StatusResponse response) {
        url = response.getInvoiceRequestURL();
    }

    /**
     * The observer is bound to this activity's lifecycle and may fire more than once; each
     * non-empty list rebuilds the pager, and an empty list changes nothing.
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
     * Rebuilds image list, adapter, indicator, click handling and the auto-advance timer from
     * offerList; it can be called again for a new list.
     */
    private void initViewPager() {
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }
        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));
        // Auto start of viewpager
        Utils.NUM_PAGES = viewPageImageArray.size();
        // The Handler is built on the main thread, where the observer runs, so Update touches the
        // pager on the UI thread while the Timer fires on its own background thread.
        final Handler handler = new Handler();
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
        // Cancelling the previous timer keeps a repeated offer emission from stacking several
        // timers that would advance the pager several times per tick.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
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
                // Keeps auto-advance in step with manual swipes. The next tick moves on to the
                // page after this one.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // The pager and indicator are made visible only here, so they appear only once at least
        // one offer has arrived.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Cancelled both when the pager is rebuilt and in onDestroy, so at most one timer is posting
     * page changes.
     */
    private Timer swipeTimer;
    /**
     * Holds the receiver waiting on the current download so it can be replaced or unregistered;
     * null when nothing is pending.
     */
    private BroadcastReceiver downloadReceiver;

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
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
     * Asks for both storage permissions through Dexter, with callbacks delivered on the calling
     * thread; downloadPdf runs only when every permission is granted.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            // Any exception from downloadPdf, such as a bad url for
                            // DownloadManager, is shown as a toast with its text instead of ending
                            // the activity.
                            try {
                                downloadPdf();
                            } catch (Exception e) {
                                Toast.makeText(PaymentResponseActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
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
                        // Continues straight to the system prompt without showing an explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).
                onSameThread().check();
    }

    /**
     * Shown only after a permanent denial, when the system will no longer prompt; the positive
     * button leads to this app's settings page.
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

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" Uri with this app's package name makes the settings intent open this app's
        // own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    /**
     * Caches by transaction id: the target is the public Downloads folder plus txnId + ".pdf", for
     * example txnId "T100" gives ".../Download/T100.pdf". An existing file is reused without
     * downloading again.
     */
    private void downloadPdf() {
        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileName = txnId + ".pdf";
        String filePath = dirPath + fileName;
        Uri dwdLocation = Uri.parse("file://" + filePath);
        File file = new File(filePath);
        if (file.exists()) {
            Log.d(TAG, "downloadPdf: EXISTS");
            processPdfReceipts(file);
        } else {
            // The progress bar shown here is hidden again only by the completion receiver below.
            mProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Downloading File. Please Wait..", Toast.LENGTH_LONG).show();
            Log.d(TAG, "downloadPdf: NOT EXISTS");
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("please wait");
            request.setTitle("Downloading Pdf");
            request.setDestinationUri(dwdLocation);
            long downloadId = downloadManager.enqueue(request);
            // Reacts to the download-complete broadcast for this download only, opens or shares
            // the file if the download succeeded, then unregisters itself.
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The default passed to getLongExtra is downloadId itself, so a broadcast with
                    // no id extra counts as a match, while one carrying another download's id is
                    // ignored.
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) != downloadId) {
                        return;
                    }
                    mProgressBar.setVisibility(View.GONE);
                    Log.d(TAG, "downloadPdf: RECEIVE NOW");
                    // The file's presence is the only success test; any failure, including an
                    // incomplete download, takes the toast branch.
                    if (file.exists()) {
                        processPdfReceipts(file);
                    } else {
                        Toast.makeText(PaymentResponseActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                    // Unregistering here and clearing the field keeps onDestroy from unregistering
                    // the same receiver a second time.
                    unregisterReceiver(this);
                    downloadReceiver = null;
                }
            };
            Log.d(TAG, "downloadPdf: RECEIVER REGISTERED");
            // A receiver from an earlier download still waiting is removed first, so only the
            // newest download is watched and an earlier one's completion is not acted on.
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            downloadReceiver = receiver;
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

    }

    /**
     * Turns the PDF into a Uri another app can read, then opens or shares it according to isShare.
     */
    public void processPdfReceipts(File file) {
        Uri path;
        if (Build.VERSION.SDK_INT >= 24) {
            path = FileProvider.getUriForFile(PaymentResponseActivity.this, getPackageName() + ".provider", file);
        } else {
            path = Uri.fromFile(file);
        }
        if (isShare) {
            try {
                Intent intentShareFile = new Intent();
                intentShareFile.setAction(Intent.ACTION_SEND);
                intentShareFile.setType("application/pdf");
                intentShareFile.putExtra(Intent.EXTRA_STREAM, path);
                // The chooser is built around ACTION_SEND with the PDF in EXTRA_STREAM; a failure
                // to start it ends in the toast below.
                startActivity(Intent.createChooser(intentShareFile, "Share"));
                Log.d(TAG, "processPdfReceipts: SHARE RECEIPT");
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                Intent intentView = new Intent(Intent.ACTION_VIEW);
                intentView.setDataAndType(path, "application/pdf");
                intentView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The read grant lets the chosen viewer open the FileProvider Uri; NO_HISTORY
                // keeps that viewer out of the back stack once the user leaves it.
                intentView.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intentView.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(Intent.createChooser(intentView, "Open With"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This and the following empty callbacks are required by PaymentContract.ViewContract; this
     * screen does nothing with those results.
     */
    @Override
    public void onbillProcessResponse(BillProcessResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {

    }

    @Override
    public void onReminderResponse(StatusResponse response) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse response) {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {

    }

}
