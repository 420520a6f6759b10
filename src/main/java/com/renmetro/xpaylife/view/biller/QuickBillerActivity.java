/*
 * Runs a quick bill-payment screen for one biller passed in the intent as a QuickBillerBody,
 * showing its consumer tags, an amount input and an auto-scrolling offers carousel. A pay tap
 * validates the amount and asks DashboardPresenter for the convenience fee. onCalculateCCF adds
 * that fee to amount, and pay() then opens a bottom sheet where one coupon or a points redemption
 * may be applied. The sheet's pay button builds a PayRequestBody, and onPayRequestResponse passes
 * the result to CheckoutActivity. Click handlers and presenter callbacks share amount, the two
 * discount flags and the sheet's views through fields.
 */
package com.renmetro.xpaylife.view.biller;

import android.content.Intent;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillProcessResponse;
import com.renmetro.xpaylife.model.pojo.BillerResponse;
import com.renmetro.xpaylife.model.pojo.CcfBody;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.FetchBillResponse;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentGatewayResponse;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.QuickBillerBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.TagBody;
import com.renmetro.xpaylife.model.pojo.UpdateDeviceResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.dashboard.DashboardContract;
import com.renmetro.xpaylife.view.dashboard.DashboardPresenter;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements the full dashboard view contract, so callbacks this screen has no use for are left
 * with empty bodies.
 */
public class QuickBillerActivity extends AppCompatActivity implements DashboardContract.ViewContract {

    private static final String TAG = "QuickBillerActivity";

