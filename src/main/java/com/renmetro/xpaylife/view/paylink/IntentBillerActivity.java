/*
 * Shows a bill described by a deep-link URI and lets a signed-in user pay it, with an optional
 * coupon or points discount. onCreate reads the bill fields from the URI query, hides empty rows,
 * stops on an expired or not-yet-due link, and picks the payable amount from the rebate, late and
 * base amounts. It then asks IntentBillPresenter for biller details. The presenter answers through
 * the ViewContract callbacks, which fill the screen, validate discounts and finally hand a payment
 * request to CheckoutActivity. Shared fields such as amount, mResponse, isCouponValid,
 * isPointsValid and minpoints carry state between these asynchronous steps, so each step relies on
 * the earlier responses having arrived.
 */
package com.renmetro.xpaylife.view.paylink;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillerResponse;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaylinkBiller;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * The presenter is built with this activity as its ViewContract, and every server result comes
 * back through the on...Response, onLoading, onShowError and onComplete overrides below.
 */
public class IntentBillerActivity extends AppCompatActivity implements IntentBillContract.ViewContract {

    private static final String TAG = "IntentBillerActivity";

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_desc)
    TextView tv_desc;

    @BindView(R.id.iv_image)
    ImageView iv_image;

    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;

    @BindView(R.id.tv_bill_no)
    TextView tv_bill_no;

    @BindView(R.id.tv_bill_date)
    TextView tv_bill_date;

    @BindView(R.id.tv_bill_period)
    TextView tv_bill_period;

    @BindView(R.id.tv_due_date)
    TextView tv_due_date;

    @BindView(R.id.tv_bill_amount)
    TextView tv_bill_amount;

    @BindView(R.id.tv_early_amount)
    TextView tv_early_amount;

    @BindView(R.id.tv_early_date)
    TextView tv_early_date;

    @BindView(R.id.tv_late_amount)
    TextView tv_late_amount;

    /**
     * Made visible, and prefilled with the biller's maximum amount, only when
     * onBillerDetailsResponse reports that partial payment is enabled.
     */
    @BindView(R.id.amount_container)
    LinearLayout et_amount_container;

    @BindView(R.id.et_amount)
    EditText et_amount;

    @BindView(R.id.ll_bill_amount)
    LinearLayout ll_bill_amount;

    @BindView(R.id.ll_early_date)
    LinearLayout ll_early_date;

    @BindView(R.id.ll_early_amount)
    LinearLayout ll_early_amount;

    @BindView(R.id.ll_late_amount)
    LinearLayout ll_late_amount;

    @BindView(R.id.ll_consumer_name)
    LinearLayout ll_consumer_name;

    @BindView(R.id.ll_bill_no)
    LinearLayout ll_bill_no;

    @BindView(R.id.ll_bill_date)
    LinearLayout ll_bill_date;

    @BindView(R.id.ll_bill_period)
    LinearLayout ll_bill_period;

    @BindView(R.id.ll_due_date)
    LinearLayout ll_due_date;

    /**
     * Shown when the link's expiry date has passed or when reading the intent throws.
     */
    @BindView(R.id.ll_invalid_link)
    LinearLayout ll_invalid_link;

    /**
     * Made visible only in onBillerDetailsResponse, after the biller details have loaded.
     */
    @BindView(R.id.fetch_bill_container)
    LinearLayout fetch_bill_container;


    @BindView(R.id.bn_pay)
    Button bn_pay;

    @BindView(R.id.pager)
    ClickableViewPager mPager;

    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.pay_animation)
    LottieAnimationView pay_animation;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Request code for the device-credential screen; onActivityResult compares against it to
     * decide whether to close the activity.
     */
    private static final int LOCK_REQUEST_CODE = 221;

    IntentBillPresenter mPresenter;

    /**
     * Each bill field is read from a URI query parameter in processRequestIntent and is null when
     * that parameter is absent.
     */
    String billerId;
    String consumerParams;
    String consumerName;
    String billNo;
    String billDate;
    String dueDate;
    String billAmount;
    String expiryDate;
    /**
     * Payable amount chosen in processRequestIntent from the base, rebate and late amounts; with
     * partial payment enabled, actions overwrites it with the typed amount.
     */
    String amount;
    String additionalInfo;
    String lateBillAmount;
    String rebateAmount;
    String rebateDate;
    String billPeriod;
    /**
     * Read from the query parameter named "enc_" plus the text of consumerParams before its first
     * colon; for consumerParams "Account:123" the key is "enc_Account". Sent as additonalParam5.
     */
    String maskedConsumerParams;
    /**
     * Joined after the biller's transaction type with "~" into additonalParam4 of the pay request.
     */
    String payLinkTxnId;
    /**
     * Built fresh with the single consumerParams entry each time the payment sheet opens;
     * ConsumerParamsAdapter reads its rows from it.
     */
    ArrayList<String> consumerParamsList;

    ConsumerParamsAdapter mAdapter3;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Set by onBillerDetailsResponse. actions and initiatePaymentFlow read it, so paying depends
     * on that response having arrived.
     */
    PaylinkBiller mResponse;
    PayRequestBody mRequestBody;
    CouponResponse mCouponResponse;
    RedeemXpayPointsResponse mPointsResponse;

    /**
     * Reset whenever the sheet opens and on any checkbox or text change. initiatePaymentFlow
     * applies the coupon values first and the points values second, so if both were set, the
     * points values would be the ones sent.
     */
    boolean isCouponValid = false;
    boolean isPointsValid = false;

    /**
     * xpayPoints labels the points checkbox until onXpayPointsResponse replaces it. minpoints caps
     * how many points may be entered; while it is "0", every positive entry is rejected or cleared
     * until onRedeemXpayPointsResponse sets the allowed count.
     */
    String xpayPoints = "0";
    String couponCode = "";
    String minpoints = "0";
    String billCategoryId;
    String billerName;
    String billCategoryName;

    /**
     * Views of the payment bottom sheet, assigned in openBottomProceed and null until the sheet is
     * first built; the discount callbacks write into whichever sheet was built last.
     */
    TextView dialog_discount;
    TextView dialog_amount_total;
    TextView tv_coupon_status;
    TextView tv_reedem_status;
    EditText et_points_code;
    Button bnPayDaialog;
    LinearLayout discount_container;
    CheckBox points_checkbox;


    /**
     * Offers shown in the carousel; replaced on each non-empty emission from OfferRepository.
     */
    List<Offer> offerList;
    BottomSheetDialog mBottomSheetDialog;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    /**
     * Drives the carousel auto-advance; cancelled before a new one is made and again in onDestroy.
     */
    private Timer swipeTimer;

    /**
     * Views must be bound before processRequestIntent, because it writes into them. Any exception,
     * such as a null data URI or a missing consumer-params parameter reaching split, shows the
     * invalid-link state and disables the pay button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_biller);
        ButterKnife.bind(this);
        offerList = new ArrayList<>();
        mPresenter = new IntentBillPresenter(this);
        try {
            processRequestIntent(getIntent());
        } catch (Exception e) {
            e.printStackTrace();
            ll_invalid_link.setVisibility(View.VISIBLE);
            pay_animation.setAnimation(R.raw.failed);
            bn_pay.setEnabled(false);
        }
    }

    /**
     * Reads all bill fields from the URI, decides what to show, and picks the payable amount. A
     * return before the last line means the biller details are never requested.
     */
    private void processRequestIntent(Intent intent){
        Uri data                    =       intent.getData();
        billerId                    =       data.getQueryParameter("bid");
        consumerParams              =       data.getQueryParameter("cpm");
        consumerName                =       data.getQueryParameter("cnm");
        billNo                      =       data.getQueryParameter("bnm");
        billPeriod                  =       data.getQueryParameter("bpr");
        billDate                    =       data.getQueryParameter("bdt");
        dueDate                     =       data.getQueryParameter("ddt");
        billAmount                  =       data.getQueryParameter("bmt");
        lateBillAmount              =       data.getQueryParameter("lmt");
        rebateDate                  =       data.getQueryParameter("rdt");
        rebateAmount                =       data.getQueryParameter("rmt");
        expiryDate                  =       data.getQueryParameter("edt");
        additionalInfo              =       data.getQueryParameter("bai");

        Log.d(TAG, "processRequestIntent: ENC KEY -- enc_"+consumerParams.split(":")[0]);

        // The key is built from the text before the first colon of consumerParams, so
        // consumerParams must be present here or split throws.
        maskedConsumerParams        =       data.getQueryParameter("enc_"+consumerParams.split(":")[0]);
        payLinkTxnId                =       data.getQueryParameter("cid");


        Log.d(TAG, "processRequestIntent: URI --  "+data.toString());
        Log.d(TAG, "processRequestIntent: bid "+billerId);
        Log.d(TAG, "processRequestIntent: cpm "+consumerParams);
        Log.d(TAG, "processRequestIntent: consumerName "+consumerName);
        Log.d(TAG, "processRequestIntent: billNo "+billNo);
        Log.d(TAG, "processRequestIntent: billPeriod "+billPeriod);
        Log.d(TAG, "processRequestIntent: billDate "+billDate);
        Log.d(TAG, "processRequestIntent: dueDate "+dueDate);
        Log.d(TAG, "processRequestIntent: billAmount (bmt) "+billAmount);
        Log.d(TAG, "processRequestIntent: AMOUNT -- "+amount);
        Log.d(TAG, "processRequestIntent: lateBillAmount "+lateBillAmount);
        Log.d(TAG, "processRequestIntent: rebateDate "+rebateDate);
        Log.d(TAG, "processRequestIntent: rebateAmount "+rebateAmount);
        Log.d(TAG, "processRequestIntent: expiryDate "+expiryDate);
        Log.d(TAG, "processRequestIntent: additionalInfo "+additionalInfo);
        Log.d(TAG, "processRequestIntent: enc_key "+maskedConsumerParams);
        Log.d(TAG, "processRequestIntent: cid "+payLinkTxnId);

        // Rows with an empty value are hidden rather than shown blank.
        if (TextUtils.isEmpty(consumerName)){
            ll_consumer_name.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(billNo)){
            ll_bill_no.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(billDate)){
            ll_bill_date.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(billPeriod)){
            ll_bill_period.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(dueDate)){
            ll_due_date.setVisibility(View.GONE);
        }

        tv_customer_name.setText(Utils.checkNotNull(consumerName));
        tv_bill_no.setText(Utils.checkNotNull(billNo));
        tv_bill_date.setText(Utils.checkNotNull(billDate));
        tv_bill_period.setText(Utils.checkNotNull(billPeriod));
        tv_due_date.setText(Utils.checkNotNull(dueDate));
        tv_desc.setText(Utils.checkNotNull(consumerParams));

        // If Utils.isDateBefore holds for the expiry date against today (both yyyy-MM-dd), the
        // invalid-link view is shown and processing stops.
        if (!TextUtils.isEmpty(expiryDate)){
            if (Utils.isDateBefore(expiryDate,
                    Utils.getCurrentDateTime("yyyy-MM-dd"),
                    "yyyy-MM-dd"))
            {
                ll_invalid_link.setVisibility(View.VISIBLE);
                pay_animation.setAnimation(R.raw.failed);
                Log.d(TAG, "processRequestIntent: EXPIRED LINK");
                return;
            }
        }

        // When Utils.checkDates holds for the bill date against today, the user sees an error
        // naming the bill date and no biller details are requested.
        if (!TextUtils.isEmpty(billDate)){
            if (Utils.checkDates(billDate,
                    Utils.getCurrentDateTime("yyyy-MM-dd"),
                    "yyyy-MM-dd"))
            {
                Log.d(TAG, "processRequestIntent: FUTURE BILL");
                Utils.showError(this, "“The bill date is yet to come. Please attempt the bill payment on or after the bill date "+ billDate);
                return;
            }
        }


        // A rebate applies while its date has not passed. Example: base "500", rebate "480" and a
        // rebate date still ahead give amount "480"; the early row is shown and the base row
        // hidden. Once the rebate date has passed, amount falls back to "500".
        if(!TextUtils.isEmpty(rebateAmount)){
            tv_early_date.setText(Utils.checkNotNull(rebateDate));
            ll_early_date.setVisibility(View.VISIBLE);
            if (Utils.isDateBefore(rebateDate,
                    Utils.getCurrentDateTime("yyyy-MM-dd"),
                    "yyyy-MM-dd"))
            {
                amount = billAmount;
                Log.d(TAG, "processRequestIntent: ORIGINAL AMOUNT REBATE EXPIRED");
            }else{
                amount = rebateAmount;
                tv_early_amount.setText(Utils.checkNotNull(amount));
                ll_early_amount.setVisibility(View.VISIBLE);
                ll_bill_amount.setVisibility(View.GONE);

                Log.d(TAG, "processRequestIntent: ORIGINAL AMOUNT REBATE AMOUNT");
            }
        }else {
            // A rebate date without a rebate amount just keeps the base amount and shows the base
            // row.
            if (!TextUtils.isEmpty(rebateDate)) {
                amount = billAmount;
                tv_bill_amount.setText(amount);
                ll_bill_amount.setVisibility(View.VISIBLE);
                Log.d(TAG, "processRequestIntent: REBATE DATE PRESENT BUT NOT REBATE AMOUNT");
            }
        }

        // A late amount overrides any rebate choice once the due date has passed. Example: base
        // "500", late "550" and a due date already past give "550". Otherwise, the amount chosen
        // so far, or else the base amount, is kept.
        if (!TextUtils.isEmpty(lateBillAmount)){
            if (Utils.isDateBefore(dueDate,
                    Utils.getCurrentDateTime("yyyy-MM-dd"),
                    "yyyy-MM-dd"))
            {
                amount = lateBillAmount;
                tv_late_amount.setText(Utils.checkNotNull(amount));
                ll_late_amount.setVisibility(View.VISIBLE);
                ll_bill_amount.setVisibility(View.GONE);
                Log.d(TAG, "processRequestIntent: LATE AMOUNT");
            }else{
                if (TextUtils.isEmpty(amount)) amount = billAmount;
                Log.d(TAG, "processRequestIntent: LATE NORMAL AMOUNT");
            }
        }

        // Fallback for links without rebate or late data, where amount is still null at this
        // point.
        if (TextUtils.isEmpty(amount)){
            amount = billAmount;
        }

        tv_bill_amount.setText(Utils.checkNotNull(amount));

        // Credential confirmation is asked only when this activity is its task's root and the
        // device has a secure lock. The biller request below is still sent at once, without
        // waiting for the result.
        if (isTaskRoot()) {
            if (isDeviceSecure()) {
                authenticateApp();
            }
        }
        mPresenter.getBillerDetails(billerId, amount);
    }

    /**
     * Maps the category name, ignoring case, to a localized title resource; any other name is used
     * as the title as it stands. equalsIgnoreCase is called on billCategoryName, so it must be set
     * first, which onBillerDetailsResponse does.
     */
    private void setupToolbar() {
        if (billCategoryName.equalsIgnoreCase("Electricity"))
        {
            setTitle(R.string.electricity);
        }else if (billCategoryName.equalsIgnoreCase("Gas"))
        {
            setTitle(R.string.gas);
        }else if (billCategoryName.equalsIgnoreCase("Mobile Postpaid"))
        {
            setTitle(R.string.mobile_postpaid);
        }else if (billCategoryName.equalsIgnoreCase("Landline Postpaid"))
        {
            setTitle(R.string.landline_postpaid);
        }else if (billCategoryName.equalsIgnoreCase("DTH"))
        {
            setTitle(R.string.dth);
        }else if (billCategoryName.equalsIgnoreCase("Broadband Postpaid"))
        {
            setTitle(R.string.broadband_postpaid);
        }else if (billCategoryName.equalsIgnoreCase("Water"))
        {
            setTitle(R.string.water);
        }else if (billCategoryName.equalsIgnoreCase("LPG Gas"))
        {
            setTitle(R.string.lpg);
        }else if (billCategoryName.equalsIgnoreCase("Life Insurance"))
        {
            setTitle(R.string.life_insurance);
        }else if (billCategoryName.equalsIgnoreCase("Loan Repayment"))
        {
            setTitle(R.string.loan);
        }else if (billCategoryName.equalsIgnoreCase("Fastag"))
        {
            setTitle(R.string.fastag);
        }else if (billCategoryName.equalsIgnoreCase("Cable TV"))
        {
            setTitle(R.string.cable_tv);
        }else if (billCategoryName.equalsIgnoreCase("Insurance")) {
            setTitle(R.string.insurance);
        }else if (billCategoryName.equalsIgnoreCase("School Fee")){
            setTitle(R.string.school);
        }else if (billCategoryName.equalsIgnoreCase("Health Insurance")){
            setTitle(R.string.health_insurance);
        }else if (billCategoryName.equalsIgnoreCase("Housing Society")){
            setTitle(R.string.housing);
        }else if (billCategoryName.equalsIgnoreCase("Municipal Taxes")){
            setTitle(R.string.municipl_tax);
        }else if (billCategoryName.equalsIgnoreCase("Education Fees")){
            setTitle(R.string.education_fee);
        }else if (billCategoryName.equalsIgnoreCase("Credit Card")){
            setTitle(R.string.credit_card);
        }else if (billCategoryName.equalsIgnoreCase("Subscription")){
            setTitle(R.string.subscription);
        }else if (billCategoryName.equalsIgnoreCase("Municipal Services")){
            setTitle(R.string.municial_services);
        }else if (billCategoryName.equalsIgnoreCase("Hospital")){
            setTitle(R.string.hospital);
        }else
        {
            setTitle(billCategoryName);
        }
        // Failures while setting up the action bar are only printed; the navigation arrow is
        // routed to onBackPressed.
        try {
            setSupportActionBar(mToolbar);
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With partial payment enabled, the typed amount replaces amount and must pass validatePay.
     * Otherwise, the amount derived from the link is paid as is.
     */
    @OnClick(R.id.bn_pay)
    void actions(View v) {
        int id = v.getId();
        if (id == R.id.bn_pay) {
            if (mResponse.isPartialpaymentenabled()) {
                amount = et_amount.getText().toString().trim();
                validatePay(amount);
            } else {
                pay();
            }

        }
    }

    /**
     * Rejects "" and "0", then compares the amount as a double against the biller's maximum and
     * minimum. Example: maximum "5000" with input "6000" shows the maximum error. Unparseable
     * input such as "1,000" lands in the catch and shows the select-amount error.
     */
    private void validatePay(String etAmount) {

        try {
            if (etAmount.equalsIgnoreCase("") || etAmount.equalsIgnoreCase("0")) {
                Utils.showError(this, getString(R.string.please_select_amount));
                return;
            }
            if (Double.parseDouble(etAmount) > Double.parseDouble(mResponse.getMaxamount())) {
                Utils.showError(this, getString(R.string.max_amt_recharge) + " " + mResponse.getMaxamount());
                return;
            }
            if (Double.parseDouble(etAmount) < Double.parseDouble(mResponse.getMinamount())) {
                Utils.showError(this, getString(R.string.min_amt_recharge) + " " + mResponse.getMinamount());
                return;
            }
            pay();
        } catch (Exception e){
            e.printStackTrace();
            Utils.showError(this, getString(R.string.please_select_amount));
        }
    }

    /**
     * An empty token stops the payment with a snackbar. A profile not marked updated gets a dialog
     * that leads to ProfileActivity instead of the payment sheet.
     */
    private void pay() {
        Log.d(TAG, "pay: CALLED");
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(this, mRootLayout);
            return;
        }

        if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
            openBottomProceed();
        } else {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .content(R.string.update_your_profile)
                    .onPositive((dialog, which) -> {
                        startActivity(new Intent(this, ProfileActivity.class));
                    }).show();
        }
    }

    /**
     * Builds a new payment sheet on every call and rebinds the shared sheet fields to its views.
     * The points-balance request starts first, and its answer relabels points_checkbox through
     * onXpayPointsResponse.
     */
    @SuppressLint("SetTextI18n")
    private void openBottomProceed() {
        try {
            Log.d(TAG, "openBottomProceed: CALLED");
            mPresenter.getXpayPoints();
            mBottomSheetDialog = new BottomSheetDialog(this);
            final View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_payment, null);
            CheckBox couponCheckBox = sheetView.findViewById(R.id.coupon_checkbox);
            LinearLayout hide_coupon_layout = sheetView.findViewById(R.id.hide_coupon_layout);
            points_checkbox = sheetView.findViewById(R.id.points_checkbox);
            LinearLayout hide_points_layout = sheetView.findViewById(R.id.hide_points_layout);
            discount_container = sheetView.findViewById(R.id.discount_container);
            ImageView iv_close = sheetView.findViewById(R.id.iv_close);
            EditText et_coupon_code = sheetView.findViewById(R.id.et_coupon_code);
            et_points_code = sheetView.findViewById(R.id.et_points_code);
            bnPayDaialog = sheetView.findViewById(R.id.dialog_bn_pay);
            Button bn_coupon_apply = sheetView.findViewById(R.id.bn_coupon_apply);
            Button bn_points_apply = sheetView.findViewById(R.id.bn_points_apply);
            EmptyViewRecyclerView consumerParamsView = sheetView.findViewById(R.id.consumerParamsList);
            TextView dialog_biller_name = sheetView.findViewById(R.id.dialog_biller_name);
            TextView dialog_amount = sheetView.findViewById(R.id.dialog_amount);
            dialog_discount = sheetView.findViewById(R.id.dialog_discount);
            dialog_amount_total = sheetView.findViewById(R.id.dialog_amount_total);
            tv_coupon_status = sheetView.findViewById(R.id.tv_coupon_status);
            tv_reedem_status = sheetView.findViewById(R.id.tv_reedem_status);

            // The dialog button reads "skip" while neither discount option is checked and "pay
            // now" while one is.
            bnPayDaialog.setEnabled(true);
            bnPayDaialog.setText(R.string.skip_pay_now);

            isCouponValid = false;
            isPointsValid = false;

            points_checkbox.setText(String.format("%s (%s %s",
                    getString(R.string.redeem_xpay_points),
                    xpayPoints,
                    getString(R.string.points_available)));

            iv_close.setOnClickListener(v -> {
                isCouponValid = false;
                mBottomSheetDialog.cancel();
            });

            // Checking the coupon box unchecks the points box, which fires that box's listener as
            // well. Both listeners reset both flags and hide the discount, so only one discount
            // option stays active.
            couponCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_coupon_status.setText("");
                et_coupon_code.setText("");
                et_coupon_code.setCursorVisible(true);
                couponCode = "";
                hide_coupon_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    points_checkbox.setChecked(false);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            // Checking the points box asks the server how many points this category, biller and
            // amount allow. onRedeemXpayPointsResponse then sets minpoints and enables or disables
            // the entry field.
            points_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_reedem_status.setText("");
                et_points_code.setText("");
                et_coupon_code.setCursorVisible(true);
                hide_points_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    couponCheckBox.setChecked(false);
                    RedeemXpayPointsBody bodyPoint = new RedeemXpayPointsBody();
                    bodyPoint.setCategoryCode(billCategoryId);
                    bodyPoint.setTxnAmt(amount);
                    bodyPoint.setBillerId(billerId);
                    mPresenter.redeemXpayPoints(bodyPoint);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            // A checked coupon box needs a non-empty code that the server has accepted. A checked
            // points box needs only a non-empty entry; if the points were not applied,
            // isPointsValid stays false and no discount is sent.
            bnPayDaialog.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, sheetView);
                if (couponCheckBox.isChecked() && (et_coupon_code.getText().toString().trim().isEmpty() || !isCouponValid)) {
                    Utils.showError(this, getString(R.string.valid_coupon_code));
                    return;
                }

                if (points_checkbox.isChecked() && et_points_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(this, getString(R.string.enter_xpay_points));
                    return;
                }

                initiatePaymentFlow();
            });

            // Stores the trimmed code in couponCode for the pay request and sends it with biller,
            // category and amount; the result arrives in onApplyCouponCodeResponse.
            bn_coupon_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, sheetView);
                if (et_coupon_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(this, getString(R.string.valid_coupon_code));
                } else {
                    CouponBody body = new CouponBody();
                    couponCode = et_coupon_code.getText().toString().trim();
                    body.setBillerCode(billerId);
                    body.setCategoryCode(billCategoryId);
                    body.setCouponCode(couponCode);
                    body.setTxnAmt(amount);
                    mPresenter.applyCouponCode(body);
                    et_coupon_code.setCursorVisible(false);
                }
            });

            // Accepts entries above zero and no higher than minpoints. The discount is the points
            // times the server's xpayFactor, and the total is amount minus the discount. Example:
            // 200 points at factor 0.25 give "50.00", and amount "500" gives total "450.00". Parse
            // errors are only printed.
            bn_points_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, sheetView);
                try {
                    if (et_points_code.getText().toString().trim().isEmpty() ||
                            Double.parseDouble(et_points_code.getText().toString().trim()) == 0.00 ||
                            Double.parseDouble(et_points_code.getText().toString().trim()) > Double.parseDouble(minpoints)) {
                        Utils.showError(this, getString(R.string.enter_xpay_points));
                        isPointsValid = false;
                    } else {
                        isPointsValid = true;
                        discount_container.setVisibility(View.VISIBLE);
                        Double discount_amt = Double.parseDouble(et_points_code.getText().toString().trim()) * mPointsResponse.getXpayFactor();
                        dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", discount_amt));
                        Double totalamt = Double.parseDouble(amount) - discount_amt;
                        dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", totalamt));
                        et_points_code.setCursorVisible(false);
                        tv_reedem_status.setText("Points Added Successfully");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Entries above minpoints are cleared as they are typed, and that setText re-enters
            // this watcher with empty text. Every edit clears the applied points, so a changed
            // value must be applied again.
            et_points_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (et_points_code.getText().length() > 0) {
                        try {
                            if (Double.parseDouble(et_points_code.getText().toString()) > Double.parseDouble(minpoints)) {
                                et_points_code.setText("");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tv_reedem_status.setText("");
                    isPointsValid = false;
                    discount_container.setVisibility(View.GONE);
                }
            });

            // Any edit to the coupon code invalidates a previously accepted coupon and hides its
            // discount.
            et_coupon_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    et_coupon_code.setCursorVisible(true);
                    isCouponValid = false;
                    discount_container.setVisibility(View.GONE);
                    tv_coupon_status.setText("");
                }
            });
            dialog_biller_name.setText(Utils.checkNotNull(billerName));
            dialog_amount.setText(Utils.checkNotNull(amount));
            // The consumer list is set up only when consumerParams is non-empty; otherwise the
            // list view has no adapter.
            if (!TextUtils.isEmpty(consumerParams)) {
                consumerParamsList = new ArrayList<>();
                consumerParamsList.add(consumerParams);
                mAdapter3 = new ConsumerParamsAdapter();
                consumerParamsView.setItemAnimator(new DefaultItemAnimator());
                consumerParamsView.setNestedScrollingEnabled(true);
                consumerParamsView.setLayoutManager(new LinearLayoutManager(this));
                consumerParamsView.setAdapter(mAdapter3);
            }

            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            Log.d(TAG, "openBottomProceed: ERRORS -- "+e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Disables the sheet button so repeated taps send one request; onPayRequestResponse re-enables
     * it after 1.5 s and onShowError does so at once. Discount and total are set only for a
     * validated discount. Example: coupon discount "50" on amount "500" gives total "450.00".
     * additonalParam4 joins the transaction type and payLinkTxnId with "~".
     */
    private void initiatePaymentFlow() {
        bnPayDaialog.setEnabled(false);
        mRequestBody = new PayRequestBody();
        mRequestBody.setBillamt(amount);
        mRequestBody.setBillerId(billerId);
        mRequestBody.setBillerName(billerName);
        mRequestBody.setServicecategoryid(billCategoryId);
        mRequestBody.setConsumerParams(consumerParams);
        mRequestBody.setPgtype("AND");
        mRequestBody.setServicePartnerId(mResponse.getActiveServicePartner());
        mRequestBody.setBillDueDate(dueDate);
        mRequestBody.setAdditonalParam4(mResponse.getTxnType()+"~"+payLinkTxnId);
        mRequestBody.setAdditonalParam5(maskedConsumerParams);

        if (isCouponValid) {
            mRequestBody.setDiscountAmount(mCouponResponse.getDiscountedAmt());
            mRequestBody.setTotalAmount(
                    String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            mRequestBody.setCouponTxnId(mCouponResponse.getCoupontxnId());
            mRequestBody.setCouponCode(couponCode);
        }

        if (isPointsValid) {
            mRequestBody.setDiscountAmount(dialog_discount.getText().toString());
            mRequestBody.setTotalAmount(dialog_amount_total.getText().toString());
            mRequestBody.setCouponTxnId("");
        }

        // Carries the bill details taken from the link, so the checkout flow gets them without
        // fetching the bill.
        BillerResponse res = new BillerResponse();
        res.setAmount(amount);
        res.setBillDate(billDate);
        res.setBillNumber(billNo);
        res.setBillPeriod(billPeriod);
        res.setCustomerName(consumerName);
        res.setDueDate(dueDate);

        mRequestBody.setBillerResponse(res);
        mPresenter.getPayRequest(mRequestBody);
    }

    /**
     * On success, marks the coupon valid and shows the server message in green with the discount
     * and amount minus discount. On failure, the flag is cleared and the message is shown in red.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onApplyCouponCodeResponse(CouponResponse couponResponse) {
        mCouponResponse = couponResponse;
        if (couponResponse.isStatus()) {
            isCouponValid = true;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_green_800));
            discount_container.setVisibility(View.VISIBLE);
            dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt())));
        } else {
            isCouponValid = false;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    /**
     * On success, the allowed point count becomes minpoints, the upper bound used by the points
     * field and its apply button, and entry is enabled. On failure, entry is disabled and
     * minpoints keeps its earlier value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        mPointsResponse = response;
        if (response.isStatus()) {
            minpoints = mPointsResponse.getAllowedXpayPoints();
            et_points_code.setEnabled(true);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_green_800));
        } else {
            et_points_code.setEnabled(false);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    /**
     * Relabels points_checkbox with the balance; it relies on openBottomProceed having assigned
     * that view.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onXpayPointsResponse(String response) {
        xpayPoints = response;
        points_checkbox.setText(String.format("%s (%s %s",
                getString(R.string.redeem_xpay_points),
                xpayPoints,
                getString(R.string.points_available)));
    }

    /**
     * Adds the category id to the response and passes it to CheckoutActivity as the PAY_DETAILS
     * extra. The sheet button is re-enabled 1500 ms later through a Handler on the current looper.
     */
    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {
        response.setServicecategoryid(billCategoryId);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("PAY_DETAILS", response);
        startActivity(intent);
        new Handler().postDelayed(() -> {
            bnPayDaialog.setEnabled(true);
        }, 1500);
    }

    /**
     * Stores the biller and its category fields before setupToolbar, which reads billCategoryName.
     * With partial payment enabled, the fixed amount row is swapped for an editable field
     * prefilled with the maximum amount. The bill container and offer carousel are shown last.
     */
    @Override
    public void onBillerDetailsResponse(StatusResponse response) {
        mResponse = response.getPaylinkBiller();
        billCategoryName = mResponse.getBillCategoryName();
        billCategoryId = mResponse.getBillCategoryCode();
        billerName = mResponse.getBillerName();

        setupToolbar();

        Glide.with(this)
                .load(mResponse.getBillerImageURL())
                .apply(new RequestOptions()
                        .error(R.drawable.flashlogo)
                        .placeholder(R.drawable.flashlogo))
                .into(iv_image);
            tv_title.setText(billerName);

        if (mResponse.isPartialpaymentenabled()) {
            ll_bill_amount.setVisibility(View.GONE);
            et_amount_container.setVisibility(View.VISIBLE);
            et_amount.setText(mResponse.getMaxamount());
        }

        fetch_bill_container.setVisibility(View.VISIBLE);
        queryOfferList();
    }

    /**
     * Blocks touches on the whole window while a request runs; onComplete or onShowError clears
     * the flag.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Also re-enables the sheet button, so a failed pay request can be retried.
     */
    @Override
    public void onShowError(String error) {
        if (bnPayDaialog != null) {
            bnPayDaialog.setEnabled(true);
        }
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
     * Lists consumerParamsList, which openBottomProceed builds before creating this adapter.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {
        @NonNull
        @Override
        public ConsumerParamsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        /**
         * The label is a fixed string, and the value is everything after the first colon. Example:
         * "Account:12:34" shows "12:34"; an entry without a colon shows "".
         */
        @Override
        public void onBindViewHolder(@NonNull ConsumerParamsAdapter.ViewHolder holder, int position) {
            try {
                holder.tv_consumer_no.setText(getText(R.string.consumer_no));
                String[] p = consumerParamsList.get(position).split(":", 2);
                holder.tv_consumer_value.setText(p.length > 1 ? p[1] : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return consumerParamsList.size();
        }

        /**
         * Its two TextViews are filled through
         * IntentBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding when ButterKnife.bind
         * runs in the constructor.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_consumer_no)
            TextView tv_consumer_no;

            @BindView(R.id.tv_consumer_value)
            TextView tv_consumer_value;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. Each non-empty emission replaces
     * offerList and rebuilds the carousel; an empty one leaves it as it was.
     */
    private void queryOfferList() {
        OfferRepository.getInstance(this.getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    /**
     * Rebuilds the carousel from the offer image URLs. A tap on a page opens the offer at that
     * position.
     */
    private void initViewPager() {
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }
        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);

        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        // Advances through the static page counter in Utils and wraps to 0 at NUM_PAGES. With 3
        // pages it shows 0, 1, 2 and then 0 again, because the post-increment shows the current
        // page before moving on.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };

        Utils.NUM_PAGES = viewPageImageArray.size();

        // Cancelling the earlier timer keeps a rebuilt carousel from being advanced by two timers.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first tick comes after 2 s and then every 3 s. TimerTask runs on the timer's own
        // thread, so the page change is posted to the handler's thread.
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
                // After a manual swipe, the next auto-advance continues from the page after the
                // one selected.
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
     * Leaving always lands on MainActivity through NEW_TASK and CLEAR_TOP, even when this activity
     * was opened as the root of its own task.
     */
    @Override
    public void onBackPressed() {
        finish();
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops the carousel timer so it posts no more page changes after destroy.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * True when the device lock uses a PIN, pattern or password. requireNonNull throws if the
     * keyguard service is unavailable.
     */
    private boolean isDeviceSecure() {
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        keyguardManager = Objects.requireNonNull(keyguardManager);
        return keyguardManager.isKeyguardSecure();
    }

    /**
     * Opens the system credential screen with request code LOCK_REQUEST_CODE. Any exception is
     * only logged, and the activity stays open.
     */
    private void authenticateApp() {
        KeyguardManager keyguardManager =
                (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        try {
            Intent authIntent = Objects.requireNonNull(keyguardManager)
                    .createConfirmDeviceCredentialIntent(
                            getResources().getString(R.string.unlock),
                            getResources().getString(R.string.confirm_pattern));
            startActivityForResult(authIntent, LOCK_REQUEST_CODE);
        } catch (Exception e) {
            Log.d(TAG, "authenticateApp: " + e.toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK from the credential screen, such as the user cancelling,
        // closes this activity.
        if (requestCode == LOCK_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                try {
                    finish();
                } catch (Exception e) {
                    Log.d(TAG, "onActivityResult: " + e.toString());
                }

            }
        }
    }
}
