/*
 * Runs one bill-payment screen for a single bill category, from choosing a biller to handing a
 * payment request to the next screen. onCreate asks DashboardPresenter for the category's billers,
 * and onBillersDataResponse fills the operator list and a grid of favourite billers. Choosing a
 * biller, through SelectBillerActivity or a grid tap, sets billerData and builds one input row per
 * customer parameter. bn_recharge then either fetches the bill (fetchBill, answered in
 * onFetchBillResponse) or takes a typed amount (payBill). Both paths end in calculateCCF and
 * onCalculateCCF, which fill the shared amount, refId and charge fields that pay() sends to
 * CustomerDetailsActivity. A fetched bill that allows partial payment goes to
 * MerchantQuickBillerActivity instead.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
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

import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.squareup.picasso.Picasso;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.model.pojo.AgentDetails;
import com.renmetro.xpaylife.model.pojo.BillDetails;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.BillerResponse;
import com.renmetro.xpaylife.model.pojo.BillersData;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.CustDetails;
import com.renmetro.xpaylife.model.pojo.CustomerParam;
import com.renmetro.xpaylife.model.pojo.FetchBillBody;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.QuickBillerBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.SelectOperatorModel;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.FullPhotoActivity;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.biller.SelectBillerActivity;
import com.renmetro.xpaylife.view.biller.SelectSubDivActivity;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;
import com.renmetro.xpaylife.view.mobileprepaid.PrepaidPlansActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

public class MerchantBillerActivity extends AppCompatActivity implements DashboardContract.ViewContract{

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them. PICK_CIRCLE
     * carries the biller chosen in SelectBillerActivity, and PICK_AMOUNT carries an amount chosen
     * on the plans screen.
     */
    private static final int PICK_CIRCLE = 1;
    private static final int PICK_SUBDIV = 3;
    private static final int PICK_CONTACT = 4;
    private static final int PICK_AMOUNT = 5;
    private static final String TAG = "BillerActivity";

    /**
     * Adapter for the customer-parameter rows; setUpRecyclerView replaces it each time a biller is
     * chosen.
     */
    EditTextAdapter mAdapter;
    DashboardPresenter mPresenter;
    /**
     * Customer parameters of the selected biller. EditTextAdapter takes its row count and row data
     * from this list, so row position i matches parameter i.
     */
    List<CustomerParam> editTextList;
    /**
     * All billers from the presenter. The INDEX returned by SelectBillerActivity is looked up
     * here, so this list must stay in the same order as operatorList.
     */
    ArrayList<BillersData> billerList;
    /**
     * Bill data from the last fetch; payBill sets it back to null, because a typed amount has no
     * fetched bill.
     */
    BillerResponse mBillerResponse;
    /**
     * Currently selected biller. It starts as an empty BillersData and is replaced on each
     * selection.
     */
    BillersData billerData;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Position in billerList last returned by SelectBillerActivity.
     */
    int index = 0;
    Intent intent;

    /**
     * Reused by payBill for each row's input in turn, so after the loop it refers to the last row
     * checked.
     */
    EditText nameEditText;

    @BindView(R.id.ccf_container)
    LinearLayout ccf_container;
    @BindView(R.id.tv_ccf)
    TextView tv_ccf;
    @BindView(R.id.tv_ccf_amount)
    TextView tv_ccf_amount;
    @BindView(R.id.tv_net_payable)
    TextView tv_net_payable;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    @BindView(R.id.bn_pay)
    Button bn_pay;

    @BindView(R.id.fetch_bill_container)
    LinearLayout fetch_bill_container;
    @BindView(R.id.tv_bill_amount)
    TextView tv_bill_amount;
    @BindView(R.id.tv_customer_name)
    TextView tv_customer_name;
    @BindView(R.id.tv_bill_no)
    TextView tv_bill_no;
    @BindView(R.id.tv_bill_date)
    TextView tv_bill_date;
    @BindView(R.id.tv_due_date)
    TextView tv_due_date;
    @BindView(R.id.tv_bill_period)
    TextView tv_bill_period;
    @BindView(R.id.et_operator)
    EditText et_operator;

    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.amount_container)
    LinearLayout amount_container;

    @BindView(R.id.save_task)
    ImageView save_task;

    @BindView(R.id.check_plans)
    TextView check_plans;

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
     * Amount to be paid, as text. payBill sets it from et_amount and onFetchBillResponse sets it
     * from the fetched bill. onCalculateCCF then overwrites it with the net payable, formatted to
     * two decimals, and that value is what pay() sends.
     */
    String amount;
    /**
     * Values tied to a fetched bill. They stay empty unless onFetchBillResponse has set them, and
     * payBill clears them again.
     */
    String refId="";
    FetchBillBody body;
    BillDetails billDetails;
    AgentDetails agentDetails;
    CustDetails custDetails;

    /**
     * Parameter name/value pairs read from the rows on each fetch or payBill. calculateCCF joins
     * them into consumerParams.
     */
    ArrayList<TagBody> custParamsList;
    /**
     * Device tags and customer tags for the fetch request; both are cleared at the start of each
     * fetchBill.
     */
    ArrayList<TagBody> deviceTagList;
    ArrayList<TagBody> custTagList;

    @BindView(R.id.bn_recharge)
    Button bn_recharge;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mRecyclerView)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.mrecylerView2)
    RecyclerView mrecylerView2;
    /**
     * Favourite billers shown in the icon grid. A tap takes billerData straight from this list
     * instead of going through billerList.
     */
    private ArrayList<BillersData> iconList;
    BillerIconAdapter mAdapter2;
    @BindView(R.id.icon_container)
    CardView icon_container;

    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    /**
     * Charge returned by onCalculateCCF, kept as text and sent by pay(); it is empty until a
     * charge arrives.
     */
    String ccfValue = "";
    String billDate="";
    String serializedInfo="";
    String dueDate ="";
    PayRequestBodyMerchant mRequestBody;
    /**
     * Set from the fetch response. When true, calculateCCF sends no charge request and
     * onFetchBillResponse opens the quick biller screen instead.
     */
    boolean isPartialPay = false;
    /**
     * When it holds entries, onBindViewHolder copies the entry at each row's position into that
     * row. It therefore needs at least as many entries as there are rows, and it is cleared
     * whenever a new biller is picked.
     */
    ArrayList<String> consumerParamDetails;
    /**
     * Entries for SelectBillerActivity, built in billerList order. It stays null until the billers
     * load, so tapping the operator field before then does nothing.
     */
    ArrayList<SelectOperatorModel> operatorList;
    /**
     * Charge request built by calculateCCF. It is also forwarded to the quick biller screen on the
     * partial-payment path.
     */
    CcfBody mCcfBody;
    /**
     * Joined "name:value" pairs with "~" between them. It is null until calculateCCF has run, and
     * pay() calls toString on it.
     */
    StringBuilder consumerParams;
    String billCategoryId;
    String billCategoryName;
    /**
     * Request for the plans screen, built when check_plans is tapped.
     */
    PlansBody mPlansBody;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The locale is set before setContentView so the inflated layout and titles use it.
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(),this);

        setContentView(R.layout.activity_merchant_biller);
        // Views must be bound before setupToolbar, which touches the toolbar and the DTH-only
        // views.
        ButterKnife.bind(this);

        // The starting intent must carry support_name; setupToolbar calls equalsIgnoreCase on it
        // straight away.
        billCategoryId = getIntent().getStringExtra("support_id");
        billCategoryName = getIntent().getStringExtra("support_name");

        setupToolbar();

        billerList = new ArrayList<>();
        editTextList = new ArrayList<>();
        custParamsList = new ArrayList<>();
        deviceTagList = new ArrayList<>();
        custTagList = new ArrayList<>();
        iconList = new ArrayList<>();
        consumerParamDetails = new ArrayList<>();

        billerData = new BillersData();

        mPresenter = new DashboardPresenter(this);

        // The reply arrives in onBillersDataResponse. The device location and service provider are
        // read from preferences.
        mPresenter.getBillersData(billCategoryName, PreferenceUtil.getInstance(this).getDeviceLocation(), PreferenceUtil.getInstance(this).getServiceProviderMerchant());
    }

    /**
     * Maps known category names, compared ignoring case, to localised title strings. Any other
     * name is used as the title unchanged.
     */
    private void setupToolbar()
    {
        if(billCategoryName.equalsIgnoreCase("Electricity"))
        {
            setTitle(R.string.electricity);
        }
        else if(billCategoryName.equalsIgnoreCase("Gas"))
        {
            setTitle(R.string.gas);
        }
        else if(billCategoryName.equalsIgnoreCase("Mobile Postpaid"))
        {
            setTitle(R.string.mobile_postpaid);
        }
        else if(billCategoryName.equalsIgnoreCase("Landline Postpaid"))
        {
            setTitle(R.string.landline_postpaid);
        }
        else if(billCategoryName.equalsIgnoreCase("DTH"))
        {
            setTitle(R.string.dth);
            // For DTH with the JRI provider, the save icon gives way to a plans link. That link
            // opens PrepaidPlansActivity, whose PICK_AMOUNT result fills et_amount.
            if(PreferenceUtil.getInstance(MerchantBillerActivity.this).getDthServiceProvider().equalsIgnoreCase("JRI")) {
                save_task.setVisibility(View.GONE);
                check_plans.setVisibility(View.VISIBLE);
            }
        }
        else if(billCategoryName.equalsIgnoreCase("Broadband Postpaid"))
        {
            setTitle(R.string.broadband_postpaid);
        }
        else if(billCategoryName.equalsIgnoreCase("Water"))
        {
            setTitle(R.string.water);
        }
        else if(billCategoryName.equalsIgnoreCase("LPG Gas"))
        {
            setTitle(R.string.lpg);
        }
        else if(billCategoryName.equalsIgnoreCase("Life Insurance"))
        {
            setTitle(R.string.life_insurance);
        }
        else if(billCategoryName.equalsIgnoreCase("Loan Repayment"))
        {
            setTitle(R.string.loan);
        }
        else if(billCategoryName.equalsIgnoreCase("Fastag"))
        {
            setTitle(R.string.fastag);
        }
        else if(billCategoryName.equalsIgnoreCase("Cable TV"))
        {
            setTitle(R.string.cable_tv);
        }
        else if(billCategoryName.equalsIgnoreCase("Insurance"))
        {
            setTitle(R.string.insurance);
        }
        else if(billCategoryName.equalsIgnoreCase("School Fee"))
        {
            setTitle(R.string.school);
        }
        else if(billCategoryName.equalsIgnoreCase("Health Insurance"))
        {
            setTitle(R.string.health_insurance);
        }
        else if(billCategoryName.equalsIgnoreCase("Credit Card"))
        {
            setTitle(R.string.credit_card);
        }
        else if(billCategoryName.equalsIgnoreCase("Subscription"))
        {
            setTitle(R.string.subscription);
        }
        else if(billCategoryName.equalsIgnoreCase("Municipal Services"))
        {
            setTitle(R.string.municial_services);
        }
        else
        {
            setTitle(billCategoryName);
        }
        // setSupportActionBar must come before getSupportActionBar. requireNonNull fails at once
        // if the theme supplies no action bar.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        // Up navigation goes through onBackPressed, so the task-root check there applies to it
        // too.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OnClick({R.id.bn_recharge,R.id.bn_pay,R.id.check_plans,R.id.et_operator,R.id.bn_pay_amount,2131362133})
    void actions(View v)
    {
        switch (v.getId())
        {
            case R.id.et_operator:
                // Cleared so that the rows built for the next biller start empty instead of taking
                // old values.
                consumerParamDetails.clear();
                if (operatorList!=null) {
                    intent = new Intent(MerchantBillerActivity.this, SelectBillerActivity.class);
                    intent.putExtra("support_name", operatorList);
                    startActivityForResult(intent, PICK_CIRCLE);
                }
                break;
            case R.id.bn_recharge:
                // A hidden amount field means the biller's fetch requirement is MANDATORY, so the
                // button fetches the bill. Otherwise the user types an amount and payBill checks
                // it.
                if(!(amount_container.getVisibility() == View.VISIBLE))
                {
                    fetchBill();
                }
                else
                {
                    payBill();
                }
                break;

            // Both pay buttons send the same request.
            case R.id.bn_pay_amount:
                pay();
                break;

            case R.id.bn_pay:
                pay();
                break;

           case R.id.check_plans:
               try {
                   // preventTwoClick stops a fast double tap from opening the plans screen twice.
                   Utils.preventTwoClick(check_plans);

                   String operator = et_operator.getText().toString();

                   // Plans are looked up by operator, so a biller must be chosen first.
                   if (operator.isEmpty()) {
                       Utils.showError(MerchantBillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                       return;
                   }
                   mPlansBody = new PlansBody();
                   mPlansBody.setDTH(true);
                   mPlansBody.setServiceProvider(operator);

                   intent = new Intent(MerchantBillerActivity.this, PrepaidPlansActivity.class);
                   // The plans screen gets the body under "support_id" and returns the chosen
                   // amount under "AMOUNT" with PICK_AMOUNT.
                   intent.putExtra("support_id", mPlansBody);
                   startActivityForResult(intent, PICK_AMOUNT);
               }
               catch (Exception e)
               {
                   e.printStackTrace();
               }
                break;
        }
    }

    /**
     * Builds the payment request from the values set by the last fetch or payBill and by
     * onCalculateCCF. By then amount holds the net payable. calculateCCF must already have run,
     * because consumerParams is only created there. The request goes to CustomerDetailsActivity
     * under PAY_DETAILS and no result is awaited.
     */
    private void pay() {
        mRequestBody = new PayRequestBodyMerchant();
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId(refId);
        mRequestBody.setBillerId(billerData.getBillerId());
        mRequestBody.setBillerName(billerData.getBillerName());
        mRequestBody.setServicecategoryid(billCategoryId);
        mRequestBody.setBbpsccf_charge(ccfValue);
        mRequestBody.setCategoryName(billCategoryName);
        mRequestBody.setBillDate(billDate);
        mRequestBody.setBillerResponse(mBillerResponse);
        mRequestBody.setSeriliazeadditionalinfo(serializedInfo);
        mRequestBody.setConsumerParams(consumerParams.toString());
        mRequestBody.setPgtype("AND");
        Intent intent = new Intent(MerchantBillerActivity.this, CustomerDetailsActivity.class);
        intent.putExtra("PAY_DETAILS", mRequestBody);
        startActivity(intent);
    }

    /**
     * Handles a typed-in amount. It checks each row against its parameter rules, collects the
     * values, requires a non-empty amount, clears fetched-bill state and asks for the charge. Any
     * failed check shows one error and stops before the charge request.
     */
    private void payBill() {
        Utils.hideKeyboard(this);
        custParamsList.clear();
        // Row i is read from the view at adapter position i; a row not laid out stops here.
        for (int i = 0; i < billerData.getCustomerParams().size(); i++) {
            View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(i);
            if (mAdapterView == null) {
                Utils.showError(MerchantBillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                return;
            }
            nameEditText = mAdapterView.findViewById(R.id.et_name);
            String name = nameEditText.getText().toString().trim();

            // The optional flag is compared as text; only "false" makes an empty row an error.
            if (billerData.getCustomerParams().get(i).getOptional().equalsIgnoreCase("false") && name.equalsIgnoreCase("")) {
                Utils.showError(MerchantBillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                return;
            }

            try {
                // Length limits apply only when both min and max are non-zero. With min 10 and max
                // 10, a 9-character value gives "... should contain 10 characters.". With min 6
                // and max 12, a 13-character value gives the range message.
                if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength())!=0 && Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())!=0)
                {
                    if (name.length() < Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) || name.length() > Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()))
                    {
                        if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()))
                        {
                            Utils.showError(MerchantBillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMaxLength() +" characters.");
                        }
                        else
                        {
                            Utils.showError(MerchantBillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMinLength() +" characters to " + billerData.getCustomerParams().get(i).getMaxLength() +" characters.");
                        }
                        return;
                    }
                }

                // String.matches needs the whole value to fit the regex; a null or empty regex
                // skips this check.
                if (!TextUtils.isEmpty(billerData.getCustomerParams().get(i).getRegex()) && !name.matches(billerData.getCustomerParams().get(i).getRegex()))
                {
                    Utils.showError(MerchantBillerActivity.this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(i).getParamName());
                    return;
                }
            }
            catch (Exception e)
            {
                // A min or max that is not a number throws here. The failure is only logged, and
                // the row is still added with neither its length nor its regex checked.
                Log.d(TAG,"Exception " + e.toString());
            }

            // The list is cleared at the start and filled in row order, so inserting at i adds to
            // the end.
            custParamsList.add(i, new TagBody(billerData.getCustomerParams().get(i).getParamName(), name));

            // Each call adds one more watcher to the row. Editing the row afterwards clears the
            // amount and hides the charge panel, so an old charge cannot be paid against new
            // details.
            nameEditText.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void afterTextChanged(Editable editable)
                {
                    et_amount.setText("");
                    bn_recharge.setVisibility(View.VISIBLE);
                    ccf_container.setVisibility(View.GONE);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }

        // The amount is checked only after every row has passed.
        if (et_amount.getText().toString().trim().equalsIgnoreCase("")) {
            Utils.showError(MerchantBillerActivity.this, getString(R.string.please_select_amount));
            return;
        }

        // Editing the amount after the charge is shown hides the panel and brings back
        // bn_recharge, so a fresh charge must be requested.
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

        amount = et_amount.getText().toString().trim();
        // A manually entered amount has no fetched bill behind it, so any refId and bill data
        // from an earlier fetch are dropped.
        refId = "";
        billDate = "";
        dueDate = "";
        serializedInfo = "";
        mBillerResponse = null;
        ccfValue = "";
        isPartialPay = false;
        // Even with refId and bill data cleared, calculateCCF still sends a charge request,
        // because isPartialPay is now false.
        calculateCCF();
    }

    /**
     * Fetches the bill for the chosen biller. It checks and collects each row as payBill does,
     * then builds a FetchBillBody with customer parameters, device tags, agent and customer
     * details. It passes the body to the presenter, which answers in onFetchBillResponse.
     */
    private void fetchBill() {

        try {

            // et_operator is filled only when a biller is chosen, so empty text means nothing has
            // been picked.
            if (et_operator.getText().toString().trim().equalsIgnoreCase("")) {
                Utils.showError(MerchantBillerActivity.this, getString(R.string.please_select_biller));
                return;
            }

            Utils.hideKeyboard(this);

            // New request objects are made on every fetch, and the tag lists are cleared because
            // they are fields reused across fetches.
            body = new FetchBillBody();
            billDetails = new BillDetails();
            agentDetails = new AgentDetails();
            custDetails = new CustDetails();

            custParamsList.clear();
            deviceTagList.clear();
            custTagList.clear();
            EditText mEditText;

            // Rows are found as in payBill. Here a bad min/max value throws out to the outer catch,
            // which abandons the whole fetch without a message.
            for (int i = 0; i < billerData.getCustomerParams().size(); i++) {
                View mAdapterView = mRecyclerView.getLayoutManager().findViewByPosition(i);
                if (mAdapterView == null) {
                    Utils.showError(MerchantBillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }
                mEditText = mAdapterView.findViewById(R.id.et_name);
                String name = mEditText.getText().toString().trim();

                if (billerData.getCustomerParams().get(i).getOptional().equalsIgnoreCase("false") && name.equalsIgnoreCase("")) {
                    Utils.showError(MerchantBillerActivity.this, getString(R.string.please_fill_mandatory_fields));
                    return;
                }

                if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength())!=0 && Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength())!=0)
                {
                    if (name.length() < Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) || name.length() > Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()))
                    {
                        if (Integer.parseInt(billerData.getCustomerParams().get(i).getMinLength()) == Integer.parseInt(billerData.getCustomerParams().get(i).getMaxLength()))
                        {
                            Utils.showError(MerchantBillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMaxLength() +" characters.");
                        }
                        else
                        {
                            Utils.showError(MerchantBillerActivity.this, billerData.getCustomerParams().get(i).getParamName() + " should contain " + billerData.getCustomerParams().get(i).getMinLength() +" characters to " + billerData.getCustomerParams().get(i).getMaxLength() +" characters.");
                        }
                        return;
                    }
                }

                if (!TextUtils.isEmpty(billerData.getCustomerParams().get(i).getRegex()) && !name.matches(billerData.getCustomerParams().get(i).getRegex()))
                {
                    Utils.showError(MerchantBillerActivity.this, getString(R.string.valid_input) + " " + billerData.getCustomerParams().get(i).getParamName());
                    return;
                }


                custParamsList.add(i, new TagBody(billerData.getCustomerParams().get(i).getParamName(), name));

                // Changing a row after a fetch hides the fetched-bill panel and restores the fetch
                // button, so the new values need a new fetch.
                mEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }
                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);
                    }
                });
            }

            billDetails.setCustomerParams(custParamsList);
            // The device tags, agent id and customer details are fixed values written in this
            // method. They are not read from the device or from user input.
            deviceTagList.add(new TagBody("INITIATING_CHANNEL", "INT"));
            deviceTagList.add(new TagBody("IP", "192.168.0.10"));
            deviceTagList.add(new TagBody("MAC", "14-02-EC-43-55-03"));
            agentDetails.setDeviceTags(deviceTagList);
            agentDetails.setAgentId("YOUR_AGENT_ID");
            custTagList.add(new TagBody("EMAIL", "customer@mail.example"));
            custDetails.setCustomerTags(custTagList);
            custDetails.setMobileNo("9000000000");
            body.setChId("1");
            // The service partner is read from preferences, the same value used for the biller
            // list and the charge request.
            body.setServicePartner(PreferenceUtil.getInstance(MerchantBillerActivity.this).getServiceProviderMerchant());
            billDetails.setBillerId(billerData.getBillerId());
            body.setBillDetails(billDetails);
            body.setAgentDetails(agentDetails);
            body.setCustDetails(custDetails);
            mPresenter.fetchBill(body);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case PICK_CIRCLE:
                if (resultCode == RESULT_OK) {

                    // A newly chosen biller drops any charge panel and amount left from the
                    // previous one.
                    if(ccf_container.getVisibility() == View.VISIBLE)
                    {
                        ccf_container.setVisibility(View.GONE);
                        et_amount.setText("");
                    }

                    try {
                        // INDEX points into billerList. An index out of range throws, shows a
                        // snackbar and keeps the earlier biller.
                        index = data.getIntExtra("INDEX", 0);
                        billerData = billerList.get(index);
                        et_operator.setText(data.getStringExtra("CIRCLE"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    try
                    {
                        // A biller whose first parameter has no name gets an error and no button.
                        // An empty parameter list throws instead, and that error is only printed,
                        // so the screen is left as it was.
                        if (billerData.getCustomerParams().get(0).getParamName() == null) {
                            Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                            bn_recharge.setVisibility(View.GONE);
                            return;
                        } else {
                            setUpRecyclerView();
                            bn_recharge.setVisibility(View.VISIBLE);
                            fetch_bill_container.setVisibility(View.GONE);

                            // MANDATORY fetch hides the amount field and makes bn_recharge a fetch
                            // button. Any other value shows the amount field, and the button then
                            // routes to payBill.
                            if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                                amount_container.setVisibility(View.GONE);
                                bn_recharge.setText(R.string.fetch_bill_caps);
                            } else {
                                amount_container.setVisibility(View.VISIBLE);
                                bn_recharge.setText(R.string.proceed);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;

            case PICK_SUBDIV:
                if (resultCode == RESULT_OK) {
                    Utils.hideKeyboard(MerchantBillerActivity.this);
                    try {
                        // The subdivision is written into the second attached row view. getChildAt
                        // counts views on screen, not adapter positions.
                        String division = data.getStringExtra("SUBDIV");
                        ((EditText) mRecyclerView.getChildAt(1).findViewById(R.id.et_name)).setText(division);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    }

                }
                break;

            case PICK_CONTACT:
                if (resultCode == RESULT_OK) {

                    // Reads every phone row of the picked contact, found by the last path segment
                    // of the returned URI. It keeps distinct numbers in the order read.
                    String phoneNumber = "";

                    Cursor phones = null;
                    List<String> numbers = new ArrayList<>();
                    try {
                        Uri uri = data.getData();
                        String id = uri.getLastPathSegment();
                        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
                        int phoneIdx = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (phones.moveToFirst())
                        {
                            while (!phones.isAfterLast()) {
                                phoneNumber = phones.getString(phoneIdx);
                                if(!numbers.contains(phoneNumber))
                                    numbers.add(phoneNumber);

                                phones.moveToNext();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (phones != null) {
                            phones.close();
                        }
                        // For rows A, B, A the list is [A, B], so a choice dialog opens. For rows
                        // A, A the list is [A], and the single number goes straight into the first
                        // attached row.
                        if (numbers.size() > 1) {
                            try {
                                final CharSequence[] items = numbers.toArray(new String[0]);
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Choose a number");
                                builder.setItems(items, (dialog, item) -> {
                                    try {
                                        String selectedNumber = items[item].toString();
                                        ((EditText) mRecyclerView.getChildAt(0).findViewById(R.id.et_name)).setText(Utils.cleanPhoneNumber(selectedNumber));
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
                                ((EditText) mRecyclerView.getChildAt(0).findViewById(R.id.et_name)).setText(Utils.cleanPhoneNumber(phoneNumber));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An empty phoneNumber means no number was read. The toast appears after
                        // the first row has already been set from that empty value.
                        if (phoneNumber.length() == 0) {
                            Toast.makeText(this, "No Number Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;

            case PICK_AMOUNT:
                if (resultCode == RESULT_OK) {
                    // The amount picked on the plans screen fills the amount field; the user still
                    // has to press bn_recharge to get the charge.
                    String billAmount = data.getStringExtra("AMOUNT");
                    et_amount.setText(billAmount);
                }
                break;
        }
    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse billersResponse) {

        // Stores the billers for SelectBillerActivity, shows the favourites grid of three columns
        // when favourites exist, and builds operatorList in the same order as billerList.
        billerList = billersResponse.getBillerList();
        iconList = billersResponse.getFavoriteSix();
        if (iconList != null) {
            mAdapter2 = new BillerIconAdapter();
            mrecylerView2.setItemAnimator(new DefaultItemAnimator());
            mrecylerView2.setLayoutManager(new GridLayoutManager(MerchantBillerActivity.this, 3));
            mrecylerView2.setAdapter(mAdapter2);
            icon_container.setVisibility(View.VISIBLE);
        }

        operatorList = new ArrayList<>();
        for(int i=0;i<billerList.size();i++)
        {
            operatorList.add(new SelectOperatorModel(billerList.get(i).getBillerName(), billerList.get(i).getBillericon(), billerList.get(i).getBillerId(), billerList.get(i).isNewBiller()));
        }
    }

    @Override
    public void onFetchBillResponse(FetchBillResponse fetchBillResponse) {

        // isPartialPay must be set before calculateCCF, which skips the charge request when it is
        // true. amount must be set first as well, because calculateCCF puts it into the request.
        isPartialPay = fetchBillResponse.getPartialpaymentenabled();
        mBillerResponse = fetchBillResponse.getFetchData().getBillerResponse();
        amount = mBillerResponse.getAmount();
        refId = fetchBillResponse.getFetchData().getRefId();
        dueDate = mBillerResponse.getDueDate();
        billDate = mBillerResponse.getBillDate();
        serializedInfo = fetchBillResponse.getSeriliazeadditionalinfo();
        calculateCCF();

        // Each detail line is shown only when the fetched bill has that field.
        ll_consumer_name.setVisibility(TextUtils.isEmpty(mBillerResponse.getCustomerName()) ? View.GONE : View.VISIBLE);

        ll_bill_no.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillNumber()) ? View.GONE : View.VISIBLE);

        ll_bill_date.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillDate()) ? View.GONE : View.VISIBLE);
        ll_bill_period.setVisibility(TextUtils.isEmpty(mBillerResponse.getBillPeriod()) ? View.GONE : View.VISIBLE);
        ll_due_date.setVisibility(TextUtils.isEmpty(dueDate) ? View.GONE : View.VISIBLE);

        tv_customer_name.setText(mBillerResponse.getCustomerName());
        tv_bill_amount.setText(amount);
        tv_bill_no.setText(mBillerResponse.getBillNumber());
        tv_bill_date.setText(mBillerResponse.getBillDate());
        tv_due_date.setText(mBillerResponse.getDueDate());
        tv_bill_period.setText(mBillerResponse.getBillPeriod());

        // On the partial-payment path, the limits, exactness, refId and the just-built mCcfBody go
        // to MerchantQuickBillerActivity, and this screen sends no charge request.
        if(isPartialPay)
        {
            QuickBillerBody body = new QuickBillerBody();
            body.setPaymentExactness(fetchBillResponse.getFetchData().getPaymentAmountExactness());
            body.setRefId(refId);
            body.setMaxAmount(fetchBillResponse.getMaxamount());
            body.setMinAmount(fetchBillResponse.getMinamount());
            body.setBillerName(billerData.getBillerName());
            body.setBillCategoryId(billCategoryId);
            body.setBillCategoryName(billCategoryName);
            body.setCcfBody(mCcfBody);
            body.setBillerResponse(mBillerResponse);
            body.setSeriliazeadditionalinfo(serializedInfo);
            body.setAppTags(fetchBillResponse.getAppTags());
            body.setAppAmountTags(fetchBillResponse.getAppAmountTags());
            Intent intent = new Intent(MerchantBillerActivity.this, MerchantQuickBillerActivity.class);
            intent.putExtra("support_id",body);
            startActivity(intent);
        }
    }

    /**
     * Joins the collected parameters and builds the charge request. The pairs ("Consumer
     * No","123") and ("Mobile","98") give "Consumer No:123~Mobile:98". A separator is added only
     * if the text does not already end in "~", so a value ending in "~" gets none.
     */
    private void calculateCCF()
    {
        consumerParams = new StringBuilder();
        for(TagBody body: custParamsList)
        {
            if(!consumerParams.toString().isEmpty())
            {
                if((consumerParams.toString().charAt(consumerParams.toString().length()-1)) != '~')
                {
                    consumerParams.append("~");
                }
            }
            consumerParams.append(body.getName()).append(":").append(body.getValue());
        }

        mCcfBody = new CcfBody();
        mCcfBody.setAmount(amount);
        mCcfBody.setBillerId(billerData.getBillerId());
        // Payment channel and mode are sent as empty strings.
        mCcfBody.setPaymentChannel("");
        mCcfBody.setPaymentMode("");
        mCcfBody.setServicePartner(PreferenceUtil.getInstance(MerchantBillerActivity.this).getServiceProviderMerchant());
        mCcfBody.setAdditonalParam1(consumerParams.toString());

        // The body is built even when no request is sent, because onFetchBillResponse forwards
        // mCcfBody on the partial-payment path.
        if(!isPartialPay)
        mPresenter.calculateCCF(mCcfBody);
    }

    @Override
    public void onCalculateCCF(StatusResponse calculateCCFResponse) {

        // With no charge value the method returns early, so bn_recharge stays visible and no pay
        // button appears.
        if(TextUtils.isEmpty(calculateCCFResponse.getCcfResponse().getResponse().getCcfValue()))
        {
            return;
        }
        ccfValue = calculateCCFResponse.getCcfResponse().getResponse().getCcfValue();
        tv_ccf.setText(ccfValue);

        // With amount "150.5" and charge "2.36", the net payable is 152.86 and amount becomes
        // "152.86". A total below 1 hides bn_pay.
        Double bill_amount = Double.parseDouble(amount);
        Double ccf_charge = Double.parseDouble(ccfValue);
        Double net_payable = bill_amount + ccf_charge;

        if(net_payable < 1)
        {
            bn_pay.setVisibility(View.GONE);
        }
        else
        {
            bn_pay.setVisibility(View.VISIBLE);
        }

        // Locale.ENGLISH keeps a dot as the decimal separator whatever locale the app uses.
        amount = String.format(Locale.ENGLISH,"%.2f",net_payable);
        tv_net_payable.setText(amount);

        // A visible amount field means the typed-amount path, which shows the charge and total.
        // Otherwise the fetched-bill panel is shown. Both paths hide bn_recharge until an input
        // changes.
        if(amount_container.getVisibility() == View.VISIBLE)
        {
            bn_recharge.setVisibility(View.GONE);
            ccf_container.setVisibility(View.VISIBLE);
            tv_ccf_amount.setText(calculateCCFResponse.getCcfResponse().getResponse().getCcfValue());
            tv_total_amount.setText(amount);
        }
        else
        {
            bn_recharge.setVisibility(View.GONE);
            fetch_bill_container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new row adapter for the current biller's parameters. payBill and fetchBill rely on
     * row position i holding parameter i.
     */
    private void setUpRecyclerView() {
        editTextList = billerData.getCustomerParams();
        mAdapter = new EditTextAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MerchantBillerActivity.this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * One input row per customer parameter. Each bind sets the hint, the keyboard type and the
     * title, and switches on the extra links each row may need.
     */
    public class EditTextAdapter extends RecyclerView.Adapter<EditTextAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_dynamic_edittext, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                CustomerParam editTextModel = editTextList.get(position);
                // The subdivision picker is shown only for this one biller id and parameter name.
                // Its PICK_SUBDIV result is written into the second attached row.
                if (billerData.getBillerId().equalsIgnoreCase("JBVNL0000JHA01") && editTextModel.getParamName().equalsIgnoreCase("Subdivision Code")) {
                    holder.tv_jbvnl.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_jbvnl.setVisibility(View.GONE);
                }

                // The sample-bill link and the help text appear only on the first row.
                if (position == 0 && !TextUtils.isEmpty(billerData.getSampleBill())) {
                    holder.tv_view_sample.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_view_sample.setVisibility(View.GONE);
                }

                // The contacts icon is shown for "Mobile Number" in any category, and for
                // "Customer Mobile Number" only in Mobile Postpaid. A picked number goes into the
                // first attached row.
                if (editTextModel.getParamName().equalsIgnoreCase("Mobile Number")
                        || (editTextModel.getParamName().equalsIgnoreCase("Customer Mobile Number")
                        && billCategoryName.equalsIgnoreCase("Mobile Postpaid"))) {
                    holder.contacts.setVisibility(View.VISIBLE);
                } else {
                    holder.contacts.setVisibility(View.GONE);
                }

                if (position == 0 && !TextUtils.isEmpty(editTextModel.getHelpMsg())) {
                    holder.tv_help_msg.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_help_msg.setVisibility(View.GONE);
                }

                holder.et_name.setHint(editTextModel.getParamName());
                // A NUMERIC data type gets a number keyboard; every other type gets a text
                // keyboard.
                holder.et_name.setInputType(editTextModel.getDataType().equalsIgnoreCase("NUMERIC") ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);

                // Required parameters, whose optional flag is "false", get a red " *" after the
                // name.
                String title = "<font color='" + getResources().getColor(R.color.colorPrimaryDark)
                        + "'>" + editTextModel.getParamName() + "</font>"
                        + "<font color='#FF0000'>" + (editTextModel.getOptional().equalsIgnoreCase("false") ? " *" : "") + "</font>";
                holder.tv_name.setText(Html.fromHtml(title));

                holder.tv_help_msg.setText(editTextModel.getHelpMsg());

                // Row position indexes directly into consumerParamDetails.
                if (consumerParamDetails.size() > 0) {
                    holder.et_name.setText(consumerParamDetails.get(position));
                }

                holder.tv_jbvnl.setOnClickListener(view -> {
                    Intent intent = new Intent(MerchantBillerActivity.this, SelectSubDivActivity.class);
                    startActivityForResult(intent, PICK_SUBDIV);
                });

                holder.contacts.setOnClickListener(view -> requestContactsPermission());

                holder.tv_view_sample.setOnClickListener(view -> startActivity(new Intent(MerchantBillerActivity.this, FullPhotoActivity.class)
                        .putExtra("support_id", billerData.getSampleBill())));
            }
            catch (Exception e)
            {
                // Any failure while binding is only logged, so the row may be left partly set up.
                Log.d(TAG,"onBindViewHolder: "+e.toString());
            }
        }

        @Override
        public int getItemCount() {
            return editTextList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {


            @BindView(R.id.et_name)
            EditText et_name;

            @BindView(R.id.contacts)
            ImageView contacts;

            @BindView(R.id.tv_name)
            TextView tv_name;

            @BindView(R.id.tv_jbvnl)
            TextView tv_jbvnl;

            @BindView(R.id.tv_view_sample)
            TextView tv_view_sample;

            @BindView(R.id.tv_help_msg)
            TextView tv_help_msg;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * Grid of favourite billers; Picasso loads each icon and shows the flashlogo image while
     * loading or on error.
     */
    public class BillerIconAdapter extends RecyclerView.Adapter<BillerIconAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_biller_name, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.text.setText(iconList.get(position).getBillerName());

            Picasso.get()
                    .load(iconList.get(position).getBillericon())
                    .placeholder(R.drawable.flashlogo)
                    .error(R.drawable.flashlogo)
                    .into(holder.image);

            // A tap does the same as a PICK_CIRCLE result, except that the biller comes straight
            // from iconList rather than from billerList by index.
            holder.itemView.setOnClickListener(view -> {
                try {

                    if(ccf_container.getVisibility() == View.VISIBLE)
                    {
                        ccf_container.setVisibility(View.GONE);
                        et_amount.setText("");
                    }

                    consumerParamDetails.clear();
                    et_operator.setText(iconList.get(position).getBillerName());
                    billerData = iconList.get(position);

                    if (billerData.getCustomerParams().get(0).getParamName() == null)
                    {
                        Snackbar.make(mRootLayout, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        bn_recharge.setVisibility(View.GONE);
                        return;
                    }
                    else
                    {
                        setUpRecyclerView();
                        bn_recharge.setVisibility(View.VISIBLE);
                        fetch_bill_container.setVisibility(View.GONE);

                        if (billerData.getFetchRequirement().equalsIgnoreCase("MANDATORY")) {
                            amount_container.setVisibility(View.GONE);
                            bn_recharge.setText(R.string.fetch_bill_caps);
                        }
                        else
                        {
                            amount_container.setVisibility(View.VISIBLE);
                            bn_recharge.setText(R.string.proceed);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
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

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onLoading() {
        // Shows the progress bar; onShowError and onComplete hide it again.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String errorMessage) {
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(MerchantBillerActivity.this, errorMessage);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When this activity is the only one in its task, MainActivity is started before
        // finishing, so going back does not leave the app.
        if (isTaskRoot())
        {
            startActivity(new Intent(MerchantBillerActivity.this, MainActivity.class));
        }
        super.onBackPressed();
    }

    /**
     * Asks for contacts access. If granted, the contact picker opens. If permanently denied, the
     * settings dialog is offered; an ordinary denial does nothing. When a rationale would be
     * shown, the request continues with no explanation.
     */
    private void requestContactsPermission()
    {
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

    private void openContacts()
    {
        try
        {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), PICK_CONTACT);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showSettingsDialog()
    {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.need_permission);
            builder.setMessage(R.string.permission_message);
            // The positive button closes the dialog and opens this app's settings page, where the
            // permission can be turned on.
            builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
                dialog.cancel();
                openSettings();
            });
            builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
            builder.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void openSettings()
    {
        // Opens the system details page for this app's own package.
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * These contract callbacks do nothing on this screen.
     */
    @Override
    public void onSubDivResponse(StatusResponse subDivResponse)
    {

    }

    @Override
    public void onXpayPointsResponse(String response)
    {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse redeemXpayPointsResponse)
    {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse firebaseTokenResponse)
    {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse couponResponse)
    {

    }

    @Override
    public void onOffersResponse(StatusResponse offersResponse)
    {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse paidHistoryResponse)
    {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse pendingHistoryResponse)
    {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse categoryData)
    {

    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse paymentRequestResponse)
    {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse txnStatusCheckResponse)
    {

    }
    @Override
    public void onbillProcessResponse(BillProcessResponse billProcessResponse)
    {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse rewardProcessResponse)
    {

    }

    @Override
    public void onCheckAppVersion(StatusResponse version)
    {

    }
}
