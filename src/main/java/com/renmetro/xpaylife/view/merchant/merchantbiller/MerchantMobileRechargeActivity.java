/*
 * Lets a merchant set up a prepaid mobile recharge (number, operator, circle and amount) and then
 * hands a payment request to the customer details screen. onCreate asks the presenter for the
 * operator and circle lists, and the matching callbacks fill operatorList and circleList, which
 * the operator grid and both picker screens depend on. Typing a ten-character number triggers an
 * auto-fetch that fills operator and circle. The picker screens return their choice through
 * onActivityResult, keyed by request code. Tapping Pay runs local checks, then a server amount
 * validation whose callback checks the min/max range before pay() builds the request.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationBody;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargeContract;
import com.renmetro.xpaylife.view.mobileprepaid.MobileRechargePresenter;
import com.renmetro.xpaylife.view.mobileprepaid.PrepaidPlansActivity;
import com.renmetro.xpaylife.view.mobileprepaid.SelectOperatorActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MerchantMobileRechargeActivity extends AppCompatActivity implements MobileRechargeContract.ViewContract {

    @BindView(R.id.root) CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.mobile_number) EditText et_mobile;
    @BindView(R.id.et_operator) TextView et_operator;
    @BindView(R.id.et_state) TextView et_state;
    @BindView(R.id.contacts) ImageView contacts;
    @BindView(R.id.icon_container) CardView icon_container;
    @BindView(R.id.check_plans) TextView check_plans;
    @BindView(R.id.et_amount) EditText et_amount;
    @BindView(R.id.bn_pay) Button bn_pay;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    List<Offer> offerList;
    /**
     * Request codes let onActivityResult tell which of the contact, circle, operator or amount
     * pickers is returning.
     */
    private static final int PICK_CONTACT = 1;
    private static final int PICK_CIRCLE = 2;
    private static final int PICK_OPERATOR = 3;
    private static final int PICK_AMOUNT = 4;
    MobileRechargePresenter mPresenter;
    PrepaidBillerIconAdapter mAdapter;
    Intent intent;
    /**
     * validateAmount and the check-plans click overwrite these from the input fields, and pay()
     * and the validation callback later read these stored copies, so they hold the values as they
     * were when Pay was tapped.
     */
    String amount,mobileNo, operatorName, circleName,billCategoryId;
    /**
     * Stays null until onOperatorListResponse runs; until then, taps on the operator field do
     * nothing and the grid is not built.
     */
    ArrayList<PrepaidOperatorList.OperatorList> operatorList;
    PlansBody mPlansBody;
    PayRequestBodyMerchant mRequestBody;
    /**
     * Null until onGetLocationListResponse arrives, so the circle field ignores taps before that.
     */
    ArrayList<String> circleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_merchant_mobile_recharge);
        ButterKnife.bind(this);
        setupToolbar();

        // The presenter must exist before the list requests below and before the text watcher,
        // because both call into it.
        mPresenter = new MobileRechargePresenter(this);
        offerList = new ArrayList<>();
        mPresenter.getOperatorList();
        mPresenter.getLocationList();
        et_mobile.addTextChangedListener(mTextEditorWatcher);
        // Read from the launching intent's "support_id" extra and forwarded by pay() as the
        // service category id; it is null if the extra is absent.
        billCategoryId  = getIntent().getStringExtra("support_id");
    }

    private void setupToolbar() {
        setTitle(getString(R.string.mobile_prepaid_toolbar));
        setSupportActionBar(mToolbar);
        ActionBar actionBar = (ActionBar) Objects.requireNonNull(getSupportActionBar());
        Objects.requireNonNull(getSupportActionBar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @OnClick(value = {
            R.id.contacts,
            R.id.et_state,
            R.id.check_plans,
            R.id.et_operator,
            R.id.bn_pay
    })
    void actions(View view) {
        // One handler serves all five clickable views, and the view id picks the action.
        switch (view.getId()) {
            case R.id.contacts:
                requestContactsPermission();
                break;
            case R.id.et_state:
                try {
                    Utils.preventTwoClick(view);
                    // If the circle list has not arrived yet, the tap is silently ignored.
                    if(circleList != null) {
                        intent = new Intent(this, SelectOperatorActivity.class);
                        intent.putExtra("support_name",circleList);
                        startActivityForResult(intent, PICK_CIRCLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_operator:
                try {
                    Utils.preventTwoClick(view);
                    // The operator list goes to the same picker screen under the "support_id" key,
                    // while circles use "support_name".
                    if(operatorList != null) {
                        intent = new Intent(this, SelectOperatorActivity.class);
                        intent.putExtra("support_id",operatorList);
                        startActivityForResult(intent, PICK_OPERATOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.check_plans:
                try {
                    Utils.preventTwoClick(view);
                    operatorName = et_operator.getText().toString();
                    circleName = et_state.getText().toString();
                    mobileNo = et_mobile.getText().toString().trim();
                    // Checking plans needs operator, circle and number to be non-empty, but it
                    // does not apply the digit and length checks that Pay uses.
                    if (operatorName.isEmpty() || circleName.isEmpty() || mobileNo.isEmpty()) {
                        Utils.showError(this, getString(R.string.please_fill_mandatory_fields));
                    } else {
                        mPlansBody = new PlansBody();
                        mPlansBody.setServiceProvider(operatorName);
                        mPlansBody.setCircle(circleName);
                        mPlansBody.setConsumerNo(mobileNo);
                        intent = new Intent(this, PrepaidPlansActivity.class);
                        intent.putExtra("support_id", mPlansBody);
                        // The chosen plan's amount comes back as PICK_AMOUNT and is written into
                        // the amount field.
                        startActivityForResult(intent, PICK_AMOUNT);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.bn_pay:
                validateAmount();
                break;
        }
    }

    private void requestContactsPermission() {
        // When the permission is granted, the contact picker opens. When it is permanently denied,
        // a dialog offers the app settings page. An ordinary denial does nothing, so the user can
        // tap again.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // permission is granted
                        openContacts();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // check for permanent denial of permission
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Continuing without a custom rationale lets the system permission prompt
                        // appear again.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void openContacts() {
        try {
            // The picked contact comes back as a URI whose last path segment is the contact id,
            // which onActivityResult uses to query its phone numbers.
            Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(i, PICK_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI for this app opens its own details page, where the user can grant
        // contacts access by hand.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void pay() {
        // The reference id and biller id are sent blank, the charge is fixed at "0", and the
        // category name is fixed to mobile prepaid.
        mRequestBody = new PayRequestBodyMerchant();
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId("");
        mRequestBody.setBillerId("");
        mRequestBody.setBillerName(operatorName);
        mRequestBody.setServicecategoryid(billCategoryId);
        mRequestBody.setBbpsccf_charge("0");
        mRequestBody.setCategoryName("Mobile Prepaid");
        // For number 9876543210 and circle Delhi, this gives "Mobile
        // Number:9876543210~Circle:Delhi".
        mRequestBody.setConsumerParams("Mobile Number:"+mobileNo+"~Circle:"+circleName);
        mRequestBody.setCirclePrepaid(circleName);
        Intent intent = new Intent(this, CustomerDetailsActivity.class);
        intent.putExtra("PAY_DETAILS",mRequestBody);
        // No result is expected back from the customer details screen.
        startActivity(intent);
    }

    private void validateAmount() {
        Utils.hideKeyboard(this);
        amount = et_amount.getText().toString().trim();
        mobileNo = et_mobile.getText().toString().trim();
        operatorName = et_operator.getText().toString().trim();
        circleName = et_state.getText().toString().trim();
        try {
            // Only ASCII digits are accepted. An empty number also fails here, so it gets the digit
            // message rather than the mandatory-fields one.
            if (!mobileNo.matches("[0-9]+")) {
                throw new NumberFormatException(mobileNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(this, getString(R.string.digit_validation));
            return;
        }
        // Checks run in order (digits, exactly ten characters, operator and circle, amount), and
        // only the first failure is shown; for example, "12345" passes the digit check but gets
        // the digit message here for its length.
        if (mobileNo.length() != 10) {
            Utils.showError(this, getString(R.string.digit_validation));
        } else if (operatorName.isEmpty() || circleName.isEmpty()) {
            Utils.showError(this, getString(R.string.please_fill_mandatory_fields));
        } else if (amount.isEmpty()) {
            Utils.showError(this, getString(R.string.please_select_amount));
        } else {
            PrepaidValidationBody body = new PrepaidValidationBody();
            body.setAmount(amount);
            body.setCircle(circleName);
            body.setProvider(operatorName);
            body.setMobileNo(mobileNo);
            // The server's answer arrives asynchronously in onValidatePrepaidAmountResponse, which
            // does the range check and the payment hand-off.
            mPresenter.validatePrepaidAmount(body);
        }
    }

    // Fetches operator and circle once a full 10-digit number is entered
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This fires each time the raw length becomes exactly ten, including when a contact
            // pick fills the field or a deletion goes from eleven to ten; it counts any
            // characters, not only digits.
            if (s.length() == 10) {
                mPresenter.getPrepaidAutoFetch(et_mobile.getText().toString().trim());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            case PICK_CONTACT:
                if (resultCode != RESULT_OK) {
                    break;
                }
                Cursor cursor = null;
                String phoneNumber = "";
                List<String> allNumbers;
                allNumbers = new ArrayList<>();
                int phoneIdx;
                try {
                    // If the returned intent or its URI is null, the exception is caught and the
                    // finally block runs with no numbers, which ends in the "No Number Found"
                    // toast.
                    String id = data.getData().getLastPathSegment();
                    cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                    phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            phoneNumber = cursor.getString(phoneIdx);
                            // Duplicates are skipped only on exact string match, so differently
                            // formatted copies of one number are both kept.
                            if (!allNumbers.contains(phoneNumber))
                                allNumbers.add(phoneNumber);
                            cursor.moveToNext();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) cursor.close();
                    // This runs in finally, so it applies even after a failed query. Two or more
                    // distinct numbers open a chooser, and one or none writes phoneNumber
                    // directly, which is empty when nothing was read.
                    if (allNumbers.size() > 1) {
                        try {
                            CharSequence[] items = allNumbers.toArray(new String[allNumbers.size()]);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Choose a number");
                            builder.setItems(items, (dialog, item) -> et_mobile.setText(Utils.cleanPhoneNumber(items[item].toString())));
                            builder.create().show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        et_mobile.setText(Utils.cleanPhoneNumber(phoneNumber));
                    }
                    // phoneNumber holds the last row read, so it is empty only if no row was read
                    // or the last row was empty.
                    if (phoneNumber.length() == 0) {
                        Toast.makeText(this, "No Number Found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PICK_CIRCLE:
                if(resultCode == RESULT_OK) {
                    // Each picker returns its choice under its own extra key: CIRCLE, OPERATOR or
                    // AMOUNT.
                    String circle = data.getStringExtra("CIRCLE");
                    et_state.setText(circle);
                }
                break;
            case PICK_OPERATOR:
                if(resultCode == RESULT_OK) {
                    String operator = data.getStringExtra("OPERATOR");
                    et_operator.setText(operator);
                }
                break;
            case PICK_AMOUNT:
                if(resultCode == RESULT_OK) {
                    // This local variable shadows the amount field, which stays unchanged until
                    // the next Pay tap reads the input again.
                    String amount = data.getStringExtra("AMOUNT");
                    et_amount.setText(amount);
                }
                break;
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String error) {
        // Any error ends the loading state before the message is shown.
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * These callbacks are part of the shared contract, but this screen does not use payment
     * request, history, plan name or points results.
     */
    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onGetPlansNameListResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(String xpayPoints) {

    }

    @Override
    public void onGetRechargePlansListResponse(StatusResponse response) {
        //do nothing
    }

    @Override
    public void onOperatorListResponse(PrepaidOperatorList response) {
        operatorList = new ArrayList<>();
        // The grid is built only when the response carries a non-null list, and the adapter reads
        // operatorList directly.
        operatorList = response.getOperatorList();
        if (operatorList != null) {
            mAdapter = new PrepaidBillerIconAdapter();
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Operator icons are laid out three per row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerView.setAdapter(mAdapter);
            icon_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetLocationListResponse(StatusResponse response) {
        circleList = new ArrayList<>();
        // Each response replaces the whole circle list instead of adding to the previous one.
        circleList.addAll(response.getDropdownList());
    }

    @Override
    public void onGetPrepaidAutoFetch(StatusResponse response) {
        // A successful lookup overwrites any circle and operator the user already chose, and a
        // failed one leaves the fields unchanged.
        if (response.isStatus()) {
            et_state.setText(response.getPrepaidAutoFetchResponse().getCurrentLocation());
            et_operator.setText(response.getPrepaidAutoFetchResponse().getCurrentOperator());
        }
    }

    @Override
    public void onValidatePrepaidAmountResponse(PrepaidValidationResponse response) {
        try {
            int minAmt = response.getMinAmount();
            int maxAmt = response.getMaxAmount();
            // The amount is parsed from the copy stored at the Pay tap; with min 10 and max 1000,
            // "5" shows the minimum error with 10, "1500" shows the maximum error with 1000, and
            // "100" goes on.
            double amount1 = Double.parseDouble(amount);
            if (amount1 < minAmt) {
                Utils.showError(this, getString(R.string.min_amt_recharge) + minAmt);
            } else if (amount1 > maxAmt) {
                Utils.showError(this, getString(R.string.max_amt_recharge) + maxAmt);
            } else {
                // An empty server message pays at once; otherwise a warning dialog shows the
                // message, and only OK goes on to pay().
                if (TextUtils.isEmpty(response.getMessage())){
                    pay();
                }else {
                    new MaterialDialog.Builder(this)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .title(R.string.warning)
                            .content(response.getMessage())
                            .onNegative((dialog, action) -> dialog.dismiss())
                            .onPositive((dialog, action) -> pay())
                            .show();
                }

            }
        } catch (NumberFormatException e) {
            // A non-numeric amount asks the user to select a valid amount.
            e.printStackTrace();
            Utils.showError(this, getString(R.string.please_select_amount));
        } catch (Exception e) {
            // Any other failure, such as a null response, is only logged and the user sees
            // nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        //do nothing
    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {
        //do nothing

    }

    /**
     * Inner class so it can read operatorList and write to the activity's input fields; it is
     * created only once that list is non-null, which getItemCount relies on.
     */
    public class PrepaidBillerIconAdapter extends RecyclerView.Adapter<PrepaidBillerIconAdapter.ViewHolder> {

        @Override
        public PrepaidBillerIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_biller_name, parent, false);
            return new PrepaidBillerIconAdapter.ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(PrepaidBillerIconAdapter.ViewHolder holder, int position) {
            try {
                final PrepaidOperatorList.OperatorList item = operatorList.get(position);
                holder.text.setText(item.getServiceProviderName());
                // The same drawable is used while the icon loads and when the load fails.
                Picasso.get().load(item.getServiceProviderImage())
                        .placeholder(R.drawable.flashlogo).error(R.drawable.flashlogo).into(holder.image);
                // Choosing an operator from the grid clears the amount and circle, so both have to
                // be picked again for the new operator.
                holder.itemView.setOnClickListener(v -> {
                    et_operator.setText(item.getServiceProviderName());
                    et_amount.setText("");
                    et_state.setText("");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return operatorList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.operator_image) ImageView image;
            @BindView(R.id.operator_text) TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills image and text from this cell's layout; both ids must exist in
                // cell_biller_name.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
