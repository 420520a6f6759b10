/*
 * Runs the prepaid recharge screen: the user enters or picks a number, operator, circle and
 * amount, server calls go through MobileRechargePresenter, and replies come back through the
 * ViewContract callbacks. onCreate requests operators, circles and history, and a 10-character
 * number asks the server for its operator and circle. Pay checks login and profile, then
 * validateAmount checks the fields and asks the server for the allowed range; a passing reply
 * opens a bottom sheet for an optional coupon or points discount. initiatePaymentFlow builds the
 * payment request from the fields validateAmount set, and its reply opens CheckoutActivity.
 */
package com.renmetro.xpaylife.view.mobileprepaid;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CouponBody;
import com.renmetro.xpaylife.model.pojo.CouponResponse;
import com.renmetro.xpaylife.model.pojo.PayRequestBody;
import com.renmetro.xpaylife.model.pojo.PaymentRequestResponse;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.model.pojo.PrepaidOperatorList;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationBody;
import com.renmetro.xpaylife.model.pojo.PrepaidValidationResponse;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsBody;
import com.renmetro.xpaylife.model.pojo.RedeemXpayPointsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.account.ProfileActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;
import com.renmetro.xpaylife.view.pay.CheckoutActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class MobileRechargeActivity extends AppCompatActivity implements MobileRechargeContract.ViewContract {

    private static final String TAG = "MobileRechargeActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.bn_pay)
    Button bn_pay;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.mobile_number)
    EditText et_mobile;
    @BindView(R.id.et_state)
    TextView et_state;
    @BindView(R.id.et_operator)
    TextView et_operator;
    @BindView(R.id.check_plans)
    TextView check_plans;
    @BindView(R.id.contacts)
    ImageView contacts;
    @BindView(R.id.ll_recent_search)
    CardView ll_recent_search;
    @BindView(R.id.tv_pending_bnumber)
    TextView tv_pending_bnumber;
    @BindView(R.id.tv_pending_bname)
    TextView tv_pending_bname;
    @BindView(R.id.ll_recent_history)
    CardView ll_recent_history;
    @BindView(R.id.tv_paid_vname)
    TextView tv_paid_vname;
    @BindView(R.id.tv_paid_txn_value)
    TextView tv_paid_txn_value;
    @BindView(R.id.icon_container)
    CardView icon_container;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.image_icon)
    ImageView image_icon;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    /**
     * Created in onCreate before the first request; the presenter's replies arrive in the
     * ViewContract methods below.
     */
    MobileRechargePresenter mPresenter;
    /**
     * Starts empty and is replaced only by a non-empty list from the offer repository. Banner taps
     * index into it by pager position, so it must match viewPageImageArray one to one, which
     * initViewPager keeps by rebuilding that list from it.
     */
    List<Offer> offerList;
    /**
     * isCouponValid turns true only on a successful coupon reply, and isPointsValid only when
     * Apply accepts a points entry. Toggling either checkbox or reopening the sheet resets both,
     * and editing a code field resets its own flag. initiatePaymentFlow reads them to choose which
     * discount goes into the request.
     */
    boolean isCouponValid = false, isPointsValid = false;
    /**
     * Operator grid adapter; it reads operatorList directly, so it is created only after that list
     * is set.
     */
    PrepaidBillerIconAdapter mAdapter;
    /**
     * Adapter for the bottom sheet's detail rows, created anew each time the sheet opens.
     */
    ConsumerParamsAdapter mAdapter3;
    /**
     * Views of the current bottom sheet, kept as fields because the coupon and points replies
     * write to them after the sheet is built.
     */
    EditText et_points_code;
    TextView tv_coupon_status, dialog_amount_total, dialog_discount, tv_reedem_status;
    /**
     * Null until the operator reply, and while null, taps on the operator field do nothing. The
     * same list backs the icon grid and is sent to SelectOperatorActivity.
     */
    ArrayList<PrepaidOperatorList.OperatorList> operatorList;

    /**
     * amount, mobileNo, operatorName and circleName are copied from the input fields in
     * validateAmount (check_plans also sets the last three). The bottom sheet, the coupon and
     * points requests and the payment request use these copies, not the live field text. recentNo
     * and txnId come from the pending and paid history replies.
     */
    String billCategoryId, billCategoryName, recentNo, txnId, amount, operatorName, mobileNo, circleName;
    /**
     * consumerParamsList holds the sheet's "label:value" rows. circleList stays null until the
     * circle reply and gates the circle picker.
     */
    ArrayList<String> consumerParamsList, circleList;
    String[] not;
    /**
     * Only one auto-advance timer runs at a time: initViewPager cancels the old one before
     * scheduling another, and onDestroy cancels the last.
     */
    private Timer swipeTimer;

    /**
     * Request codes matched in onActivityResult. openSettings uses 101, which no case matches, so
     * returning from settings changes nothing here.
     */
    private static final int PICK_CONTACT = 1;
    private static final int PICK_CIRCLE = 2;
    private static final int PICK_OPERATOR = 3;
    private static final int PICK_AMOUNT = 4;
    private static final int PICK_REPAY = 5;

    /**
     * Last coupon reply. When isCouponValid is set, initiatePaymentFlow takes the discount and the
     * coupon transaction id from it.
     */
    CouponResponse mCouponResponse;
    /**
     * Last points reply; its xpayFactor turns a points entry into a money discount in the Apply
     * handler.
     */
    RedeemXpayPointsResponse mPointsResponse;

    PayRequestBody mRequestBody;
    /**
     * Kept as strings and parsed where used. minpoints is the most points allowed for this
     * payment. Until a successful redeem reply replaces it, it stays "0", so the watcher clears
     * any positive entry and Apply refuses it. couponCode is the trimmed code last sent to Apply
     * and goes into the payment request.
     */
    String xpayPoints = "0", minpoints = "0", couponCode = "";
    Button bnPayDaialog;
    CheckBox points_checkbox;
    LinearLayout discount_container;

    /**
     * Shared by the click handlers; each branch overwrites it before starting an activity.
     */
    Intent intent;

    // Prepaid
    PlansBody mPlansBody;

    /**
     * Offer images for the banner pager, one for each entry of offerList, in the same order.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_mobile_recharge);

        //Bind Butterknife
        ButterKnife.bind(this);

        // init toolbar
        setupToolbar();

        // init Presenter
        mPresenter = new MobileRechargePresenter(this);

        offerList = new ArrayList<>();

        // Get Operator List Service
        mPresenter.getOperatorList();

        // Get Circle list Service
        mPresenter.getLocationList();

        // Mobile number UI update from Number
        et_mobile.addTextChangedListener(mTextEditorWatcher);

        // Category id and name from the launching intent. The notification extra below can
        // override both, and the name decides which history the two requests at the end of
        // onCreate fetch.
        billCategoryId = getIntent().getStringExtra("support_id");
        billCategoryName = getIntent().getStringExtra("support_name");

        //Notification flow
        if (getIntent().hasExtra("support_notification")) {
            // The notification extra is split on "@@": part 0 is the category name, part 1 its id
            // and part 3 the number, so "N@@7@@x@@9876543210" gives name N, id 7 and number
            // 9876543210. Part 2 is not read. Setting a 10-digit number fires the number watcher
            // and its auto-fetch. Too few parts throw inside the try, and whatever was assigned
            // before the failure is kept.
            try {
                String stringExtra = getIntent().getStringExtra("support_notification");
                Objects.requireNonNull(stringExtra);
                not = stringExtra.split("@@");
                billCategoryName = not[0];
                billCategoryId = not[1];
                et_mobile.setText(not[3]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Get Paid History Service
        mPresenter.getPaidHistory(billCategoryName);

        // Get Pending History Service
        mPresenter.getPendingHistory(billCategoryName);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.mobile_prepaid_toolbar));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow runs onBackPressed, so it leaves the screen the same way the system back
        // button does.
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        // Stops the banner timer; otherwise its thread would keep posting page changes after the
        // screen is gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    private void queryOfferList() {

        // Observes the offer LiveData with this activity as owner, so updates stop once the
        // activity is destroyed. Every non-empty emission rebuilds the banner, while an empty one
        // leaves it as it was, hidden if nothing came before. It runs from onOperatorListResponse,
        // so the banner waits for the operator reply.
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Rebuilt from offerList each time, so pager positions line up with offerList for the
        // click handler.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(MobileRechargeActivity.this, viewPageImageArray));
        indicator.setViewPager(mPager);

        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), MobileRechargeActivity.this, getResources()));

        // Utils.NUM_PAGES and Utils.currentPage are static fields shared by the auto-advance and
        // the page listener. This sets the wrap point to the current page count.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Shows currentPage, then advances it, wrapping to 0 when it reaches NUM_PAGES. With 3
        // pages the pager shows 0, 1, 2, 0, 1 and so on, without scroll animation.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Cancelling first keeps a repeat call, such as a new offer emission, from leaving two
        // timers advancing the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The timer thread fires every 3 seconds after a 2-second start. It only posts Update to
        // the handler, which was created on the main thread here, so the pager is only touched on
        // the main thread.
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
                // A manual swipe moves currentPage, so auto-advance continues with the page after
                // the one the user left on.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        // The banner and its dots become visible only once there is at least one offer.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * One handler for the form's tappable views, dispatched by view id.
     */
    @OnClick({R.id.bn_pay, R.id.check_plans, R.id.contacts, R.id.ll_recent_search, R.id.et_state, R.id.ll_recent_history, R.id.et_operator})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_pay:
                pay();
                break;
            case R.id.check_plans:
                try {
                    Utils.preventTwoClick(check_plans);
                    operatorName = et_operator.getText().toString();
                    circleName = et_state.getText().toString();
                    mobileNo = et_mobile.getText().toString().trim();

                    // This break leaves the switch, so without an operator, a circle and a number
                    // no plans screen opens.
                    if (operatorName.isEmpty() || circleName.isEmpty() || mobileNo.isEmpty()) {
                        Utils.showError(this, getString(R.string.please_fill_mandatory_fields));
                        break;
                    }

                    // The body is sent as the "support_id" extra. The chosen plan's amount returns
                    // under PICK_AMOUNT and fills et_amount.
                    mPlansBody = new PlansBody();
                    mPlansBody.setServiceProvider(operatorName);
                    mPlansBody.setCircle(circleName);
                    mPlansBody.setConsumerNo(mobileNo);

                    intent = new Intent(this, PrepaidPlansActivity.class);
                    intent.putExtra("support_id", mPlansBody);
                    startActivityForResult(intent, PICK_AMOUNT);

                } catch (Exception ignored) {
                }
                break;
            case R.id.contacts:
                requestContactsPermission();
                break;
            case R.id.ll_recent_search:
                // recentNo is the reformatted consumer input from the pending history. It stays
                // null if that reply never filled it; the number field takes its digits.
                et_mobile.setText(Utils.cleanPhoneNumber(recentNo));
                break;
            case R.id.et_state:
                try {
                    Utils.preventTwoClick(et_state);
                    // circleList is null until the circle reply, so an early tap does nothing.
                    if (circleList != null) {
                        intent = new Intent(this, SelectOperatorActivity.class);
                        intent.putExtra("support_name", circleList);
                        startActivityForResult(intent, PICK_CIRCLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.et_operator:
                try {
                    Utils.preventTwoClick(et_operator);
                    if (operatorList != null) {
                        intent = new Intent(this, SelectOperatorActivity.class);
                        intent.putExtra("support_id", operatorList);
                        startActivityForResult(intent, PICK_OPERATOR);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_recent_history:
                // Opens the last paid transaction by txnId. A PICK_REPAY result returns a number
                // under "PRE" that refills the number field.
                intent = new Intent(this, TransactionDetailsActivity.class);
                intent.putExtra("support_id", txnId);
                intent.putExtra("support_biller", billCategoryName);
                intent.putExtra("SUPPORT_PREPAID", true);
                startActivityForResult(intent, PICK_REPAY);
                break;
        }
    }

    private void pay() {

        // An empty stored token means no login, so a snackbar is shown and nothing is validated.
        if (PreferenceUtil.getInstance(this).getToken().equalsIgnoreCase("")) {
            Utils.showSnackbar(this, mRootLayout);
            return;
        }

        // Check profile update
        if (PreferenceUtil.getInstance(this).isProfileUpdated()) {
            // Only an updated profile goes on to validation. Otherwise the dialog offers
            // ProfileActivity and payment stops, so the user must tap Pay again afterwards.
            validateAmount();
        } else {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .content(R.string.update_your_profile)
                    .onPositive((dialog, which) -> startActivity(new Intent(MobileRechargeActivity.this, ProfileActivity.class)))
                    .show();
        }
    }

    // Open Bottom sheet
    private void openBottomProceed() {
        Log.d(TAG, "BUTTON CLICKED ____  : ------ BOTTOM PROCEED CALLED --------");
        try {

            // The points balance is requested before the sheet is built. Its reply rewrites the
            // points checkbox label, and until then the label shows the last known xpayPoints.
            mPresenter.getXpayPoints();

            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_payment, null);

            //Variables
            CheckBox coupon_checkbox = view.findViewById(R.id.coupon_checkbox);
            LinearLayout hide_coupon_layout = view.findViewById(R.id.hide_coupon_layout);
            // Sheet views that presenter callbacks or watchers must reach are stored in fields;
            // the rest stay local to this call.
            points_checkbox = view.findViewById(R.id.points_checkbox);
            LinearLayout hide_points_layout = view.findViewById(R.id.hide_points_layout);
            discount_container = view.findViewById(R.id.discount_container);
            ImageView iv_close = view.findViewById(R.id.iv_close);
            EditText et_coupon_code = view.findViewById(R.id.et_coupon_code);
            et_points_code = view.findViewById(R.id.et_points_code);
            bnPayDaialog = view.findViewById(R.id.dialog_bn_pay);
            Button bn_coupon_apply = view.findViewById(R.id.bn_coupon_apply);
            Button bn_points_apply = view.findViewById(R.id.bn_points_apply);
            EmptyViewRecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
            TextView dialog_biller_name = view.findViewById(R.id.dialog_biller_name);
            TextView dialog_amount = view.findViewById(R.id.dialog_amount);
            dialog_discount = view.findViewById(R.id.dialog_discount);
            dialog_amount_total = view.findViewById(R.id.dialog_amount_total);
            tv_coupon_status = view.findViewById(R.id.tv_coupon_status);
            tv_reedem_status = view.findViewById(R.id.tv_reedem_status);

            // Each opening starts clean, with pay enabled and both discount flags off, so a
            // discount applied in an earlier sheet is not reused.
            bnPayDaialog.setEnabled(true);
            bnPayDaialog.setText(R.string.skip_pay_now);
            isCouponValid = false;
            isPointsValid = false;
            points_checkbox.setText(getString(R.string.redeem_xpay_points) + " (" + xpayPoints + " " + getString(R.string.points_available));


            //Close dialog
            iv_close.setOnClickListener(v -> {
                // Closing clears only the coupon flag; isPointsValid keeps its value until the
                // sheet is next opened.
                isCouponValid = false;
                dialog.cancel();
            });

            // Any toggle wipes both discounts and the coupon text. Checking this box unchecks the
            // points box, whose own listener then runs and resets again, so at most one box is
            // checked.
            coupon_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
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
            // Checking asks the server how many points this category, amount and operator allow.
            // onRedeemXpayPointsResponse stores that limit in minpoints and enables or disables
            // the entry.
            points_checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                isCouponValid = false;
                isPointsValid = false;

                discount_container.setVisibility(View.GONE);
                tv_reedem_status.setText("");
                et_points_code.setText("");
                et_coupon_code.setCursorVisible(true);

                hide_points_layout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    coupon_checkbox.setChecked(false);

                    RedeemXpayPointsBody body = new RedeemXpayPointsBody();
                    body.setCategoryCode(billCategoryId);
                    body.setTxnAmt(amount);
                    body.setBillerId(operatorName);
                    mPresenter.redeemXpayPoints(body);

                    bnPayDaialog.setText(R.string.pay_now);
                } else {
                    bnPayDaialog.setText(R.string.skip_pay_now);
                }

            });

            // Pay Button Action inside Bottoms sheet
            bnPayDaialog.setOnClickListener(v -> {
                // Paying with a coupon needs a code and a successful apply. Paying with points
                // needs only a non-empty entry: without Apply, isPointsValid stays false and the
                // full amount is sent. With neither box checked the full amount is paid.
                Utils.hideSoftKeyboardUsingView(this, view);

                if (coupon_checkbox.isChecked() && (et_coupon_code.getText().toString().trim().isEmpty() || !isCouponValid)) {
                    Utils.showError(this, getString(R.string.valid_coupon_code));
                } else if (points_checkbox.isChecked() && et_points_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(this, getString(R.string.enter_xpay_points));
                } else {
                    initiatePaymentFlow();
                }

            });

            // Coupon Apply
            bn_coupon_apply.setOnClickListener(v -> {
                // The trimmed code is kept in couponCode for the payment request. The result
                // arrives in onApplyCouponCodeResponse, which sets isCouponValid, and the cursor
                // stays hidden until the code is edited.
                Utils.hideSoftKeyboardUsingView(this, view);

                if (et_coupon_code.getText().toString().trim().isEmpty()) {
                    Utils.showError(this, getString(R.string.valid_coupon_code));
                } else {
                    CouponBody body = new CouponBody();
                    couponCode = et_coupon_code.getText().toString().trim();
                    body.setBillerCode(operatorName);
                    body.setCategoryCode(billCategoryId);
                    body.setCouponCode(couponCode);
                    body.setTxnAmt(amount);
                    mPresenter.applyCouponCode(body);
                    et_coupon_code.setCursorVisible(false);
                }
            });

            // Points Apply
            bn_points_apply.setOnClickListener(v -> {
                Utils.hideSoftKeyboardUsingView(this, view);
                // Accepts an entry above 0 and no more than minpoints, and computes discount =
                // points × xpayFactor. With minpoints "100", entry 50, factor 0.25 and amount
                // "199", the sheet shows 12.50 off and 186.50 to pay. Text that is not a number
                // throws and is caught, with no change.
                try {
                    if (et_points_code.getText().toString().trim().isEmpty() || Double.parseDouble(et_points_code.getText().toString().trim()) == 0.0
                            || Double.parseDouble(et_points_code.getText().toString().trim()) > Double.parseDouble(minpoints)) {
                        Utils.showError(this, getString(R.string.enter_xpay_points));
                        isPointsValid = false;
                    } else {
                        isPointsValid = true;
                        discount_container.setVisibility(View.VISIBLE);
                        Double discount = Double.parseDouble(et_points_code.getText().toString().trim()) * mPointsResponse.getXpayFactor();

                        dialog_discount.setText(String.format(Locale.ENGLISH, "%.2f", discount));
                        dialog_amount_total.setText(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - discount));
                        et_points_code.setCursorVisible(false);
                        tv_reedem_status.setText("Points Added Successfully");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            });

            // Textchange listener listen
            et_points_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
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
            // Any edit to the code drops an applied coupon, so the new code must be applied before
            // paying.
            et_coupon_code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    et_points_code.setCursorVisible(true);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    et_coupon_code.setCursorVisible(true);
                    isCouponValid = false;
                    discount_container.setVisibility(View.GONE);
                    tv_coupon_status.setText("");
                }
            });

            // Builds "Mobile Number:<number>~Circle:<circle>" and splits it on "~" into one row
            // per detail; the adapter then splits each row at its first colon. Number 9876543210
            // in circle Delhi gives the rows Mobile Number / 9876543210 and Circle / Delhi.
            StringBuilder mobileNumber = new StringBuilder();
            mobileNumber.append("Mobile Number:" + mobileNo + "~" + "Circle:" + circleName);

            dialog_biller_name.setText(operatorName);
            dialog_amount.setText(Utils.checkNotNull(amount));
            consumerParamsList = new ArrayList<>();
            String[] tempsplit = mobileNumber.toString().split("~");


            consumerParamsList.addAll(Arrays.asList(tempsplit));

            // Consumer Details
            mAdapter3 = new ConsumerParamsAdapter();
            // This is the sheet's own list, declared locally above, not the activity's operator
            // grid.
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setNestedScrollingEnabled(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mAdapter3);

            // Show Bottom Sheet dialog
            dialog.setContentView(view);
            dialog.show();

        } catch (Exception e) {
            // Any failure while building the sheet is only logged, and no sheet appears.
            e.printStackTrace();
        }
    }

    /**
     * Copies the form into amount, mobileNo, operatorName and circleName, which later steps read.
     * It then checks the number, then operator and circle, then amount, showing an error and
     * returning on the first failure. Only a full pass sends the amount to the server, whose reply
     * in onValidatePrepaidAmountResponse applies the range.
     */
    private void validateAmount() {
        Utils.hideKeyboard(this);
        amount = et_amount.getText().toString().trim();
        mobileNo = et_mobile.getText().toString().trim();
        operatorName = et_operator.getText().toString().trim();
        circleName = et_state.getText().toString().trim();

        try {
            // The number must parse as a number and then be exactly 10 characters, all digits.
            // "+919876543210" parses but has 13 characters, and "9.87654321" parses with 10
            // characters but fails the digit check.
            Double.valueOf(Double.parseDouble(mobileNo));
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showError(this, getString(R.string.digit_validation));
            return;
        }
        if (mobileNo.length() != 10) {
            Utils.showError(this, getString(R.string.digit_validation));
            return;
        } else if (mobileNo.contains("+") || !TextUtils.isDigitsOnly(mobileNo)) {
            Utils.showError(this, getString(R.string.digit_validation));
            return;
        } else if (operatorName.isEmpty() || circleName.isEmpty()) {
            Utils.showError(this, getString(R.string.please_fill_mandatory_fields));
            return;
        } else if (amount.isEmpty()) {
            Utils.showError(this, getString(R.string.please_select_amount));
            return;
        }

        // Validation over proceed to next step
        PrepaidValidationBody body = new PrepaidValidationBody();
        body.setAmount(amount);
        body.setCircle(circleName);
        body.setProvider(operatorName);
        body.setMobileNo(mobileNo);
        mPresenter.validatePrepaidAmount(body);
    }

    /**
     * Disables the sheet's pay button first so that repeat taps don't send a second request.
     * onShowError, or the delayed reset in onPayRequestResponse, enables it again.
     */
    private void initiatePaymentFlow() {
        Log.d(TAG, "BUTTON CLICKED ____  : ------ initiatePaymentFlow CALLED --------");
        bnPayDaialog.setEnabled(false);

        mRequestBody = new PayRequestBody();

        mRequestBody.setConsumerNo(mobileNo);
        mRequestBody.setBillerId("");
        mRequestBody.setConsumerParams("");
        // The defaults describe an undiscounted payment: discount "0" and a total equal to amount.
        mRequestBody.setDiscountAmount("0");
        mRequestBody.setBillamt(amount);
        mRequestBody.setBillerName(operatorName);
        mRequestBody.setServicecategoryid(billCategoryId);
        mRequestBody.setPgtype("AND");
        mRequestBody.setBbpsccf_charge("0");
        mRequestBody.setServicePartnerId(PreferenceUtil.getInstance(this).getServiceProvider());

        mRequestBody.setAdditonalParam1("prepaid");
        mRequestBody.setLocation(circleName);
        mRequestBody.setTotalAmount(amount);
        mRequestBody.setBillDueDate("");

        // Coupon Amount
        if (isCouponValid) {
            // The total is amount minus the coupon discount, to two decimals, so amount "199" with
            // discount "20" sends "179.00".
            mRequestBody.setDiscountAmount(mCouponResponse.getDiscountedAmt());
            mRequestBody.setTotalAmount(String.format(Locale.ENGLISH, "%.2f", Double.parseDouble(amount) - Double.parseDouble(mCouponResponse.getDiscountedAmt())));
            mRequestBody.setCouponTxnId(mCouponResponse.getCoupontxnId());
            mRequestBody.setCouponCode(couponCode);
        }

        // Points Amount
        if (isPointsValid) {
            // The points block runs after the coupon block, so it would override it. It reuses the
            // discount and total strings already shown in the sheet, which are formatted to two
            // decimals.
            mRequestBody.setDiscountAmount(dialog_discount.getText().toString());
            mRequestBody.setTotalAmount(dialog_amount_total.getText().toString());
            mRequestBody.setCouponTxnId("");
        }

        // Finally Pay
        mPresenter.getPayRequest(mRequestBody);
    }

    /**
     * Asks the server for the number's operator and circle whenever the text changes to exactly 10
     * characters. That includes text set by the contact picker, the notification and the repay
     * result. The raw length is checked, but trimmed text is sent.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

            if (s.length() == 10) {
                mPresenter.getPrepaidAutoFetch(et_mobile.getText().toString().trim());
            }
        }

        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_CONTACT:
                if (resultCode == RESULT_OK) {
                    Cursor cursor = null;
                    String phoneNo = "";
                    List<String> allNumbers = new ArrayList<>();
                    // Reads every phone row of the picked contact, whose id is the last path
                    // segment of the returned URI, keeping each distinct number in the order read.
                    try {
                        Uri result = data.getData();
                        String id = result.getLastPathSegment();
                        cursor = getContentResolver().query(Phone.CONTENT_URI, null, Phone.CONTACT_ID + "=?", new String[]{id}, null);
                        int phoneIdx = cursor.getColumnIndex(Phone.DATA);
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
                        // The finally block runs even when the query fails. Several numbers open a
                        // chooser, and one or none go straight into the field. phoneNo holds the
                        // last number read, so it is empty only when no row was read, and then the
                        // toast follows.
                        if (allNumbers.size() > 1) {
                            try {
                                CharSequence[] items = allNumbers.toArray(new String[]{});
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setTitle("Choose a number");
                                builder.setItems(items, (dialog, item) -> et_mobile.setText(Utils.cleanPhoneNumber(items[item].toString())));
                                AlertDialog alert = builder.create();
                                alert.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            et_mobile.setText(Utils.cleanPhoneNumber(phoneNo));
                        }
                        if (phoneNo.length() == 0) {
                            Toast.makeText(this, "No Number Found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case PICK_CIRCLE:
                // Each picker returns its choice under a fixed extra key: CIRCLE, OPERATOR,
                // AMOUNT, or PRE for repay. A cancelled picker leaves the field unchanged.
                if (resultCode == RESULT_OK) {
                    et_state.setText(data.getStringExtra("CIRCLE"));
                }
                break;
            case PICK_OPERATOR:
                if (resultCode == RESULT_OK) {
                    et_operator.setText(data.getStringExtra("OPERATOR"));
                }
                break;
            case PICK_AMOUNT:
                if (resultCode == RESULT_OK) {
                    et_amount.setText(data.getStringExtra("AMOUNT"));
                }
                break;
            case PICK_REPAY:
                if (resultCode == RESULT_OK) {
                    et_mobile.setText(Utils.cleanPhoneNumber(data.getStringExtra("PRE")));
                }
                break;
        }
    }


    private void requestContactsPermission() {
        // If granted, the contact picker opens. A permanent denial offers the settings screen,
        // while an ordinary denial does nothing. When a rationale would be due, the request simply
        // continues without one.
        Dexter.withActivity(this)
                .withPermission(android.Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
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
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void openContacts() {
        try {
            // A failure to start the picker, such as no app handling the pick intent, is
            // swallowed.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, PICK_CONTACT);
        } catch (Exception e) {
        }
    }

    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.need_permission);
        builder.setMessage(R.string.permission_message);
        builder.setPositiveButton(R.string.goto_settings, (dialog, which) -> {
            dialog.cancel();
            openSettings();
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel());
        builder.show();
    }

    // Navigating user to app settings
    private void openSettings() {
        // Opens this app's details page in system settings so the contacts permission can be
        // granted there.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }

    @Override
    public void onLoading() {
        // Shows the spinner and makes the window ignore touches; onComplete or onShowError must
        // follow to give input back.
        mProgressBar.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String errorMessage) {
        // Re-enables the sheet's pay button so that a failed request can be retried. It is null
        // until a sheet has been opened.
        if (bnPayDaialog != null) {
            bnPayDaialog.setEnabled(true);
        }
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Utils.showError(this, errorMessage);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onOperatorListResponse(PrepaidOperatorList response) {
        // The empty list is at once replaced by the reply's list. When that is null, the grid
        // stays hidden and taps on the operator field stay ignored. Offers are queried either way.
        operatorList = new ArrayList<>();
        operatorList = response.getOperatorList();
        if (operatorList != null) {
            mAdapter = new PrepaidBillerIconAdapter();
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            mRecyclerView.setAdapter(mAdapter);
            icon_container.setVisibility(View.VISIBLE);
        }

        queryOfferList();
    }

    @Override
    public void onPendingHistoryResponse(StatusResponse response) {
        try {

            // Only the most recent entry is used. An input such as "Mobile
            // Number:9876543210~Circle:Delhi" becomes "Mobile Number : 9876543210" and "Circle :
            // Delhi" on two lines. An empty history throws and is ignored, and the card stays
            // hidden.
            if (!TextUtils.isEmpty(response.getOrderHistory().get(0).getConsumerInput())) {

                if (!TextUtils.isEmpty(response.getOrderHistory().get(0).getBillericon())) {
                    Glide.with(this)
                            .load(response.getOrderHistory().get(0).getBillericon())
                            .apply(new RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                            .into(image_icon);
                }

                recentNo = response.getOrderHistory().get(0).getConsumerInput().trim().replace("~", "\n").replace(":", " : ");
                tv_pending_bnumber.setText(recentNo);
                tv_pending_bname.setText(response.getOrderHistory().get(0).getService().trim());
                ll_recent_search.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPaidHistoryResponse(StatusResponse response) {
        try {
            // Takes the newest paid entry, whose txnId is what the recent history card opens. An
            // empty list throws, and the card stays hidden.
            txnId = response.getOrderHistory().get(0).getTxnRefId();
            tv_paid_vname.setText(response.getOrderHistory().get(0).getService());
            tv_paid_txn_value.setText(txnId);
            ll_recent_history.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onValidatePrepaidAmountResponse(PrepaidValidationResponse response) {
        try {
            // Both bounds are inclusive. With min 10 and max 5000, 10 and 5000 pass while 9.5 is
            // rejected. A non-numeric amount shows please_select_amount.
            int min_amt = response.getMinAmount();
            int max_amt = response.getMaxAmount();

            if (Double.parseDouble(amount) < min_amt) {
                Utils.showError(MobileRechargeActivity.this, getString(R.string.min_amt_recharge) + min_amt);
            } else if (Double.parseDouble(amount) > max_amt) {
                Utils.showError(MobileRechargeActivity.this, getString(R.string.max_amt_recharge) + max_amt);
            } else {
                // An empty message goes straight to the sheet. Otherwise the server's warning is
                // shown, and OK continues to the sheet.
                if (TextUtils.isEmpty(response.getMessage())) {
                    openBottomProceed();
                } else {
                    new MaterialDialog.Builder(this)
                            .negativeText(R.string.cancel)
                            .positiveText(R.string.ok)
                            .title(R.string.warning)
                            .content(response.getMessage())
                            .onNegative((dialog, which) -> dialog.dismiss())
                            .onPositive((dialog, which) -> openBottomProceed())
                            .show();
                }
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
            Utils.showError(MobileRechargeActivity.this, getString(R.string.please_select_amount));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPayRequestResponse(PaymentRequestResponse response) {
        // Tags the reply with the category id before passing it to CheckoutActivity as
        // PAY_DETAILS.
        response.setServicecategoryid(billCategoryId);
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("PAY_DETAILS", response);
        startActivity(intent);

        // The sheet's pay button comes back 1.5 seconds later rather than at once.
        new Handler().postDelayed(() -> bnPayDaialog.setEnabled(true), 1500);
    }

    /**
     * Required by the view contract; nothing in this screen uses these replies.
     */
    @Override
    public void onGetRechargePlansListResponse(StatusResponse response) {

    }

    @Override
    public void onGetPlansNameListResponse(StatusResponse response) {

    }

    @Override
    public void onGetLocationListResponse(StatusResponse response) {
        // Each reply replaces the circle list, and the circle picker is sent this list.
        circleList = new ArrayList<>();
        circleList.addAll(response.getDropdownList());
    }

    @Override
    public void onApplyCouponCodeResponse(CouponResponse response) {
        mCouponResponse = response;
        if (mCouponResponse.isStatus()) {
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

    @Override
    public void onRedeemXpayPointsResponse(RedeemXpayPointsResponse response) {
        // On success the allowed points become minpoints and entry is enabled. On failure entry is
        // disabled and minpoints keeps its previous value.
        mPointsResponse = response;
        if (mPointsResponse.isStatus()) {
            // Points Validation
            minpoints = mPointsResponse.getAllowedXpayPoints();
            et_points_code.setEnabled(true);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_green_800));

        } else {
            // Points Validation
            et_points_code.setEnabled(false);
            tv_reedem_status.setText(mPointsResponse.getMessage());
            tv_reedem_status.setTextColor(getResources().getColor(R.color.material_red_800));
        }
    }

    @Override
    public void onXpayPointsResponse(String points) {
        // Keeps the balance for the next sheet's label and updates the current one.
        xpayPoints = points;
        points_checkbox.setText(String.format("%s (%s %s", getString(R.string.redeem_xpay_points), xpayPoints, getString(R.string.points_available)));
    }

    @Override
    public void onGetPrepaidAutoFetch(StatusResponse response) {
        // Fills circle and operator only on a successful reply; a failed one leaves what the user
        // set.
        if (response.isStatus()) {
            et_state.setText(response.getPrepaidAutoFetchResponse().getCurrentLocation());
            et_operator.setText(response.getPrepaidAutoFetchResponse().getCurrentOperator());
        }
    }

    // Biller list set here
    public class PrepaidBillerIconAdapter extends RecyclerView.Adapter<PrepaidBillerIconAdapter.ViewHolder> {

        /**
         * Reads operatorList from the activity at bind time rather than keeping its own copy.
         */
        public PrepaidBillerIconAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_biller_name, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                PrepaidOperatorList.OperatorList item = operatorList.get(position);
                holder.text.setText(item.getServiceProviderName());
                Glide.with(MobileRechargeActivity.this)
                        .load(item.getServiceProviderImage())
                        .apply(new RequestOptions().error(R.drawable.flashlogo).placeholder(R.drawable.flashlogo))
                        .into(holder.image);

                // Picking an operator clears amount and circle, so values chosen for another
                // operator are not kept.
                holder.itemView.setOnClickListener(v -> {
                    et_operator.setText(item.getServiceProviderName());
                    et_amount.setText("");
                    et_state.setText("");
                });

            } catch (Exception ignored) {
            }
        }

        @Override
        public int getItemCount() {
            return operatorList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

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

    public class ConsumerParamsAdapter extends RecyclerView.Adapter<ConsumerParamsAdapter.ViewHolder> {

        /**
         * Shows consumerParamsList as label and value pairs. The list is rebuilt in
         * openBottomProceed just before this adapter is created.
         */
        public ConsumerParamsAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cell_consumer_params, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            try {
                // Splits "label:value" at the first ":", so the value keeps any later colons. A row
                // with no colon shows an empty value.
                String[] p = consumerParamsList.get(position).split(":", 2);
                holder.tv_consumer_no.setText(p[0]);
                holder.tv_consumer_value.setText(p.length > 1 ? p[1] : "");
            } catch (Exception ignored) {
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
}
