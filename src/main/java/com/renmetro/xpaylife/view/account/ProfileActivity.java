/*
 * Runs the edit-profile screen. When a session token is stored it asks the presenter for the
 * profile, fills the form, then loads countries and states into two spinners and selects the
 * stored codes. It lets the user take or pick a photo, which is decoded off the main thread and
 * then base64-encoded in the background on save. Save validates the name and email and sends one
 * reused ProfileData through the presenter. Results come back through the contract callbacks
 * below. Once the profile has loaded, stored offers rotate in a pager on a timer. Order matters:
 * the profile callback sets countryId and stateId before requesting countries. A country selection
 * in turn triggers the state request.
 */
package com.renmetro.xpaylife.view.account;

import android.Manifest;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.Country;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.States;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * View side of the account contract. The AccountPresenter created in onCreate is given this
 * activity, and the on...Response, onLoading, onShowError and onComplete methods below are where
 * its results are handled.
 */
public class ProfileActivity extends AppCompatActivity implements AccountContract.ViewContract {


    private static final String TAG = "ProfileActivity" ;
    /**
     * Subfolder under the app's external DCIM directory where camera shots are written. The
     * leading slash is needed because it is joined to the path by plain string concatenation.
     */
    private static final String IMAGE_DIRECTORY = "/xpay";
    /**
     * Date of birth as received in the profile, in yyyy/MM/dd form; it is converted to dd/MM/yyyy
     * before display.
     */
    String dob = "";
    @BindView(R.id.et_last_name)
    EditText et_last_name;
    @BindView(R.id.et_address1)
    EditText et_address1;
    @BindView(R.id.et_address2)
    EditText et_address2;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.ivProfile)
    CircleImageView ivProfile;
    @BindView(R.id.et_name)
    EditText fname;
    @BindView(R.id.et_email)
    EditText email;
    @BindView(R.id.tv_dob)
    TextView tv_dob;
    @BindView(R.id.bn_save)
    Button bn_save;
    /**
     * Decoded photo written by processBitmap's background step and read by processUpdateProfile.
     * While it is null, save adds no image fields to postBody.
     */
    Bitmap bitmap = null;
    /**
     * Country and state codes sent on save, where "0" means the placeholder row is chosen. They
     * hold the profile's stored codes until a spinner selection overwrites them.
     */
    String countryId, stateId;
    @BindView(R.id.sp_country)
    Spinner sp_country;

    @BindView(R.id.pager)
    ClickableViewPager mPager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.sp_state)
    Spinner sp_state;
    @BindView(R.id.state_container)
    LinearLayout state_container;
    @BindView(R.id.et_mobno)
    EditText mobNo;
    @BindView(R.id.verification_status)
    TextView verification_status;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    /**
     * Both lists are offset by one from their adapters, because adapter position 0 is always the
     * "select" placeholder.
     */
    private List<Country> mCountryResponse = new ArrayList<>();
    private List<States> mStateResponse = new ArrayList<>();
    private ArrayAdapter<String> mCountryAdapter;
    private ArrayAdapter<String> mStateAdapter;
    String path, filePath;
    AccountPresenter mPresenter;
    Calendar mCalendar;
    private DatePickerDialog mFromDatePickerDialog;
    /**
     * Request codes for the picture intents. onActivityResult matches them by the literals 1 and
     * 2, so those cases must change if these values do.
     */
    private int GALLERY = 1, CAMERA = 2;
    List<Offer> offerList;
    /**
     * Created once in onCreate and reused for every save, so fields set by an earlier save stay in
     * the body unless they are set again.
     */
    ProfileData postBody;
    /**
     * Target URI that the camera app writes into. onActivityResult reads it instead of the result
     * intent's data.
     */
    Uri photoUri;
    /**
     * Upload file name built when the camera or gallery is chosen; it is sent with the encoded
     * image.
     */
    String photoName;
    /**
     * Drives the offer auto-scroll. Only one is kept: initViewPager cancels the old one before
     * making a new one.
     */
    private Timer swipeTimer;

    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.progressBarGlide)
    ProgressBar progressBarGlide;

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The locale is applied before setContentView so that the layout's strings resolve in it.
     * ButterKnife binding must come before the presenter is built and any view is touched.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(ProfileActivity.this);
        mPresenter = new AccountPresenter(ProfileActivity.this);
        // An empty stored string means no saved picture URL, and the default avatar stays. ic_man
        // is both the placeholder and the error image.
        if (!PreferenceUtil.getInstance(this).getProfileImage().equalsIgnoreCase("")) {
            Glide.with(this).load(PreferenceUtil.getInstance(this).getProfileImage())
                    .apply(new RequestOptions().
                            error(R.drawable.ic_man)
                            .placeholder(R.drawable.ic_man))
                    .into(ivProfile);

        }

        // Only with a stored token is the profile requested. getCountry is called only from
        // onProfileResponse, so without a token the country spinner also stays empty.
        if (!PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            mPresenter.getProfile();
        }
        setupToolbar();
        setSpinners();
        setUpCalendar();
        postBody = new ProfileData();

    }

    /**
     * Sets the title and enables the up arrow. The arrow is routed to onBackPressed so it behaves
     * like the back key.
     */
    private void setupToolbar() {
        ProfileActivity.this.setTitle(getString(R.string.edit_profile));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bn_save.setText(R.string.save);
    }

    /**
     * Both adapters start empty and are filled by onCountryResponse and onStateResponse.
     */
    private void setSpinners() {
        // Country spinner
        mCountryAdapter = new ArrayAdapter<>(ProfileActivity.this, android.R.layout.simple_spinner_item);
        mCountryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // state spinners
        mStateAdapter = new ArrayAdapter<>(ProfileActivity.this, android.R.layout.simple_spinner_item);
        mStateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_country.setAdapter(mCountryAdapter);
        sp_state.setAdapter(mStateAdapter);
        sp_country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder. It resets both codes to "0" and hides the state
                // row. Any other position reads index i-1: picking row 3 takes the country at
                // index 2 and requests its states. The setSelection in onCountryResponse also
                // lands here, which is how the stored country's states get loaded.
                if (i != 0) {
                    state_container.setVisibility(View.VISIBLE);
                    countryId = mCountryResponse.get(i - 1).getCountryCode();
                    mPresenter.getStates(countryId);
                } else {
                    countryId = "0";
                    stateId = "0";
                    state_container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_state.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the same one-off mapping as the country spinner. Position 0 gives "0"; row
                // 2 takes the state at index 1.
                if (i != 0)
                    stateId = mStateResponse.get(i - 1).getStateCode();
                else
                    stateId = "0";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    /**
     * The picker opens on today and caps the selectable date at today, so no future birth date can
     * be chosen. monthOfYear is zero-based and gets +1. Day and month are zero-padded, so 5 March
     * 1990 arrives as (1990, 2, 5) and becomes "05/03/1990". profileUpdate parses this dd/MM/yyyy
     * form.
     */
    private void setUpCalendar() {
        mCalendar = Calendar.getInstance();
        mFromDatePickerDialog = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    String d = String.valueOf(dayOfMonth);
                    String m = String.valueOf(monthOfYear + 1);
                    if (dayOfMonth < 10) {
                        d = "0" + dayOfMonth;
                    }
                    if (monthOfYear + 1 < 10) {
                        m = "0" + (monthOfYear + 1);
                    }
                    tv_dob.setText(d + "/" + m + "/" + year);
                },
                mCalendar.get(Calendar.YEAR), // Initial year selection
                mCalendar.get(Calendar.MONTH), // Initial month selection
                mCalendar.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );

        mFromDatePickerDialog.setMaxDate(mCalendar);
    }

    /**
     * The observer is tied to this activity's lifecycle. An empty list leaves the pager hidden,
     * and every non-empty emission rebuilds it.
     */
    private void queryOfferList() {
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    /**
     * Rebuilds the pager from the offers' image names in list order. A click at pager position p
     * is therefore handled with offerList.get(p). The page count and current page live in static
     * fields on Utils, which this method both sets and advances.
     */
    private void initViewPager() {
        viewPageImageArray.clear();
        // add only image names to arraylist for viewpager
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        ImageAdapterGlide2 adapterGlide = new ImageAdapterGlide2(this, viewPageImageArray);
        mPager.setAdapter(adapterGlide);
        indicator.setViewPager(mPager);

        // item click listener
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position),
                ProfileActivity.this, ProfileActivity.this.getResources()));

        // Must be set before the timer starts, because the Update runnable wraps against this
        // count.
        Utils.NUM_PAGES = viewPageImageArray.size();

        /*After setting the adapter use the timer */
        // scroll page after particular interval
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {
                // Wraps before moving. With 3 pages the shown page goes 0, 1, 2; when the counter
                // reaches 3 it resets to 0. Post-increment shows the current page and then points
                // to the next one. false skips the slide animation.
                if (Utils.currentPage >= Utils.NUM_PAGES) {
                    Utils.currentPage = 0;
                }
                mPager.setCurrentItem(Utils.currentPage++, false);
            }
        };

        // Cancels any earlier timer so that repeated offer emissions do not stack several
        // auto-scrollers.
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
                // After a manual swipe to page p, the next timed move goes to p+1, so the rotation
                // continues from where the user left it.
                Utils.currentPage = position + 1;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        // The container and dots are shown only here, so they stay hidden until at least one offer
        // exists.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches the presenter and stops the timer before teardown so that no further page moves are
     * posted for this activity's pager.
     */
    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();

        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * ButterKnife routes clicks on these four views here, and the view id picks the action.
     */
    @OnClick({R.id.bn_save, R.id.take_pic, R.id.tv_dob, R.id.verification_status})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.verification_status:
                // Verification is allowed only after a save has set the profile-updated
                // preference. The label's own text is the state: if it still reads verify_email a
                // request is sent, otherwise it already says verified.
                if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
                    if (verification_status.getText().toString().equalsIgnoreCase(getString(R.string.verify_email))) {
                        mPresenter.verifyEmail();
                    } else
                        Toast.makeText(this, R.string.email_verified, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, R.string.update_and_save_profile, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bn_save:
                processUpdateProfile();
                break;

            case R.id.take_pic:
                requestPermission();
                break;

            case R.id.tv_dob:
                Utils.preventTwoClick(tv_dob);
                // The date picker from this library is shown through the activity's framework
                // fragment manager.
                mFromDatePickerDialog.show(this.getFragmentManager(), "ShowDateDialog");
                break;
        }
    }

    /**
     * Camera and both storage permissions are requested together. The picture dialog opens only if
     * all are granted. The two checks are independent, so a permanent denial of any one also
     * offers the settings dialog. When a rationale is due, the request simply continues without
     * extra explanation.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            showPictureDialog();
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Item 0 opens the camera and item 1 the gallery, matching the array order. Any exception from
     * show is swallowed, so in that case no dialog appears.
     */
    private void showPictureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_action);
        String[] pictureDialogItems = {
                getString(R.string.capture_photo),
                getString(R.string.capture_gallery)};
        builder.setItems(pictureDialogItems,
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

        try {
            builder.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * The name is generated here as well because a gallery image is uploaded under the same
     * timestamp_mobile.jpg scheme as a camera shot. The picked URI comes back in onActivityResult
     * under GALLERY.
     */
    public void choosePhotoFromGallary() {
        try {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_" + PreferenceUtil.getInstance(this).getMobileNumber() + ".jpg";
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY);
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers a way to the app settings after a permanent denial. Both buttons close the dialog
     * first; only the positive one opens the settings.
     */
    private void showSettingsDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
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

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }


    private void takePhotoFromCamera() {
        try {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_" + PreferenceUtil.getInstance(this).getMobileNumber() + ".jpg";
            File root = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM) + IMAGE_DIRECTORY);
            if (!root.exists()) {
                root.mkdirs();
            }
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File f = new File(getExternalFilesDir(Environment.DIRECTORY_DCIM),
                    IMAGE_DIRECTORY + "/" + photoName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoUri = Uri.fromFile(f);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                File fNew = new File(Uri.fromFile(f).getPath());
                photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.renmetro.xpaylife.provider", fNew);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }
            // Lets the receiving camera app use the content URI passed in EXTRA_OUTPUT.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivityForResult(cameraIntent, CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only RESULT_OK is acted on, so a cancelled pick leaves the current photo alone.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d(TAG, "onActivityResult: requestCode -- " + requestCode);
        Log.d(TAG, "onActivityResult: resultCode -- " + resultCode);
        Log.d(TAG, "onActivityResult: -- data " + data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // For a gallery pick the image URI is in the result intent's data, and a null
                    // intent is ignored.
                    if (data != null) {
                        Uri contentURI = data.getData();
                        processBitmap(contentURI);
                    }

                    break;

                case 2:
                    // The camera has already written to photoUri, so the stored URI is decoded
                    // instead of anything in the result intent.
                    if (photoUri != null) {
                        processBitmap(photoUri);
                    }

                    break;
            }
        }
    }

    /**
     * Sampling and rotation run in the background and write the shared bitmap field. A failure
     * sets it to null, which also drops any photo picked earlier, so the next save sends no image.
     * onPostExecute runs on the main thread and shows an error toast when decoding failed. Either
     * way it hands the result to Glide for the circular avatar.
     */
    private void processBitmap(final Uri uri) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    bitmap = Utils.handleSamplingAndRotationBitmap(ProfileActivity.this, uri);
                } catch (Exception e) {
                    bitmap = null;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                if (bitmap == null) {
                    Toast.makeText(ProfileActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                try {
                    Glide.with(ProfileActivity.this)
                            .load(bitmap)
                            .apply(new RequestOptions().
                                    centerCrop()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_man))
                            .into(ivProfile);

                } catch (Exception ignored) {

                }

                super.onPostExecute(aVoid);
            }
        }.execute();

    }


    /**
     * Base64 encoding of the photo runs off the main thread. Image fields are set only when a
     * bitmap exists, so without a new photo postBody keeps whatever it held before. Validation and
     * the request follow in profileUpdate on the main thread.
     */
    private void processUpdateProfile() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (bitmap != null) {
                    String encodedImage = Utils.bitmapToBase64(bitmap);
                    postBody.setImageFileStream(encodedImage);
                    postBody.setImageFileName(photoName);

                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                profileUpdate();
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Both name fields are required. The email is optional, but if one is typed it must pass
     * isValidEmail. A cleared email is still sent as an empty string. Each check shows a toast and
     * stops without sending.
     */
    private void profileUpdate() {
        Utils.hideKeyboard(this);
        if (fname.getText().toString().trim().isEmpty() ||
                et_last_name.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.enter_name, Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(email.getText().toString().trim()) && !Utils.isValidEmail(email.getText().toString().trim())) {
            Toast.makeText(this, R.string.enter_email, Toast.LENGTH_SHORT).show();
        } else {
            mProgressBar.setVisibility(View.VISIBLE);
            postBody.setProfileUpdated(true);
            postBody.setConsumerFirstname(fname.getText().toString().trim());
            postBody.setConsumerLastname(et_last_name.getText().toString().trim());
            postBody.setConsumeremail(email.getText().toString().trim());
            // An empty date leaves the previous DOB in postBody. Otherwise the display form is
            // turned into the server form: "05/03/1990" becomes "1990/03/05".
            if (!tv_dob.getText().toString().equalsIgnoreCase("")) {
                postBody.setConsumerDOB(Utils.changePatternType(tv_dob.getText().toString().trim(), "dd/MM/yyyy", "yyyy/MM/dd"));
            }
            postBody.setConsumerAddressline1(et_address1.getText().toString().trim());
            postBody.setConsumerAddressline2(et_address2.getText().toString().trim());
            postBody.setConsumerCountryId(countryId);
            postBody.setConsumerStateId(stateId);
            postBody.setConsumerCityName(et_city.getText().toString().trim());
            // The verified flag is derived from the label text that onProfileResponse set, not
            // from a stored field.
            if (verification_status.getText().toString().equalsIgnoreCase(getString(R.string.email_verified))) {
                postBody.setEmailVerified(true);
            } else {
                postBody.setEmailVerified(false);
            }
            mPresenter.updateProfile(postBody);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while a request runs. onShowError and
     * onComplete clear it together with the progress bar.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Replaces the list with the response's list and rebuilds the adapter with the placeholder at
     * 0. It then selects the stored code at index i+1: a match at index 4 selects row 5. If
     * countryId is null, equalsIgnoreCase returns false for every entry and the placeholder stays.
     */
    @Override
    public void onCountryResponse(StatusResponse response) {
        mCountryResponse.clear();
        mCountryResponse = response.getCountries();
        mCountryAdapter.clear();
        mCountryAdapter.add(getString(R.string.select_country));

        for (Country country : mCountryResponse) {
            mCountryAdapter.add(country.getCountryName());
            mCountryAdapter.notifyDataSetChanged();
        }

        // set country in spinner
        if (mCountryResponse != null) {
            for (int i = 0; i < mCountryResponse.size(); i++) {
                if (mCountryResponse.get(i).getCountryCode().equalsIgnoreCase(countryId)) {
                    sp_country.setSelection(i + 1);
                    break;
                }
            }

        }
    }

    /**
     * Makes the state row visible and rebuilds the states the same way as the countries. The
     * stored stateId is selected at i+1, so when the profile's country loads, its saved state is
     * restored too.
     */
    @Override
    public void onStateResponse(StatusResponse response) {
        state_container.setVisibility(View.VISIBLE);
        mStateResponse.clear();
        mStateResponse = response.getStates();
        mStateAdapter.clear();
        mStateAdapter.add(getString(R.string.select_state));
        for (States states : mStateResponse) {
            mStateAdapter.add(states.getStateName());
            mStateAdapter.notifyDataSetChanged();
        }
        // set state in spinner
        if (mStateResponse != null) {
            for (int i = 0; i < mStateResponse.size(); i++) {
                if (mStateResponse.get(i).getStateCode().equalsIgnoreCase(stateId)) {
                    sp_state.setSelection(i + 1);
                    break;
                }
            }

        }
    }

    /**
     * Fills every field from the returned profile. The verified label turns green only when the
     * profile says verified. It is made invisible, keeping its layout space, when no email is
     * stored.
     */
    @Override
    public void onProfileResponse(StatusResponse response) {
        if (response.getProfileData().isEmailVerified()) {
            verification_status.setText(R.string.email_verified);
            verification_status.setTextColor(getResources().getColor(R.color.material_green_500));

        }
        if (TextUtils.isEmpty(response.getProfileData().getConsumeremail()))
            verification_status.setVisibility(View.INVISIBLE);

        countryId = response.getProfileData().getConsumerCountryId();
        stateId = response.getProfileData().getConsumerStateId();
        dob = response.getProfileData().getConsumerDOB();
        fname.setText(response.getProfileData().getConsumerFirstname());
        et_last_name.setText(response.getProfileData().getConsumerLastname());
        email.setText(response.getProfileData().getConsumeremail());
        // A missing or empty DOB leaves the field blank. Otherwise "1990/03/05" is shown as
        // "05/03/1990".
        if (dob != null && !dob.equalsIgnoreCase("")) {
            tv_dob.setText(Utils.changePatternType(dob, "yyyy/MM/dd", "dd/MM/yyyy"));

        }
        mobNo.setText(response.getProfileData().getMoblenumber());
        et_address1.setText(response.getProfileData().getConsumerAddressline1());
        et_address2.setText(response.getProfileData().getConsumerAddressline2());
        et_city.setText(response.getProfileData().getConsumerCityName());
        // The countries load once the stored country is known, so that it can be selected.
        mPresenter.getCountry();

        // Offers are loaded only after a profile arrives, so the pager never appears without a
        // loaded profile.
        queryOfferList();
    }

    /**
     * Sets the profile-updated preference, which enables the verify-email action, and stores tab
     * number 5. The dialog cannot be dismissed other than by OK, which closes this screen.
     */
    @Override
    public void onUpdateProfileResponse(StatusResponse response) {
        try {
            PreferenceUtil.getInstance(ProfileActivity.this).setIsProfileUpdated(true);
            PreferenceUtil.getInstance(ProfileActivity.this).setTabNo(5);
            new MaterialDialog.Builder(ProfileActivity.this)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .cancelable(false)
                    .content(response.getMessage())
                    .onPositive((dialog, which) -> {
                        finish();
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's message in a non-dismissable dialog, and OK closes this screen. Any
     * exception from building or showing it is ignored.
     */
    @Override
    public void onVerifyEmailResponse(StatusResponse response) {
        try {
            new MaterialDialog.Builder(ProfileActivity.this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(response.getMessage())
                    .onPositive((dialog, which) -> {
                        finish();
                    }).show();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onGetKycStatusResponse(StatusResponse response) {

    }

    @Override
    public void onLoadDocumentTypesResponse(StatusResponse response) {

    }

    @Override
    public void onUploadKYCResponse(StatusResponse response) {

    }
}
