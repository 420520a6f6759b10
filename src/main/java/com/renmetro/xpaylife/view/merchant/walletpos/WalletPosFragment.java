/*
 * Lets a merchant add wallet funds by one of two payment types picked in a spinner. Online (index
 * 1) sends only the amount and opens a checkout screen with the presenter's UPI response. Bank
 * transfer (index 2) needs a transaction id and amount, and sends the chosen date plus an optional
 * receipt image as Base64. The receipt is fetched through this chain: permission check, picture
 * dialog, camera or gallery, onActivityResult, then a background decode into the shared bitmap
 * field that addMoneyWallet reads. The presenter reports back through the ViewContract callbacks,
 * which hide progress and re-enable the submit button that each request disables.
 */
package com.renmetro.xpaylife.view.merchant.walletpos;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.AddWalletBody;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestUpiResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

import java.io.File;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WalletPosFragment extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback, WalletPosContract.ViewContract {
    private static final String TAG = "WalletPosFragment";

    /**
     * Created in onViewCreated, after the views are bound; onDestroyView releases it through
     * onUnSubscriber before the views are unbound.
     */
    private WalletPosPresenter mPresenter;

    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_acc_no)
    TextView tv_acc_no;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_txn_id)
    EditText et_txn_id;
    @BindView(R.id.et_txn_amount)
    EditText et_txn_amount;
    @BindView(R.id.et_txn_date)
    TextView et_txn_date;
    @BindView(R.id.tv_upload_receipt)
    TextView tv_upload_receipt;
    @BindView(R.id.ll_upload_receipt_container)
    LinearLayout ll_upload_receipt_container;
    @BindView(R.id.ll_txn_container)
    LinearLayout ll_txn_container;
    @BindView(R.id.ll_txn_date)
    LinearLayout ll_txn_date;

    @BindView(R.id.sp_category)
    Spinner mCategorySpinner;

    @BindView(R.id.bn_submit)
    Button bn_submit;
    /**
     * Last spinner index: 0 is the prompt, 1 is online, 2 is bank transfer. It starts at 0, so
     * submitting before any choice only shows a toast.
     */
    private int position = 0;
    private Unbinder unbinder;
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Today at first, then the picked date, in MM-dd-yyyy order; sent with the bank-transfer
     * request.
     */
    private String txndate = "";
    /**
     * Decoded receipt image, written by processBitmap's background task; null means no receipt is
     * attached. It is cleared when the add-wallet result dialog is confirmed.
     */
    private Bitmap bitmap = null;
    /**
     * Request codes for startActivityForResult; onActivityResult matches the literals 1 and 2, so
     * those cases must change with these values.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/xpay";
    /**
     * Camera output target; read back in onActivityResult for the camera result, because the
     * capture intent's data is not used.
     */
    private Uri photoUri;
    /**
     * Built as ddMMyyyyHHmmss_userId.jpg whenever camera or gallery is launched; it is shown as
     * the receipt label and sent as the file name.
     */
    private String photoName;


    public WalletPosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet_pos, container, false);
        // Binding must come before onViewCreated, which reads the bound views; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        setUpValues();
        setUpCalendar();
        // setUpValues installs listeners that use mPresenter only on later user actions, so
        // creating it last here is enough.
        mPresenter = new WalletPosPresenter(this);

        // Pre-filled with today: the visible text (dd-MM-yyyy) and txndate (MM-dd-yyyy) alike.
        et_txn_date.setText(Utils.getCurrentDateTime("dd-MM-yyyy"));
        txndate = Utils.getCurrentDateTime("MM-dd-yyyy");
    }

    @Override
    public void onDestroyView() {
        mPresenter.onUnSubscriber();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setUpCalendar() {
        Calendar calendar = Calendar.getInstance();
        // The callback writes both date forms. For example, day 5 with month index 2 gives date
        // "05" and mon "03", so txndate becomes "03-05-<year>" and the field shows "05-03-<year>".
        this.fromDatePickerDialog = DatePickerDialog.newInstance(
                (view, year1, month, dayOfMonth) -> {
                    String date = String.valueOf(dayOfMonth);
                    String mon = String.valueOf(month + 1);
                    // String.valueOf yields a single digit below 10, so a leading zero keeps both
                    // parts two digits wide.
                    if (dayOfMonth < 10) {
                        date = "0" + dayOfMonth;
                    }
                    // The picker's month is 0-based, hence the +1 before padding.
                    if (month + 1 < 10) {
                        mon = "0" + (month + 1);
                    }

                    txndate = mon + "-" + date + "-" + year1;
                    et_txn_date.setText(String.format(Locale.ENGLISH, "%s-%s-%d", date, mon, year1));
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // The picker opens on today and cannot go past it, so no future transfer date can be
        // picked.
        fromDatePickerDialog.setMaxDate(calendar);
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.add_funds);
        getMerchantMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp_gold);
        mToolbar.setNavigationOnClickListener(v -> getMerchantMainActivity().openDrawers());
    }

    private void setUpValues() {
        // The entry order fixes the index values that onItemSelected and addMoneyWallet compare
        // against; reordering these adds would swap the branches.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1);
        arrayAdapter.add(getString(R.string.payment_type_selection));
        arrayAdapter.add(getString(R.string.pay_online));
        arrayAdapter.add(getString(R.string.pay_by_bank));

        mCategorySpinner.setAdapter(arrayAdapter);
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                WalletPosFragment.this.position = position;
                // Index 0 changes no visibility, so the containers keep whatever state they last
                // had.
                if (WalletPosFragment.this.position == 1) {
                    hideAll();
                } else if (WalletPosFragment.this.position == 2) {
                    showAll();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Used for the online type, whose request carries no bank transaction id, date or receipt.
     */
    private void hideAll() {
        ll_txn_container.setVisibility(View.GONE);
        ll_txn_date.setVisibility(View.GONE);
        ll_upload_receipt_container.setVisibility(View.GONE);
    }

    private void showAll() {
        ll_txn_container.setVisibility(View.VISIBLE);
        ll_txn_date.setVisibility(View.VISIBLE);
        ll_upload_receipt_container.setVisibility(View.VISIBLE);
    }

    /**
     * One handler serves all three views; the binding class wraps each view's click in a
     * debouncing listener before calling here.
     */
    @OnClick({R.id.bn_submit, R.id.et_txn_date, R.id.tv_upload_receipt})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_submit:
                addMoneyWallet();
                break;
            case R.id.et_txn_date:
                Utils.preventTwoClick(et_txn_date);
                // The picker is shown through the activity's framework FragmentManager, not the
                // support one.
                fromDatePickerDialog.show(requireActivity().getFragmentManager(),
                        "ShowDateDialog");
                break;
            case R.id.tv_upload_receipt:
                requestPermission();
                break;
        }
    }

    private void addMoneyWallet() {
        if (position == 0) {
            Toast.makeText(requireActivity(), "Please Choose a Payment Type", Toast.LENGTH_SHORT).show();
        } else if (position == 1) {
            // The trimmed text is parsed only for validation and sent as text. For example, "0.5"
            // is below 1 and rejected, while empty or "abc" throws, and the catch shows the same
            // toast.
            String amout = et_txn_amount.getText().toString().trim();
            try {
                if (Double.parseDouble(amout) < 1)
                    Toast.makeText(requireActivity(), "Please Enter A Valid Amount", Toast.LENGTH_SHORT).show();
                else {

                    // Disabled until onShowError runs, or until 1500 ms after the checkout screen
                    // starts.
                    bn_submit.setEnabled(false);
                    AddWalletBody addWalletBody = new AddWalletBody();
                    addWalletBody.setTransferredAmount(amout);
                    // The online request carries the current timestamp, not the picked date in
                    // txndate.
                    addWalletBody.setTxnDatetime(Utils.getCurrentDateTime("yyyy-MM-dd HH:mm:ss"));
                    addWalletBody.setRequestType("MER_APP");
                    mPresenter.getPayRequestUPI(addWalletBody);
                }
            } catch (Exception e) {
                Toast.makeText(requireActivity(), "Please Enter A Valid Amount", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (position == 2) {
            // Only emptiness is checked here. Unlike the online branch, the amount is neither
            // trimmed nor parsed.
            if (et_txn_id.getText().toString().equalsIgnoreCase("") || et_txn_amount.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(requireActivity(), "Please enter the details", Toast.LENGTH_SHORT).show();
            } else {
                AddWalletBody addWalletBody = new AddWalletBody();
                addWalletBody.setAgentBankName(tv_bank_name.getText().toString());
                addWalletBody.setTransferredAmount(et_txn_amount.getText().toString());
                addWalletBody.setBankTxnId(et_txn_id.getText().toString());
                addWalletBody.setTxnDatetime(txndate);
                // The receipt is optional and is attached only when the last decode succeeded.
                if (bitmap != null) {
                    addWalletBody.setFileStream(Utils.bitmapToBase64(bitmap));
                    addWalletBody.setFileName(photoName);
                }
                addWalletBody.setRequestType("MER_APP");
                // Re-enabled by onAddWalletResponse or onShowError.
                bn_submit.setEnabled(false);
                mPresenter.addWallet(addWalletBody);
            }
        } else {
            Toast.makeText(requireActivity(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoading() {
        // Paired with onComplete and onShowError, which both hide the bar again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        Snackbar.make(mRoot, message, Snackbar.LENGTH_SHORT).show();
        // Re-enabling submit lets the user retry after any failed request.
        bn_submit.setEnabled(true);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onAddWalletResponse(StatusResponseMerchant statusResponse) {
        // Clears the not-touchable window flag so the screen takes touches again once the result
        // arrives.
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        bn_submit.setEnabled(true);
        try {
            // The dialog cannot be cancelled, so the form resets only through OK: amount, id and
            // receipt are cleared, and both date forms return to today.
            new MaterialDialog.Builder(requireActivity())
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .content(statusResponse.getMessage())
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        et_txn_amount.setText("");
                        et_txn_date.setText(Utils.getCurrentDateTime("dd-MM-yyyy"));
                        txndate = Utils.getCurrentDateTime("MM-dd-yyyy");
                        et_txn_id.setText("");
                        tv_upload_receipt.setText("");
                        bitmap = null;
                    })
                    .cancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetPayRequestUPIResponse(PayRequestUpiResponse payRequestUpiResponse) {
        try {
            Intent intent = new Intent(getContext(), CheckoutActivityMerchant.class);
            // The whole response goes to the checkout screen as an extra under the key
            // PAY_DETAILS.
            intent.putExtra("PAY_DETAILS", payRequestUpiResponse);
            startActivity(intent);
            // The button comes back 1500 ms after the checkout activity is started, not at once.
            new Handler().postDelayed(() -> bn_submit.setEnabled(true), 1500);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiptResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse paymentGatewayResponse) {

    }

    /**
     * Requests camera and storage permissions
     */
    private void requestPermission() {
        // Both permissions are asked together. All granted opens the picture dialog, and any
        // permanently denied opens the settings dialog; any other outcome does nothing.
        Dexter.withActivity(requireActivity())
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            showPictureDialog();
                        }

                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // No rationale is shown; the request simply continues.
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Dialog for picking a photo from gallery or capturing it from camera.
     */
    private void showPictureDialog() {
        try {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(requireActivity());
            pictureDialog.setTitle("Select Action");
            String[] pictureDialogItems = {
                    "Capture photo from camera",
                    "Select photo from gallery"};
            pictureDialog.setItems(pictureDialogItems,
                    (dialog, which) -> {
                        // The which index follows the item array order: 0 is camera, 1 is gallery.
                        switch (which) {
                            case 0:
                                takePhotoFromCamera();
                                break;
                            case 1:
                                choosePhotoFromGallary();
                                break;
                        }
                    });
            pictureDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Let user to choose a photo from Gallery
     */
    private void choosePhotoFromGallary() {
        // The name is fixed before launch so the label and upload use the same value once the
        // result returns.
        photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_" + PreferenceUtil.getInstance(requireActivity()).getUserId() + ".jpg";
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Shows settings dialog
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.need_permission);
            builder.setMessage(R.string.permission_message);
            builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
                dialog.cancel();
                openSettings();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates to setting screen
     */
    private void openSettings() {
        // Opens this app's details page in system settings, where permanently denied permissions
        // can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Let user to take a picture from Camera
     */
    private void takePhotoFromCamera() {
        try {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_" + PreferenceUtil.getInstance(requireActivity()).getUserId() + ".jpg";
            // Ensures the xpay folder exists under the app-specific external DCIM directory before
            // the camera writes into it.
            File file = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM) + IMAGE_DIRECTORY);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photo = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM), IMAGE_DIRECTORY + "/" + photoName);

            // Below Android N a file Uri is passed. From N on, a FileProvider content Uri is used,
            // and its authority string must match a FileProvider declared with that authority.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(photo);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                // Resolves to the same path as photo; only the Uri form differs between the
                // branches.
                File newfile = new File(Uri.fromFile(photo).getPath());
                photoUri = FileProvider.getUriForFile(getContext(), "com.renmetro.xpaylife.provider", newfile);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            // Lets the camera app use the content Uri passed as its output target.
            intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no app handles image capture, nothing is launched and no message is shown.
            if (intentCamera.resolveActivity(getContext().getPackageManager()) != null) {
                startActivityForResult(intentCamera, CAMERA);
            }
        } catch (Exception e) {
            // Any failure while preparing the file or intent ends in the generic error toast.
            Toast.makeText(getContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any earlier bitmap and label stay as they
        // were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the picked image's Uri comes in the returned intent's data.
                case 1: {
                    if (data != null) {
                        processBitmap(data.getData());
                    }
                    break;
                }
                // Camera result: the image was written to photoUri through EXTRA_OUTPUT, so data
                // is not read.
                case 2: {
                    if (photoUri != null) {
                        processBitmap(photoUri);
                    }
                    break;
                }
            }
        }
    }

    private void processBitmap(Uri uri) {
        // Decoding runs off the main thread; onPostExecute then updates the label on the main
        // thread.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    // Any exception leaves bitmap null, so onPostExecute blanks the label and
                    // addMoneyWallet attaches no receipt.
                    bitmap = Utils.handleSamplingAndRotationBitmap(requireActivity(), uri);
                } catch (Exception e) {
                    bitmap = null;
                    Log.d(TAG, "doInBackground: " + e.toString());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                tv_upload_receipt.setText(bitmap != null ? photoName : "");
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    @Override
    public boolean handleBackPress() {
        // Returns false for every back press.
        return false;
    }
}
