/*
 * Runs the education-fee payment screen, with EducationPresenter as the data source; the presenter
 * reports back through the ViewContract callbacks in this class. Start-up requests the state list,
 * and a matching state leads to a city list, which leads to the billers for that location. A
 * biller can be chosen from the list, a favourite icon or a recent order, and its customer
 * parameters become editable rows. A typed-amount biller goes through payBill, and a biller with a
 * mandatory fetch goes through fetchBill and onFetchBillResponse; both paths then call
 * calculateCCF, and onCalculateCCF shows the net payable. The pay buttons open a bottom sheet that
 * can apply a coupon or points and then start CheckoutActivity. The fields billerData, amount,
 * refId, custParamsList and ccfValue carry the state between these steps.
 */
package com.renmetro.xpaylife.view.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AgentDetails;
import com.renmetro.xpaylife.model.pojo.BillDetails;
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
import com.renmetro.xpaylife.model.pojo.OrderHistory;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.SelectOperatorModel;
import com.renmetro.xpaylife.model.pojo.StateList;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.biller.SelectBillerActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;
import com.renmetro.xpaylife.view.mobileprepaid.PrepaidPlansActivity;
import com.renmetro.xpaylife.view.mobileprepaid.SelectOperatorActivity;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;

import me.relex.circleindicator.CircleIndicator;

/**
 * The view side of EducationContract. Every response handler below runs only when the presenter
 * calls it, so the order of user steps is kept by which buttons and containers are visible at the
 * time.
 */
public class EducationActivity extends AppCompatActivity implements EducationContract.ViewContract {