    /**
     * Created in onCreate and unsubscribed in onDestroy; every network result for this screen
     * arrives through the view callbacks below.
     */
    DashboardPresenter mPresenter;
    @BindView(R.id.rv_bill_details)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.bn_pay)
    Button bn_pay;
    @BindView(R.id.tv_biller_name)
    TextView tv_biller_name;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.save_task)
    ImageView save_task;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.ll_normal_amount)
    LinearLayout ll_normal_amount;
    @BindView(R.id.tv_dropdown_amount)
    Spinner tv_dropdown_amount;
    @BindView(R.id.ll_dropdown_amount)
    LinearLayout ll_dropdown_amount;

    /**
     * Drives carousel auto-advance; it is replaced each time the offer list changes and cancelled
     * in onDestroy.
     */
    private Timer swipeTimer;
    ConsumerTagsAdapter mAdapter;
    ConsumerParamsAdapter mAdapter3;
    /**
     * These three come from the intent's QuickBillerBody; mCcfBody also receives the validated
     * amount before the fee request.
     */
    BillerResponse mBillerResponse;
    QuickBillerBody mBillerBody;
    CcfBody mCcfBody;
    PayRequestBody mRequestBody;
    ArrayAdapter<String> mAmountAdapter;
    ArrayList<String> consumerParamsList;
    ArrayList<TagBody> tagList = new ArrayList<>();
    ArrayList<TagBody> tagAmount = new ArrayList<>();
    BottomSheetDialog mBottomSheetDialog;
    EditText et_points_code;
    TextView dialog_discount, dialog_amount_total, tv_coupon_status, tv_reedem_status;
    LinearLayout discount_container;
    CouponResponse mCouponResponse;
    RedeemXpayPointsResponse mPointsResponse;
    /**
     * Decide which discount initiatePaymentFlow attaches; both are reset whenever a sheet checkbox
     * toggles, the sheet reopens or the related input is edited.
     */
    boolean isCouponValid = false, isPointsValid = false;
    List<Offer> offerList = new ArrayList<>();
    CheckBox points_checkbox;
    /**
     * amount first holds the typed or selected base amount, then, after onCalculateCCF, the
     * fee-inclusive total with two decimals. minpoints caps a points entry and stays "0" until a
     * successful redeem response, so before that any positive entry is rejected.
     */
    String amount, ccfValue = "", xpayPoints = "0", minpoints = "0", couponCode = "";
    Button bnPayDaialog;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), QuickBillerActivity.this);
        setContentView(R.layout.activity_quick_biller);
        ButterKnife.bind(this);
        // mBillerBody and the values taken from it are read without null checks later in onCreate,
        // so the screen expects this extra to be present.
        if (getIntent().hasExtra("support_id")) {
            mBillerBody = (QuickBillerBody) getIntent().getSerializableExtra("support_id");
            mCcfBody = mBillerBody.getCcfBody();
            mBillerResponse = mBillerBody.getBillerResponse();
            tagList = mBillerBody.getAppTags();
            tagAmount = mBillerBody.getAppAmountTags();
        }
        setupToolbar();
        // If this check throws, the exception is only printed and neither amount layout is made
        // visible here.
        try {
            // Fixed-amount billers pick the amount from a dropdown, others type it in
            if ( tagAmount.size() > 0 && mBillerBody.getPaymentExactness().equalsIgnoreCase("EXACT") ) {
                setUpValues();
            } else {
                ll_normal_amount.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

        tv_biller_name.setText(Utils.checkNotNull(mBillerBody.getBillerName()));
        // The presenter is built after the toolbar and amount views are set up, and before the
        // offer query whose carousel it does not touch.
        mPresenter = new DashboardPresenter(this);
        setUpRecyclerView();
        queryOfferList();
    }

    /**
     * Fills the dropdown with a placeholder at position 0 followed by one entry per amount tag, so
     * entry i maps to tagAmount.get(i - 1). With tag values 199 and 399, picking position 2 sets
     * amount to "399".
     */
    private void setUpValues() {
        mAmountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        tv_dropdown_amount.setAdapter(mAmountAdapter);
        mAmountAdapter.add(getString(R.string.please_select_amount));
        for (TagBody amt : tagAmount) {
            mAmountAdapter.add("₹" + amt.getValue() + " ~ " + amt.getName());
        }
        mAmountAdapter.notifyDataSetChanged();
        ll_dropdown_amount.setVisibility(View.VISIBLE);
        tv_dropdown_amount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The placeholder yields an empty amount, which validatePay rejects with the
                    // please-select message.
                    if (i == 0) {
                        amount = "";
                    } else {
                        amount = tagAmount.get(i - 1).getValue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void queryOfferList() {
        // The observation is bound to this activity's lifecycle, so onChanged fires again whenever
        // the stored offers change while the screen is active.
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, new Observer<List<Offer>>() {
            @Override
            public void onChanged(@Nullable List<Offer> offers) {
                // Only a non-empty list replaces offerList and rebuilds the pager; an empty result
                // keeps whatever carousel is already shown.
                if (offers.size() > 0) {
                    offerList = offers;
                    initViewPager();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "onResume: QUICK_BILL CALLED");
        // validatePay disables bn_pay before the fee request, so re-enabling it here lets the user
        // pay again after coming back from checkout or the profile screen.
        bn_pay.setEnabled(true);
        super.onResume();
    }

    /**
     * Rebuilds the carousel from the current offerList: one image per offer, taps routed to the
     * offer at the tapped index, and a timer that advances pages.
     */
    private void initViewPager() {
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(QuickBillerActivity.this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(index -> Utils.handleOfferClickEvents(offerList.get(index), QuickBillerActivity.this, getResources()));

        // NUM_PAGES and currentPage are static fields on Utils, so the page counter is not owned
        // by this activity instance.
        Utils.NUM_PAGES = viewPageImageArray.size();
        final Handler handler = new Handler();
        // Wraps the counter back to 0 once it reaches the page count, then shows that page and
        // increments. With 3 pages it shows 0, 1, 2, 0 and so on, without animation.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };

        // Cancelling the previous timer keeps repeated offer updates from stacking several timers
        // that would each advance the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // TimerTask runs on a background thread, so the page change is posted to the Handler made
        // on the main thread; the first tick comes after 2000 ms and then every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // A manual swipe resyncs the shared counter, so auto-advance carries on with the page
            // after the one the user chose.
            @Override
            public void onPageSelected(int position) {
                Utils.currentPage = position + 1;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }


    /**
     * Lists the biller's app tags from tagList; the adapter reads that field on each bind, so a
     * new tagList needs a notify call to show.
     */
    private void setUpRecyclerView() {
        mAdapter = new ConsumerTagsAdapter();
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Maps the category name, ignoring case, to a localized title and falls back to the raw name
     * for unmatched categories, then installs the toolbar with an up arrow that acts as back.
     */
    private void setupToolbar() {

        if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Electricity")) {
            setTitle(R.string.electricity);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Gas")) {
            setTitle(R.string.gas);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Mobile Postpaid")) {
            setTitle(R.string.mobile_postpaid);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Landline Postpaid")) {
            setTitle(R.string.landline_postpaid);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("DTH")) {
            setTitle(R.string.dth);
            // For DTH only, the save icon is hidden when the stored DTH provider is "JRI".
            if (PreferenceUtil.getInstance(this).getDthServiceProvider().equalsIgnoreCase("JRI"))
                save_task.setVisibility(View.GONE);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Broadband Postpaid")) {
            setTitle(R.string.broadband_postpaid);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Water")) {
            setTitle(R.string.water);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("LPG Gas")) {
            setTitle(R.string.lpg);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Life Insurance")) {
            setTitle(R.string.life_insurance);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Loan Repayment")) {
            setTitle(R.string.loan);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Fastag")) {
            setTitle(R.string.fastag);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Cable TV")) {
            setTitle(R.string.cable_tv);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Insurance")) {
            setTitle(R.string.insurance);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("School Fee")) {
            setTitle(R.string.school);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Health Insurance")) {
            setTitle(R.string.health_insurance);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Housing Society")) {
            setTitle(R.string.housing);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Municipal Taxes")) {
            setTitle(R.string.municipl_tax);
        } else if (mBillerBody.getBillCategoryName().equalsIgnoreCase("Education Fees")) {
            setTitle(R.string.education_fee);
        } else {
            setTitle(mBillerBody.getBillCategoryName());
        }

        try {
            setSupportActionBar(mToolbar);
            // requireNonNull throws if no action bar was installed; the catch then leaves the
            // toolbar without up navigation.
            ActionBar ab = Objects.requireNonNull(getSupportActionBar());
            ab.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the timer prevents further page-change posts to a pager whose activity is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    /**
     * Row adapter over the activity's tagList, showing each tag's name beside its value.
     */
    public class ConsumerTagsAdapter extends RecyclerView.Adapter<ConsumerTagsAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                TagBody model = tagList.get(position);
                holder.tv_consumer_no.setText(model.getName());
                holder.tv_consumer_value.setText(model.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the live tagList field, so it always matches what onBindViewHolder indexes
            // into.
            return tagList.size();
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
     * Rows come from additonalParam1 split on "~", and each entry is then split at its first ":"
     * into name and value. "Consumer No:12345~Mobile:98" gives two rows. "Time:10:30" keeps
     * "10:30" as the value. An entry without ":" shows the name with a blank value.
     */
    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                String[] p = consumerParamsList.get(position).split(":", 2);
                holder.tv_consumer_no.setText(p[0]);
                holder.tv_consumer_value.setText(p.length > 1 ? p[1] : "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // consumerParamsList is assigned in openBottomProceed right before this adapter is
            // created, so it is set whenever the adapter exists.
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
     * Reads the amount from whichever input is visible, checking the typed field first, then hands
     * it to validatePay.
     */
    @OnClick({R.id.bn_pay})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_pay:
                // Re-reading the input on every tap restores the base amount, so a fee added to
                // amount by an earlier onCalculateCCF is not added twice.
                if (ll_normal_amount.getVisibility() == View.VISIBLE) {
                    amount = et_amount.getText().toString().trim();
                } else if (ll_dropdown_amount.getVisibility() == View.VISIBLE) {
                    int pos = tv_dropdown_amount.getSelectedItemPosition();
                    amount = pos > 0 ? tagAmount.get(pos - 1).getValue() : "";
                }
                validatePay(amount);
                break;
        }
    }

    /**
     * Rejects an empty or "0" amount, then one above the biller maximum, then one below the
     * minimum, comparing as doubles. With max "5000" and min "10", "5000.50" fails the maximum and
     * "10" passes. A value that fails to parse lands in the catch, shows no message and leaves
     * bn_pay enabled.
     */
    private void validatePay(String amt) {
        try {
            // Only the exact strings "" and "0" hit this branch; "0.00" goes on to the min and max
            // checks.
            if (amt.equalsIgnoreCase("") || amt.equalsIgnoreCase("0")) {
                Utils.showError(QuickBillerActivity.this, getString(R.string.please_select_amount));
                return;
            }
            if (Double.parseDouble(amt) > Double.parseDouble(mBillerBody.getMaxAmount())) {
                Utils.showError(QuickBillerActivity.this, getString(R.string.max_amt_recharge) + " " + mBillerBody.getMaxAmount());
                return;
            }

            if (Double.parseDouble(amt) < Double.parseDouble(mBillerBody.getMinAmount())) {
                Utils.showError(QuickBillerActivity.this, getString(R.string.min_amt_recharge) + " " + mBillerBody.getMinAmount());
                return;
            } else {
                // bn_pay is disabled so a second tap cannot send another fee request; onShowError,
                // onResume and openBottomProceed re-enable it.
                mCcfBody.setAmount(amt);
                bn_pay.setEnabled(false);
                mPresenter.calculateCCF(mCcfBody);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoading() {
        // FLAG_NOT_TOUCHABLE blocks every touch on the window until onComplete or onShowError
        // clears it.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String errormsg) {
        // Re-enables both pay buttons so the user can retry after a failed request.
        bn_pay.setEnabled(true);
        if (bnPayDaialog != null) {
            bnPayDaialog.setEnabled(true);
        }
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(QuickBillerActivity.this, errormsg);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCheckAppVersion(StatusResponse response) {

    }


    @Override
    public void onCalculateCCF(StatusResponse response) {
        // An empty fee value returns without moving on to payment.
        if (TextUtils.isEmpty(response.getCcfResponse().getResponse().getCcfValue())) {
            return;
        }

        ccfValue = response.getCcfResponse().getResponse().getCcfValue();

        // The fee is added to the base amount and written back to amount with two decimals: "499"
        // plus a fee of "5.90" gives "504.90". A total below 1 skips pay().
        Double pyamt = Double.parseDouble(amount) + Double.parseDouble(response.getCcfResponse().getResponse().getCcfValue());
        if (pyamt >= 1) {
            amount = String.format(Locale.ENGLISH, "%.2f", pyamt);
            pay();
        }
    }

    @Override
    public void onbillProcessResponse(BillProcessResponse response) {

    }

    @Override
    public void onRewardsAfterTransactionResponse(StatusResponse response) {

    }

    /**
     * Without a stored token a snackbar is shown; with an updated profile the payment sheet opens;
     * otherwise a dialog offers to open the profile screen.
     */
    private void pay() {
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(this, mRootLayout);
        } else if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
            openBottomProceed();
        } else {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .content(R.string.update_your_profile)
                    .onPositive((dialog1, which) -> startActivity(new Intent(QuickBillerActivity.this, ProfileActivity.class)))
                    .show();
        }
    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {

    }

    @Override
    public void onSubDivResponse(StatusResponse response) {

    }

    @Override
    public void onFetchBillResponse(FetchBillResponse response) {

    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {
        mCouponResponse = response;
        // On success the discount and the reduced total are shown; amount "504.90" with discount
        // "50" shows a total of "454.90".
        if (response.isStatus()) {
            isCouponValid = true;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_green_800));
            discount_container.setVisibility(View.VISIBLE);
            dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            // amount here already includes the fee, so the coupon discount is taken off the
            // fee-inclusive total.
            dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt()))));
        } else {
            isCouponValid = false;
            tv_coupon_status.setText(mCouponResponse.getMessage());
            tv_coupon_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }


    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {
        // The category id is stamped onto the response before it goes to CheckoutActivity as the
        // PAY_DETAILS extra.
        response.setServicecategoryid(mBillerBody.getBillCategoryId());
        Intent intent = new Intent(QuickBillerActivity.this, CheckoutActivity.class);
        intent.putExtra("PAY_DETAILS", response);
        startActivity(intent);
        // The sheet's pay button, disabled by initiatePaymentFlow, becomes usable again 1500 ms
        // after checkout is started.
        new Handler().postDelayed(() -> bnPayDaialog.setEnabled(true), 1500);
    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onPaidHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onOffersResponse(StatusResponse response) {

    }


    @Override
    public void onFirebaseTokenResponse(UpdateDeviceResponse response) {

    }

    @Override
    public void onTxnStatusCheckResponse(PaymentGatewayResponse response) {

    }


    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        // Stored so the points apply button can read its conversion factor.
        mPointsResponse = response;
        if (response.isStatus()) {
            // The allowed points become the cap used by the apply button and by the entry's text
            // watcher.
            minpoints = mPointsResponse.getAllowedXpayPoints();
            et_points_code.setEnabled(true);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_green_800));
        } else {
            // On failure the entry is disabled and minpoints keeps its previous value.
            et_points_code.setEnabled(false);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    @Override
    public void onXpayPointsResponse(String points) {
        // Can arrive after the sheet is shown, so the checkbox label is refreshed with the new
        // balance.
        xpayPoints = points;
        points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));
    }

    private void openBottomProceed() {
        Log.d(TAG, "BUTTON CLICKED ____  : " + "------ BOTTOM PROCEED CALLED --------");

        try {
            // The balance request is sent before the sheet is built; its reply updates the points
            // checkbox label through onXpayPointsResponse.
            mPresenter.getXpayPoints();

            // A new sheet and view set is made on every call, and the views the presenter
            // callbacks touch are kept in fields so those callbacks update the sheet now on
            // screen.
            mBottomSheetDialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_payment, null);
            CheckBox coupon_checkbox = view.findViewById(R.id.coupon_checkbox);
            LinearLayout hide_coupon_layout = view.findViewById(R.id.hide_coupon_layout);
            points_checkbox = view.findViewById(R.id.points_checkbox);
            LinearLayout hide_points_layout = view.findViewById(R.id.hide_points_layout);
            discount_container = view.findViewById(R.id.discount_container);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            EditText et_coupon_code = view.findViewById(R.id.et_coupon_code);
            et_points_code = view.findViewById(R.id.et_points_code);
            bnPayDaialog = view.findViewById(R.id.dialog_bn_pay);
            Button bn_coupon_apply = view.findViewById(R.id.bn_coupon_apply);
            Button bn_points_apply = view.findViewById(R.id.bn_points_apply);
            EmptyViewRecyclerView mRecyclerView = view.findViewById(R.id.rv_bill_details);
            TextView dialog_biller_name = view.findViewById(R.id.dialog_biller_name);
            TextView dialog_amount = view.findViewById(R.id.dialog_amount);
            dialog_discount = view.findViewById(R.id.dialog_discount);
            dialog_amount_total = view.findViewById(R.id.dialog_amount_total);
            tv_coupon_status = view.findViewById(R.id.tv_coupon_status);
            tv_reedem_status = view.findViewById(R.id.tv_reedem_status);

            // Each opening starts with both buttons enabled, no discount applied and the skip
            // label on the sheet's pay button.
            bn_pay.setEnabled(true);
            bnPayDaialog.setEnabled(true);
            bnPayDaialog.setText(R.string.skip_pay_now);
            isCouponValid = false;
            isPointsValid = false;
            points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));

            iv_close.setOnClickListener(v -> {
                // Closing clears only the coupon flag; the points flag is reset the next time the
                // sheet opens.
                isCouponValid = false;
                mBottomSheetDialog.cancel();
            });

            // Coupon and points discounts are mutually exclusive
            coupon_checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                // Any toggle wipes the coupon status, code, shown discount and both flags, so a
                // coupon must be applied again after re-checking.
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_coupon_status.setText("");
                et_coupon_code.setText("");
                et_coupon_code.setCursorVisible(true);
                couponCode = "";
                hide_coupon_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    // Unchecking points fires its own listener, which clears the points entry and
                    // status as well.
                    points_checkbox.setChecked(false);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            // Checking points clears the coupon, then asks the presenter how many points may be
            // redeemed for the current fee-inclusive amount.
            points_checkbox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;
                discount_container.setVisibility(View.GONE);
                tv_reedem_status.setText("");
                et_points_code.setText("");
                et_coupon_code.setCursorVisible(true);
                hide_points_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    coupon_checkbox.setChecked(false);
                    // The request uses the category id, the current amount and the biller id from
                    // mCcfBody.
                    RedeemXpayPointsBody body = new RedeemXpayPointsBody();
                    body.setCategoryCode(mBillerBody.getBillCategoryId());
                    body.setTxnAmt(amount);
                    body.setBillerId(mCcfBody.getBillerId());
                    mPresenter.redeemXpayPoints(body);
                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }
            });

            // A checked coupon needs a code that was applied successfully; a checked points box
            // needs only a non-empty entry, and unless apply set isPointsValid the request carries
            // no points discount.
            bnPayDaialog.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, view);
                if (coupon_checkbox.isChecked() && (et_coupon_code.getText().toString().trim().isEmpty() || !isCouponValid)) {
                    Utils.showError(QuickBillerActivity.this, getString(R.string.valid_coupon_code));
                } else if (points_checkbox.isChecked() && et_points_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(QuickBillerActivity.this, getString(R.string.enter_xpay_points));
                } else {
                    initiatePaymentFlow();
                }
            });

            // Sends the trimmed code with biller, category and the fee-inclusive amount; the
            // result arrives in onApplyCouponCodeResponse.
            bn_coupon_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, view);
                if (et_coupon_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(QuickBillerActivity.this, getString(R.string.valid_coupon_code));
                } else {
                    CouponBody body = new CouponBody();
                    couponCode = et_coupon_code.getText().toString().trim();
                    body.setBillerCode(mCcfBody.getBillerId());
                    body.setCategoryCode(mBillerBody.getBillCategoryId());
                    body.setCouponCode(couponCode);
                    body.setTxnAmt(amount);
                    mPresenter.applyCouponCode(body);
                    // Hiding the cursor marks the code as submitted; the coupon text watcher shows
                    // it again on the next edit.
                    et_coupon_code.setCursorVisible(false);
                }
            });

            bn_points_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, view);
                // Rejects an empty entry, zero, or more points than minpoints allows.
                if (et_points_code.getText().toString().trim().isEmpty() || Double.parseDouble(et_points_code.getText().toString().trim()) == 0 || Double.parseDouble(et_points_code.getText().toString().trim()) > Double.parseDouble(minpoints)) {
                    Utils.showError(QuickBillerActivity.this, getString(R.string.enter_xpay_points));
                    isPointsValid = false;
                } else {
                    isPointsValid = true;
                    discount_container.setVisibility(View.VISIBLE);
                    // Passing the cap check needs minpoints above zero, which only a successful
                    // redeem response sets, so mPointsResponse is present here. The discount is
                    // points times the response's factor: 100 points at 0.25 gives 25.00, and
                    // amount 504.90 gives a total of 479.90.
                    final Double amt = Double.parseDouble(et_points_code.getText().toString().trim()) * mPointsResponse.getXpayFactor();
                    dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", amt));
                    dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - amt)));
                    et_points_code.setCursorVisible(false);
                    tv_reedem_status.setText("Points Added Successfully");
                }
            });

            // onTextChanged empties an entry above the cap, which re-runs the watcher on empty
            // text; afterTextChanged then drops any applied points so a changed entry must be
            // applied again.
            et_points_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    if (et_points_code.getText().length() > 0) {
                        try {
                            // Parse failures, such as a lone ".", are printed and the text is left
                            // as typed.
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
                public void afterTextChanged(Editable s) {
                    // Any change to the entry invalidates applied points and hides the discount,
                    // including the clear after an over-cap entry.
                    tv_reedem_status.setText("");
                    isPointsValid = false;
                    discount_container.setVisibility(View.GONE);
                }
            });

            et_coupon_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    et_coupon_code.setCursorVisible(true);
                    // Editing the code invalidates an applied coupon, so bnPayDaialog rejects it
                    // until the code is applied again.
                    isCouponValid = false;
                    discount_container.setVisibility(View.GONE);
                    tv_coupon_status.setText("");
                }
            });

            dialog_biller_name.setText(Utils.checkNotNull(mBillerBody.getBillerName()));
            dialog_amount.setText(Utils.checkNotNull(amount));

            // The consumer-params list inside the sheet is built only when additonalParam1 has
            // text; otherwise that list gets no adapter.
            if (!TextUtils.isEmpty(mCcfBody.getAdditonalParam1())) {
                consumerParamsList = new ArrayList<>();
                // Splitting on "~" gives one row per entry, which ConsumerParamsAdapter then
                // splits into name and value.
                String[] consumerParamsSplit = mCcfBody.getAdditonalParam1().split("~");
                consumerParamsList.addAll(Arrays.asList(consumerParamsSplit));
                mAdapter3 = new ConsumerParamsAdapter();
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setNestedScrollingEnabled(true);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                mRecyclerView.setAdapter(mAdapter3);
            }

            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initiatePaymentFlow() {
        Log.d(TAG, "BUTTON CLICKED ____  : " + "------ initiatePaymentFlow CALLED --------");
        // Stays disabled until onPayRequestResponse or onShowError re-enables it.
        bnPayDaialog.setEnabled(false);
        // A fresh body is built per attempt from the biller data, the fee-inclusive amount and the
        // fee value from onCalculateCCF.
        mRequestBody = new PayRequestBody();
        // amount already includes the fee when this runs.
        mRequestBody.setBillamt(amount);
        mRequestBody.setRefId(mBillerBody.getRefId());
        mRequestBody.setBillerId(mCcfBody.getBillerId());
        mRequestBody.setBillerName(mBillerBody.getBillerName());
        mRequestBody.setServicecategoryid(mBillerBody.getBillCategoryId());
        mRequestBody.setConsumerParams(mCcfBody.getAdditonalParam1());
        mRequestBody.setPgtype("AND");
        // Stays "" if no fee value has been received on this screen.
        mRequestBody.setBbpsccf_charge(ccfValue);
        mRequestBody.setServicePartnerId(PreferenceUtil.getInstance(this).getServiceProvider());
        mRequestBody.setBillDueDate(mBillerResponse.getDueDate());
        mRequestBody.setBillerResponse(mBillerResponse);
        mRequestBody.setSeriliazeadditionalinfo(mBillerBody.getSeriliazeadditionalinfo());

        // The coupon totals are recomputed from the stored response rather than read from the
        // sheet's text.
        if (isCouponValid) {
            mRequestBody.setDiscountAmount(mCouponResponse.getDiscountedAmt());
            mRequestBody.setTotalAmount(String.format(Locale.ENGLISH, "%.2f", (Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt()))));
            mRequestBody.setCouponTxnId(mCouponResponse.getCoupontxnId());
            mRequestBody.setCouponCode(couponCode);
        }

        // The checkbox listeners keep the two flags from both being true; points totals are taken
        // from the two-decimal values the apply button wrote into the sheet.
        if (isPointsValid) {
            mRequestBody.setDiscountAmount(dialog_discount.getText().toString());
            mRequestBody.setTotalAmount(dialog_amount_total.getText().toString());
            mRequestBody.setCouponTxnId("");
        }

        // The presenter's reply lands in onPayRequestResponse on success or onShowError on
        // failure.
        mPresenter.getPayRequest(mRequestBody);
    }
}
