/*
 * Runs a screen that creates a new support ticket or edits an existing one, plus a rotating offer
 * carousel. onCreate binds the views and builds the presenter. setupToolbar then takes one of two
 * paths: with a "support_id" extra it fetches the ticket first and only later asks for the
 * selection lists; without one it asks for them straight away. Presenter callbacks fill the
 * spinner adapters, each with a prompt at row 0, and the spinner listeners turn a chosen row back
 * into an id. submit checks those ids and the text fields, adds any decoded image as Base64, and
 * passes a fresh body to the presenter. The image comes from a permission check, then a picker,
 * then onActivityResult, then a background decode in processBitmap.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderHistory;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.pojo.ConsumerCategoryList;
import com.renmetro.xpaylife.model.pojo.ConsumerSubCategoryList;
import com.renmetro.xpaylife.model.pojo.CreateHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.EditHelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.HelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.OrderHistory;
import com.renmetro.xpaylife.model.pojo.PriorityList;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * The presenter reports results back through the HelpDeskContract.ViewContract methods, which fill
 * spinners, toggle the loading state or show dialogs.
 */
public class CreateHelpDeskActivity extends AppCompatActivity implements HelpDeskContract.ViewContract {

    private static final String TAG = "CreateHelpDeskActivity";

    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.sp_category)
    Spinner mCategorySpinner;
    @BindView(R.id.sp_sub_category)
    Spinner mSubCategorySpinner;
    /**
     * Bound to the et_txn_no view but used as a Spinner, listing transaction reference ids from
     * one of the two history callbacks.
     */
    @BindView(R.id.et_txn_no)
    Spinner mTxnListSpinner;
    @BindView(R.id.sp_priority)
    Spinner mPrioritySpinner;

    @BindView(R.id.ll_SubCategory)
    LinearLayout subCatView;

    ArrayAdapter<String> mCategoryAdapter;
    ArrayAdapter<String> mSubCategoryAdapter;
    ArrayAdapter<String> mPriorityAdapter;
    ArrayAdapter<String> mTxnListAdapter;

    /**
     * Each list runs parallel to its adapter shifted by one, because adapter row 0 is a prompt;
     * all three stay null until their callback arrives.
     */
    private List<ConsumerCategoryList> mCategoryResponse = null;
    private List<ConsumerSubCategoryList> mSubCategoryResponse = null;
    private List<PriorityList> mPriorityResponse = null;

    /**
     * "0" marks no choice for the category, sub-category and priority ids; submit rejects a "0"
     * category or priority but simply omits a "0" sub-category.
     */
    private String categoryId = "0";
    private String subCategoryId = "0";
    private String priorityId = "1";
    /**
     * Stays "0" when creating; in edit mode it holds the intent extra, and submit sends it in
     * every body.
     */
    private String supportId = "0";
    /**
     * Empty when no transaction is chosen, and sent as is.
     */
    private String txnNo = "";


    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.et_file)
    EditText et_file;
    @BindView(R.id.ll_txn_container)
    LinearLayout ll_txn_container;

    @BindView(R.id.progress_indicator)
    ProgressBar mProgressBar;

    CreateHelpDeskBody body;
    HelpDeskPresenter mPresenter;
    /**
     * Last successfully decoded attachment; null means submit attaches no image.
     */
    Bitmap bitmap = null;

    /**
     * Output target handed to the camera app; the CAMERA result is read back from this field, not
     * from the returned Intent.
     */
    Uri photoUri;
    private String photoName;
    /**
     * Request codes for the two pickers; onActivityResult matches on the literals 1 and 2, so
     * these values must stay in step with it.
     */
    private int GALLERY = 1, CAMERA = 2;
    private static final String IMAGE_DIRECTORY = "/xpay";
    private String filePath;


    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    @BindView(R.id.pager)
    ClickableViewPager mPager;

    /**
     * Only one carousel timer should run; it is cancelled before being replaced and again in
     * onDestroy.
     */
    private Timer swipeTimer;

    List<Offer> offerList;

    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    /**
     * mPresenter must exist before setupToolbar, which already calls it; setUpValues then installs
     * the adapters that the presenter callbacks fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(),this);
        setContentView(R.layout.activity_create_help_desk);
        ButterKnife.bind(this);

        mPresenter = new HelpDeskPresenter(this);
        body = new CreateHelpDeskBody();
        setupToolbar();
        setUpValues();
        queryOfferList();
    }

    /**
     * The observer is tied to this activity's lifecycle and rebuilds the carousel on each
     * non-empty emission; an empty list leaves the carousel as the layout declares it.
     */
    private void queryOfferList() {

        OfferRepository.getInstance(this.getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                this.offerList = offers;
                initViewPager();
            }
        });

    }

    /**
     * Builds the pager from offerList, so the pager position and the offer index match, which the
     * click handler relies on.
     */
    private void initViewPager() {

        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++)
                viewPageImageArray.add(offerList.get(i).getOfferimage());

        ImageAdapterGlide2 adapterView = new ImageAdapterGlide2(this, viewPageImageArray);
        mPager.setAdapter(adapterView);
        indicator.setViewPager(mPager);

        mPager.setOnItemClickListener(position -> {
            Utils.handleOfferClickEvents(offerList.get(position),this,getResources());
        });

        // Page count and current page live in static fields on Utils, not in this activity; Update
        // reads both.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Wraps around before advancing: with 3 pages it shows 0, 1, 2, then finds currentPage at
        // 3, resets to 0 and shows page 0 again.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Each new emission re-runs this method, so the old timer is cancelled first to keep ticks
        // from stacking.
        if (swipeTimer != null)
            swipeTimer.cancel();
        swipeTimer = new Timer();
        // The first tick comes after 2000 ms and then every 3000 ms. TimerTask runs on a
        // background thread, so it posts to a Handler created on this (main) thread instead of
        // touching the pager directly.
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
                // After a manual swipe to page 1, the next tick shows page 2, so auto-advance
                // continues from where the user left off.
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
     * In edit mode onSubscriber is deferred: onTicketDetailsResponse stores the ticket's ids first
     * and then calls it, so the list callbacks can preselect those ids.
     */
    private void setupToolbar() {
        if(getIntent().hasExtra("support_id")){
            setTitle(getString(R.string.edit_ticket));
            supportId = getIntent().getStringExtra("support_id");
            mPresenter.getTicketDetails(supportId);
        }
        else{
            setTitle(getString(R.string.create_ticket));
            mPresenter.onSubscriber();
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * Tapping et_file starts image attachment instead of accepting typed text.
     */
    @OnClick({R.id.et_file, R.id.btn_submit})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.et_file:
                requestPermission();
                break;
            case R.id.iv_submit:
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {

        Utils.hideKeyboard(this);
        body = new CreateHelpDeskBody();
        // Category and priority are required, while sub-category is optional and only set when
        // chosen. body is rebuilt on each attempt, so a field skipped now is not carried over from
        // an earlier submit.
        if (categoryId.equalsIgnoreCase("0")) {
            Toast.makeText(this, R.string.select_category_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // Category has already passed the check above, so a valid id is always set before the
        // later checks can return.
        body.setCategoryId(categoryId);
        if(!subCategoryId.equalsIgnoreCase("0")) {
            body.setSubcategoryId(subCategoryId);
        }
        if ( priorityId.equalsIgnoreCase("0")) {
            Toast.makeText(this, R.string.select_priority, Toast.LENGTH_SHORT).show();
            return;
        }
        body.setPriorityId(priorityId);
        // Always set, empty when no transaction row is chosen.
        body.setTransactionNumber(txnNo);
        if (et_subject.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, R.string.enter_subject, Toast.LENGTH_SHORT).show();
            return;
        }
        body.setSupportSubject(et_subject.getText().toString().trim());
        if (et_message.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(this, R.string.enter_message, Toast.LENGTH_SHORT).show();
            return;
        }
        body.setSupportMessage(et_message.getText().toString().trim());

        // photoName was set when the picker was opened, and the image is sent as a Base64 string
        // from Utils.bitmapToBase64.
        if (bitmap != null) {
            body.setImageFileStream(Utils.bitmapToBase64(bitmap));
            body.setImageFileName(photoName);
        }

        // Both branches send supportId; a merchant login also clears admin_app and tags the source
        // "MER", and other logins send "android".
        if (PreferenceUtil.getInstance(this).isMerchantLogin()) {

            body.setAdmin_app(false);
            body.setSupportId(supportId);
            body.setSource("MER");
        } else {

            body.setSupportId(supportId);
            body.setSource("android");
        }
        // The result comes back through the view callbacks, onCreateHelpDeskResponse on success.
        mPresenter.createHelpDesk(body);

    }

    /**
     * The adapters start empty and get rows only from the presenter callbacks. Every listener
     * treats row 0 as the prompt and maps row i to index i - 1 of its response list.
     */
    private void setUpValues() {
        mCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mSubCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mPriorityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mTxnListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mCategorySpinner.setAdapter(mCategoryAdapter);
        mSubCategorySpinner.setAdapter(mSubCategoryAdapter);
        mPrioritySpinner.setAdapter(mPriorityAdapter);
        mTxnListSpinner.setAdapter(mTxnListAdapter);

        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (i != 0) {
                        // Choosing row 2 reads mCategoryResponse.get(1). Each real category choice
                        // requests its sub-categories, which replace the sub-category spinner
                        // contents.
                        categoryId = mCategoryResponse.get(i - 1).getCategoryId();
                        mPresenter.getConsumerSubCategory(categoryId);

                    } else
                        categoryId = "0";
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mSubCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (i != 0)
                        subCategoryId = mSubCategoryResponse.get(i - 1).getSubcategoryId();
                    else
                        subCategoryId = "0";
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mPrioritySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (i != 0)
                        priorityId = mPriorityResponse.get(i - 1).getPriorityId();
                    else
                        priorityId = "0";
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mTxnListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    if (i != 0)
                        txnNo = mTxnListAdapter.getItem(i);
                    else
                        txnNo = "";
                } catch (Exception ex) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

    }


    /**
     * Asks for camera and storage access together. The picker dialog opens only when all three are
     * granted, and the settings dialog only when one is permanently denied. A plain denial does
     * nothing.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
                        // Continues straight to the system prompt without showing any explanation
                        // first.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while a request runs; onShowError and
     * onComplete are the only places that clear it.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onConsumerCategoryResponse(StatusResponse categoryResponse) {
        // Row 0 gets the prompt, then one row per category in list order, which keeps the i - 1
        // mapping in the listener correct.
        mCategoryResponse = categoryResponse.getCategorylist();
        mCategoryAdapter.add(getString(R.string.select_category));
        for (ConsumerCategoryList responseobject : mCategoryResponse){
            mCategoryAdapter.add(responseobject.getCategoryName());
        }
        mCategoryAdapter.notifyDataSetChanged();
        // In edit mode, selecting the stored category fires the category listener, which requests
        // sub-categories; that response then preselects the stored sub-category.
        if(getIntent().hasExtra("support_id") && mCategoryResponse != null){
            for(int i=0;i<mCategoryResponse.size();i++){
                if(mCategoryResponse.get(i).getCategoryId().equalsIgnoreCase(categoryId)){
                    mCategorySpinner.setSelection(i+1);
                    mCategorySpinner.setEnabled(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onConsumerSubCategoryResponse(StatusResponse subCategoryResponse) {
        subCatView.setVisibility(View.VISIBLE);
        mSubCategoryAdapter.clear();
        mSubCategoryResponse = subCategoryResponse.getSubcategorylist();
        mSubCategoryAdapter.add(getString(R.string.select_sub_category));
        for (ConsumerSubCategoryList responseobject : mSubCategoryResponse)
            mSubCategoryAdapter.add(responseobject.getSubcategoryName());
        mSubCategoryAdapter.notifyDataSetChanged();
        mSubCategorySpinner.setSelection(0);
        // With 4 sub-categories where the stored id matches index 2, row 3 is selected.
        if(getIntent().hasExtra("support_id") && mSubCategoryResponse != null){
            for(int i=0;i<mSubCategoryResponse.size();i++){
                if(mSubCategoryResponse.get(i).getSubcategoryId().equalsIgnoreCase(subCategoryId)){
                    mSubCategorySpinner.setSelection(i+1);
                    mSubCategorySpinner.setEnabled(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onLoadResponse(StatusResponse PriorityResponse) {
        mPriorityResponse = PriorityResponse.getPrioritylist();
        mPriorityAdapter.add(getString(R.string.select_priority_spinner));
        for (PriorityList responseobject : mPriorityResponse)
            mPriorityAdapter.add(responseobject.getPriorityName());
        mPriorityAdapter.notifyDataSetChanged();
        if(getIntent().hasExtra("support_id") && mPriorityResponse != null){
            for(int i=0;i<mPriorityResponse.size();i++){
                if(mPriorityResponse.get(i).getPriorityId().equalsIgnoreCase(priorityId)){
                    mPrioritySpinner.setSelection(i+1);
                    mPrioritySpinner.setEnabled(true);
                    break;
                }
            }
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside; OK finishes the activity and returns to
     * the previous screen.
     */
    @Override
    public void onCreateHelpDeskResponse(StatusResponse helpDeskResponse) {
        try {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.ticket_create_success)
                    .onPositive((dialog, which) -> finish())
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks this screen does not need are left empty.
     */
    @Override
    public void onConsumerHelpDeskResponse(HelpDeskResponse helpDeskResponse) {

    }

    @Override
    public void onConsumerPriorityResponse(StatusResponse priorityResponse) {

    }

    @Override
    public void onCreateCommentResponse(StatusResponse commentResponse) {

    }

    /**
     * Ids are stored before onSubscriber so the list callbacks can match against them. et_file
     * only shows the stored file name; bitmap stays null, so a resubmit sends no image unless a
     * new one is picked.
     */
    @Override
    public void onTicketDetailsResponse(EditHelpDeskResponse editHelpDeskResponse) {
        categoryId = editHelpDeskResponse.getConsumerData().getCategoryId();
        subCategoryId = editHelpDeskResponse.getConsumerData().getSubcategoryId();
        priorityId = editHelpDeskResponse.getConsumerData().getPriorityId();
        mPresenter.onSubscriber();
        et_subject.setText(editHelpDeskResponse.getConsumerData().getSupportSubject());
        et_message.setText(editHelpDeskResponse.getConsumerData().getSupportMessage());
        et_file.setText(editHelpDeskResponse.getConsumerData().getImageFileName());
    }

    /**
     * Shows the transaction picker with the prompt at row 0, followed by each order's reference
     * id.
     */
    @Override
    public void onTxnHistoryResponse(StatusResponse statusResponse) {
        mTxnListAdapter.add(getString(R.string.select_txn_id));
        for (OrderHistory responseObject : statusResponse.getOrderHistory()) {
            mTxnListAdapter.add(responseObject.getTxnRefId());
        }
        mTxnListAdapter.notifyDataSetChanged();
        ll_txn_container.setVisibility(View.VISIBLE);
    }

    /**
     * Same as the consumer history callback, but the rows come from POS orders and use their xpay
     * transaction id.
     */
    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse agentOrderHistory) {
        mTxnListAdapter.add(getString(R.string.select_txn_id));
        for (PosOrderHistory responseObject : agentOrderHistory.getPosOrderHistory()) {
            mTxnListAdapter.add(responseObject.getXpayTxnId());
        }
        mTxnListAdapter.notifyDataSetChanged();
        ll_txn_container.setVisibility(View.VISIBLE);
    }

    /**
     * The file name is generated as a fourteen-digit timestamp plus "_An.jpg"; it is not the
     * picked file's own name.
     */
    public void choosePhotoFromGallary() {
        try {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_An.jpg";
            Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(galleryIntent, GALLERY);
        } catch (Exception ex) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the capture to a timestamped file under the external "/xpay" folder, which is created
     * if absent.
     */
    private void takePhotoFromCamera() {
        try {
            photoName = Utils.getCurrentDateTime("ddMMyyyyHHmmss") + "_An.jpg";
            File folder = new File(Environment.getExternalStorageDirectory()
                    + IMAGE_DIRECTORY);
            if (!folder.exists()) {
                folder.mkdirs();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.getExternalStorageDirectory(), IMAGE_DIRECTORY + "/" + photoName);

            if (Build.VERSION.SDK_INT < 24) {
                photoUri = Uri.fromFile(file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            } else {
                file = new File(Uri.fromFile(file).getPath());
                photoUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "com.renmetro.xpaylife.provider",
                        file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            }

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Starts only when some app can handle the capture intent; otherwise nothing visible
            // happens.
            if (intent.resolveActivity(getApplicationContext().getPackageManager()) != null) {

                startActivityForResult(intent, CAMERA);
            }
        } catch (Exception ex) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Request 101 from openSettings matches no case, so
        // returning from settings only resumes the screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        Uri contentURI = data.getData();
                        processBitmap(contentURI);
                    }
                    break;
                case 2:
                    // The camera writes to photoUri, so the result Intent's data is not used here.
                    if (photoUri != null) {
                        processBitmap(photoUri);
                    }
                    break;
            }
        }
    }

    private void processBitmap(Uri contentURI) {
        // Decoding and rotating the image runs off the main thread. If it fails, the earlier
        // image stays attached and a message is shown instead of the new name.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                try {
                    return Utils.handleSamplingAndRotationBitmap(CreateHelpDeskActivity.this, contentURI);
                } catch (Exception ignored) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap decoded) {
                if (decoded != null) {
                    // bitmap and the shown name change only on a successful decode.
                    bitmap = decoded;
                    et_file.setText(photoName);
                } else
                    Toast.makeText(CreateHelpDeskActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                super.onPostExecute(decoded);
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed and the timer cancelled so no further ticks post to this
        // destroyed pager.
        mPresenter.onUnSubscriber();
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    private void showPictureDialog() {
        try {
            AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
            pictureDialog.setTitle(R.string.select_action);
            String[] pictureDialogItems = {
                    this.getString(R.string.capture_gallery),
                    this.getString(R.string.capture_photo)};
            // Item 0 opens the gallery and item 1 the camera; the switch depends on the order of
            // pictureDialogItems.
            pictureDialog.setItems(pictureDialogItems,
                    (dialog, which) -> {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    });
            pictureDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shown after a permanent denial, when the system prompt will no longer appear; the only way
     * forward is the app settings screen.
     */
    private void showSettingsDialog() {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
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
        // Opens the details screen for this package.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the error in a dialog that can only be closed with its OK button.
     */
    private void showError(String error) {
        {
            try {
                new MaterialDialog.Builder(this)
                        .positiveText("Ok")
                        .content(error)
                        .onPositive((dialog, which) -> dialog.dismiss())
                        .cancelable(false)
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