    private static final String TAG = "EducationActivity";
    private Timer swipeTimer;
    /**
     * Request codes that are passed to startActivityForResult and matched again in
     * onActivityResult to tell which picker returned.
     */
    private static final int PICK_CIRCLE = 1;
    private static final int PICK_REPAY = 2;
    private static final int PICK_SUBDIV = 3;
    private static final int PICK_CONTACT = 4;
    private static final int PICK_AMOUNT = 5;
    private static final int PICK_CITY = 6;
    private static final int PICK_STATE = 7;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.mrecylerView2)
    RecyclerView mrecylerView2;
    @BindView(R.id.bn_recharge)
    Button bn_recharge;
    @BindView(R.id.check_plans)
    TextView check_plans;
    @BindView(R.id.bn_pay)
    Button bn_pay;
    @BindView(R.id.tv_bill_no)
    TextView tv_bill_no;
    @BindView(R.id.tv_bill_period)
    TextView tv_bill_period;
    @BindView(R.id.tv_bill_date)
    TextView tv_bill_date;
    @BindView(R.id.tv_due_date)
    TextView tv_due_date;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_bill_amount)
    TextView tv_bill_amount;
    @BindView(R.id.image_icon)
    ImageView image_icon;
    @BindView(R.id.tv_pending_bname)
    TextView tv_pending_bname;
    @BindView(R.id.tv_pending_bnumber)
    TextView tv_pending_bnumber;
    @BindView(R.id.tv_paid_vname)
    TextView tv_paid_vname;
    @BindView(R.id.tv_paid_txn_value)
    TextView tv_paid_txn_value;
    @BindView(R.id.et_operator)
    EditText et_operator;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.et_state)
    EditText et_state;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.tv_ccf)
    TextView tv_ccf;
    @BindView(R.id.ccf_container)
    LinearLayout ccf_container;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.ll_recent_search)
    CardView ll_recent_search;
    @BindView(R.id.ll_recent_history)
    CardView ll_recent_history;
    @BindView(R.id.amount_container)
    LinearLayout amount_container;
    @BindView(R.id.fetch_bill_container)
    LinearLayout fetch_bill_container;
    @BindView(R.id.icon_container)
    CardView icon_container;
    @BindView(R.id.tv_ccf_amount)
    TextView tv_ccf_amount;
    @BindView(R.id.tv_net_payable)
    TextView tv_net_payable;
    @BindView(R.id.save_task)
    ImageView save_task;
    /**
     * Bill data from the last fetch, kept so initiatePaymentFlow can send it with the payment
     * request.
     */
    BillerResponse mBillerResponse;
    /**
     * mAdapter holds one input row per customer parameter of billerData, and mAdapter3 lists the
     * same values read-only inside the payment sheet.
     */
    EditTextAdapter mAdapter;
    ConsumerParamsAdapter mAdapter3;
    List<CustomerParam> editTextList;
    BillerIconAdapter mAdapter2;
    /**
     * Values used to prefill the parameter rows by position; recentSearch fills this list, and
     * picking another biller clears it.
     */
    ArrayList<String> consumerParamDetails;
    ArrayList<String> consumerParamsList;
    /**
     * Picker entries built from billerList in the same order, so a position chosen in the picker
     * also indexes billerList.
     */
    ArrayList<SelectOperatorModel> operatorList;
    AgentDetails agentDetails;
    CustDetails custDetails;
    ArrayList<TagBody> deviceTagList;
    ArrayList<TagBody> custTagList;
    /**
     * Name/value pairs read from the rows by the last payBill or fetchBill call, in parameter
     * order; openBottomProceed joins them into consumerParams.
     */
    ArrayList<TagBody> custParamsList;
    BillDetails billDetails;
    ArrayList<BillersData> billerList;
    /**
     * The biller currently selected. Every pick path replaces it, and the validation, CCF, fetch
     * and payment requests all read its id, name and parameters.
     */
    BillersData billerData;
    FetchBillBody body;
    CheckBox points_checkbox;
    LinearLayout discount_container;
    Intent i;
    /**
     * The typed or fetched bill amount, until onCalculateCCF replaces it with the CCF-inclusive
     * total formatted to two decimals.
     */
    String amount;
    /**
     * Stays empty on the typed-amount path; set from the fetch response on the fetch path.
     */
    String refId = "";
    /**
     * txnId and biller come from the latest paid order, and billerIdPending from the latest
     * pending order; these ids select what the two recent cards reopen.
     */
    String txnId, biller, billerIdPending = "", billerIdPaid = "", billCategoryId, billCategoryName, billerIdRedirect = "";
    String[] recentSearchParams, recentHistoryParams, redirectHistoryParams;
    String[] not;
    List<Offer> offerList;
    int index = 0;
    StringBuilder consumerParams;
    TextView tv_coupon_status, tv_reedem_status;
    EditText nameEditText;
    String ccfValue = "";
    CcfBody mCcfBody;
    PlansBody mPlansBody;
    /**
     * minpoints is the largest number of points the user may enter; it is set from the allowed
     * points in onRedeemXpayPointsResponse and read by both the points watcher and the Apply
     * check.
     */
    String xpayPoints = "0", minpoints = "0", couponCode = "";
    PayRequestBody mRequestBody;
    TextView dialog_discount, dialog_amount_total;
    Button bnPayDaialog;
    EditText et_points_code;
    String dueDate = "";
    String serializedInfo = "";
    CouponResponse mCouponResponse;
    private ArrayList<BillersData> iconList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    /**
     * At most one of these flags is meant to be set by the sheet's checkboxes; initiatePaymentFlow
     * reads them to decide which discount goes into the request.
     */
    boolean isCouponValid = false, isPointsValid = false;
    RedeemXpayPointsResponse mPointsResponse;
    EducationPresenter mPresenter;
    ArrayList<String> circleList, educationStateList;
    /**
     * Both start empty and are filled from the stored device location and city, which
     * onStateListResponse and onCityListResponse compare against the server lists.
     */
    String state = "", city = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView so that the inflated layout and the strings
        // resolve in the chosen language.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_education);
        ButterKnife.bind(this);
        // A notification extra, when present, overrides the category name and id that were read
        // here.
        billCategoryId = getIntent().getStringExtra("support_id");
        billCategoryName = getIntent().getStringExtra("support_name");
        if (getIntent().hasExtra("support_notification")) {
            try {
                // notification payload is "<category name>@@<category id>"
                String notification = getIntent().getStringExtra("support_notification");
                Objects.requireNonNull(notification);
                not = notification.split("@@");
                billCategoryName = not[0];
                billCategoryId = not[1];
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        setupToolbar();
        setUpParamsRecyclerView();
        setUpIconsRecyclerView();
        billerList = new ArrayList<>();
        editTextList = new ArrayList<>();
        custParamsList = new ArrayList<>();
        deviceTagList = new ArrayList<>();
        custTagList = new ArrayList<>();
        billerData = new BillersData();
        mPresenter = new EducationPresenter(this);
        offerList = new ArrayList<>();
        iconList = new ArrayList<>();
        consumerParamDetails = new ArrayList<>();

        // Starts the location chain: the state response auto-selects the stored state and asks for
        // its cities, and the city response auto-selects the stored city and loads that location's
        // billers.
        mPresenter.getStateList();

        if (!TextUtils.isEmpty(PreferenceUtil.getInstance(this).getDeviceLocation())) {
            state = PreferenceUtil.getInstance(this).getDeviceLocation();
        }

        if (!TextUtils.isEmpty(PreferenceUtil.getInstance(this).getDeviceCity())) {
            city = PreferenceUtil.getInstance(this).getDeviceCity();
        }

        Log.d(TAG, "D/OkHttp: STATE -- " + state + " CITY -- " + city);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.education_fee));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    /**
     * One ButterKnife click handler for several views; the switch below dispatches on the clicked
     * view's id.
     */
    @OnClick({2131362133, 2131361926, 2131361922, 2131362110, 2131361923, 2131362329, 2131362330, 2131361975,
            2131362138, 2131362113})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_pay:
                pay();
                break;
            // Both pay buttons lead to the same login, profile and bottom-sheet checks in pay().
            case R.id.bn_pay_amount:
                pay();
                break;
            case R.id.et_operator:
                // Clears the prefill values so the next biller's rows start blank rather than
                // showing values from a recent order.
                consumerParamDetails.clear();
                // Does nothing until onBillersDataResponse has built the operator list.
                if (operatorList != null) {
                    i = new Intent(this, SelectBillerActivity.class);
                    i.putExtra("support_name", operatorList);
                    startActivityForResult(i, PICK_CIRCLE);
                }
                break;
            case R.id.et_state:
                try {
                    Utils.preventTwoClick(et_state);
                    // The state list exists only after onStateListResponse, and the city list only
                    // after onCityListResponse, so taps made earlier are ignored.
                    if (educationStateList != null) {
                        i = new Intent(this, SelectOperatorActivity.class);
                        i.putExtra("support_state", educationStateList);
                        startActivityForResult(i, PICK_STATE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.et_city:
                try {
                    Utils.preventTwoClick(et_city);
                    if (circleList != null) {
                        i = new Intent(this, SelectOperatorActivity.class);
                        i.putExtra("support_city", circleList);
                        startActivityForResult(i, PICK_CITY);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.bn_recharge:
                // The amount row is visible only for billers whose fetch requirement is not
                // MANDATORY. So this button either validates a typed amount or requests the bill
                // from the server.
                if (amount_container.getVisibility() == View.VISIBLE) {
                    payBill();
                } else {
                    fetchBill();
                }
                break;
            case R.id.check_plans:
                try {
                    Utils.preventTwoClick(check_plans);
                    String operatorName = et_operator.getText().toString();
                    if (operatorName.isEmpty()) {
                        Utils.showError(this, getString(R.string.please_fill_mandatory_fields));
                        return;
                    }
                    // Passes the chosen biller name to the plans screen; the amount it returns
                    // comes back as PICK_AMOUNT and fills et_amount.
                    mPlansBody = new PlansBody();
                    mPlansBody.setDTH(true);
                    mPlansBody.setServiceProvider(operatorName);
                    i = new Intent(this, PrepaidPlansActivity.class);
                    i.putExtra("support_id", mPlansBody);
                    startActivityForResult(i, PICK_AMOUNT);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Opens the latest paid transaction; a result returned from there comes back as
            // PICK_REPAY and replays that order's inputs.
            case R.id.ll_recent_history:
                Intent historyIntent = new Intent(EducationActivity.this, TransactionDetailsActivity.class);
                historyIntent.putExtra("support_id", txnId);
                historyIntent.putExtra("support_biller", biller);
                startActivityForResult(historyIntent, PICK_REPAY);
                break;
            case R.id.ll_recent_search:
                recentSearch(recentSearchParams, billerIdPending);
                break;
        }
    }

    /**
     * Prefills the form from a saved order. Each entry in recentSearchParams must contain a colon,
     * and the text after the first colon becomes the value at that row position; for example
     * ["Roll No:12", "Name:A"] gives ["12", "A"]. Every biller whose id contains the given id is
     * selected in turn, and the loop does not stop early, so the last match is the one left
     * selected. An id that matches no biller leaves the rows as they were.
     */
    public void recentSearch(String[] recentSearchParams, String id) {
        et_amount.setText("");
        bn_recharge.setVisibility(View.VISIBLE);
        ccf_container.setVisibility(View.GONE);
        consumerParamDetails.clear();
        for (int index = 0; index < recentSearchParams.length; index++) {
            // The limit -1 keeps an empty value, so "Name:" still gives a blank entry and the
            // positions stay aligned with the rows.
            String[] split = recentSearchParams[index].split(":", -1);
            consumerParamDetails.add(split[1]);
        }
        for (int po = 0; po < billerList.size(); ++po) {
            if (billerList.get(po).getBillerId().contains(id)) {
                billerData = billerList.get(po);
                et_operator.setText(billerData.getBillerName());
                // A first parameter without a name counts as broken biller data: the button is
                // hidden and the method stops without building the rows.
                if (billerData.getCustomerParams().get(0).getParamName() == null) {
                    Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    bn_recharge.setVisibility(View.GONE);
                    return;
                } else {
                    // Rebuilding the rows makes onBindViewHolder prefill them from
                    // consumerParamDetails, which was filled above.
                    mAdapter.addData(billerData.getCustomerParams());
                    bn_recharge.setVisibility(View.VISIBLE);
                    fetch_bill_container.setVisibility(View.GONE);
                    // MANDATORY means the amount must come from the server, so the amount row is
                    // hidden and the button is labelled for fetching; any other value lets the
                    // user type an amount.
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
    }

    /**
     * An empty token shows the snackbar from Utils, and a profile that is not updated offers a
     * dialog that opens ProfileActivity. Only when both checks pass does the payment sheet open.
     */
    private void pay() {
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(this, mRootLayout);
        } else {
            if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
                openBottomProceed();
            } else {
                new MaterialDialog.Builder(this).positiveText(R.string.ok).title(R.string.alert).content(R.string.update_your_profile).onPositive((dialog, which) -> startActivity(new Intent(this, ProfileActivity.class))).show();
            }
        }
    }

    /**
     * Checks each parameter row and then the typed amount, gathers the values into custParamsList,
     * and asks for the CCF on that amount. The first failed check shows its error and stops, so no
     * request is sent. refId is cleared because no fetched bill backs a typed amount.
     */
    private void payBill() {
        Utils.hideKeyboard(this);
        custParamsList.clear();
        for (int index = 0; index < billerData.getCustomerParams().size(); index++) {
            // Reads each value from the row view laid out at the parameter's adapter position.
            // A row that is not laid out stops with the mandatory-fields error.
            View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(index);
            if (mAdapterView == null) {
                Utils.showError(EducationActivity.this, getString(R.string.please_fill_mandatory_fields));
                return;
            }
            nameEditText = mAdapterView.findViewById(R.id.et_name);
            String value = nameEditText.getText().toString().trim();
            // A parameter is mandatory when getOptional() is "false" in any letter case, and an
            // empty trimmed value then fails.
            if (billerData.getCustomerParams().get(index).getOptional().equalsIgnoreCase("false") && value.equalsIgnoreCase("")) {
                Utils.showError(EducationActivity.this, getString(R.string.please_fill_mandatory_fields));
                return;
            }
            try {
                // The length is checked only when both limits are non-zero. For example, with min
                // 5 and max 10, the value "123" gives "<name> should contain 5 characters to 10
                // characters."; with min and max both 8, the message reads "should contain 8
                // characters."
                if (Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) != 0 && Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength()) != 0) {
                    if (value.length() < Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) || value.length() > Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength())) {
                        if (Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength())) {
                            Utils.showError(this, billerData.getCustomerParams().get(index).getParamName() + " should contain " + billerData.getCustomerParams().get(index).getMaxLength() + " characters.");
                        } else
                            Utils.showError(this, billerData.getCustomerParams().get(index).getParamName() + " should contain " + billerData.getCustomerParams().get(index).getMinLength() + " characters to " + (billerData.getCustomerParams().get(index).getMaxLength()) + " characters.");
                        return;
                    }
                }
                // String.matches needs the whole trimmed value to match the biller's regex, not
                // just a part of it.
                if (!TextUtils.isEmpty(billerData.getCustomerParams().get(index).getRegex())) {
                    if (!value.matches(billerData.getCustomerParams().get(index).getRegex())) {
                        Utils.showError(this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(index).getParamName());
                        return;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The list was cleared at the top, so index always equals the current size and each
            // pair stays at its parameter's position.
            custParamsList.add(index, new TagBody(billerData.getCustomerParams().get(index).getParamName(), value));
            // Editing a row after Proceed clears the amount, shows the button again and hides the
            // fee block, so a new CCF has to be calculated before paying.
            nameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    et_amount.setText("");
                    bn_recharge.setVisibility(View.VISIBLE);
                    ccf_container.setVisibility(View.GONE);
                }
            });
        }
        // The amount is checked only after every parameter row has passed.
        if (et_amount.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showError(EducationActivity.this, getString(R.string.please_select_amount));
            return;
        }
        // A changed amount hides the computed fee block and brings back the button, so the CCF is
        // requested again for the new value.
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bn_recharge.setVisibility(View.VISIBLE);
                ccf_container.setVisibility(View.GONE);
            }
        });
        amount = et_amount.getText().toString().trim();
        refId = "";
        calculateCCF();
    }

    /**
     * Sends the current amount and biller id to the presenter, with an empty payment channel and
     * mode. The result arrives in onCalculateCCF, which adds the CCF to amount.
     */
    private void calculateCCF() {
        mCcfBody = new CcfBody();
        mCcfBody.setAmount(amount);
        mCcfBody.setBillerId(billerData.getBillerId());
        mCcfBody.setPaymentChannel("");
        mCcfBody.setPaymentMode("");
        mCcfBody.setServicePartner(PreferenceUtil.getInstance(this).getServiceProvider());
        mPresenter.calculateCCF(mCcfBody);
    }

    private void setUpParamsRecyclerView() {
        mAdapter = new EditTextAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setUpIconsRecyclerView() {
        mAdapter2 = new BillerIconAdapter();
        mrecylerView2.setItemAnimator(new DefaultItemAnimator());
        // The favourite billers are laid out three per row.
        mrecylerView2.setLayoutManager(new GridLayoutManager(this, 3));
        mrecylerView2.setAdapter(mAdapter2);
    }

    /**
     * Checks the rows as payBill does, then builds the fetch request from the customer parameters,
     * fixed device and customer tags, an agent id and the service provider, and sends it to the
     * presenter. The bill lists are cleared first, so a repeated fetch does not add the earlier
     * tags again. Unlike payBill, a length that cannot be parsed reaches the outer catch and ends
     * the method silently, without sending a request.
     */
    private void fetchBill() {
        try {
            if (et_operator.getText().toString().trim().equalsIgnoreCase("")) {
                Utils.showError(this, getString(R.string.please_select_biller));
                return;
            }
            Utils.hideKeyboard(EducationActivity.this);
            body = new FetchBillBody();
            billDetails = new BillDetails();
            agentDetails = new AgentDetails();
            custDetails = new CustDetails();
            custParamsList.clear();
            deviceTagList.clear();
            custTagList.clear();
            for (int index = 0; index < billerData.getCustomerParams().size(); index++) {
                View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(index);
                if (mAdapterView == null) {
                    Utils.showError(EducationActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                nameEditText = mAdapterView.findViewById(R.id.et_name);
                String value = nameEditText.getText().toString().trim();
                if (billerData.getCustomerParams().get(index).getOptional().equalsIgnoreCase("false") && value.equalsIgnoreCase("")) {
                    Utils.showError(EducationActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                if (Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) != 0 && Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength()) != 0) {
                    if (value.length() < Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) || value.length() > Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength())) {
                        if (Integer.parseInt(billerData.getCustomerParams().get(index).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(index).getMaxLength())) {
                            Utils.showError(this, billerData.getCustomerParams().get(index).getParamName() + " should contain " + (billerData.getCustomerParams().get(index).getMaxLength()) + " characters.");
                        } else
                            Utils.showError(this, billerData.getCustomerParams().get(index).getParamName() + " should contain " + (billerData.getCustomerParams().get(index).getMinLength()) + " characters to " + (billerData.getCustomerParams().get(index).getMaxLength()) + " characters.");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(billerData.getCustomerParams().get(index).getRegex())) {
                    if (!value.matches(billerData.getCustomerParams().get(index).getRegex())) {
                        Utils.showError(this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(index).getParamName());
                        return;
                    }
                }
                // Filled in parameter order, as in payBill; openBottomProceed later joins this
                // list into the consumer string sent with the payment.
                custParamsList.add(index, new TagBody(billerData.getCustomerParams().get(index).getParamName(), value));
                nameEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    // Editing a row after a fetch hides the fetched bill and shows the fetch
                    // button again, so the bill must be fetched again.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                    }
                });
            }
            billDetails.setCustomerParams(custParamsList);
            deviceTagList.add(new TagBody("INITIATING_CHANNEL", "INT"));
            deviceTagList.add(new TagBody("IP", "192.168.0.10"));
            deviceTagList.add(new TagBody("MAC", "14-02-EC-43-55-03"));
            agentDetails.setDeviceTags(deviceTagList);
            agentDetails.setAgentId("AP01AP02INT000000001");
            custTagList.add(new TagBody("EMAIL", "customer@mail.example"));
            custDetails.setCustomerTags(custTagList);
            custDetails.setMobileNo("9000000000");

            body.setChId("1");
            body.setServicePartner(PreferenceUtil.getInstance(this).getServiceProvider());
            billDetails.setBillerId(billerData.getBillerId());
            body.setBillDetails(billDetails);
            body.setAgentDetails(agentDetails);
            body.setCustDetails(custDetails);
            mPresenter.fetchBill(body);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Blocks all touches on the window while a request runs; only onComplete and onShowError clear
     * the flag again.
     */
    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, message);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Asks for the paid and pending history of this category, replaces the biller list and fills
     * the favourite grid when favourites are present. It then builds the picker list in billerList
     * order, so the "INDEX" result read for PICK_CIRCLE points at the same biller.
     */
    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {
        mPresenter.getPaidHistory(billCategoryName);
        mPresenter.getPendingHistory(billCategoryName);
        billerList = response.getBillerList();
        if (response.getFavoriteSix() != null)
            mAdapter2.addData(response.getFavoriteSix());
        operatorList = new ArrayList<>();
        for (int i = 0; i < billerList.size(); i++) {
            operatorList.add(new SelectOperatorModel(billerList.get(i).getBillerName(),
                    billerList.get(i).getBillericon(), billerList.get(i).getBillerId(),
                    billerList.get(i).isNewBiller()));
        }
    }

    /**
     * Collects the state names and, for each one equal to the stored state ignoring case, fills
     * the field and requests that state's cities. A state name that appears twice would request
     * the cities twice.
     */
    @Override
    public void onStateListResponse(StatusResponse response) {
        educationStateList = new ArrayList<>();
        for (StateList stateItem : response.getStateList()) {
            educationStateList.add(stateItem.getStateName());
            if (state.equalsIgnoreCase(stateItem.getStateName())) {
                et_state.setText(state);
                mPresenter.getCityList(state);
            }
        }
    }

    /**
     * Same pattern for cities: a city equal to the stored city loads the education billers for the
     * current state and city.
     */
    @Override
    public void onCityListResponse(StatusResponse response) {
        circleList = new ArrayList<>();
        for (String cityName : response.getCityList()) {
            circleList.add(cityName);
            if (city.equalsIgnoreCase(cityName)) {
                et_city.setText(city);
                mPresenter.getEducationBillers(billCategoryName, PreferenceUtil.getInstance(EducationActivity.this).getServiceProvider(), state, city);
            }
        }
    }

    /**
     * Run after the state or city changes, because the selected biller, its rows and the
     * favourites all belong to the previous location.
     */
    private void clearInputs() {
        et_operator.setText("");
        mAdapter.clearData();
        mAdapter2.clearData();
        bn_recharge.setVisibility(View.GONE);
    }

    @Override
    public void onFetchBillResponse(FetchBillResponse response) {
        // The fetched bill gives the amount, the reference and the details sent with the payment;
        // the fee request then shows the bill block with the net payable.
        mBillerResponse = response.getFetchData().getBillerResponse();
        // Holds the bill amount until onCalculateCCF replaces it with the CCF-inclusive total.
        amount = mBillerResponse.getAmount();
        refId = response.getFetchData().getRefId();
        dueDate = mBillerResponse.getDueDate();
        // The due date and the serialized info are kept so that initiatePaymentFlow can pass them
        // on with the payment request.
        serializedInfo = response.getSeriliazeadditionalinfo();
        tv_customer_name.setText(mBillerResponse.getCustomerName());
        tv_bill_amount.setText(amount);
        tv_bill_no.setText(mBillerResponse.getBillNumber());
        tv_bill_date.setText(mBillerResponse.getBillDate());
        tv_due_date.setText(dueDate);
        tv_bill_period.setText(mBillerResponse.getBillPeriod());
        calculateCCF();
    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {
        // Only the most recent pending order is used. An empty history list leaves the card hidden.
        // The consumer input has the form "name:value~name:value". For example, "Roll
        // No:12~Name:A" displays as "Roll No : 12" and "Name : A" on separate lines.
        if (!response.getOrderHistory().isEmpty() && !TextUtils.isEmpty(response.getOrderHistory().get(0).getConsumerInput())) {
            // Kept so that tapping the pending card can reselect this biller through recentSearch.
            billerIdPending = response.getOrderHistory().get(0).getBillerId();
            if (!TextUtils.isEmpty(response.getOrderHistory().get(0).getBillericon()))
                Glide.with(this).load(response.getOrderHistory().get(0).getBillericon()).apply(new RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo)).into(image_icon);
            recentSearchParams = response.getOrderHistory().get(0).getConsumerInput().trim().split("~");
            tv_pending_bnumber.setText(response.getOrderHistory().get(0).getConsumerInput().trim().replace("~", "\n").replace(":", " : "));
            tv_pending_bname.setText(response.getOrderHistory().get(0).getService().trim());
            ll_recent_search.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the newest paid order is shown; its reference id and biller are used when the history
     * card is tapped.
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
     * Builds the payment request from the current biller, amount, refId, CCF and consumer string,
     * and starts checkout with it. amount already includes the CCF at this point. With a valid
     * coupon the total is amount minus the discount; for example "510.00" minus "50" gives
     * "460.00". The points block runs second, so its discount and total, read from the sheet's
     * text, win if both flags are set.
     */
    private void initiatePaymentFlow() {
        mRequestBody = new PayRequestBody();
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId(refId);
        mRequestBody.setBillerId(billerData.getBillerId());
        mRequestBody.setBillerName(billerData.getBillerName());
        mRequestBody.setServicecategoryid(billCategoryId);
        // consumerParams is built in openBottomProceed, and that sheet's pay button is the only
        // caller of this method.
        mRequestBody.setConsumerParams(consumerParams.toString());
        mRequestBody.setPgtype("AND");
        mRequestBody.setBbpsccf_charge(ccfValue);
        mRequestBody.setServicePartnerId(PreferenceUtil.getInstance(EducationActivity.this).getServiceProvider());
        mRequestBody.setBillDueDate(dueDate);
        mRequestBody.setBillerResponse(mBillerResponse);
        mRequestBody.setSeriliazeadditionalinfo(serializedInfo);
        if (isCouponValid) {
            mRequestBody.setDiscountAmount(mCouponResponse.getDiscountedAmt());
            mRequestBody.setTotalAmount(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt()))));
            mRequestBody.setCouponTxnId(mCouponResponse.getCoupontxnId());
            mRequestBody.setCouponCode(couponCode);
        }
        if (isPointsValid) {
            mRequestBody.setDiscountAmount(dialog_discount.getText().toString());
            mRequestBody.setTotalAmount(dialog_amount_total.getText().toString());
            mRequestBody.setCouponTxnId("");
        }
        Intent checkoutIntent = new Intent(EducationActivity.this, CheckoutActivity.class);
        checkoutIntent.putExtra("PAY_DETAILS", mRequestBody);
        startActivity(checkoutIntent);
    }

    /**
     * Asks for the points balance, then builds the payment sheet and wires its listeners. The
     * sheet's status texts, discount views, points field and checkbox are stored in fields so that
     * the coupon, points and balance callbacks can update them. Both discount flags start false
     * each time the sheet opens.
     */
    private void openBottomProceed() {
        try {
            mPresenter.getXpayPoints();
            BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(EducationActivity.this);
            View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_payment, null);
            CheckBox coupon_checkbox = sheetView.findViewById(R.id.coupon_checkbox);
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
            EmptyViewRecyclerView recyclerView = sheetView.findViewById(R.id.recyclerView);
            TextView dialog_biller_name = sheetView.findViewById(R.id.dialog_biller_name);
            TextView dialog_amount = sheetView.findViewById(R.id.dialog_amount);
            dialog_discount = sheetView.findViewById(R.id.dialog_discount);
            dialog_amount_total = sheetView.findViewById(R.id.dialog_amount_total);
            tv_coupon_status = sheetView.findViewById(R.id.tv_coupon_status);
            tv_reedem_status = sheetView.findViewById(R.id.tv_reedem_status);
            bnPayDaialog.setText(R.string.skip_pay_now);
            isCouponValid = false;
            isPointsValid = false;
            // Shows the last known balance; onXpayPointsResponse rewrites the label once the new
            // balance arrives.
            points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));
            iv_close.setOnClickListener(view -> {
                isCouponValid = false;
                mBottomSheetDialog.cancel();
            });
            // Any toggle of the coupon box drops both discounts and the entered code. Checking it
            // also unchecks the points box, so only one kind of discount is active at a time.
            coupon_checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_coupon_status.setText("");
                et_coupon_code.setText("");
                et_coupon_code.setCursorVisible(true);
                couponCode = "";
                hide_coupon_layout.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b) {
                    points_checkbox.setChecked(false);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });
            // Checking the points box asks the server how many points are allowed for this
            // category, amount and biller. That response sets the upper limit and enables the
            // points field.
            points_checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_reedem_status.setText("");
                et_points_code.setText("");
                et_coupon_code.setCursorVisible(true);
                hide_points_layout.setVisibility(b ? View.VISIBLE : View.GONE);
                if (b) {
                    coupon_checkbox.setChecked(false);
                    RedeemXpayPointsBody pointsBody = new RedeemXpayPointsBody();
                    pointsBody.setCategoryCode(billCategoryId);
                    pointsBody.setTxnAmt(amount);
                    pointsBody.setBillerId(billerData.getBillerId());
                    mPresenter.redeemXpayPoints(pointsBody);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });
            // A checked coupon box needs a code that the server has accepted. A checked points box
            // only needs a non-empty field here; isPointsValid decides whether the points totals
            // go into the request.
            bnPayDaialog.setOnClickListener(view -> {
                Utils.hideSoftKeyboardUsingView(EducationActivity.this, sheetView);
                if (coupon_checkbox.isChecked()) {
                    if (et_coupon_code.getText().toString().trim().isEmpty() || !isCouponValid) {
                        Utils.showError(EducationActivity.this, getString(R.string.valid_coupon_code));
                        return;
                    }
                }
                if (points_checkbox.isChecked()) {
                    if (et_points_code.getText().toString().trim().isEmpty()) {
                        Utils.showError(EducationActivity.this, getString(R.string.enter_xpay_points));
                        return;
                    }
                }
                initiatePaymentFlow();
            });
            // The code is stored in couponCode for the payment request. The server's answer
            // arrives in onApplyCouponCodeResponse, and hiding the cursor marks the code as
            // submitted.
            bn_coupon_apply.setOnClickListener(view -> {
                Utils.hideSoftKeyboardUsingView(EducationActivity.this, sheetView);
                if (et_coupon_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(EducationActivity.this, getString(R.string.valid_coupon_code));
                } else {
                    CouponBody body = new CouponBody();
                    couponCode = et_coupon_code.getText().toString().trim();
                    body.setBillerCode(billerData.getBillerId());
                    body.setCategoryCode(billCategoryId);
                    body.setCouponCode(couponCode);
                    body.setTxnAmt(amount);
                    mPresenter.applyCouponCode(body);
                    et_coupon_code.setCursorVisible(false);
                }
            });

            // Rejects an empty value, zero, or more points than minpoints. Otherwise the discount
            // is points times the factor from the last points response; for example 100 points
            // with a factor of 0.25 gives 25.00, and an amount of "510.00" then totals 485.00.
            bn_points_apply.setOnClickListener(view -> {
                Utils.hideSoftKeyboardUsingView(EducationActivity.this, sheetView);
                if (et_points_code.getText().toString().trim().isEmpty() || Double.parseDouble(et_points_code.getText().toString().trim()) == 0.0d || Double.parseDouble(et_points_code.getText().toString().trim()) > Double.parseDouble(minpoints)) {
                    Utils.showError(EducationActivity.this, getString(R.string.enter_xpay_points));
                    isPointsValid = false;
                } else {
                    isPointsValid = true;
                    discount_container.setVisibility(View.VISIBLE);
                    Double pointValue = Double.parseDouble(et_points_code.getText().toString().trim()) * mPointsResponse.getXpayFactor();
                    dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", pointValue));
                    dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - pointValue)));
                    et_points_code.setCursorVisible(false);
                    tv_reedem_status.setText("Points Added Successfully");
                }
            });
            // While typing, a value above minpoints empties the field; the empty text that follows
            // skips the check because its length is 0. Any edit cancels points already applied, so
            // Apply has to be pressed again.
            et_points_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (et_points_code.getText().length() > 0) {
                        try {
                            Double doubleInput = Double.parseDouble(et_points_code.getText().toString());
                            Double maxPoints = Double.parseDouble(minpoints);
                            if (doubleInput > maxPoints)
                                et_points_code.setText("");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    tv_reedem_status.setText("");
                    isPointsValid = false;
                    discount_container.setVisibility(View.GONE);
                }
            });
            // Any edit to the code cancels a coupon already accepted, so the new code must be
            // applied again before paying.
            et_coupon_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    et_coupon_code.setCursorVisible(true);
                    isCouponValid = false;
                    discount_container.setVisibility(View.GONE);
                    tv_coupon_status.setText("");
                }
            });
            // Joins the gathered pairs as "name:value~name:value"; for example Roll No=12 and
            // Name=A give "Roll No:12~Name:A". This is the same format the recent-order paths
            // split apart again.
            consumerParams = new StringBuilder();
            for (TagBody mTagBody : custParamsList) {
                // Adds a "~" before every pair except the first, and never doubles one when the
                // text already ends with "~".
                if (!consumerParams.toString().isEmpty() && consumerParams.toString().charAt(consumerParams.toString().length() - 1) != '~')
                    consumerParams.append("~");
                consumerParams.append(mTagBody.getName()).append(":").append(mTagBody.getValue());
            }
            dialog_biller_name.setText(Utils.checkNotNull(billerData.getBillerName()));
            dialog_amount.setText(Utils.checkNotNull(amount));
            // Splits the joined string back into entries for the read-only list in the sheet; an
            // empty string leaves that list without an adapter.
            if (!TextUtils.isEmpty(consumerParams.toString())) {
                consumerParamsList = new ArrayList<>();
                String[] details = consumerParams.toString().split("~");
                consumerParamsList.addAll(Arrays.asList(details));
                mAdapter3 = new ConsumerParamsAdapter();
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setNestedScrollingEnabled(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(mAdapter3);
            }
            mBottomSheetDialog.setContentView(sheetView);
            mBottomSheetDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The response is kept for initiatePaymentFlow. On success the sheet shows the discount and
     * amount minus discount, both to two decimals, in green; on failure only the message is shown,
     * in red.
     */
    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {
        mCouponResponse = response;
        if (response.isStatus()) {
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
     * On success the allowed points become the upper limit and the points field is enabled; on
     * failure the field is disabled so no points can be entered.
     */
    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        mPointsResponse = response;
        if (response.isStatus()) {
            minpoints = (mPointsResponse.getAllowedXpayPoints());
            et_points_code.setEnabled(true);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_green_800));
        } else {
            et_points_code.setEnabled(false);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    @Override
    public void onXpayPointsResponse(String points) {
        xpayPoints = points;
        points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));
    }

    @Override
    public void onCalculateCCF(StatusResponse response) {
        // An empty CCF value leaves the screen unchanged, so the button stays visible for another
        // try.
        if (TextUtils.isEmpty(response.getCcfResponse().getResponse().getCcfValue())) {
            return;
        }
        // Stored so that the payment request can carry the CCF charge.
        ccfValue = response.getCcfResponse().getResponse().getCcfValue();
        tv_ccf.setText(ccfValue);
        // amount becomes the fee-inclusive total; below 1 the pay button is hidden.
        Double netAmount = Double.parseDouble(amount) + Double.parseDouble(ccfValue);
        bn_pay.setVisibility(netAmount < 1 ? View.GONE : View.VISIBLE);
        // For example, an amount of "500" and a CCF of "10" give 510.0, stored as "510.00".
        amount = String.format(Locale.ENGLISH, "%.2f", netAmount);
        tv_net_payable.setText(amount);
        bn_recharge.setVisibility(View.GONE);
        // On the typed-amount path the fee block shows; on the fetch path the fetched bill block.
        if (amount_container.getVisibility() == View.VISIBLE) {
            ccf_container.setVisibility(View.VISIBLE);
            tv_ccf_amount.setText(ccfValue);
            tv_total_amount.setText(amount);
        } else {
            fetch_bill_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each case acts only on RESULT_OK; a cancelled picker leaves the form as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_CIRCLE:
                if (resultCode == Activity.RESULT_OK) {
                    // A new biller makes any computed fee block stale, so it is hidden and the
                    // amount cleared.
                    if (ccf_container.getVisibility() == View.VISIBLE) {
                        ccf_container.setVisibility(View.GONE);
                        et_amount.setText("");
                    }
                    try {
                        // "INDEX" defaults to 0. Null data or a position outside billerList is
                        // caught, shows a message and keeps the previous biller.
                        index = data.getIntExtra("INDEX", 0);
                        billerData = billerList.get(index);
                        et_operator.setText(data.getStringExtra("CIRCLE"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        break;
                    }
                    if (billerData.getCustomerParams().get(0).getParamName() == null) {
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        bn_recharge.setVisibility(View.GONE);
                    } else {
                        mAdapter.addData(billerData.getCustomerParams());
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                        if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                            amount_container.setVisibility(View.GONE);
                            bn_recharge.setText(R.string.fetch_bill_caps);
                        } else {
                            amount_container.setVisibility(View.VISIBLE);
                            bn_recharge.setText(R.string.proceed);
                        }
                    }
                }
                break;
            // A new state clears the city and the biller inputs and requests that state's cities;
            // billers load only after a city is picked.
            case PICK_STATE:
                if (resultCode == Activity.RESULT_OK) {
                    state = data.getStringExtra("STATE");
                    et_state.setText(state);
                    et_city.setText("");
                    mPresenter.getCityList(state);
                    clearInputs();

                }
                break;
            // Loads the billers for the chosen state and city, and clears the previous selection
            // because it belonged to the old location.
            case PICK_CITY:
                if (resultCode == Activity.RESULT_OK) {
                    city = data.getStringExtra("CITY");
                    et_city.setText(city);
                    mPresenter.getEducationBillers(billCategoryName, PreferenceUtil.getInstance(this).getServiceProvider(), state, city);
                    clearInputs();
                }
                break;
            case PICK_AMOUNT:
                if (resultCode == Activity.RESULT_OK) {
                    et_amount.setText(data.getStringExtra("AMOUNT"));
                }
                break;
            // "S" carries the saved "name:value~name:value" input and "B" the biller id; both are
            // replayed through recentSearch.
            case PICK_REPAY:
                if (resultCode == Activity.RESULT_OK) {
                    String service = data.getStringExtra("S");
                    recentHistoryParams = service.split("~");
                    billerIdPaid = data.getStringExtra("B");
                    recentSearch(recentHistoryParams, billerIdPaid);
                }
                break;
            // Writes the returned value into the second attached child of the row list, counted
            // among the views currently shown rather than by adapter position. A failure here only
            // shows a message.
            case PICK_SUBDIV:
                if (resultCode == Activity.RESULT_OK) {
                    Utils.hideKeyboard(EducationActivity.this);
                    try {
                        View mAdapterView = mRecyclerView.getChildAt(1);
                        EditText subdivEditText = mAdapterView.findViewById(R.id.et_name);
                        subdivEditText.setText(data.getStringExtra("SUBDIV"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the favourite billers held in iconList. addData replaces the whole list and shows the
     * card even when the new list is empty; clearData empties it and hides the card.
     */
    public class BillerIconAdapter extends RecyclerView.Adapter<BillerIconAdapter.ViewHolder> {

        void addData(List<BillersData> data) {
            clearData();
            iconList.addAll(data);
            notifyDataSetChanged();
            icon_container.setVisibility(View.VISIBLE);
        }

        void clearData() {
            iconList.clear();
            notifyDataSetChanged();
            icon_container.setVisibility(View.GONE);
        }

        @NonNull
        @Override
        public BillerIconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_biller_name, parent, false);
            return new BillerIconAdapter.ViewHolder(view);
        }

        /**
         * The click listener captures the position at bind time and uses it to pick the entry from
         * iconList.
         */
        @Override
        public void onBindViewHolder(@NonNull BillerIconAdapter.ViewHolder holder, int position) {
            holder.text.setText(iconList.get(position).getBillerName());
            Picasso.get().load(iconList.get(position).getBillericon()).placeholder(R.drawable.flashlogo).error(R.drawable.flashlogo).into(holder.image);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (ccf_container.getVisibility() == View.VISIBLE) {
                            ccf_container.setVisibility(View.GONE);
                            et_amount.setText("");
                        }
                        // Choosing a favourite icon behaves like picking a biller from the list.
                        // Failures here clear the rows and show a message.
                        consumerParamDetails.clear();
                        et_operator.setText(iconList.get(position).getBillerName());
                        billerData = iconList.get(position);
                        // Uses the same check as the other pick paths: a first parameter without a
                        // name means the biller cannot be used.
                        if (billerData.getCustomerParams().get(0).getParamName() != null) {
                            mAdapter.addData(billerData.getCustomerParams());
                            bn_recharge.setVisibility(View.VISIBLE);
                            fetch_bill_container.setVisibility(View.GONE);
                            if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                                amount_container.setVisibility(View.GONE);
                                bn_recharge.setText(R.string.fetch_bill_caps);
                            } else {
                                amount_container.setVisibility(View.VISIBLE);
                                bn_recharge.setText(R.string.proceed);
                            }
                        } else {
                            Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                            bn_recharge.setVisibility(View.GONE);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mAdapter.clearData();
                        fetch_bill_container.setVisibility(View.GONE);
                        bn_recharge.setVisibility(View.GONE);
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return iconList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.profile_load_progress)
            ProgressBar progressBar;
            @BindView(R.id.operator_image)
            ImageView image;
            @BindView(R.id.operator_text)
            TextView text;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * One input row per customer parameter in editTextList. payBill and fetchBill read the typed
     * values back from these rows by adapter position.
     */
    public class EditTextAdapter extends RecyclerView.Adapter<EditTextAdapter.ViewHolder> {

        void addData(List<CustomerParam> data) {
            clearData();
            editTextList.addAll(data);
            notifyDataSetChanged();
        }

        void clearData() {
            editTextList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public EditTextAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dynamic_edittext, parent, false);
            return new EditTextAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull EditTextAdapter.ViewHolder holder, int position) {
            try {
                CustomerParam customerParam = editTextList.get(position);
                // The help message is shown only on the first row, and only when that parameter
                // has one.
                if (position == 0 && !TextUtils.isEmpty(customerParam.getHelpMsg())) {
                    holder.tv_help_msg.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_help_msg.setVisibility(View.GONE);
                }
                // Because && binds tighter than ||, the contacts icon shows for "Mobile Number" in
                // any category, but for "Customer Mobile Number" only when the category is "Mobile
                // Postpaid".
                if (customerParam.getParamName().equalsIgnoreCase("Mobile Number") || customerParam.getParamName().equalsIgnoreCase("Customer Mobile Number") && billCategoryName.equalsIgnoreCase("Mobile Postpaid")) {
                    holder.contacts.setVisibility(View.VISIBLE);
                } else {
                    holder.contacts.setVisibility(View.GONE);
                }
                // Recycled holders still carry earlier text, so the field is cleared before the
                // new label and prefill are applied.
                holder.et_name.setText("");
                holder.et_name.setHint(customerParam.getParamName());
                if (customerParam.getDataType().equalsIgnoreCase("NUMERIC"))
                    holder.et_name.setInputType(InputType.TYPE_CLASS_NUMBER);
                else
                    holder.et_name.setInputType(InputType.TYPE_CLASS_TEXT);
                // The label shows the parameter name followed by a red " *" when the parameter is
                // mandatory (optional is "false").
                String value = "<font color='" + getResources().getColor(R.color.colorPrimaryDark) + "'>" + customerParam.getParamName() + "</font>" + "<font color='#FF0000'>" + (customerParam.getOptional().equalsIgnoreCase("false") ? " *" : "") + "</font>";
                holder.tv_name.setText(Html.fromHtml(value));
                holder.tv_help_msg.setText(customerParam.getHelpMsg());
                // A prefill list shorter than the rows throws for the extra positions; the catch
                // leaves those rows empty. For example, 2 saved values with 3 rows leaves the
                // third row blank.
                if (consumerParamDetails.size() > 0) {
                    holder.et_name.setText(consumerParamDetails.get(position));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return editTextList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_name)
            TextView tv_name;
            @BindView(R.id.et_name)
            EditText et_name;
            @BindView(R.id.contacts)
            ImageView contacts;
            @BindView(R.id.tv_help_msg)
            TextView tv_help_msg;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists the consumer entries split out in openBottomProceed, which fills consumerParamsList
     * before it creates this adapter.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ConsumerParamsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ConsumerParamsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ConsumerParamsAdapter.ViewHolder holder, int position) {
            try {
                // Each entry has the form "name:value"; the value is everything after the first
                // ":" and is left blank without one.
                String[] p = consumerParamsList.get(position).split(":", 2);
                holder.tv_consumer_no.setText(p[0]);
                holder.tv_consumer_value.setText(p.length > 1 ? p[1] : "");
            } catch (Exception ex) {

            }
        }

        @Override
        public int getItemCount() {
            // Reads the list that openBottomProceed replaced for the current sheet.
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
}
