/*
 * Runs the merchant payment confirmation screen for one bill, which arrives as the serialized
 * "PAY_DETAILS" extra. The first tap on the pay button saves the customer's name and email through
 * the presenter. The response relabels the button "proceed", so the next tap asks the presenter
 * for the final rate. The rate dialog then records the transaction as "Success" or "Cancelled",
 * and a successful result opens the payment response screen. The presenter reports back through
 * the ViewContract callbacks. While a call is running, the window ignores touches and the progress
 * bars are shown.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateBody;
import com.renmetro.xpaylife.model.marchantpojo.FinalRateResponse;
import com.renmetro.xpaylife.model.marchantpojo.PayDetailsResponseMerchant;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.model.marchantpojo.PosBody;
import com.renmetro.xpaylife.model.pojo.LoginBody;
import com.renmetro.xpaylife.model.pojo.ProfileData;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.pay.PaymentResponseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Also a CustomerContract.ViewContract, so CustomerPresenter calls back into the loading, error,
 * profile, rate and transaction methods below.
 */
public class CustomerDetailsActivity extends AppCompatActivity implements CustomerContract.ViewContract {
    private static final String TAG = "CustomerDetailsActivity";
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_biller_name)
    TextView tv_biller_name;
    @BindView(R.id.tv_net_payable)
    TextView tv_net_payable;

    @BindView(R.id.et_customer_no)
    EditText et_customer_no;


    @BindView(R.id.bn_pay)
    Button bn_pay;

    @BindView(R.id.bbps_view)
    ImageView bbps_view;

    /**
     * Created in onCreate with this activity as its view; every network step goes through it.
     */
    CustomerPresenter mPresenter;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    LoginBody loginBody;
    /**
     * Bill taken from the intent extra. getFinalRate and cashTxn read it, so they need the extra
     * to have been present.
     */
    PayRequestBodyMerchant mRequestBody;

    /**
     * consumerEmail is set only in onUpdateProfileResponse, so the rate and transaction bodies
     * carry the email saved by the earlier profile step.
     */
    String consumerFname, consumerLname, consumerEmail, consumerMobile, payMode, payCode;
    FinalRateBody mRateBody;
    PosBody mPosBody;
    FinalRateResponse mRateResponse;
    PayDetailsResponseMerchant printResponse;
    /**
     * Request code used to match the contact picker's result in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;
    /**
     * One entry per "~"-separated part of the bill's consumer params; the adapter reads it
     * directly.
     */
    ArrayList<String> consumerParamsList;
    ConsumerParamsAdapter mAdapter;

    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;

    ProfileData postBody;
    /**
     * Set from the rate dialog's button just before cashTxn. When true, the transaction response
     * is shown as an error and the form is restored instead of opening the result screen.
     */
    boolean silentApiCall;

    @BindView(R.id.et_fname)
    EditText et_fname;
    @BindView(R.id.et_lname)
    EditText et_lname;
    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.tv_send_otp)
    TextView tv_send_otp;
    @BindView(R.id.tv_verify_otp)
    TextView tv_verify_otp;

    @BindView(R.id.et_otp)
    EditText et_otp;
    @BindView(R.id.ll_otp)
    LinearLayout ll_otp;
    @BindView(R.id.ll_customers)
    LinearLayout ll_customers;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;

    @BindView(R.id.root_view)
    LinearLayout root_view;

    @BindView(R.id.save_task)
    ImageView save_task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_customer_details);
        ButterKnife.bind(this);
        setupToolbar();

        mPresenter = new CustomerPresenter(this);
        loginBody = new LoginBody();
        mRateBody = new FinalRateBody();
        mPosBody = new PosBody();
        mProgressBar.setVisibility(View.GONE);
        // Without the extra, mRequestBody stays null.
        if (getIntent().hasExtra("PAY_DETAILS")) {
            mRequestBody = (PayRequestBodyMerchant) getIntent().getSerializableExtra("PAY_DETAILS");
            // Any exception while filling the header or list is only printed, so the screen still
            // opens.
            try {
                tv_biller_name.setText(mRequestBody.getBillerName());
                tv_net_payable.setText(mRequestBody.getBillamt());
                if (!TextUtils.isEmpty(mRequestBody.getConsumerParams())) {
                    consumerParamsList = new ArrayList<>();
                    Log.d(TAG, "onCreate: " + mRequestBody.getConsumerParams());
                    // For example, "Consumer No:123~Name:A" gives two rows, "Consumer No:123" and
                    // "Name:A".
                    String[] params = mRequestBody.getConsumerParams().split("~");
                    consumerParamsList.addAll(Arrays.asList(params));
                    // The adapter and list are set up only when there are consumer params, so
                    // consumerParamsList is never null while the adapter is attached.
                    mAdapter = new ConsumerParamsAdapter();
                    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    mRecyclerView.setNestedScrollingEnabled(true);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                    mRecyclerView.setAdapter(mAdapter);
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        // PRE and DTH categories hide the save_task icon; every other category shows the BBPS
        // image instead.
        if (mRequestBody.getServicecategoryid().equalsIgnoreCase("PRE") || mRequestBody.getServicecategoryid().equalsIgnoreCase("DTH")) {
            save_task.setVisibility(View.GONE);
        } else {
            bbps_view.setImageResource(R.drawable.bbps_assured_new);
        }

    }

    private void setupToolbar() {
        setTitle(getString(R.string.confirm_payment));
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just run, so the action bar is expected to exist; requireNonNull
        // fails fast if it does not.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * One handler serves both the pay button and the contacts icon, switching on the clicked
     * view's id.
     */
    @OnClick({R.id.bn_pay, R.id.contacts})
    void actions(View view) {
        switch (view.getId()) {

            case R.id.contacts:
                requestContactsPermission();

                break;

            case R.id.bn_pay:

                consumerMobile = et_customer_no.getText().toString().trim();


                // Fewer than 10 characters is rejected before any digit check; for example,
                // "98765" stops here.
                if (TextUtils.isEmpty(consumerMobile) || consumerMobile.length() < 10) {
                    Snackbar.make(mRootLayout, getString(R.string.enter_mobile_no), Snackbar.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // only ASCII digits are accepted
                    if (!consumerMobile.matches("[0-9]+")) {
                        throw new NumberFormatException(consumerMobile);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                    Utils.showError(this, getString(R.string.digit_validation));
                    return;

                }

                // The button's label works as the step flag. It reads "proceed" only after
                // onUpdateProfileResponse has run, so the first tap saves the profile and a later
                // tap fetches the final rate.
                if (bn_pay.getText().toString().equalsIgnoreCase(getResources().getString(R.string.proceed))) {
                    payMode = "Merchant";
                    payCode = "MW";
                    getFinalRate("MW");
                } else {
                    updateProfile();
                }

                break;

        }
    }

    /**
     * Granted opens the picker. A permanent denial offers the app settings, and a plain denial
     * does nothing. When a rationale is due, the request continues without showing one.
     */
    private void requestContactsPermission() {
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        openContacts();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * The chosen contact comes back through onActivityResult with request code PICK_CONTACT.
     */
    private void openContacts() {
        try {
            Intent openContactsIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(openContactsIntent, PICK_CONTACT);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void openSettings() {
        // The "package" URI built from this app's package name opens this app's own details page,
        // where the permission can be turned on.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * First and last name are required. A blank email is sent as "", and the mobile number is read
     * from the customer-number field as it stands.
     */
    public void updateProfile() {

        Utils.hideKeyboard(this);
        String fname = et_fname.getText().toString().trim();
        String lname = et_lname.getText().toString().trim();
        String email = et_email.getText().toString().trim();

        if (TextUtils.isEmpty(fname) || TextUtils.isEmpty(lname)) {
            Toast.makeText(this, getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(email))
            email = "";

        postBody = new ProfileData();
        postBody.setConsumerFirstname(fname);
        postBody.setConsumerLastname(lname);
        postBody.setConsumeremail(email);
        postBody.setMoblenumber(et_customer_no.getText().toString().trim());
        mPresenter.updateProfile(postBody);

    }

    @Override
    public void onLoading() {

        // FLAG_NOT_TOUCHABLE stops all touches on the window until onComplete, onShowError or
        // publishResultMswipe clears it.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String errorMessage) {

        mProgressBar.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);
        progressBar3.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        root_view.setVisibility(View.VISIBLE);
        bbps_view.setVisibility(View.GONE);
        Utils.showError(this, errorMessage);
    }

    @Override
    public void onComplete() {
        // progressBar3 is left as is here; onMakePosTxnResposne and onShowError hide it.
        mProgressBar.setVisibility(View.GONE);
        progressBar2.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);


    }

    /**
     * Copies the bill's fields and the entered contact details into mRateBody and sends it to the
     * presenter. The answer arrives in onFinalRateResponse.
     */
    private void getFinalRate(String payMode) {

        progressBar2.setVisibility(View.VISIBLE);

        mRateBody.setTransactionMode(payMode);
        mRateBody.setTransactionAmount(mRequestBody.getBillamt());
        mRateBody.setBillerId(mRequestBody.getBillerId());
        mRateBody.setBbpsccf_charge(mRequestBody.getBbpsccf_charge());
        mRateBody.setFetchapirefid(mRequestBody.getRefId());
        mRateBody.setConsumerParams(mRequestBody.getConsumerParams());
        mRateBody.setBillerName(mRequestBody.getBillerName());

        mRateBody.setPgtype("MPOS");
        mRateBody.setServicecategoryid(mRequestBody.getServicecategoryid());
        mRateBody.setConsumerEmail(consumerEmail);
        mRateBody.setConsumerMobile(consumerMobile);
        // Takes the text between the first ":" and the next ":" or "~". For example, "Consumer
        // No:123~Name:A" splits into "Consumer No", "123", "Name", "A", so "123" is used. The
        // params need at least one separator.
        mRateBody.setConsumerServiceInput(mRequestBody.getConsumerParams().split(":|~")[1]);
        // The service partner and device id come from stored preferences, not from the bill.
        mRateBody.setActive_service_partner(PreferenceUtil.getInstance(this).getServiceProviderMerchant());
        mRateBody.setDeviceId(PreferenceUtil.getInstance(this).getMachineCode());
        mRateBody.setLocation(mRequestBody.getCirclePrepaid());
        mRateBody.setBillerResponse(mRequestBody.getBillerResponse());
        mRateBody.setSeriliazeadditionalinfo(mRequestBody.getSeriliazeadditionalinfo());

        mPresenter.getFinalRateMerchant(mRateBody);

    }


    private void showSettingsDialog() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.need_permission));
            builder.setMessage(getString(R.string.permission_message));
            builder.setPositiveButton(getString(R.string.goto_settings), (dialog, which) -> {
                dialog.cancel();
                openSettings();
            });
            builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.cancel());
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor cursor = null;
        String phoneNumber = "";
        List<String> allNumbers = new ArrayList<String>();
        int phoneIdx = 0;

        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK) {
            try {
                Uri result = data.getData();
                String id = result.getLastPathSegment();
                // Queries every phone row that belongs to the picked contact's id, which is the
                // last segment of the returned URI.
                cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                if (cursor.moveToFirst()) {
                    while (cursor.isAfterLast() == false) {
                        phoneNumber = cursor.getString(phoneIdx);
                        // Duplicate numbers are skipped, so a number stored twice appears once in
                        // the chooser.
                        if (!allNumbers.contains(phoneNumber)) {
                            allNumbers.add(phoneNumber);
                        }
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                // With two or more distinct numbers the user picks one. Otherwise the single
                // number, or "" when none was found, goes straight into the field.
                if (allNumbers.size() > 1) {
                    try {
                        CharSequence[] items = allNumbers.toArray(new String[0]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("Choose a number");
                        builder.setItems(items, (dialog, item) -> et_customer_no.setText(Utils.cleanPhoneNumber(items[item].toString())));
                        AlertDialog alert = builder.create();
                        alert.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    et_customer_no.setText(Utils.cleanPhoneNumber(phoneNumber));

                }
                // phoneNumber holds the last row read, so the toast appears only when no row had a
                // number.
                if (phoneNumber.length() == 0) {
                    Toast.makeText(this, "No Number Found", Toast.LENGTH_SHORT).show();
                }
            }

        }

    }

    @Override
    public void onUpdateProfileResponse(StatusResponse response) {
        consumerFname = et_fname.getText().toString().trim();
        consumerLname = et_lname.getText().toString().trim();
        consumerEmail = et_email.getText().toString().trim();

        try {
            new MaterialDialog.Builder(this).positiveText(R.string.ok)
                    .title(R.string.alert).cancelable(false).content(response.getMessage())
                    .onPositive((dialog, which) -> {

                        dialog.dismiss();
                        bn_pay.setText(getResources().getString(R.string.proceed));
                        et_fname.setFocusableInTouchMode(false);
                        et_lname.setFocusableInTouchMode(false);
                        et_email.setFocusableInTouchMode(false);

                    }).show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onFinalRateResponse(FinalRateResponse response) {

        // Kept because cashTxn and publishResultMswipe read the reference id and charges from it.
        mRateResponse = response;

        try {
            new MaterialDialog.Builder(this).positiveText(R.string.pay_now)
                    .negativeText(R.string.cancel).title(R.string.total_amount)
                    .content(
                            getString(R.string.bill_amount) + ": " + mRateResponse.getTransactionAmount() + "\n" +
                                    getString(R.string.service_charge) + ": " + mRateResponse.getCcfCharges() + "\n" +
                                    getString(R.string.internet_charge) + ": " + mRateResponse.getInternetCharges() + "\n" +
                                    getString(R.string.total_amount) + ": " + mRateResponse.getTotalTransactionAmount())

                    .onNegative((dialog, which) -> {
                        silentApiCall = true;
                        cashTxn("Cancelled");// cancelling txn
                        dialog.dismiss();
                    })
                    .onPositive((dialog, which) -> {
                        // cash txn
                        silentApiCall = false;
                        cashTxn("Success");
                        dialog.dismiss();


                    }).cancelable(false)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();

        }


    }


    @Override
    public void onMakePosTxnResposne(PayDetailsResponseMerchant mPayDetailsResponse) {

        progressBar3.setVisibility(View.GONE);
        if (silentApiCall) {
            root_view.setVisibility(View.VISIBLE);
            bbps_view.setVisibility(View.GONE);
            Utils.showError(this, mPayDetailsResponse.getMessage());
        } else {
            publishResultMswipe(mPayDetailsResponse);
        }

    }


    /**
     * Adds the charges from the rate response to the result and opens PaymentResponseActivity with
     * it. finish() removes this screen, so going back does not return to a paid bill.
     */
    public void publishResultMswipe(PayDetailsResponseMerchant mPayDetailsResponse) {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        printResponse = mPayDetailsResponse;

        printResponse.setServiceCharge(mRateResponse.getCcfCharges());
        printResponse.setInternetCharge(mRateResponse.getInternetCharges());
        Intent intent = new Intent(this, PaymentResponseActivity.class);
        intent.putExtra("PAY_DETAILS", printResponse);
        startActivity(intent);
        finish();


    }

    /**
     * Builds the transaction body from the last rate response. It needs onFinalRateResponse to
     * have set mRateResponse first.
     */
    public void cashTxn(String paymentStatus) {


        progressBar2.setVisibility(View.VISIBLE);

        mPosBody.setXpayTransactionRefId(mRateResponse.getXpayTransactionRefId());
        mPosBody.setTransactionAmount(mRateResponse.getTransactionAmount());
        mPosBody.setCcfCharges(mRateResponse.getCcfCharges());
        mPosBody.setInternetCharges(mRateResponse.getInternetCharges());
        mPosBody.setTotalTransactionAmount(mRateResponse.getTotalTransactionAmount());
        mPosBody.setPaymentStatus(paymentStatus);
        mPosBody.setConsumerEmail(consumerEmail);
        mPosBody.setConsumerMobile(consumerMobile);
        mPosBody.setDeviceId(PreferenceUtil.getInstance(this).getMachineCode());
        mPosBody.setServiceCategory(mRequestBody.getServicecategoryid());
        mPosBody.setRequest_type("MER_KSK");


        mPresenter.makeMerchantTxn(mPosBody);
        // Hides the form and shows the BBPS image while the request runs. onShowError and the
        // silent response path bring the form back.
        root_view.setVisibility(View.GONE);
        bbps_view.setVisibility(View.VISIBLE);


    }

    /**
     * Inner class so it can read the activity's consumerParamsList; it shows one row per list
     * entry.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).
                    inflate(R.layout.cell_consumer_params, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            try {
                // Each row is split at the first ":". For example, "Time:10:30" shows "Time" and
                // "10:30". An entry with no ":" shows an empty value.
                String[] parts = (consumerParamsList.get(position)).split(":", 2);
                holder.tv_consumer_no.setText(parts[0]);
                holder.tv_consumer_value.setText(parts.length > 1 ? parts[1] : "");


            } catch (Exception e) {
                e.printStackTrace();

            }


        }

        @Override
        public int getItemCount() {
            // Matches the list built in onCreate; the list is never changed after the adapter is
            // set.
            return consumerParamsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_consumer_no)
            TextView tv_consumer_no;

            @BindView(R.id.tv_consumer_value)
            TextView tv_consumer_value;


            public ViewHolder(View itemView) {
                super(itemView);
                // Binds this holder's text views by id, which fills tv_consumer_no and
                // tv_consumer_value.
                ButterKnife.bind(this, itemView);

            }
        }
    }


}
