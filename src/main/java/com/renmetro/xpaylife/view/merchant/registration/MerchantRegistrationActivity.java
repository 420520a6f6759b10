/*
 * Collects a merchant registration on one screen: a business name, two document numbers, an
 * optional reference code and one photo for each of two document slots, then hands the filled
 * MerchantRegistrationBody to MerchantRegistrationPresenter. Tapping a document row sets isAadhar,
 * asks for the camera and storage permissions and starts the camera. The result comes back to
 * onActivityResult, which decodes the photo on a background task into a bitmap and a Base64 string
 * on body. Submit checks the fields and both bitmaps before calling the presenter. Its callbacks
 * drive the progress bar, the error display and a closing dialog, and photoUri, isAadhar and
 * photoName survive recreation while a capture is pending.
 */
package com.renmetro.xpaylife.view.merchant.registration;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.MerchantOnboardingStatusResponse;
import com.renmetro.xpaylife.model.marchantpojo.MerchantRegistrationBody;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class MerchantRegistrationActivity extends AppCompatActivity implements MerchantRegistrationContract.ViewContract {

    private static final String TAG = "MerchantRegistrationAct";
    /**
     * Created in onCreate with this activity as its view; onBoardMerchant forwards the finished
     * body to it.
     */
    MerchantRegistrationPresenter mPresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.ref_checkbox)
    CheckBox ref_checkbox;

    @BindView(R.id.hide_ref_layout)
    LinearLayout hide_ref_layout;

    @BindView(R.id.et_bus_name)
    EditText et_bus_name;

    @BindView(R.id.et_ref_code)
    EditText et_ref_code;

    @BindView(R.id.et_aadhar_no)
    EditText et_aadhar_no;

    @BindView(R.id.et_pan_no)
    EditText et_pan_no;

    @BindView(R.id.tv_upload_aadhar)
    TextView tv_upload_aadhar;

    @BindView(R.id.tv_upload_pan)
    TextView tv_upload_pan;

    @BindView(R.id.iv_aadhar)
    ImageView iv_aadhar;

    @BindView(R.id.iv_other)
    ImageView iv_other;


    /**
     * Request codes for startActivityForResult; onActivityResult switches on the literals 1 and 2,
     * which equal these values, so both places must change together.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Subfolder, under this app's external DCIM files directory, that camera photos are written
     * into.
     */
    private static final String IMAGE_DIRECTORY = "/xpay";

    /**
     * Timestamped file name of the latest capture, also copied into body; it is saved and restored
     * with the instance state.
     */
    String photoName;
    /**
     * Output target handed to the camera; the CAMERA branch of onActivityResult reads the photo
     * from here, not from the result intent.
     */
    Uri photoUri;
    /**
     * Chooses the slot for the next photo, meaning which file-name setter, which background task
     * and which label is used; it must keep its value until the result returns.
     */
    boolean isAadhar;
    /**
     * Each stays null until its photo decodes successfully, and submit is refused while either is
     * null.
     */
    Bitmap aadharBitmap = null, otherBitmap = null;
    private int position = 0;
    /**
     * Filled in stages: file names when a capture starts, Base64 images when decoding finishes,
     * text fields at submit.
     */
    MerchantRegistrationBody body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_merchant_registration);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout and are null before this.
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new MerchantRegistrationPresenter(this);

        // Any toggle empties the reference field, so after unchecking, the value onBoardMerchant
        // reads from it is an empty string.
        ref_checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            et_ref_code.setText("");
            hide_ref_layout.setVisibility(b ? View.VISIBLE : View.GONE);
            Log.d(TAG, "onCreate: checkbox " +et_ref_code.getText().toString());
        });

        // The bitmaps and Base64 strings are not saved in the bundle, so after recreation, submit
        // stays refused until each photo is processed again.
        body = new MerchantRegistrationBody();
        // A capture still open when the screen was recreated keeps its target, slot and file name.
        if (savedInstanceState != null) {
            photoUri = savedInstanceState.getParcelable("photoUri");
            isAadhar = savedInstanceState.getBoolean("isAadhar");
            photoName = savedInstanceState.getString("photoName");
            if(isAadhar)
                body.setAdhaarDocumentFileName(photoName);
            else
                body.setpANDocumentFileName(photoName);
        }
        Log.d(TAG, "onCreate: CREATED MAIN");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending-capture values are stored; the text fields are left to the views' own
        // state handling.
        outState.putParcelable("photoUri", photoUri);
        outState.putBoolean("isAadhar", isAadhar);
        outState.putString("photoName", photoName);
    }

    private void setupToolbar() {
        setTitle(R.string.registration_as_merchant);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        // The up arrow behaves exactly like the back button.
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Both document rows set isAadhar before requesting permissions, because the capture and the
     * later result handling read it. Clicks arrive through debounced listeners set up by the view
     * binding.
     */
    @OnClick({R.id.ll_aadhar, R.id.ll_other, R.id.btn_submit})
    void actions(View view){
        switch (view.getId()){
            case R.id.ll_aadhar: {
                isAadhar = true;
                requestPermission();
                break;
            }

            case R.id.ll_other: {
                isAadhar = false;
                requestPermission();
                break;
            }

            case R.id.btn_submit: {
                onBoardMerchant();
                break;
            }

        }
    }

    /**
     * Checks run in order (text fields, then both photos, then the reference code when the box is
     * checked), and each failure shows the same toast and stops. Example: with the box checked and
     * an empty code, nothing is sent.
     */
    private void onBoardMerchant() {

        if(TextUtils.isEmpty(et_bus_name.getText().toString().trim())
                || TextUtils.isEmpty(et_aadhar_no.getText().toString().trim())
                || TextUtils.isEmpty(et_pan_no.getText().toString().trim())){
            Toast.makeText(this, getText(R.string.please_fill_mandatory_fields), Toast.LENGTH_SHORT).show();
            return;
        }

        if(aadharBitmap == null || otherBitmap == null){
            Toast.makeText(this, getText(R.string.please_fill_mandatory_fields), Toast.LENGTH_SHORT).show();
            return;
        }
        if(ref_checkbox.isChecked() && TextUtils.isEmpty(et_ref_code.getText().toString().trim())){
            Toast.makeText(this, getText(R.string.please_fill_mandatory_fields), Toast.LENGTH_SHORT).show();
            return;
        }
         // Values are trimmed before being stored, so input that is only spaces has already failed
         // the checks above.
         body.setReferenceCode(et_ref_code.getText().toString().trim());
         body.setBusinessName(et_bus_name.getText().toString().trim());
        body.setAdhaarDocumentNo(et_aadhar_no.getText().toString().trim());
         body.setpANDocumentNo(et_pan_no.getText().toString().trim());

        // The outcome returns through the ViewContract callbacks below.
        mPresenter.onBoardMerchant(body);
    }

    /**
     * Required by the contract; this screen takes no action on email responses or status
     * responses.
     */
    @Override
    public void onEmailResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onVerifyEmailResponse(StatusResponseMerchant response) {

    }

    /**
     * The dialog cannot be cancelled, so only OK closes it, and that also finishes the activity.
     * Any exception while building or showing it is printed and swallowed.
     */
    @Override
    public void onBoardMerchantResponse(StatusResponseMerchant response) {

        try {
            new MaterialDialog.Builder(this)
                    .positiveText(getText(R.string.ok))
                    .content(response.getMessage())
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .cancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMerchantOnboardingStatusResponse(MerchantOnboardingStatusResponse response) {

    }

    @Override
    public void onLoading() {
        // Only onShowError and onComplete hide the bar again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String errMessage) {
        Utils.hideKeyboard(MerchantRegistrationActivity.this);
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(MerchantRegistrationActivity.this, errMessage);
    }

    @Override
    public void onComplete() {
        Utils.hideKeyboard(MerchantRegistrationActivity.this);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Asks for both permissions at once; the camera opens only when both are granted. The two
     * checks are independent, so a plain denial does nothing and the user must tap the row again,
     * while a permanent denial offers the settings page.
     */
    private void requestPermission() {
        Dexter.withActivity(MerchantRegistrationActivity.this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    takePhotoFromCamera();
                }

                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    showSettingsDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).onSameThread()
                .check();
    }

    /**
     * Item index 0 starts the camera and index 1 opens the gallery, matching the order of
     * pictureDialogItems.
     */
    private void showPictureDialog() {

        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(MerchantRegistrationActivity.this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Capture photo from camera",
                "Select photo from gallery"};
        pictureDialog.setItems(pictureDialogItems,
                (dialog, which) -> {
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
    }

    /**
     * Names the file and stores the name on body before the picker opens, so the name is set even
     * if the pick is cancelled. The picked image itself is read from the returned URI, not from
     * this name.
     */
    public void choosePhotoFromGallary() {

        if(isAadhar){
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_Aadhar" + ".jpg";
            body.setAdhaarDocumentFileName(photoName);
        }else {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_otherId" + ".jpg";
            body.setpANDocumentFileName(photoName);
        }

        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, GALLERY);
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        // Both buttons cancel the dialog; only the positive one then opens the app's settings
        // page.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(MerchantRegistrationActivity.this);
            builder.setTitle(R.string.need_permission);
            builder.setMessage(R.string.permission_message);
            builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
                dialog.cancel();
                openSettings();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
            builder.show();
        }catch (Exception ee){
            ee.printStackTrace();
        }
    }

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name points the settings screen at this app's
        // own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Builds <external DCIM files dir>/xpay/<photoName> and passes it to the camera as
     * EXTRA_OUTPUT. The name uses Utils.getCurrentDateTime with the pattern ddMMyyyyHHmmss plus an
     * "_Aadhar" or "_otherId" suffix and ".jpg".
     */
    private void takePhotoFromCamera() {

        if(isAadhar){
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_Aadhar" + ".jpg";
            body.setAdhaarDocumentFileName(photoName);
        }else {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_otherId" + ".jpg";
            body.setpANDocumentFileName(photoName);
        }

        String path = this.getExternalFilesDir(Environment.DIRECTORY_DCIM) + IMAGE_DIRECTORY;

        File newDirectory = new File(path);
        // The folder must exist before the camera app writes the file into it.
        if (!newDirectory.exists()) {
            newDirectory.mkdirs();
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File fileImage =  new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), IMAGE_DIRECTORY +"/"+ photoName);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(fileImage);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }else {

            String filePath = Objects.requireNonNull(Uri.fromFile(fileImage).getPath());
            File file = new File(filePath);
            photoUri = FileProvider.getUriForFile(this, "com.renmetro.xpaylife.provider", file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
        }

        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Failures such as no app handling the capture intent are printed and leave no capture in
        // progress.
        try {
            startActivityForResult(cameraIntent, CAMERA);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick or capture changes nothing except that the file
     * name already stored on body remains.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            Uri contentURI;
            switch (requestCode){
                // Gallery result, where the picked image's URI comes from data.getData().
                case 1:
                    if (data != null) {
                        contentURI = data.getData();
                        if(isAadhar)
                            processBitmapAadhar(contentURI);
                        else
                            processBitmapOther(contentURI);
                    }
                    break;

                // Camera result: the photo is read from the file at photoUri, which may have been
                // restored from saved state.
                case 2:
                    if (photoUri != null) {
                        contentURI = photoUri;
                        if(isAadhar)
                            processBitmapAadhar(contentURI);
                        else
                            processBitmapOther(contentURI);
                    }
                    break;
            }

        }
    }

    /**
     * The decode and Base64 encoding run off the main thread, while onPreExecute and onPostExecute
     * update the label on it. A failed decode is only logged and leaves aadharBitmap unchanged;
     * while it is still null, the label goes back to its upload text.
     */
    private void processBitmapAadhar(Uri uri){
        new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        Log.d(TAG, "onPreExecute: " + photoName);
                        tv_upload_aadhar.setTextColor(getResources().getColor(R.color.material_orange_500));
                        tv_upload_aadhar.setText(getText(R.string.processing));
                        super.onPreExecute();
                    }

                    @Override
                    protected Void doInBackground(Void... strings) {
                        try {
                            Log.d(TAG, "doInBackground: AADhar");
                            // Written on the background thread and read by onPostExecute and by
                            // onBoardMerchant on the main thread.
                            aadharBitmap = Utils.handleSamplingAndRotationBitmap(MerchantRegistrationActivity.this, uri);
                            body.setFranchiseDocPathAdhaar(Utils.bitmapToBase64(aadharBitmap));
                        } catch (Exception e) {
                            Log.d(TAG, "doInBackground: " + e.toString());
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        Log.d(TAG, "onPostExecute: Addhar Green");
                        if (aadharBitmap == null) {
                            tv_upload_aadhar.setText("Upload Aadhaar photo");
                            return;
                        }
                        tv_upload_aadhar.setTextColor(getResources().getColor(R.color.material_green_500));
                        tv_upload_aadhar.setText(getText(R.string.image_uploaded));
                        // Once a photo succeeds the label is disabled; its text and color stay as
                        // "uploaded".
                        tv_upload_aadhar.setEnabled(false);
                        super.onPostExecute(result);
                    }
                }.execute();
    }

    /**
     * The same flow as processBitmapAadhar for the second slot. It fills otherBitmap and
     * setFranchiseDocPathPan. A failed decode keeps any earlier otherBitmap, and the label reverts
     * only while it is still null.
     */
    private void processBitmapOther(Uri uri){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                Log.d(TAG, "onPreExecute: " + photoName);
                tv_upload_pan.setTextColor(getResources().getColor(R.color.material_orange_500));
                tv_upload_pan.setText(getText(R.string.processing));
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... strings) {
                try {
                    Log.d(TAG, "doInBackground: Non Aadhar");
                    otherBitmap = Utils.handleSamplingAndRotationBitmap(MerchantRegistrationActivity.this, uri);
                    body.setFranchiseDocPathPan(Utils.bitmapToBase64(otherBitmap));
                } catch (Exception e) {
                    Log.d(TAG, "doInBackground: " + e.toString());
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.d(TAG, "onPostExecute: Non AAdhar");
                // Reached when this decode failed and no earlier photo exists for this slot, which
                // also keeps submit refused.
                if (otherBitmap == null) {
                    tv_upload_pan.setText("Upload PAN photo");
                    return;
                }
                tv_upload_pan.setTextColor(getResources().getColor(R.color.material_green_500));
                tv_upload_pan.setText(getText(R.string.image_uploaded));
                tv_upload_pan.setEnabled(false);
                super.onPostExecute(result);
            }
        }.execute();
    }
}
