/*
 * Shows one biller's bill, received as a serialized QuickBillerBody in the "support_id" extra, and
 * lets the user type or pick an amount before paying. onCreate reads the extra, sets the title,
 * shows either the free-text amount or a spinner of fixed amounts, and lists the consumer tags. A
 * pay click reads the amount, validatePay checks it against the biller's min and max, and
 * DashboardPresenter.calculateCCF is called. The result comes back through onCalculateCCF, which
 * adds the returned charge to amount and calls pay to start CustomerDetailsActivity. The amount
 * field is shared by the spinner listener, the click handler and these callbacks, and bn_pay stays
 * disabled while a request is in flight.
 */
package com.renmetro.xpaylife.view.merchant.merchantbiller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PayRequestBodyMerchant;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.BillerResponse;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.QuickBillerBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;
import com.renmetro.xpaylife.view.merchant.customerdetails.CustomerDetailsActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * Serves as the ViewContract for DashboardPresenter, which reports progress and results through
 * the callbacks below. On this screen only the loading, error, completion and CCF callbacks have
 * bodies.
 */
public class MerchantQuickBillerActivity extends AppCompatActivity implements DashboardContract.ViewContract {

    private static final String TAG = "QuickBillerActivity";
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.save_task)
    ImageView save_task;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.bn_pay)
    Button bn_pay;
    @BindView(R.id.tv_biller_name)
    TextView tv_biller_name;
    @BindView(R.id.ll_normal_amount)
    LinearLayout ll_normal_amount;
    @BindView(R.id.ll_dropdown_amount)
    LinearLayout ll_dropdown_amount;
    @BindView(R.id.tv_dropdown_amount)
    Spinner tv_dropdown_amount;
    @BindView(R.id.recyclerView)
    EmptyViewRecyclerView mRecyclerView;
    /**
     * Set from the "support_id" extra in onCreate; supplies the title, the amount limits and most
     * fields of the pay request.
     */
    QuickBillerBody mBillerBody;
    DashboardPresenter mPresenter;
    /**
     * Rows shown by ConsumerTagsAdapter, which reads this field on every bind.
     */
    ArrayList<TagBody> tagList = new ArrayList<>();
    /**
     * Fixed amounts offered in the spinner. Spinner position p maps to index p - 1 here, because
     * position 0 holds the prompt.
     */
    ArrayList<TagBody> tagAmount = new ArrayList<>();
    /**
     * Sent to calculateCCF once its amount is set; its biller id and consumer params are also
     * copied into the pay request.
     */
    CcfBody mCcfBody;
    PayRequestBodyMerchant mRequestBody;
    ConsumerTagsAdapter mAdapter;
    BillerResponse mBillerResponse;
    ArrayList<String> consumerParamsList;
    /**
     * Charge text from the last non-empty CCF response, passed on to the request as its charge
     * field.
     */
    String ccfValue = "";
    /**
     * Amount as text. onCalculateCCF replaces it with amount plus charge, formatted to two
     * decimals, before pay reads it.
     */
    String amount;
    ArrayAdapter<String> mAmountAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it changes in the resources is in place when the
        // layout is inflated.
        Utils.setLocale(getResources(),this);
        setContentView(R.layout.activity_merchant_quick_biller);
        // Fills every @BindView field and hooks actions to the pay button; no view field may be
        // used before this line.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("support_id")) {
            mBillerBody = (QuickBillerBody) getIntent().getSerializableExtra("support_id");
            mCcfBody = mBillerBody.getCcfBody();
            mBillerResponse = mBillerBody.getBillerResponse();
            // These lists replace the empty defaults, so the adapter and the spinner see the
            // biller's own tags.
            tagList = mBillerBody.getAppTags();
            tagAmount = mBillerBody.getAppAmountTags();
            Log.d(TAG, "onCreate: TAG LIST SIZE: " + tagList.size());
        }
        setupToolbar();
        // The spinner is used only when fixed amounts exist and exactness equals "EXACT" ignoring
        // case; otherwise the free-text layout is shown. If this check throws, neither
        // setVisibility call runs.
        try {
            if (tagAmount.size() > 0 && mBillerBody.getPaymentExactness().equalsIgnoreCase("EXACT"))
                setUpValues();
            else
                ll_normal_amount.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_biller_name.setText(Utils.checkNotNull(mBillerBody.getBillerName()));
        mPresenter = new DashboardPresenter(this);
        setUpRecyclerView();
    }

    private void setUpValues() {
        // Position 0 is a prompt, so tagAmount entry i sits at position i + 1. For example, two
        // amounts give three rows, and choosing row 2 selects tagAmount.get(1).
        mAmountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        tv_dropdown_amount.setAdapter(mAmountAdapter);
        mAmountAdapter.add(getString(R.string.please_select_amount));
        for (TagBody str : tagAmount)
            mAmountAdapter.add("₹" + str.getValue() + " ~ " + str.getName());
        mAmountAdapter.notifyDataSetChanged();
        ll_dropdown_amount.setVisibility(View.VISIBLE);

        tv_dropdown_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Choosing the prompt sets amount to "", which validatePay then rejects.
                    if (position != 0)
                        amount = tagAmount.get(position - 1).getValue();
                    else
                        amount = "";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: QUICK_BILL CALLED");
        // Re-enables pay when the screen returns, for example back from CustomerDetailsActivity.
        // validatePay disables the button, and the successful CCF path does not enable it again.
        bn_pay.setEnabled(true);
        super.onResume();
    }

    private void setUpRecyclerView() {
        // The adapter reads tagList directly, so replacing or changing that list later needs a
        // notify call before the rows update.
        mAdapter = new ConsumerTagsAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void setupToolbar() {
        // Known category names, compared ignoring case, map to localized title strings; any other
        // name is used as the title text itself.
        if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Electricity"))
            this.setTitle(R.string.electricity);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Gas"))
            this.setTitle(R.string.gas);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Mobile Postpaid"))
            this.setTitle(R.string.mobile_postpaid);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Landline Postpaid"))
            this.setTitle(R.string.landline_postpaid);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("DTH")) {
            this.setTitle(R.string.dth);
            // For DTH, the save icon is hidden when the stored provider preference matches this
            // value, ignoring case.
            if (PreferenceUtil.getInstance(this).getDthServiceProvider().equalsIgnoreCase("JRI"))
                save_task.setVisibility(View.GONE);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Broadband Postpaid"))
            this.setTitle(R.string.broadband_postpaid);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Water"))
            this.setTitle(R.string.water);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("LPG Gas"))
            this.setTitle(R.string.lpg);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Life Insurance"))
            this.setTitle(R.string.life_insurance);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Loan Repayment"))
            this.setTitle(R.string.loan);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Fastag"))
            this.setTitle(R.string.fastag);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Cable TV"))
            this.setTitle(R.string.cable_tv);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Insurance"))
            this.setTitle(R.string.insurance);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("School Fee"))
            this.setTitle(R.string.school);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Health Insurance"))
            this.setTitle(R.string.health_insurance);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Housing Society"))
            this.setTitle(R.string.housing);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Municipal Taxes"))
            this.setTitle(R.string.municipl_tax);
        else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Education Fees"))
            this.setTitle(R.string.education_fee);
        else
            this.setTitle(mBillerBody.getBillCategoryName());
        try {
            setSupportActionBar(mToolbar);
            // requireNonNull turns a missing action bar into an exception. The catch swallows it,
            // leaving the toolbar without up navigation.
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The toolbar's up arrow behaves like the system back button.
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the binding class's debounced listener on bn_pay.
     */
    @OnClick(R.id.bn_pay)
    void actions(View view) {
        if (view.getId() == R.id.bn_pay) {
            // The text field is read only while it is visible. Otherwise amount is re-read from the
            // current spinner choice; if no choice was ever made it is still null, and validatePay's
            // catch shows an error for the resulting exception.
            if (ll_normal_amount.getVisibility() == View.VISIBLE)
                amount = et_amount.getText().toString().trim();
            else if (tv_dropdown_amount.getSelectedItemPosition() > 0)
                amount = tagAmount.get(tv_dropdown_amount.getSelectedItemPosition() - 1).getValue();
            validatePay(amount);
        }
    }

    /**
     * "" and "0" are rejected first. Both limits are inclusive, so an amount equal to the max
     * passes. Text that is not a number, such as "abc", throws NumberFormatException and is
     * reported by the catch. "0.0" gets past the first check and is then compared with the
     * min.
     */
    private void validatePay(String amount) {
        try {
            if (amount.equalsIgnoreCase("") || amount.equalsIgnoreCase("0"))
                Utils.showError(this, getString(R.string.please_select_amount));
            else if (Double.parseDouble(amount) > Double.parseDouble(mBillerBody.getMaxAmount()))
                Utils.showError(this, getString(R.string.max_amt_recharge) + " " + mBillerBody.getMaxAmount());
            else if (Double.parseDouble(amount) < Double.parseDouble(mBillerBody.getMinAmount()))
                Utils.showError(this, getString(R.string.min_amt_recharge) + " " + mBillerBody.getMinAmount());
             else {
                // The amount is stored and the button disabled before the request, so a second tap
                // cannot start another calculation. onShowError or onResume enables it again.
                mCcfBody.setAmount(amount);
                bn_pay.setEnabled(false);
                mPresenter.calculateCCF(mCcfBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception may come from calculateCCF after the button was already disabled, so
            // it is turned back on here.
            bn_pay.setEnabled(true);
            Utils.showError(this, getString(R.string.please_select_amount));
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE makes the window ignore all touches until onShowError or onComplete
        // clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        // Unlike onComplete, an error also re-enables pay so the user can retry.
        bn_pay.setEnabled(true);
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCalculateCCF(StatusResponse statusResponse) {
        // TextUtils.isEmpty covers both null and "". When it is true the method returns without
        // paying, and pay stays disabled until onResume or an error.
        if(TextUtils.isEmpty(statusResponse.getCcfResponse().getResponse().getCcfValue()))
            return;

        ccfValue = statusResponse.getCcfResponse().getResponse().getCcfValue();
        // Amount "100" with charge "1.5" gives 101.5, stored as "101.50". A total below 1 skips
        // pay and leaves the button disabled.
        Double payAmt = Double.parseDouble(amount) + Double.parseDouble(statusResponse.getCcfResponse().getResponse().getCcfValue());
        if (payAmt >= 1) {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
            amount = String.format(Locale.ENGLISH, "%.2f", payAmt);
            pay();
        }
    }

    private void pay() {
        // Builds a fresh request on every call. Its bill amount is the total that already includes
        // the charge.
        mRequestBody = new PayRequestBodyMerchant();
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId(mBillerBody.getRefId());
        mRequestBody.setBillerId(mCcfBody.getBillerId());
        mRequestBody.setBillerName(mBillerBody.getBillerName());
        mRequestBody.setServicecategoryid(mBillerBody.getBillCategoryId());
        mRequestBody.setBbpsccf_charge(ccfValue);
        mRequestBody.setCategoryName(mBillerBody.getBillCategoryName());
        mRequestBody.setBillDate(mBillerResponse.getDueDate());
        mRequestBody.setBillerResponse(mBillerResponse);
        mRequestBody.setSeriliazeadditionalinfo(mBillerBody.getSeriliazeadditionalinfo());
        mRequestBody.setConsumerParams(mCcfBody.getAdditonalParam1());
        mRequestBody.setPgtype("AND");


            Intent intent = new Intent(this, CustomerDetailsActivity.class);
            // putExtra accepts this object only as a Serializable or Parcelable, so the request
            // and everything it holds must stay serializable.
            intent.putExtra("PAY_DETAILS", mRequestBody);
            // This screen is not finished, so back returns here and onResume re-enables pay.
            startActivity(intent);

    }

    /**
     * This and the following ViewContract callbacks are left empty on this screen.
     */
    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {

    }

    @Override
    public void onbillProcessResponse(BillProcessResponse billProcessResponse) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {

    }

    @Override
    public void onFetchBillResponse(FetchBillResponse response) {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onPendingHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onOffersResponse(StatusResponse statusResponse) {

    }

    @Override
    public void onXpayPointsResponse(String s) {

    }

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse paymentGatewayResponse) {

    }

    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse updateDeviceResponse) {

    }

    @Override
    public void onCheckAppVersion(StatusResponse statusResponse) {

    }

    @Override
    public void onSubDivResponse(StatusResponse statusResponse) {

    }

    /**
     * Lists tagList as name and value rows using the cell_consumer_params layout.
     */
    public class ConsumerTagsAdapter extends RecyclerView.Adapter<ConsumerTagsAdapter.ViewHolder> {
        @androidx.annotation.NonNull
        @Override
        public ConsumerTagsAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull ConsumerTagsAdapter.ViewHolder holder, int position) {
            try {
                // If an entry throws here, the exception is logged and the recycled holder keeps
                // the text of its previous row.
                TagBody bean = tagList.get(position);
                holder.tv_consumer_no.setText(bean.getName());
                holder.tv_consumer_value.setText(bean.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The count follows tagList.size() each time it is asked, but visible rows change only
            // after a notify call.
            return tagList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_consumer_no)
            TextView tv_consumer_no;
            @BindView(R.id.tv_consumer_value)
            TextView tv_consumer_value;

            public ViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
                // Fills tv_consumer_no and tv_consumer_value from the row view through this
                // holder's binding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows consumerParamsList entries of the form "name:value" in the same row layout as
     * ConsumerTagsAdapter.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {
        @androidx.annotation.NonNull
        @Override
        public ConsumerParamsAdapter.ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, int position) {
            try {
                // Each entry is split on ":". "Account:1234" shows "Account" and "1234". With no
                // colon, index 1 throws and the catch leaves the value view unchanged. A value
                // with a second colon shows only the part before that colon.
                holder.tv_consumer_no.setText(consumerParamsList.get(position).split(":")[0]);
                holder.tv_consumer_value.setText(consumerParamsList.get(position).split(":")[1]);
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

            public ViewHolder(@androidx.annotation.NonNull View itemView) {
                super(itemView);
                // Binds the two text views through this holder's binding class, the same way
                // ConsumerTagsAdapter's holder does.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
