/*
 * Shows the outcome of a wallet payment passed in the launching intent and, for a successful one,
 * offers its receipt PDF for viewing or sharing along with a rotating offer banner. onCreate fills
 * the labels from the WalletPayResponse and picks the failed, successful or pending look from its
 * payment response code; only the success branch asks the presenter for the receipt and loads
 * offers. The receipt URL arrives later through onReceiptResponse. After that, the receipt and
 * share buttons run a storage-permission check, a DownloadManager download into the public
 * Downloads folder when the file is not already there, and then a view or share intent. The
 * isShare flag set by the tapped button carries the chosen action across those asynchronous steps.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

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
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import com.renmetro.xpaylife.model.marchantpojo.PayRequestUpiResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.WalletPayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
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

public class WalletPaymentResponseActivity extends AppCompatActivity implements WalletPosContract.ViewContract {

    private static final String TAG = "WalletPaymentResponseAc";

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.status)
    TextView status;

    @BindView(R.id.tv_txn_id)
    TextView tv_txn_id;

    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.bn_receipt)
    Button bn_receipt;

    @BindView(R.id.bn_share)
    Button bn_share;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    WalletPosPresenter mPresenter;

    WalletPayResponse mResponse;

    /**
     * Invoice URL set by onReceiptResponse; it stays empty until the receipt request answers, so
     * before then both buttons only show the no-receipts toast.
     */
    String url = "";

    /**
     * Also names the downloaded receipt, as the transaction id followed by .pdf.
     */
    String txnId = "";

    /**
     * Picks share over view in processPdfReceipts; it is set by the button before the permission
     * check and read only after any download has finished.
     */
    boolean isShare = false;

    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Kept in the same order as viewPageImageArray, so page n shows image n and a click on page n
     * handles offer n.
     */
    List<OfferMerchant> offerList;

    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    @BindView(R.id.pager)
    ClickableViewPager mPager;

    /**
     * Its background thread drives the auto-swipe; it is cancelled before being replaced and in
     * onDestroy.
     */
    private Timer swipeTimer;
    /**
     * The receiver waiting for the current download, kept so it can be unregistered when a new
     * download replaces it or the activity is destroyed.
     */
    private BroadcastReceiver downloadReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_payment_response);

        ButterKnife.bind(this);

        setupToolbar();

        // Created before the switch below because the success branch calls it at once.
        mPresenter = new WalletPosPresenter(this);

        // If this extra is missing, the first getter below throws and the catch block shows the
        // pending look.
        mResponse = (WalletPayResponse) getIntent().getSerializableExtra("PAY_DETAILS");

        try {

            // Txn id
            txnId = mResponse.getTxnId();
            tv_txn_id.setText(Utils.checkNotNull(txnId));

            // Amount
            tv_amount.setText(Utils.checkNotNull(mResponse.getTxnAmount()));

            // Date
            tv_date.setText(Utils.checkNotNull(mResponse.getTxnDate()));

            // Balance
            tv_balance.setText(Utils.checkNotNull(mResponse.getBalance()));

            String paymentResponse = Utils.checkNotNull(mResponse.getPaymentResponse());

            // X004 shows the failed look with both buttons hidden, X003 the successful look with
            // the buttons kept, and any other code the pending look with the buttons hidden.
            switch (paymentResponse) {

                case "X004":

                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);
                    status.setText(getString(R.string.payment_failed));
                    status.setTextColor(getResources().getColor(R.color.material_red_800));
                    imageView.setImageResource(R.drawable.cancel);

                    break;

                case "X003":

                    // Asynchronous: the URL reaches the url field through onReceiptResponse, and
                    // the buttons stay visible while it is pending.
                    mPresenter.getWalletReceipt(txnId);

                    status.setText(getString(R.string.payment_successful));
                    status.setTextColor(getResources().getColor(R.color.material_green_800));
                    imageView.setImageResource(R.drawable.right_arrow);

                    queryOfferList();

                    break;

                default:

                    bn_receipt.setVisibility(View.GONE);
                    bn_share.setVisibility(View.GONE);
                    status.setText(getString(R.string.payment_pending));
                    status.setTextColor(getResources().getColor(R.color.material_orange_500));
                    imageView.setImageResource(R.drawable.pending);

                    break;

            }

        } catch (Exception e) {

            // Any exception while filling the screen falls back to the pending look with no
            // receipt actions.
            bn_receipt.setVisibility(View.GONE);
            bn_share.setVisibility(View.GONE);
            status.setText(getString(R.string.payment_pending));
            status.setTextColor(getResources().getColor(R.color.material_orange_500));
            imageView.setImageResource(R.drawable.pending);

            Log.d(TAG, "D/OkHttp: ERROR " + e.toString());

        }

    }

    private void setupToolbar() {

        setTitle(getString(R.string.order_details));
        setSupportActionBar(mToolbar);

        // setSupportActionBar has just run, so the action bar exists; the up arrow is hidden, but
        // toolbar navigation clicks still go to onBackPressed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);

        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * This screen takes only the receipt response from the shared contract; the other result
     * callbacks do nothing here.
     */
    @Override
    public void onAddWalletResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onGetPayRequestUPIResponse(PayRequestUpiResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {

    }

    @Override
    public void onReceiptResponse(StatusResponse response) {
        // Storing this URL is what lets the receipt and share buttons proceed.
        url = response.getInvoiceRequestURL();
    }

    @OnClick({R.id.bn_ok, R.id.bn_receipt, R.id.bn_share})
    void actions(View view) {

        switch (view.getId()) {

            case R.id.bn_ok:

                onBackPressed();

                break;

            case R.id.bn_receipt:

                Utils.preventTwoClick(bn_receipt);

                if (!TextUtils.isEmpty(url)) {

                    try {

                        // Must be set before requestPermission, since the permission result and
                        // the download can both finish later.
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

    @Override
    public void onBackPressed() {

        // Finishing and starting the dashboard with CLEAR_TOP makes back, OK and the toolbar all
        // lead to the dashboard instead of the screen that opened this one.
        finish();

        startActivity(new Intent(this, MerchantDashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

    }

    @Override
    public void onLoading() {

        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks all touches on the window until onShowError or onComplete clears the flag.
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


    private void queryOfferList() {

        // Observed with this activity as owner, so every emission with at least one offer rebuilds
        // the pager, while an empty list leaves it as it is.
        OfferRepositoryMerchant
                .getInstance(getApplicationContext())
                .getOffer()
                .observe(this, offer -> {

                    if (offer.size() > 0) {

                        offerList = offer;

                        initViewPager();

                    }

                });
    }

    private void initViewPager() {

        // Cleared first so a repeated emission replaces the images instead of appending
        // duplicates.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));

        indicator.setViewPager(mPager);

        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), WalletPaymentResponseActivity.this, getResources()));

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();

        //Define the code block to be executed
        final Runnable Update = () -> {
            // currentPage and NUM_PAGES are static fields in Utils. The position wraps to 0 on
            // reaching or passing the page count. With 3 offers, pages shown are 0, 1, 2, 0, …
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            try {
                // The post-increment shows the current index and advances it for the next tick;
                // false switches pages without the scroll animation.
                mPager.setCurrentItem(Utils.currentPage++, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        };

        // Update reads this on every tick, so setting it after defining the Runnable still takes
        // effect before the first swipe.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Without this cancel, a second emission would leave two timers advancing the same pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // Fires first after 2000 ms and then every 3000 ms on the timer thread; posting through
        // handler moves the page change onto the thread that ran initViewPager.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps auto-swipe in step with manual swipes, so the next tick shows the page
                // after the one the user chose.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onDestroy() {
        // Stops presenter work, the auto-swipe timer and any download receiver still waiting, so
        // none of them calls back into a destroyed activity.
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

    private void requestPermission() {

        // onSameThread delivers the listener callbacks on the calling thread.
        Dexter.withActivity(this)
                .withPermissions(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                            // Runs only when both storage permissions are granted; any exception
                            // from the download setup is shown as a toast with its text.
                            try {

                                downloadPdf();

                            } catch (Exception e) {

                                Toast.makeText(WalletPaymentResponseActivity.this, e.toString(), Toast.LENGTH_SHORT).show();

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

                        // Continues straight to the system prompt without showing a rationale
                        // first.
                        token.continuePermissionRequest();

                    }
                }).
                onSameThread()
                .check();

    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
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
     * Open the settings of app
     */
    private void openSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package URI makes the settings screen open this app's own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);

    }

    private void downloadPdf() {

        // With a transaction id of T1, the path is the public Downloads folder followed by
        // /T1.pdf; an existing file there is reused without downloading, so a second tap opens it
        // at once.
        String filePathDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/";
        String fileNameDirectory = txnId + ".pdf";
        String finalPath = filePathDirectory + fileNameDirectory;

        // The destination is given as a file URI for the same path that the File below checks.
        Uri destUri = Uri.parse("file://" + finalPath);

        final File file = new File(finalPath);

        if (file.exists()) {

            Log.d(TAG, "downloadPdf: EXISTS");
            processPdfReceipts(file);

        } else {

            mProgressBar.setVisibility(View.VISIBLE);
            Toast.makeText(WalletPaymentResponseActivity.this, "Downloading File. Please Wait..", Toast.LENGTH_LONG).show();

            Log.d(TAG, "downloadPdf: NOT EXISTS");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDescription("please wait");
            request.setTitle("Downloading Pdf");

            request.setDestinationUri(destUri);

            DownloadManager manager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

            // The returned id lets the receiver ignore completion broadcasts from other downloads.
            long downloadId = manager.enqueue(request);

            // Reacts to the download-complete broadcast for this download only, opens the file if
            // it exists, then unregisters itself.
            BroadcastReceiver onComplete = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, downloadId) != downloadId) {
                        return;
                    }

                    mProgressBar.setVisibility(View.GONE);

                    Log.d(TAG, "downloadPdf: RECEIVE NOW");

                    // Success is judged by the file existing, not by the download status; a
                    // missing file is reported as a failure.
                    if (file.exists()) {
                        processPdfReceipts(file);
                    } else {
                        Toast.makeText(WalletPaymentResponseActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }

                    unregisterReceiver(this);
                    downloadReceiver = null;
                }

            };

            Log.d(TAG, "downloadPdf: RECEIVER REGISTERED");
            // Unregisters a receiver left from an earlier tap so that only one is registered at a
            // time.
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            downloadReceiver = onComplete;
            registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }

    }

    public void processPdfReceipts(File file) {

        Uri path;

        // From API 24 a file URI may not be handed to another app, so a content URI is obtained
        // from the FileProvider whose authority is the package name plus .provider; that authority
        // must be declared for this app.
        if (Build.VERSION.SDK_INT >= 24) {

            path = FileProvider.getUriForFile(this, getPackageName()
                    + ".provider", file);

        } else {

            path = Uri.fromFile(file);

        }

        if (isShare) {

            try {

                // Sends the PDF through a chooser; if no activity can take it, the catch shows a
                // toast.
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("application/pdf");
                share.putExtra(Intent.EXTRA_STREAM, path);
                startActivity(Intent.createChooser(share, "Share"));
                Log.d(TAG, "processPdfReceipts: SHARE RECEIPT");

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }

        } else {

            try {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/pdf");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Grants the chosen viewer read access to the content URI, and NO_HISTORY keeps
                // the viewer out of the back stack.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(Intent.createChooser(intent, "Open With"));

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "No App Available to perform this action", Toast.LENGTH_SHORT).show();
            }

        }

    }


}
