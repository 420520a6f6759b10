/*
 * Runs one bill-payment category from start to finish. It loads the category's billers, lets the
 * user pick one, and builds one input row per customer parameter. It then either checks a typed
 * amount or fetches the bill, asks for the CCF charge, and opens a payment sheet with an optional
 * coupon or points discount before requesting payment. Requests go out through DashboardPresenter
 * and come back through the ViewContract callbacks, which share state in fields such as
 * billerData, amount, refId, consumerParams and the discount flags. The order matters: billers
 * must load before the picker or any prefill works, calculateCCF must run before the sheet because
 * it builds consumerParams, and the sheet must exist before coupon or points responses arrive,
 * since they write into its views. Recent paid and pending orders, the offers carousel, contact
 * picking and sub-division picking all feed values into the form.
 */
package com.renmetro.xpaylife.view.biller;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AgentDetails;
import com.renmetro.xpaylife.model.pojo.BillDetails;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.BillerResponse;
import com.renmetro.xpaylife.model.pojo.BillersData;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.CustDetails;
import com.renmetro.xpaylife.model.pojo.CustomerParam;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.QuickBillerBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.SelectOperatorModel;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.FullPhotoActivity;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.ccavenue.WebViewCCAvenueActivity;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;
import com.renmetro.xpaylife.view.mobileprepaid.PrepaidPlansActivity;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class BillerActivity extends AppCompatActivity implements DashboardContract.ViewContract {

    private static final String TAG = "BillerActivity";

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell which
     * screen has returned and how to use its extras.
     */
    private static final int PICK_CIRCLE = 1;
    private static final int PICK_REPAY = 2;
    private static final int PICK_SUBDIV = 3;
    private static final int PICK_CONTACT = 4;
    private static final int PICK_AMOUNT = 5;

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.icon_container)
    CardView icon_container;
    @BindView(R.id.mrecylerView2)
    RecyclerView mrecylerView2;
    @BindView(R.id.ll_recent_history)
    CardView ll_recent_history;
    @BindView(R.id.ll_recent_search)
    CardView ll_recent_search;

    @BindView(R.id.tv_paid_txn_value)
    TextView tv_paid_txn_value;
    @BindView(R.id.tv_paid_vname)
    TextView tv_paid_vname;
    @BindView(R.id.tv_pending_bnumber)
    TextView tv_pending_bnumber;
    @BindView(R.id.tv_pending_bname)
    TextView tv_pending_bname;
    @BindView(R.id.image_icon)
    ImageView image_icon;

    /**
     * Shows the selected biller's name. fetchBill treats an empty value as no biller chosen, and
     * tapping the field opens the biller picker.
     */
    @BindView(R.id.et_operator)
    EditText et_operator;
    @BindView(R.id.et_amount)
    EditText et_amount;
    /**
     * The visibility of this container is the form's mode flag. Visible means the biller's fetch
     * requirement is not MANDATORY, so the user types an amount and bn_recharge runs payBill. Gone
     * means bn_recharge runs fetchBill. actions and onCalculateCCF both branch on it.
     */
    @BindView(R.id.amount_container)
    LinearLayout amount_container;
    /**
     * Shows the CCF charge and the total, only on the typed-amount path and only after
     * onCalculateCCF. Editing the amount or a parameter row hides it again.
     */
    @BindView(R.id.ccf_container)
    LinearLayout ccf_container;
    @BindView(R.id.bn_pay)
    Button bn_pay;
    @BindView(R.id.bn_recharge)
    Button bn_recharge;

    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_ccf_amount)
    TextView tv_ccf_amount;
    @BindView(R.id.tv_ccf)
    TextView tv_ccf;
    @BindView(R.id.tv_net_payable)
    TextView tv_net_payable;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    /**
     * Holds the fetched bill's fields. onCalculateCCF shows it only once the CCF value for a
     * fetched bill has arrived.
     */
    @BindView(R.id.fetch_bill_container)
    LinearLayout fetch_bill_container;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_bill_no)
    TextView tv_bill_no;
    @BindView(R.id.tv_bill_amount)
    TextView tv_bill_amount;
    @BindView(R.id.tv_bill_date)
    TextView tv_bill_date;
    @BindView(R.id.tv_due_date)
    TextView tv_due_date;
    @BindView(R.id.tv_bill_period)
    TextView tv_bill_period;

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
    @BindView(R.id.save_task)
    ImageView save_task;
    @BindView(R.id.check_plans)
    TextView check_plans;

    /**
     * Payment sheet. Each openBottomProceed call builds a new one.
     */
    BottomSheetDialog mBottomSheetDialog;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    DashboardPresenter mPresenter;
    /**
     * A view inside the payment sheet, not bound by ButterKnife. openBottomProceed assigns it, and
     * the coupon and points handlers show or hide it.
     */
    LinearLayout discount_container;

    @BindView(2131362561)
    ProgressBar mProgressBar;
    List<Offer> offerList;
    /**
     * The biller currently selected. It starts as an empty BillersData and is replaced from
     * billerList, iconList or by recentSearch. Validation, fetch, CCF and the pay request all read
     * its id and customer parameters.
     */
    BillersData billerData;
    /**
     * The bill from the last fetch. It stays null on the typed-amount path and is passed unchanged
     * into the pay request.
     */
    BillerResponse mBillerResponse;
    EditTextAdapter mAdapter;
    EditText nameEditText;
    Animation slide_up, slide_down;
    EditText et_points_code;
    FetchBillBody body;
    BillDetails billDetails;
    AgentDetails agentDetails;
    CustDetails custDetails;
    /**
     * Customer values joined as name:value pairs separated by '~', rebuilt on each calculateCCF
     * call. The same text goes into the CCF request, the sheet's summary rows and the pay request.
     */
    StringBuilder consumerParams;
    CcfBody mCcfBody;
    CouponResponse mCouponResponse;
    RedeemXpayPointsResponse mPointsResponse;
    /**
     * Sheet checkbox kept as a field because onXpayPointsResponse rewrites its label after the
     * balance arrives.
     */
    CheckBox points_checkbox;
    TextView tv_coupon_status, tv_reedem_status;
    ConsumerParamsAdapter mAdapter3;
    BillerIconAdapter mAdapter2;
    TextView dialog_discount, dialog_amount_total;
    /**
     * Customer parameters of the selected biller, one input row each. setUpRecyclerView points it
     * at the biller's own list.
     */
    List<CustomerParam> editTextList;
    /**
     * Validated row values in row order. payBill and fetchBill refill it; calculateCCF and the
     * fetch request read it.
     */
    ArrayList<TagBody> custParamsList;
    ArrayList<TagBody> deviceTagList;
    ArrayList<TagBody> custTagList;
    ArrayList<String> consumerParamsList;
    ArrayList<BillersData> billerList;
    /**
     * Values to prefill into the input rows, matched by position. It is cleared whenever a biller
     * is picked by hand, so the new rows start empty.
     */
    ArrayList<String> consumerParamDetails;
    /**
     * Picker entries built from billerList in the same order, so the index the picker returns
     * selects the matching billerList item. It stays null until billers load; until then tapping
     * the operator field does nothing.
     */
    ArrayList<SelectOperatorModel> operatorList;
    private ArrayList<BillersData> iconList;

    /**
     * Pay button of the current sheet. It is null until a sheet is first built, which is why
     * onShowError checks it.
     */
    Button bnPayDaialog;

    PayRequestBody mRequestBody;
    int index = 0;
    /**
     * amount holds the base amount until onCalculateCCF replaces it with amount plus CCF. refId
     * stays empty on the typed-amount path. minpoints caps the points a user may enter; it stays
     * "0" until a redeem response arrives, so any positive entry is refused before that.
     */
    String amount, billCategoryId, billCategoryName, refId = "", txnId, biller, ccfValue = "", xpayPoints = "0", minpoints = "0";
    String couponCode = "", dueDate = "", serializedInfo = "", subDivCode = "";
    /**
     * Each array holds name:value entries split from a '~'-joined string, except not, which holds
     * the '@@'-split notification extra.
     */
    String[] redirectHistoryParams, recentHistoryParams, recentSearchParams, not;
    /**
     * The coupon and points flags become true only after a successful apply, and every toggle or
     * edit in the sheet resets them. initiatePaymentFlow reads them to choose which discount to
     * send. isPartialPay true stops calculateCCF from calling the presenter.
     */
    boolean isCouponValid = false, isPointsValid = false, isPartialPay = false;
    String billerIdPending = "", billerIdPaid = "", billerIdRedirect = "";
    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    /**
     * Drives the carousel's auto-advance. initViewPager replaces it and onDestroy cancels it.
     */
    private Timer swipeTimer;
    PlansBody mPlansBody;
    Intent  i;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_biller);
        // Must follow setContentView, since it fills every @BindView field from the inflated
        // layout. setupToolbar below already uses the bound toolbar and plan views.
        ButterKnife.bind(this);

        billCategoryId = getIntent().getStringExtra("support_id");
        billCategoryName = getIntent().getStringExtra("support_name");
        // A notification extra overrides both plain extras. It is split on '@@': part 0 becomes
        // the category name and part 1 its id. For "A@@B" the name is A and the id is B. With a
        // single part the name is still replaced, then reading part 1 throws and is caught, so the
        // id stays from support_id.
        if (getIntent().hasExtra("support_notification")) {
            try {
                not = getIntent().getStringExtra("support_notification").split("@@");
                billCategoryName = not[0];
                billCategoryId = not[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setupToolbar();

        billerList = new ArrayList<>();
        editTextList = new ArrayList<>();
        custParamsList = new ArrayList<>();
        deviceTagList = new ArrayList<>();
        custTagList = new ArrayList<>();
        billerData = new BillersData();

        // getBillersData starts the chain. Its response arrives in onBillersDataResponse, which
        // then requests history, starts the offers and applies any prefill.
        mPresenter = new DashboardPresenter(this);
        offerList = new ArrayList<>();
        iconList = new ArrayList<>();
        consumerParamDetails = new ArrayList<>();
        mPresenter.getBillersData(billCategoryName, PreferenceUtil.getInstance(this).getDeviceLocation(), PreferenceUtil.getInstance(BillerActivity.this).getServiceProvider());
    }

    private void setupToolbar() {
        // Known category names, matched ignoring case, get a localized title; any other name is
        // shown as given. For DTH, when the stored DTH service provider equals "JRI" ignoring
        // case, the save icon is hidden and the plans link shown.
        if (billCategoryName.equalsIgnoreCase("Electricity")) {
            setTitle(R.string.electricity);
        } else if (billCategoryName.equalsIgnoreCase("Gas")) {
            setTitle(R.string.gas);
        } else if (billCategoryName.equalsIgnoreCase("Mobile Postpaid")) {
            setTitle(R.string.mobile_postpaid);
        } else if (billCategoryName.equalsIgnoreCase("Landline Postpaid")) {
            setTitle(R.string.landline_postpaid);
        } else if (billCategoryName.equalsIgnoreCase("DTH")) {
            setTitle(R.string.dth);
            if (PreferenceUtil.getInstance(this).getDthServiceProvider().equalsIgnoreCase("JRI")) {
                save_task.setVisibility(View.GONE);
                check_plans.setVisibility(View.VISIBLE);
            }
        } else if (billCategoryName.equalsIgnoreCase("Broadband Postpaid")) {
            setTitle(R.string.broadband_postpaid);
        } else if (billCategoryName.equalsIgnoreCase("Water")) {
            setTitle(R.string.water);
        } else if (billCategoryName.equalsIgnoreCase("LPG Gas")) {
            setTitle(R.string.lpg);
        } else if (billCategoryName.equalsIgnoreCase("Life Insurance")) {
            setTitle(R.string.life_insurance);
        } else if (billCategoryName.equalsIgnoreCase("Loan Repayment")) {
            setTitle(R.string.loan);
        } else if (billCategoryName.equalsIgnoreCase("Fastag")) {
            setTitle(R.string.fastag);
        } else if (billCategoryName.equalsIgnoreCase("Cable TV")) {
            setTitle(R.string.cable_tv);
        } else if (billCategoryName.equalsIgnoreCase("Insurance")) {
            setTitle(R.string.insurance);
        } else if (billCategoryName.equalsIgnoreCase("School Fee")) {
            setTitle(R.string.school);
        } else if (billCategoryName.equalsIgnoreCase("Health Insurance")) {
            setTitle(R.string.health_insurance);
        } else if (billCategoryName.equalsIgnoreCase("Housing Society")) {
            setTitle(R.string.housing);
        } else if (billCategoryName.equalsIgnoreCase("Municipal Taxes")) {
            setTitle(R.string.municipl_tax);
        } else if (billCategoryName.equalsIgnoreCase("Education Fees")) {
            setTitle(R.string.education_fee);
        } else if (billCategoryName.equalsIgnoreCase("Credit Card")) {
            setTitle(R.string.credit_card);
        } else if (billCategoryName.equalsIgnoreCase("Subscription")) {
            setTitle(R.string.subscription);
        } else if (billCategoryName.equalsIgnoreCase("Municipal Services")) {
            setTitle(R.string.municial_services);
        } else if (billCategoryName.equalsIgnoreCase("Hospital")) {
            setTitle(R.string.hospital);
        } else {
            setTitle(billCategoryName);
        }

        // Any failure while installing the toolbar is caught and only logged, so the screen still
        // opens, just without the up arrow.
        try {
            setSupportActionBar(mToolbar);
            ActionBar bar = Objects.requireNonNull(getSupportActionBar());
            bar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The Timer thread keeps firing until cancelled, and each tick would post a page change to
        // this activity after it is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    /**
     * One handler for all the bound clicks; the view id picks the action. bn_pay_amount and bn_pay
     * share the pay path.
     */
    @OnClick({2131362133, R.id.et_operator, R.id.bn_recharge, R.id.bn_pay_amount, R.id.check_plans,
            R.id.bn_pay, R.id.ll_recent_history, R.id.ll_recent_search})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.et_operator:
                // Picking a biller by hand drops any prefill taken from history or a notification.
                consumerParamDetails.clear();
                if (operatorList != null) {
                    i = new Intent(BillerActivity.this, SelectBillerActivity.class);
                    i.putExtra("support_name", operatorList);
                    startActivityForResult(i, PICK_CIRCLE);
                }
                break;
            case R.id.bn_recharge:
                // With the amount field shown, the typed amount is checked directly; otherwise the
                // bill has to be fetched first.
                if (amount_container.getVisibility() == View.VISIBLE) {
                    payBill();
                } else {
                    fetchBill();
                }
                break;
            case R.id.bn_pay_amount:
            case R.id.bn_pay:
                pay();
                break;
            case R.id.ll_recent_history:
                // Opens the last paid transaction. If that screen returns RESULT_OK with its
                // parameters, onActivityResult refills the form through recentSearch.
                Intent intent = new Intent(BillerActivity.this, TransactionDetailsActivity.class);
                intent.putExtra("support_id", txnId);
                intent.putExtra("support_biller", biller);
                startActivityForResult(intent, PICK_REPAY);
                break;
            case R.id.ll_recent_search:
                // Refills the form from the last pending order loaded in onPendingHistoryResponse.
                recentSearch(recentSearchParams, billerIdPending);
                break;
            case R.id.check_plans:
                try {
                    Utils.preventTwoClick(check_plans);
                    String operator = et_operator.getText().toString();
                    // The plan list is keyed by the operator name, so a biller must be chosen
                    // first. A chosen plan comes back under PICK_AMOUNT and fills the amount
                    // field.
                    if (operator.isEmpty()) {
                        Utils.showError(BillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                        return;
                    }
                    mPlansBody = new PlansBody();
                    mPlansBody.setDTH(true);
                    mPlansBody.setServiceProvider(operator);
                    i = new Intent(BillerActivity.this, PrepaidPlansActivity.class);
                    i.putExtra("support_id", mPlansBody);
                    startActivityForResult(i, PICK_AMOUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Refills the form from saved parameters and a biller id. Values are taken in order, so the
     * Nth entry prefills the Nth input row. For ["Account:123", "Zone:"] the values are "123" and
     * "", because a split limit of -1 keeps trailing empty strings. For "a:b:c" the value is "b".
     * An entry with no colon throws at g[1] and leaves the method.
     */
    public void recentSearch(String[] params, String id) {
        // Clearing the amount and hiding the CCF section means a fresh fee calculation is needed
        // for the refilled values.
        et_amount.setText("");
        bn_recharge.setVisibility(View.VISIBLE);
        ccf_container.setVisibility(View.GONE);

        consumerParamDetails.clear();
        for (String param : params) {
            String[] g = param.split(":", -1);
            consumerParamDetails.add(g[1]);
        }

        // Matching uses contains, so any biller whose id includes id is taken. When several match,
        // the form is built for each in turn and the last match in billerList stays selected.
        for (int a = 0; a < billerList.size(); a++) {
            if (billerList.get(a).getBillerId().contains(id)) {
                billerData = billerList.get(a);
                et_operator.setText(billerData.getBillerName());
                // A first parameter with no name is treated as unusable biller data: an error
                // shows, the submit button hides and the method stops.
                if (billerData.getCustomerParams().get(0).getParamName() == null) {
                    Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    bn_recharge.setVisibility(View.GONE);
                    return;
                }
                setUpRecyclerView();
                bn_recharge.setVisibility(View.VISIBLE);
                fetch_bill_container.setVisibility(View.GONE);
                // MANDATORY fetch hides the amount field and labels the button for fetching; any
                // other value lets the user type an amount and proceed.
                if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                    amount_container.setVisibility(View.GONE);
                    bn_recharge.setText(R.string.fetch_bill_caps);
                } else {
                    amount_container.setVisibility(View.VISIBLE);
                    bn_recharge.setText(R.string.proceed);
                }
            }
        }
    }

    /**
     * The pay buttons land here. With no saved token a snackbar shows. With a token but the
     * profile not updated, a dialog offers the profile screen. Only when both hold does the
     * payment sheet open.
     */
    private void pay() {
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(BillerActivity.this, mRootLayout);
        } else {
            if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
                openBottomProceed();
            } else {
                new MaterialDialog.Builder(this)
                        .positiveText(R.string.ok)
                        .title(R.string.alert)
                        .content(R.string.update_your_profile)
                        .onPositive((dialog, which) -> startActivity(new Intent(BillerActivity.this, ProfileActivity.class))).show();
            }
        }
    }

    /**
     * Validates the typed-amount path and then asks for the fee. Row i is read from the view at
     * adapter position i; a row not laid out or a mandatory empty field stops here. When both
     * lengths are non-zero they bound the length: min 10 and max 10 reports "should contain 10
     * characters.", while min 4 and max 12 with "abc" reports "should contain 4 characters to 12
     * characters.". A regex must match the whole value.
     */
    private void payBill() {
        Utils.hideKeyboard(BillerActivity.this);
        // Cleared first because each value is inserted at its row index below; entries left from
        // an earlier attempt would shift them.
        custParamsList.clear();
        try {
            for (int i = 0; i < billerData.getCustomerParams().size(); i++) {
                // Rows are found through the layout manager, so only rows that are currently laid
                // out can be read. A row not laid out is reported as an unfilled mandatory field.
                View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(i);
                if (mAdapterView == null) {
                    Utils.showError(BillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                nameEditText = (EditText) mAdapterView.findViewById(R.id.et_name);
                final String name = nameEditText.getText().toString().trim();
                if (billerData.getCustomerParams().get(i).getOptional().equalsIgnoreCase("false") && name.equalsIgnoreCase("")) {
                    Utils.showError(BillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                // The length and regex checks share one try. A length that is not a number throws,
                // skips both checks for this row, and the value is still accepted.
                try {
                    if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) != 0 && Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()) != 0) {
                        if (name.length() < Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) || name.length() > Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())) {
                            if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())) {
                                Utils.showError(BillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMaxLength() + " characters.");
                            } else {
                                Utils.showError(BillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMinLength()
                                        + " characters to " + billerData.getCustomerParams().get(i).getMaxLength() + " characters.");
                            }
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(billerData.getCustomerParams().get(i).getRegex())) {
                        if (!name.matches(billerData.getCustomerParams().get(i).getRegex())) {
                            Utils.showError(BillerActivity.this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(i).getParamName());
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                custParamsList.add(i, new TagBody(billerData.getCustomerParams().get(i).getParamName(), name));
                // Editing a row after validation clears the amount and hides the CCF section, so a
                // fee worked out for the old values can't be paid.
                nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        et_amount.setText("");
                        bn_recharge.setVisibility(View.VISIBLE);
                        ccf_container.setVisibility(View.GONE);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (et_amount.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showError(BillerActivity.this, getString(R.string.please_select_amount));
            return;
        } else {
            // Changing the amount hides the CCF section and brings back the submit button, so the
            // fee is calculated again for the new amount.
            et_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    bn_recharge.setVisibility(View.VISIBLE);
                    ccf_container.setVisibility(View.GONE);
                }
            });
            // amount is re-read from the field because onCalculateCCF overwrote it with the
            // fee-inclusive total. refId is cleared and isPartialPay set false because no bill was
            // fetched; the false flag also lets calculateCCF send its request.
            amount = et_amount.getText().toString().trim();
            refId = "";
            isPartialPay = false;
            calculateCCF();
        }
    }

    /**
     * Checks the rows the same way payBill does, then posts a fetch request. The bill arrives in
     * onFetchBillResponse.
     */
    private void fetchBill() {
        try {
            if (et_operator.getText().toString().trim().equalsIgnoreCase("")) {
                Utils.showError(BillerActivity.this, getString(R.string.please_select_biller));
                return;
            } else {
                Utils.hideKeyboard(BillerActivity.this);
            }

            // Fresh request objects are made on each attempt. The tag lists are shared fields, so
            // they are cleared to stop tags from a previous fetch being sent again.
            body = new FetchBillBody();
            billDetails = new BillDetails();
            agentDetails = new AgentDetails();
            custDetails = new CustDetails();
            custParamsList.clear();
            deviceTagList.clear();
            custTagList.clear();

            for (int i = 0; i < billerData.getCustomerParams().size(); i++) {
                View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(i);
                if (mAdapterView == null) {
                    Utils.showError(BillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                nameEditText = (EditText) mAdapterView.findViewById(R.id.et_name);
                final String name = nameEditText.getText().toString().trim();
                if (billerData.getCustomerParams().get(i).getOptional().equalsIgnoreCase("false") && name.equalsIgnoreCase("")) {
                    Utils.showError(BillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                } else {
                    // Unlike in payBill, a length that is not a number is not caught here. It
                    // reaches the outer catch and ends the whole fetch with only a log.
                    if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) != 0 && Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()) != 0) {
                        if (name.length() < Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) || name.length() > Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())) {
                            if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())) {
                                Utils.showError(BillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMaxLength() + " characters.");
                            } else {
                                Utils.showError(BillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMinLength()
                                        + " characters to " + billerData.getCustomerParams().get(i).getMaxLength() + " characters.");
                            }
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(billerData.getCustomerParams().get(i).getRegex())) {
                        if (!name.matches(billerData.getCustomerParams().get(i).getRegex())) {
                            Utils.showError(BillerActivity.this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(i).getParamName());
                            return;
                        }
                    }
                }

                custParamsList.add(i, new TagBody(billerData.getCustomerParams().get(i).getParamName(), name));

                // Editing a row after a fetch hides the fetched bill and brings back the submit
                // button, so the bill must be fetched again.
                nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                    }
                });
            }
            // Assembles the request. Customer values and the biller id go into billDetails,
            // constant device tags and agent id into agentDetails, and a constant e-mail tag and
            // mobile number into custDetails. Channel id "1" and the stored service partner
            // complete it.
            billDetails.setCustomerParams(custParamsList);
            deviceTagList.add(new TagBody("INITIATING_CHANNEL", "INT"));
            deviceTagList.add(new TagBody("IP", "192.168.0.10"));
            deviceTagList.add(new TagBody("MAC", "14-02-EC-43-55-03"));
            agentDetails.setDeviceTags(deviceTagList);
            agentDetails.setAgentId("YOUR_AGENT_ID");
            custTagList.add(new TagBody("EMAIL", "customer@mail.example"));
            custDetails.setCustomerTags(custTagList);
            custDetails.setMobileNo("9000000001");
            body.setChId("1");
            body.setServicePartner(PreferenceUtil.getInstance(this).getServiceProvider());
            billDetails.setBillerId(billerData.getBillerId());
            body.setBillDetails(billDetails);
            body.setAgentDetails(agentDetails);
            body.setCustDetails(custDetails);
            mPresenter.fetchBill(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows the payment sheet. The points balance is requested first and lands in
     * onXpayPointsResponse. Views that presenter callbacks update are kept in fields. Coupon and
     * points exclude each other: checking one unchecks the other, and every toggle or edit drops
     * both validity flags, so only a freshly applied discount is sent.
     */
    private void openBottomProceed() {
        Log.d(TAG, "BUTTON CLICKED ____  : ------ BOTTOM PROCEED CALLED --------");
        try {
            mPresenter.getXpayPoints();
            mBottomSheetDialog = new BottomSheetDialog(this);
            final View view = getLayoutInflater().inflate(R.layout.bottom_sheet_payment, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.coupon_checkbox);
            LinearLayout coupon_layout = (LinearLayout) view.findViewById(R.id.hide_coupon_layout);
            points_checkbox = (CheckBox) view.findViewById(R.id.points_checkbox);
            LinearLayout points_layout = (LinearLayout) view.findViewById(R.id.hide_points_layout);
            discount_container = (LinearLayout) view.findViewById(R.id.discount_container);
            ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
            final EditText et_coupon_code = (EditText) view.findViewById(R.id.et_coupon_code);
            et_points_code = (EditText) view.findViewById(R.id.et_points_code);
            bnPayDaialog = (Button) view.findViewById(R.id.dialog_bn_pay);
            Button bn_coupon_apply = (Button) view.findViewById(R.id.bn_coupon_apply);
            Button bn_points_apply = (Button) view.findViewById(R.id.bn_points_apply);

            EmptyViewRecyclerView recyclerView = (EmptyViewRecyclerView) view.findViewById(R.id.recyclerView);
            TextView dialog_biller_name = (TextView) view.findViewById(R.id.dialog_biller_name);
            TextView dialog_amount = (TextView) view.findViewById(R.id.dialog_amount);
            dialog_discount = (TextView) view.findViewById(R.id.dialog_discount);
            dialog_amount_total = (TextView) view.findViewById(R.id.dialog_amount_total);
            tv_coupon_status = (TextView) view.findViewById(R.id.tv_coupon_status);
            tv_reedem_status = (TextView) view.findViewById(R.id.tv_reedem_status);

            // The sheet is rebuilt each time, so the pay button and both discount flags start
            // clean. The checkbox label shows the last known balance until the new one arrives.
            bnPayDaialog.setEnabled(true);
            bnPayDaialog.setText(R.string.skip_pay_now);
            isCouponValid = false;
            isPointsValid = false;
            points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));

            iv_close.setOnClickListener(v -> {
                isCouponValid = false;
                mBottomSheetDialog.cancel();
            });

            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_coupon_status.setText("");
                et_coupon_code.setText("");
                et_coupon_code.setCursorVisible(true);
                couponCode = "";

                coupon_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    // Unchecking the points box fires its own listener, which resets the points
                    // state as well.
                    points_checkbox.setChecked(false);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            points_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_reedem_status.setText("");
                et_points_code.setText("");
                et_coupon_code.setCursorVisible(true);

                points_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    checkBox.setChecked(false);
                    // Checking points asks the server how many points may be used for this biller
                    // and amount. onRedeemXpayPointsResponse then sets minpoints and enables or
                    // disables the points field.
                    RedeemXpayPointsBody rbody = new RedeemXpayPointsBody();
                    rbody.setCategoryCode(billCategoryId);
                    rbody.setTxnAmt(amount);
                    rbody.setBillerId(billerData.getBillerId());
                    mPresenter.redeemXpayPoints(rbody);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            bnPayDaialog.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(BillerActivity.this, view);
                // The coupon path needs a code confirmed by onApplyCouponCodeResponse. The points
                // path only needs a non-empty entry; if points were never applied, isPointsValid
                // stays false and no points discount is sent. With neither box checked, payment
                // starts at the full amount.
                if (checkBox.isChecked() && (et_coupon_code.getText().toString().trim().isEmpty() || !isCouponValid)) {
                    Utils.showError(BillerActivity.this, getString(R.string.valid_coupon_code));
                } else if (points_checkbox.isChecked() && et_points_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(BillerActivity.this, getString(R.string.enter_xpay_points));
                } else {
                    initiatePaymentFlow();
                }
            });

            bn_coupon_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(BillerActivity.this, view);
                if (et_coupon_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(BillerActivity.this, getString(R.string.valid_coupon_code));
                } else {
                    CouponBody body = new CouponBody();
                    // couponCode is stored here so initiatePaymentFlow can send it. The amount
                    // sent is the CCF-inclusive total left by onCalculateCCF.
                    couponCode = et_coupon_code.getText().toString().trim();
                    body.setBillerCode(billerData.getBillerId());
                    body.setCategoryCode(billCategoryId);
                    body.setCouponCode(couponCode);
                    body.setTxnAmt(amount);
                    mPresenter.applyCouponCode(body);
                    et_coupon_code.setCursorVisible(false);
                }
            });

            bn_points_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(BillerActivity.this, view);
                try {
                    // Accepts a positive count no greater than minpoints. The discount is the
                    // count times the server's factor, and the total is amount minus the discount,
                    // both to two decimals. For example, 100 points at factor 0.25 on amount
                    // "500.00" give 25.00 and 475.00. A non-numeric entry throws while the
                    // condition is parsed, before any flag changes.
                    if (et_points_code.getText().toString().trim().isEmpty() || Double.parseDouble(et_points_code.getText().toString().trim()) == 0 || Double.parseDouble(et_points_code.getText().toString().trim()) > Double.parseDouble(minpoints)) {
                        Utils.showError(BillerActivity.this, getString(R.string.enter_xpay_points));
                        isPointsValid = false;
                    } else {
                        isPointsValid = true;
                        discount_container.setVisibility(View.VISIBLE);
                        Double result = Double.parseDouble(et_points_code.getText().toString().trim()) * mPointsResponse.getXpayFactor();
                        dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", result));
                        dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - result));
                        et_points_code.setCursorVisible(false);
                        tv_reedem_status.setText("Points Added Successfully");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            et_points_code.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An entry above minpoints, or one that isn't a number, is wiped at once. The
                    // resulting setText re-enters this watcher with empty text, which skips the
                    // check.
                    if (et_points_code.getText().length() > 0) {
                        try {
                            if (Double.parseDouble(et_points_code.getText().toString()) > Double.parseDouble(minpoints)) {
                                et_points_code.setText("");
                            }
                        } catch (Exception e) {
                            et_points_code.setText("");
                            e.printStackTrace();
                        }
                    }
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    tv_reedem_status.setText("");
                    isPointsValid = false;
                    discount_container.setVisibility(View.GONE);
                }
            });

            et_coupon_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    et_points_code.setCursorVisible(true);
                }

                // Any edit voids an applied coupon, so the code must be applied again before
                // paying.
                @Override
                public void afterTextChanged(Editable s) {
                    et_coupon_code.setCursorVisible(true);
                    isCouponValid = false;
                    discount_container.setVisibility(View.GONE);
                    tv_coupon_status.setText("");
                }
            });

            dialog_biller_name.setText(Utils.checkNotNull(billerData.getBillerName()));
            dialog_amount.setText(Utils.checkNotNull(amount));

            // The summary rows come from consumerParams split on '~'. When it is empty, no adapter
            // is set and the list shows nothing. consumerParams is built by calculateCCF; if it is
            // still null here, the exception is caught and no sheet appears.
            if (!TextUtils.isEmpty(consumerParams.toString())) {
                consumerParamsList = new ArrayList<>();
                String param[] = consumerParams.toString().split("~");
                consumerParamsList.addAll(Arrays.asList(param));
                mAdapter3 = new ConsumerParamsAdapter();
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(mAdapter3);
            }

            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK. Request code 101 from the settings screen has no case,
        // so its result is ignored.
        switch (requestCode) {
            case PICK_CIRCLE:
                if (resultCode == RESULT_OK) {
                    // A new biller makes any shown fee meaningless, so the CCF section is hidden
                    // and the amount cleared.
                    if (ccf_container.getVisibility() == View.VISIBLE) {
                        ccf_container.setVisibility(View.GONE);
                        et_amount.setText("");
                    }
                    try {
                        // INDEX points into billerList, which lines up with the operatorList given
                        // to the picker. A missing extra gives 0, the first biller. Null data or
                        // an index out of range shows an error and stops.
                        index = data.getIntExtra("INDEX", 0);
                        billerData = billerList.get(index);
                        et_operator.setText(data.getStringExtra("CIRCLE"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        return;
                    }

                    try {
                        if (billerData.getCustomerParams().get(0).getParamName() == null) {
                            Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                            bn_recharge.setVisibility(View.GONE);
                            return;
                        }
                        setUpRecyclerView();
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                        if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                            amount_container.setVisibility(View.GONE);
                            bn_recharge.setText(R.string.fetch_bill_caps);
                        } else {
                            amount_container.setVisibility(View.VISIBLE);
                            bn_recharge.setText(R.string.proceed);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case PICK_REPAY:
                if (resultCode == RESULT_OK) {
                    // S carries the '~'-joined name:value string and B the biller id, handled the
                    // same way as a pending search.
                    recentHistoryParams = data.getStringExtra("S").split("~");
                    billerIdPaid = data.getStringExtra("B");
                    recentSearch(recentHistoryParams, billerIdPaid);
                }
                break;

            case PICK_SUBDIV:
                if (resultCode == RESULT_OK) {
                    Utils.hideKeyboard(BillerActivity.this);
                    try {
                        // getChildAt counts the rows attached on screen, so this writes into the
                        // second attached row.
                        View childview = mRecyclerView.getChildAt(1);
                        ((EditText) childview.findViewById(R.id.et_name)).setText(data.getStringExtra("SUBDIV"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;

            case PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    Cursor cursor = null;
                    String phoneNo = "";
                    List<String> allNumbers = new ArrayList<String>();

                    try {
                        Uri result = data.getData();
                        // The picked contact's URI ends with its id. That contact's phone rows are
                        // read, and repeated numbers are dropped while first-seen order is kept.
                        String id = result.getLastPathSegment();
                        cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                        int phoneIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

                        if (cursor.moveToFirst()) {
                            while (cursor.isAfterLast() == false) {
                                phoneNo = cursor.getString(phoneIdx);
                                if (!allNumbers.contains(phoneNo)) {
                                    allNumbers.add(phoneNo);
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

                        // This block runs in finally, so it happens even after a failed query,
                        // using whatever numbers were read. Two or more numbers open a chooser.
                        // Otherwise the single number, or an empty string, goes into the first
                        // attached row, and an empty result also shows a toast.
                        if (allNumbers.size() > 1) {
                            try {
                                final CharSequence[] items = allNumbers.toArray(new String[allNumbers.size()]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(BillerActivity.this);
                                builder.setTitle("Choose a number");
                                builder.setItems(items, (dialog, item) -> {
                                    try {
                                        ((EditText) mRecyclerView.getChildAt(0).findViewById(R.id.et_name))
                                                .setText(Utils.cleanPhoneNumber(items[item].toString()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                ((EditText) mRecyclerView.getChildAt(0).findViewById(R.id.et_name))
                                        .setText(Utils.cleanPhoneNumber(phoneNo));
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        if (phoneNo.length() == 0) {
                            Toast.makeText(BillerActivity.this, "No Number Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case PICK_AMOUNT:
                if (resultCode == RESULT_OK) {
                    // The plan's amount fills the field, and the amount watcher then hides any
                    // stale CCF section.
                    et_amount.setText(data.getStringExtra("AMOUNT"));
                }
                break;
        }
    }

    /**
     * Shows the spinner and blocks touches on the whole window. onComplete or onShowError must
     * follow to clear the flag, or the screen stays untouchable.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        // Re-enables the sheet's pay button that initiatePaymentFlow disabled, so a failed request
        // can be retried.
        if (bnPayDaialog != null) {
            bnPayDaialog.setEnabled(true);
        }
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(BillerActivity.this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * The first presenter result. It starts the history requests, stores the billers, builds the
     * favourites grid and picker list, and then applies any prefill from intent extras. Prefill
     * has to run here because recentSearch looks the biller up in billerList. Offers are watched
     * last.
     */
    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {
        mPresenter.getPaidHistory(billCategoryName);
        mPresenter.getPendingHistory(billCategoryName);

        billerList = response.getBillerList();
        iconList = response.getFavoriteSix();
        if (iconList != null) {
            mAdapter2 = new BillerIconAdapter();
            mrecylerView2.setItemAnimator(new DefaultItemAnimator());
            // Favourites are laid out three per row.
            mrecylerView2.setLayoutManager(new GridLayoutManager(this, 3));
            mrecylerView2.setAdapter(mAdapter2);
            icon_container.setVisibility(View.VISIBLE);
        }

        operatorList = new ArrayList<>();
        for (int a = 0; a < billerList.size(); a++) {
            operatorList.add(new SelectOperatorModel(billerList.get(a).getBillerName(), billerList.get(a).getBillericon(), billerList.get(a).getBillerId(), billerList.get(a).isNewBiller()));
        }

        // Extras S and B carry the same '~'-joined pairs and biller id as a history result.
        if (getIntent().hasExtra("S")) {
            redirectHistoryParams = getIntent().getStringExtra("S").split("~");
            billerIdRedirect = getIntent().getStringExtra("B");
            recentSearch(redirectHistoryParams, billerIdRedirect);
        }

        if (getIntent().hasExtra("support_notification")) {
            // Only a four-part notification carries prefill. Part 3 is trimmed and split on '~'
            // into the values, and part 2 is the biller id.
            if (not.length == 4) {
                String[] g = not[3].trim().split("~");
                String id = not[2];
                recentSearch(g, id);
            }
        }
        queryOfferList();
    }

    /**
     * Stores the fetched bill and its reference, then builds the CCF request. Rows for empty bill
     * fields are hidden. With partial payment no CCF request is sent, so the bill details here
     * stay hidden, and the bounds, exactness, reference, bill and the mCcfBody just built are
     * handed to QuickBillerActivity.
     */
    @Override
    public void onFetchBillResponse(FetchBillResponse response) {
        isPartialPay = response.getPartialpaymentenabled();
        mBillerResponse = response.getFetchData().getBillerResponse();
        amount = mBillerResponse.getAmount();
        refId = response.getFetchData().getRefId();
        dueDate = mBillerResponse.getDueDate();
        serializedInfo = response.getSeriliazeadditionalinfo();
        // amount, refId, dueDate and serializedInfo are set before this call because calculateCCF
        // and the later pay request read them.
        calculateCCF();

        ll_consumer_name.setVisibility(TextUtils.isEmpty(mBillerResponse.getCustomerName()) ? View.GONE : View.VISIBLE);
        ll_bill_no.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillNumber()) ? View.GONE : View.VISIBLE);
        ll_bill_date.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillDate()) ? View.GONE : View.VISIBLE);
        ll_bill_period.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillPeriod()) ? View.GONE : View.VISIBLE);
        ll_due_date.setVisibility(TextUtils.isEmpty(dueDate) ? View.GONE : View.VISIBLE);

        tv_customer_name.setText(mBillerResponse.getCustomerName());
        tv_bill_amount.setText(amount);
        tv_bill_no.setText(mBillerResponse.getBillNumber());
        tv_bill_date.setText(mBillerResponse.getBillDate());
        tv_due_date.setText(dueDate);
        tv_bill_period.setText(mBillerResponse.getBillPeriod());

        if (isPartialPay) {
            QuickBillerBody body = new QuickBillerBody();
            body.setPaymentExactness(response.getFetchData().getPaymentAmountExactness());
            body.setRefId(refId);
            body.setMaxAmount(response.getMaxamount());
            body.setMinAmount(response.getMinamount());
            body.setBillerName(billerData.getBillerName());
            body.setBillCategoryId(billCategoryId);
            body.setBillCategoryName(billCategoryName);
            body.setCcfBody(mCcfBody);
            body.setBillerResponse(mBillerResponse);
            body.setSeriliazeadditionalinfo(serializedInfo);
            body.setAppTags(response.getAppTags());
            body.setAppAmountTags(response.getAppAmountTags());
            Intent intent = new Intent(BillerActivity.this, QuickBillerActivity.class);
            intent.putExtra("support_id", body);
            startActivity(intent);
        }

    }

    /**
     * Joins custParamsList into name:value pairs separated by '~': [(Account, 123), (Zone, 7)]
     * gives "Account:123~Zone:7". No separator is added while the text is empty or already ends
     * with '~'. It then builds the CCF request for the current amount and biller. The request is
     * sent only when partial payment is off, but mCcfBody is built either way for
     * QuickBillerActivity.
     */
    private void calculateCCF() {
        consumerParams = new StringBuilder();
        for (TagBody body : custParamsList) {
            if (!consumerParams.toString().isEmpty() && consumerParams.toString().charAt(consumerParams.toString().length() - 1) != '~') {
                consumerParams.append("~");
            }
            consumerParams.append(body.getName()).append(":").append(body.getValue());
        }

        mCcfBody = new CcfBody();
        mCcfBody.setAmount(amount);
        mCcfBody.setBillerId(billerData.getBillerId());
        mCcfBody.setPaymentChannel("");
        mCcfBody.setPaymentMode("");
        mCcfBody.setServicePartner(PreferenceUtil.getInstance(this).getServiceProvider());
        mCcfBody.setAdditonalParam1(consumerParams.toString());

        if (!isPartialPay) {
            mPresenter.calculateCCF(mCcfBody);
        }
    }

    @Override
    public void onCalculateCCF(StatusResponse response) {
        // An empty CCF value leaves the amount and all views as they were.
        if(TextUtils.isEmpty(response.getCcfResponse().getResponse().getCcfValue())){
            return;
        }

        ccfValue = response.getCcfResponse().getResponse().getCcfValue();
        tv_ccf.setText(ccfValue);
        // The CCF is added to amount, and amount is overwritten with the total to two decimals:
        // "499.5" plus "1.18" gives "500.68". From here amount includes the fee, and the sheet,
        // coupon, points and pay request all use it. A total under 1 hides the pay button.
        Double netAmount = (Double.parseDouble(amount) + Double.parseDouble(response.getCcfResponse().getResponse().getCcfValue()));
        if (netAmount < 1) {
            bn_pay.setVisibility(View.GONE);
        } else {
            bn_pay.setVisibility(View.VISIBLE);
        }
        amount = String.format(Locale.ENGLISH, "%.2f", netAmount);
        tv_net_payable.setText(amount);

        // The typed-amount path shows the CCF section under the amount, while the fetched-bill
        // path reveals the bill details. Either way the submit button hides until an edit brings
        // it back.
        if (amount_container.getVisibility() == View.VISIBLE) {
            bn_recharge.setVisibility(View.GONE);
            ccf_container.setVisibility(View.VISIBLE);
            tv_ccf_amount.setText(response.getCcfResponse().getResponse().getCcfValue());
            tv_total_amount.setText(amount);
        } else {
            bn_recharge.setVisibility(View.GONE);
            fetch_bill_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses only the first pending order, and only if it has consumer input. Its '~'-joined pairs
     * are kept for the recent-search card and shown one per line with spaced colons, so
     * "Account:123~Zone:7" displays as "Account : 123" and "Zone : 7". The card stays hidden
     * otherwise.
     */
    @Override
    public void onPendingHistoryResponse(StatusResponse response) {
        if (!response.getOrderHistory().isEmpty() && !TextUtils.isEmpty(response.getOrderHistory().get(0).getConsumerInput())) {
            billerIdPending = response.getOrderHistory().get(0).getBillerId();
            if (!TextUtils.isEmpty(response.getOrderHistory().get(0).getBillericon())) {
                Glide.with(this)
                        .load(response.getOrderHistory().get(0).getBillericon())
                        .apply(new RequestOptions().error(R.drawable.flashlogo)
                                .placeholder(R.drawable.flashlogo))
                        .into(image_icon);
            }
            recentSearchParams = response.getOrderHistory().get(0).getConsumerInput().trim().split("~");
            tv_pending_bnumber.setText(response.getOrderHistory().get(0).getConsumerInput().trim().replace("~", "\n").replace(":", " : "));
            tv_pending_bname.setText(response.getOrderHistory().get(0).getService().trim());
            ll_recent_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the first paid order's transaction reference and biller for the recent-history card,
     * which passes them to TransactionDetailsActivity. An empty history leaves the card hidden.
     */
    @Override
    public void onPaidHistoryResponse(StatusResponse response) {
        if (response.getOrderHistory().isEmpty()) {
            return;
        }
        txnId = response.getOrderHistory().get(0).getTxnRefId();
        biller = response.getOrderHistory().get(0).getBiller();
        tv_paid_vname.setText(response.getOrderHistory().get(0).getService());
        tv_paid_txn_value.setText(txnId);
        ll_recent_history.setVisibility(View.VISIBLE);
    }

    /**
     * Success marks the coupon valid and shows discountedAmt and amount minus it, both to two
     * decimals: a discount of "50" on "500.68" shows 50.00 and 450.68. Failure only shows the
     * message in red. It writes into sheet views, so it needs a sheet built by openBottomProceed.
     */
    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {
        mCouponResponse = response;
        if (mCouponResponse.isStatus()) {
            isCouponValid = true;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_green_800));
            discount_container.setVisibility(View.VISIBLE);
            dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt()))));
        } else {
            isCouponValid = false;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    /**
     * On success, the allowed points become the cap minpoints and the points field is enabled. On
     * failure the field is disabled. The server's message shows either way, in green or red.
     */
    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        mPointsResponse = response;

        if (mPointsResponse.isStatus()) {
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
     * Refreshes the checkbox label with the balance. It relies on points_checkbox, which
     * openBottomProceed assigns right after requesting the balance.
     */
    @Override
    public void onXpayPointsResponse(String points) {
        xpayPoints = points;
        points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));
    }

    /**
     * Hands the payment request, tagged with the category id, to CheckoutActivity. The sheet's pay
     * button stays disabled for another 1500 ms, so a repeat request can't start while checkout
     * opens.
     */
    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {
        response.setServicecategoryid(billCategoryId);
        Intent intent = new Intent(BillerActivity.this, CheckoutActivity.class);
        intent.putExtra("PAY_DETAILS", response);
        startActivity(intent);
        new Handler().postDelayed(() -> {
            bnPayDaialog.setEnabled(true);
        }, 1500);
    }

    private void ccAvenuePay(PaymentRequestResponse response) {
        Intent intent = new Intent(BillerActivity.this, WebViewCCAvenueActivity.class);
        intent.putExtra("access_code", "YOUR_CCAVENUE_ACCESS_CODE");
        intent.putExtra("merchant_id", "YOUR_CCAVENUE_MERCHANT_ID");
        intent.putExtra("order_id", response.getTxnId());
        intent.putExtra("currency", "INR");
        intent.putExtra("amount", amount);
        intent.putExtra("redirect_url", "http://localhost:64231/DemoClient/PaymentResponse.jsp");
        intent.putExtra("cancel_url", "http://localhost:64231/DemoClient/PaymentResponse.jsp");
        intent.putExtra("rsa_key_url", "https://secure.ccavenue.com/transaction/jsp/GetRSA.jsp");
        Log.d(TAG, "ccAvenuePay: INTENT -- " + intent.toString());
        startActivity(intent);
    }

    @Override
    public void onbillProcessResponse(BillProcessResponse response) {

    }


    @Override
    public void onOffersResponse(StatusResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse response) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {

    }

    @Override
    public void onSubDivResponse(StatusResponse response) {

    }

    @Override
    public void onCheckAppVersion(StatusResponse response) {

    }

    /**
     * Watches stored offers for the activity's lifetime. Each non-empty list replaces offerList
     * and rebuilds the carousel; an empty one leaves the last carousel shown.
     */
    private void queryOfferList() {
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, new Observer<List<Offer>>() {
            @Override
            public void onChanged(@Nullable List<Offer> offers) {
                if (offers.size() > 0) {
                    offerList = offers;
                    initViewPager();
                }
            }
        });
    }

    /**
     * Shows one page per offer image and opens the tapped offer. Auto-advance uses
     * Utils.currentPage and Utils.NUM_PAGES, static fields shared through Utils. The timer fires
     * after 2000 ms and then every 3000 ms on its own thread, posting each step to the main
     * thread. With 3 pages it shows 0, 1, 2, 0, and so on.
     */
    private void initViewPager() {
        viewPageImageArray.clear();

        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(BillerActivity.this, viewPageImageArray));
        indicator.setViewPager(mPager);

        mPager.setOnItemClickListener(position -> {
            Utils.handleOfferClickEvents(offerList.get(position), BillerActivity.this, getResources());
        });

        // Auto start of viewpager
        final Handler handler = new Handler();
        // The wrap check comes before the page is shown, so an index at or past NUM_PAGES restarts
        // at 0. The current value is shown and then incremented.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };

        // NUM_PAGES is set before the timer is scheduled, so the first tick already sees the page
        // count.
        Utils.NUM_PAGES = viewPageImageArray.size();
        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }

            @Override
            public void onPageSelected(int pos) {
                // A manual swipe moves the counter, so auto-advance continues with the page after
                // the one the user chose.
                Utils.currentPage = pos + 1;
            }
        });

        // Cancelling the previous timer keeps a single auto-advance running when the offers
        // change.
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
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one input row per entry of editTextList. payBill and fetchBill later read each row's
     * et_name by position.
     */
    public class EditTextAdapter extends RecyclerView.Adapter<EditTextAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dynamic_edittext, parent, false);
            return new ViewHolder(v);
        }

        /**
         * Configures a row from its parameter: the extra links where they apply, input type from
         * the data type, a label with a red asterisk for mandatory entries, a prefill from
         * consumerParamDetails at the same position, and a length filter. Any exception is logged
         * and the steps after it are skipped, so the row keeps what was already set.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                final CustomerParam customerParam = editTextList.get(position);
                // The sub-division link shows only for this one biller id together with this
                // parameter name. Its pick comes back as PICK_SUBDIV.
                if (billerData.getBillerId().equalsIgnoreCase("JBVNL0000JHA01") && customerParam.getParamName().equalsIgnoreCase("Subdivision Code")) {
                    holder.tv_jbvnl.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_jbvnl.setVisibility(View.GONE);
                }

                // The sample-bill link and the help text appear on the first row only.
                if (position == 0 && !TextUtils.isEmpty(billerData.getSampleBill())) {
                    holder.tv_view_sample.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_view_sample.setVisibility(View.GONE);
                }

                // Contact picking is offered for a "Mobile Number" parameter, and for "Customer
                // Mobile Number" only in the Mobile Postpaid category.
                if (customerParam.getParamName().equalsIgnoreCase("Mobile Number") || (customerParam.getParamName().equalsIgnoreCase("Customer Mobile Number") && billCategoryName.equalsIgnoreCase("Mobile Postpaid"))) {
                    holder.contacts.setVisibility(View.VISIBLE);
                } else {
                    holder.contacts.setVisibility(View.GONE);
                }

                if (position == 0 && !TextUtils.isEmpty(customerParam.getHelpMsg())) {
                    holder.tv_help_msg.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_help_msg.setVisibility(View.GONE);
                }

                holder.et_name.setHint(customerParam.getParamName());
                holder.et_name.setInputType(customerParam.getDataType().equalsIgnoreCase("NUMERIC") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                String text = "<font color='" + getResources().getColor(R.color.colorPrimaryDark) + "'>" + customerParam.getParamName() + "</font><font color='#FF0000'>" + (customerParam.getOptional().equalsIgnoreCase("false") ? " *" : "") + "</font>";
                holder.tv_name.setText(Html.fromHtml(text));
                holder.tv_help_msg.setText(customerParam.getHelpMsg());

                // Prefill assumes consumerParamDetails has an entry for every row. A shorter list
                // throws here and skips the listeners and length filter for that row.
                if (consumerParamDetails.size() > 0) {
                    holder.et_name.setText(consumerParamDetails.get(position));
                }

                holder.tv_jbvnl.setOnClickListener(v -> {
                    startActivityForResult(new Intent(BillerActivity.this, SelectSubDivActivity.class), PICK_SUBDIV);
                });

                holder.tv_view_sample.setOnClickListener(v -> {
                    startActivity(new Intent(BillerActivity.this, FullPhotoActivity.class).putExtra("support_id", billerData.getSampleBill()));
                });

                holder.contacts.setOnClickListener(v -> {
                    requestContactsPermission();
                });

                // A positive maxLength caps typing. Zero or less sets an empty filter array, which
                // also removes a cap left on a recycled row.
                int maxLength = Integer.parseInt(customerParam.getMaxLength());
                holder.et_name.setFilters(maxLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)} : new InputFilter[0]);

            } catch (Exception e) {
                Log.d(TAG, "onBindViewHolder: " + e);
            }
        }

        @Override
        public int getItemCount() {
            return editTextList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name, tv_jbvnl, tv_view_sample, tv_help_msg;
            EditText et_name;
            ImageView contacts;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                et_name = (EditText) itemView.findViewById(R.id.et_name);
                tv_jbvnl = (TextView) itemView.findViewById(R.id.tv_jbvnl);
                tv_view_sample = (TextView) itemView.findViewById(R.id.tv_view_sample);
                contacts = (ImageView) itemView.findViewById(R.id.contacts);
                tv_help_msg = (TextView) itemView.findViewById(R.id.tv_help_msg);
            }
        }
    }

    /**
     * Summary rows in the payment sheet. Each entry is "name:value"; the value is everything
     * after the first colon.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            try {
                // A split limit of 2 breaks only at the first colon: "Ref:A:B" gives "Ref" and
                // "A:B", and an entry with no colon shows an empty value.
                final String params[] = consumerParamsList.get(position).split(":", 2);
                holder.tv_consumer_no.setText(params[0]);
                holder.tv_consumer_value.setText(params.length > 1 ? params[1] : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return consumerParamsList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_consumer_no)
            TextView tv_consumer_no;
            @BindView(R.id.tv_consumer_value)
            TextView tv_consumer_value;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Grid of favourite billers from iconList. Tapping one selects it the same way the picker
     * does.
     */
    public class BillerIconAdapter extends RecyclerView.Adapter<BillerIconAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_biller_name, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.text.setText(iconList.get(position).getBillerName());
            Glide.with(BillerActivity.this)
                    .load(iconList.get(position).getBillericon())
                    .apply(new RequestOptions().error(R.drawable.flashlogo)
                            .placeholder(R.drawable.flashlogo))
                    .into(holder.image);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Selecting a biller clears any shown fee and amount, drops the prefill
                        // and rebuilds the rows. A failure is shown as a toast with the exception
                        // text.
                        if (ccf_container.getVisibility() == View.VISIBLE) {
                            ccf_container.setVisibility(View.GONE);
                            et_amount.setText("");
                        }

                        consumerParamDetails.clear();
                        et_operator.setText(iconList.get(position).getBillerName());
                        billerData = iconList.get(position);

                        if (billerData.getCustomerParams().get(0).getParamName() == null) {
                            Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                            bn_recharge.setVisibility(View.GONE);
                            return;
                        }

                        setUpRecyclerView();
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                        if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                            amount_container.setVisibility(View.GONE);
                            bn_recharge.setText(R.string.fetch_bill_caps);
                        } else {
                            amount_container.setVisibility(View.VISIBLE);
                            bn_recharge.setText(R.string.proceed);
                        }
                    } catch (Exception e) {
                        Toast.makeText(BillerActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return iconList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.operator_image)
            ImageView image;

            @BindView(R.id.operator_text)
            TextView text;

            @BindView(R.id.profile_load_progress)
            ProgressBar progressBar;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * editTextList now refers to the biller's own parameter list, and a new adapter replaces the
     * old one, so every row is rebound for the new biller.
     */
    private void setUpRecyclerView() {
        editTextList = billerData.getCustomerParams();
        mAdapter = new EditTextAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BillerActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds the pay request from the state earlier steps left behind: the fee-inclusive amount,
     * the fetch reference or an empty refId, the joined parameters, ccfValue and the fetched bill
     * if there is one. The button stays disabled until onShowError or onPayRequestResponse enables
     * it again.
     */
    private void initiatePaymentFlow() {
        Log.d(TAG, "BUTTON CLICKED ____  : ------ initiatePaymentFlow CALLED --------");
        bnPayDaialog.setEnabled(false);
        mRequestBody = new PayRequestBody();
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId(refId);
        mRequestBody.setBillerId(billerData.getBillerId());
        mRequestBody.setBillerName(billerData.getBillerName());
        mRequestBody.setServicecategoryid(billCategoryId);
        mRequestBody.setConsumerParams(consumerParams.toString());
        mRequestBody.setPgtype("AND");
        mRequestBody.setBbpsccf_charge(ccfValue);
        mRequestBody.setServicePartnerId(PreferenceUtil.getInstance(BillerActivity.this).getServiceProvider());
        mRequestBody.setBillDueDate(dueDate);
        mRequestBody.setBillerResponse(mBillerResponse);
        mRequestBody.setSeriliazeadditionalinfo(serializedInfo);

        // Coupon and points each set the discount and the total. Points are applied second, so
        // they would override the coupon if both flags were set. Toggling either box in the sheet
        // clears both flags.
        if (isCouponValid) {
            mRequestBody.setDiscountAmount(mCouponResponse.getDiscountedAmt());
            mRequestBody.setTotalAmount(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            mRequestBody.setCouponTxnId(mCouponResponse.getCoupontxnId());
            mRequestBody.setCouponCode(couponCode);
        }

        if (isPointsValid) {
            // The points values are read back from the sheet's two-decimal text rather than
            // recomputed.
            mRequestBody.setDiscountAmount(dialog_discount.getText().toString());
            mRequestBody.setTotalAmount(dialog_amount_total.getText().toString());
            mRequestBody.setCouponTxnId("");
        }
        mPresenter.getPayRequest(mRequestBody);
    }

    /**
     * Asks for contact access through Dexter. If granted, the contact picker opens. A permanent
     * denial offers the app settings, and a plain denial does nothing. The rationale step
     * continues the request without showing an explanation.
     */
    private void requestContactsPermission() {
        Dexter.withActivity(this).withPermission(Manifest.permission.READ_CONTACTS).withListener(new PermissionListener() {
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

    private void openContacts() {
        try {
            // The picked contact comes back under PICK_CONTACT.
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(BillerActivity.this);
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
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 has no case in onActivityResult, so returning from settings changes
        // nothing until the contacts icon is tapped again.
        startActivityForResult(intent, 101);
    }

    @Override
    public void onBackPressed() {
        // When this activity is the only one in its task, MainActivity is started before
        // finishing, so back leads there instead of closing the app.
        if (isTaskRoot()) {
            startActivity(new Intent(BillerActivity.this, MainActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Deliberately does not restore the saved view state.
    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse response) {

    }
}
