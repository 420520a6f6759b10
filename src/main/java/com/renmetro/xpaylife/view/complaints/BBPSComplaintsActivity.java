/*
 * Lets the user register a complaint through a chain of spinners: picking a complaint type loads
 * participation types, and the participation type decides which fields appear and whether
 * categories (then billers) or service reasons are fetched. Each selection resets the spinners
 * below it and asks ComplaintsPresenter for the next list. The presenter answers through the
 * ViewContract callbacks, which refill an adapter with a prompt at position 0 followed by the
 * server items. Because of that prompt, spinner position p always maps to list entry p-1. On
 * submit, registerComplaints checks the fields needed for the chosen participation type, builds a
 * ComplaintRequest inside a ComplaintsRequestBody and passes it to the presenter. Separately,
 * offers from OfferRepository fill an auto-scrolling image pager whose page counters are static
 * fields in Utils.
 */
package com.renmetro.xpaylife.view.complaints;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BillersData;
import com.renmetro.xpaylife.model.pojo.ComplaintRequest;
import com.renmetro.xpaylife.model.pojo.ComplaintType;
import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.model.pojo.DispositionList;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryList;
import com.renmetro.xpaylife.model.pojo.ParticipationType;
import com.renmetro.xpaylife.model.pojo.RegisterComplaintsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Serves as the view side of ComplaintsContract: the presenter is built with this instance and
 * reports loading state, errors and each fetched list back through the overridden callbacks.
 */
public class BBPSComplaintsActivity extends AppCompatActivity implements ComplaintsContract.ViewContract {

    private static final String TAG = "BBPSComplaintsActivity";

    ComplaintsPresenter mPresenter;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_circular)
    ProgressBar mProgressBar;
    @BindView(R.id.sp_category_name)
    Spinner mCategorySpinner;
    @BindView(R.id.sp_complaints_type)
    Spinner mComplaintsSpinner;
    @BindView(R.id.sp_participation_type)
    Spinner mParticipationSpinner;
    @BindView(R.id.sp_biller_name)
    Spinner mBillerSpinner;
    @BindView(R.id.sp_service_reason)
    Spinner mServiceSpinner;
    /**
     * Server lists behind the spinners, each kept in the same order as its adapter minus the
     * leading prompt. They stay null until the matching callback runs, so the p-1 lookups only
     * work after a list has arrived.
     */
    private List<LoadCategoryList> mCategoryResponse = null;
    private List<ComplaintType> mComplaintsResponse = null;
    private List<ParticipationType> mParticipationResponse = null;
    private List<BillersData> mBillerResponse = null;
    private List<DispositionList> mServiceResponse = null;
    /**
     * Starts at "0"; the category listener overwrites it with the selected biller category name,
     * and that name is what getBillersData receives.
     */
    private String categoryId = "0";
    private String complaintsId = "0";
    private String participationId = "0";
    /**
     * Compared with "Service" when a participation type is picked; only that complaint name
     * triggers loading the service reason (disposition) list.
     */
    private String complaintName = "";
    private String participationName = "";
    ArrayAdapter<String> mCategoryAdapter;
    ArrayAdapter<String> mComplaintsAdapter;
    ArrayAdapter<String> mParticipationAdapter;
    ArrayAdapter<String> mBillerAdapter;
    ArrayAdapter<String> mServiceAdapter;
    /**
     * Holds transaction reference ids from the order history; the displayed text of the selected
     * row itself becomes txnNo.
     */
    ArrayAdapter<String> mTxnListAdapter;

    @BindView(R.id.trans_ref_container)
    LinearLayout trans_ref_container;
    @BindView(R.id.agent_id_container)
    LinearLayout agent_id_container;
    @BindView(R.id.description_container)
    LinearLayout description_container;
    @BindView(R.id.biller_name_container)
    LinearLayout biller_name_container;
    @BindView(R.id.service_container)
    LinearLayout service_container;
    @BindView(R.id.category_name_container)
    LinearLayout category_name_container;
    @BindView(R.id.participation_container)
    LinearLayout participation_container;
    @BindView(R.id.et_txn_no)
    Spinner mTxnListSpinner;
    @BindView(R.id.et_agent_id)
    EditText et_agent_id;
    @BindView(R.id.et_description)
    EditText et_description;
    @BindView(R.id.bn_submit)
    Button bn_submit;

    /**
     * Empty means no transaction is chosen, and submitting a transaction-style complaint is
     * refused while it stays empty.
     */
    private String txnNo = "";
    /**
     * Drives the offer carousel auto-scroll; it is cancelled before a new one is made and again in
     * onDestroy.
     */
    private Timer swipeTimer;

    /**
     * Both are rebuilt on every submit attempt, so a request stopped by validation leaves nothing
     * behind for the next try.
     */
    ComplaintRequest mRequest;
    ComplaintsRequestBody body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //modify the language
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_complaints);
        // Fills every @BindView field; all the later setup and the presenter callbacks write to
        // these views.
        ButterKnife.bind(this);
        mPresenter = new ComplaintsPresenter(this);
        // onSubscriber is paired with onUnSubscriber in onDestroy; the history request answers
        // through onTxnHistoryResponse.
        mPresenter.onSubscriber();
        mPresenter.getTxnHistory();
        setupToolbar();
        try {
            // Any exception here is only printed, so the screen can still open with some spinners
            // lacking adapters or listeners.
            setUpValues();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The offer observer is tied to this activity's lifecycle, so it stops delivering once the
        // activity is destroyed.
        queryOfferList();
    }

    private void setupToolbar() {
        // update toolbar name from the language preferences
        setTitle(R.string.register_complaint);
        setSupportActionBar(mToolbar);
        // The up arrow and the navigation click both lead to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OnClick({R.id.bn_submit})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_submit:
                // The button is guarded against a second tap before validation starts; any
                // exception from registerComplaints ends as a generic snackbar.
                Utils.preventTwoClick(bn_submit);
                try {
                    registerComplaints();
                } catch (Exception e) {
                    Snackbar.make(mRoot, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Reads the current selections, checks them in the order the form shows them and stops at the
     * first gap with a toast, so only a complete request reaches the presenter. Example: complaint
     * spinner at position 2 reads mComplaintsResponse entry 1.
     */
    private void registerComplaints() {
        Utils.hideKeyboard(this);
        int complaintSelectedItemPosition = mComplaintsSpinner.getSelectedItemPosition();
        // Position 0 is the prompt row, never a real complaint type.
        if (complaintSelectedItemPosition == 0) {
            Toast.makeText(this, R.string.please_select_complaint_type, Toast.LENGTH_SHORT).show();
            return;
        }
        // Safe to index only because every position above 0 was added from mComplaintsResponse in
        // the same order.
        String complaintTypeName = mComplaintsResponse.get(complaintSelectedItemPosition - 1).getComplaintTypeName();
        int participationSelectedItemPosition = mParticipationSpinner.getSelectedItemPosition();
        if (participationSelectedItemPosition == 0) {
            Toast.makeText(this, R.string.please_select_participation_type, Toast.LENGTH_SHORT).show();
            return;
        }
        // The participation name, not its id, selects one of the three field groups below; the
        // names must match the server text, ignoring case.
        String participationTypeName = mParticipationResponse.get(participationSelectedItemPosition - 1).getParticipationTypeName();

        /* Transaction, Consumer, Biller Id or Payment participation:
         * requires a transaction reference id and a description */

        if (participationTypeName.equalsIgnoreCase("Transaction") || participationTypeName.equalsIgnoreCase("Consumer") || participationTypeName.equalsIgnoreCase("Biller Id") || participationTypeName.equalsIgnoreCase("Payment")) {
            Log.d(TAG, "registerComplaints: // Transaction");
            // This group sends the complaint type, the chosen transaction reference, the trimmed
            // description and the stored mobile number.
            body = new ComplaintsRequestBody();
            mRequest = new ComplaintRequest();

            mRequest.setComplaintType(complaintTypeName);

            // txnNo is empty while the transaction spinner sits on its prompt or loading row.
            if (txnNo.equalsIgnoreCase("")) {
                Toast.makeText(this, R.string.enter_txn_ref_id, Toast.LENGTH_SHORT).show();
                return;
            }
            if (et_description.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(this, R.string.enter_description, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setDescription(et_description.getText().toString().trim());
            mRequest.setTxnReferenceId(txnNo);
            // The mobile number comes from stored preferences, not from the form.
            mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());
            body.setComplainReq(mRequest);

            mPresenter.registerBBPSComplaint(body);

        } else if (participationTypeName.equalsIgnoreCase("Agent")) {
            /* Agent participation:
             * requires an agent id, a service reason and a description */

            body = new ComplaintsRequestBody();
            // Agent complaints need the agent id, a service reason and a description, checked in
            // that order.
            mRequest = new ComplaintRequest();
            mRequest.setComplaintType(complaintTypeName);
            mRequest.setParticipationType(participationTypeName);
            if (et_agent_id.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(this, R.string.enter_agent_id, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setAgentId(et_agent_id.getText().toString().trim());
            // The service spinner gains items beyond its prompt only after
            // onLoadDispositionListResponse, which the participation listener requests only for
            // the "Service" complaint name; for any other complaint name this position stays 0 and
            // submission stops here.
            int serviceSelectedItemPosition = mServiceSpinner.getSelectedItemPosition();
            if (serviceSelectedItemPosition == 0) {
                Toast.makeText(this, R.string.select_service_type, Toast.LENGTH_SHORT).show();
                return;
            }
            String serviceReasonName = mServiceResponse.get(serviceSelectedItemPosition - 1).getServiceReasonName();
            mRequest.setDisposition(serviceReasonName);
            if (et_description.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(this, R.string.enter_description, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setDescription(et_description.getText().toString().trim());
            mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());
            body.setComplainReq(mRequest);

            mPresenter.registerBBPSComplaint(body);

        } else if (participationTypeName.equalsIgnoreCase("Biller") || participationTypeName.equalsIgnoreCase("System")) {

            /* Biller or System participation:
             * requires a category, a biller, a service reason and a description */

            body = new ComplaintsRequestBody();
            // Biller and System complaints need a category, a biller, a service reason and a
            // description.
            mRequest = new ComplaintRequest();
            mRequest.setComplaintType(complaintTypeName);
            mRequest.setParticipationType(participationTypeName);
            int categorySelectedItemPosition = mCategorySpinner.getSelectedItemPosition();
            if (categorySelectedItemPosition == 0) {
                Toast.makeText(this, R.string.select_category_name, Toast.LENGTH_SHORT).show();
                return;
            }
            // The request stores the category name; the category list was filtered in
            // onLoadCategoryDataResponse, and the p-1 mapping still holds because that list and
            // its adapter were filled together.
            String billercategoryName = mCategoryResponse.get(categorySelectedItemPosition - 1).getBillercategoryName();
            mRequest.setCategory(billercategoryName);
            int billerSelectedItemPosition = mBillerSpinner.getSelectedItemPosition();
            if (billerSelectedItemPosition == 0) {
                Toast.makeText(this, R.string.select_biller_name, Toast.LENGTH_SHORT).show();
                return;
            }
            // The biller is sent by id, while its name is what the spinner shows.
            String billerId = mBillerResponse.get(billerSelectedItemPosition - 1).getBillerId();
            mRequest.setBillerId(billerId);
            int serviceSelectedItemPosition = mServiceSpinner.getSelectedItemPosition();
            if (serviceSelectedItemPosition == 0) {
                Toast.makeText(this, R.string.select_service_type, Toast.LENGTH_SHORT).show();
                return;
            }
            String serviceReasonName = mServiceResponse.get(serviceSelectedItemPosition - 1).getServiceReasonName();
            mRequest.setDisposition(serviceReasonName);
            body.setComplainReq(mRequest);

            if (et_description.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(this, R.string.enter_description, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setDescription(et_description.getText().toString().trim());
            mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());

            mPresenter.registerBBPSComplaint(body);

        } else {
            // Reached when the participation name matches none of the known groups, so such a type
            // can never be submitted.
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Attaches an empty adapter to each spinner, seeds the prompt rows and installs the listeners
     * that drive the cascade; the presenter callbacks later refill these same adapter instances.
     */
    private void setUpValues() {
        /* Category Spinner */
        mCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mCategorySpinner.setAdapter(mCategoryAdapter);

        /* Complaints Spinner */
        mComplaintsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mComplaintsSpinner.setAdapter(mComplaintsAdapter);

        /* Participation Spinner */
        mParticipationAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mParticipationSpinner.setAdapter(mParticipationAdapter);

        /* TxnData Spinner */
        mTxnListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);

        /* Biller Spinner */
        mBillerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mBillerSpinner.setAdapter(mBillerAdapter);

        /* Service Spinner */
        mServiceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mServiceSpinner.setAdapter(mServiceAdapter);

        /* Transaction Id spinner */
        mTxnListSpinner.setAdapter(mTxnListAdapter);


        // The participation spinner shows its prompt before any server data, keeping position 0 a
        // prompt from the start.
        mParticipationAdapter.clear();
        mParticipationAdapter.add(getString(R.string.select_participation_type));
        mParticipationAdapter.notifyDataSetChanged();
        mParticipationSpinner.setSelection(0);

        // A loading row sits at position 0 until onTxnHistoryResponse replaces the list; the txn
        // listener maps position 0 to an empty txnNo.
        mTxnListAdapter.clear();
        mTxnListAdapter.add(getString(R.string.loading));
        mTxnListAdapter.notifyDataSetChanged();
        mTxnListSpinner.setSelection(0);

        // COMPLAINTS listener
        mComplaintsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // A new complaint type makes the old participation list stale, so it is reset to
                // the prompt and all dependent field groups are hidden before new types are
                // requested.
                mParticipationAdapter.clear();
                mParticipationAdapter.add(getString(R.string.select_participation_type));
                mParticipationAdapter.notifyDataSetChanged();
                mParticipationSpinner.setSelection(0);

                hideAll();

                // Choosing the prompt only clears; nothing is fetched.
                if (position != 0) {
                    complaintsId = mComplaintsResponse.get(position - 1).getComplaintTypeId();
                    complaintName = mComplaintsResponse.get(position - 1).getComplaintTypeName();
                    mPresenter.loadParticipationType(complaintsId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // PARTICIPATION listener
        mParticipationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // Category, biller and service lists all depend on the participation type, so each
                // is reset to its prompt before the new choice is handled.
                mCategoryAdapter.clear();
                mCategoryAdapter.add(getString(R.string.select_category));
                mCategoryAdapter.notifyDataSetChanged();
                mCategorySpinner.setSelection(0);

                mBillerAdapter.clear();
                mBillerAdapter.add(getString(R.string.select_biller));
                mBillerAdapter.notifyDataSetChanged();
                mBillerSpinner.setSelection(0);

                mServiceAdapter.clear();
                mServiceAdapter.add(getString(R.string.select_service));
                mServiceAdapter.notifyDataSetChanged();
                mServiceSpinner.setSelection(0);


                if (position != 0) {
                    participationId = mParticipationResponse.get(position - 1).getParticipationTypeId();
                    participationName = mParticipationResponse.get(position - 1).getParticipationTypeName();

                    // The service reason list is fetched for the "Service" complaint name only,
                    // keyed by the participation type id.
                    if (complaintName.equalsIgnoreCase("Service")) {
                        mPresenter.loadDispositionList(participationId);
                    }

                    // Each group first calls hideAll, so exactly the fields of the matching group
                    // remain visible.
                    if (participationName.equalsIgnoreCase("Transaction") || participationName.equalsIgnoreCase("Consumer") || participationName.equalsIgnoreCase("Biller Id") || participationName.equalsIgnoreCase("Payment")) {
                        hideAll();
                        trans_ref_container.setVisibility(View.VISIBLE);
                        description_container.setVisibility(View.VISIBLE);
                    }

                    if (participationName.equalsIgnoreCase("Agent")) {
                        hideAll();
                        agent_id_container.setVisibility(View.VISIBLE);
                        service_container.setVisibility(View.VISIBLE);
                        description_container.setVisibility(View.VISIBLE);
                    }

                    if (participationName.equalsIgnoreCase("Biller") || participationName.equalsIgnoreCase("System")) {
                        // Categories are fetched only for Biller and System; billers follow once a
                        // category is picked.
                        mPresenter.loadCategoryData();

                        hideAll();
                        category_name_container.setVisibility(View.VISIBLE);
                        biller_name_container.setVisibility(View.VISIBLE);
                        service_container.setVisibility(View.VISIBLE);
                        description_container.setVisibility(View.VISIBLE);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // CATEGORY listener
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A new category invalidates the biller list, which is reset before billers for
                // the new category are requested.
                mBillerAdapter.clear();
                mBillerAdapter.add(getString(R.string.select_biller));
                mBillerAdapter.notifyDataSetChanged();
                mBillerSpinner.setSelection(0);



                if (position != 0) {
                    // The category name, together with the stored device location and service
                    // provider, selects the billers to load.
                    categoryId = mCategoryResponse.get(position - 1).getBillercategoryName();
                    mPresenter.getBillersData(categoryId, PreferenceUtil.getInstance(BBPSComplaintsActivity.this).getDeviceLocation(), PreferenceUtil.getInstance(BBPSComplaintsActivity.this).getServiceProvider());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mTxnListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (position != 0) {
                        // The adapter text is the txnRefId added in onTxnHistoryResponse, so it is
                        // used directly as the reference.
                        txnNo = mTxnListAdapter.getItem(position);
                    } else {
                        txnNo = "";
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    List<Offer> offerList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    /**
     * The observer can fire on every change to the stored offers; only a non-empty list builds the
     * carousel.
     */
    private void queryOfferList() {
        OfferRepository.getInstance(getApplicationContext())
                .getOffer()
                .observe(this, offerList -> {
                    if (offerList.size() > 0) {
                        this.offerList = offerList;
                        initViewPager();
                    }
                });
    }

    /**
     * Rebuilds the image list from offerList, attaches the pager adapter and indicator, and starts
     * auto-scrolling; it can run again whenever the offer data changes.
     */
    private void initViewPager() {

        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++)
            viewPageImageArray.add(offerList.get(i).getOfferimage());

        //init
        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);

        // handle click event
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), BBPSComplaintsActivity.this, getResources()));

        // Auto start of viewpager
        Utils.NUM_PAGES = viewPageImageArray.size();
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            // Post-increment shows the current page and then advances the counter for the next
            // tick.
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Auto-scroll timer
        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        // TimerTask runs on a background thread, so it only posts Update to the handler made here;
        // the first tick comes after 2000 ms, then one every 3000 ms.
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
                // After a manual swipe the counter moves to the page after the one shown, so the
                // next tick continues from there.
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

    @Override
    protected void onDestroy() {
        // Stops the presenter and the timer so that no callbacks or auto-scroll posts reach the
        // destroyed views.
        mPresenter.onUnSubscriber();
        if (swipeTimer != null) swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks all touches on the window while a request is running; onComplete and onShowError
        // clear the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    /**
     * Hides every optional field group; the participation listener then shows the ones its group
     * needs.
     */
    public void hideAll() {
        trans_ref_container.setVisibility(View.GONE);
        agent_id_container.setVisibility(View.GONE);
        category_name_container.setVisibility(View.GONE);
        biller_name_container.setVisibility(View.GONE);
        service_container.setVisibility(View.GONE);
        description_container.setVisibility(View.GONE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        showError(message);

    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

    }

    @Override
    public void onLoadComplaintTypeResponse(StatusResponse response) {
        // Adds the prompt and then the type names in server order, matching the p-1 lookups; this
        // callback adds rows without clearing the adapter first.
        mComplaintsResponse = response.getComplaintTypes();
        mComplaintsAdapter.add(getString(R.string.select_complaint_type));

        for (ComplaintType item : mComplaintsResponse) {
            mComplaintsAdapter.add(item.getComplaintTypeName());
        }
        mComplaintsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadParticipationTypeResponse(StatusResponse response) {
        // Replaces the participation list wholesale, with the prompt again at position 0.
        participation_container.setVisibility(View.VISIBLE);

        mParticipationAdapter.clear();
        mParticipationResponse = response.getParticipationTypes();
        mParticipationAdapter.add(getString(R.string.select_participation_type));

        for (ParticipationType item : mParticipationResponse) {
            mParticipationAdapter.add(item.getParticipationTypeName());
        }
        mParticipationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDispositionListResponse(StatusResponse response) {
        // Service reasons are the disposition list; their names fill the service spinner after its
        // prompt.
        service_container.setVisibility(View.VISIBLE);

        mServiceAdapter.clear();
        mServiceResponse = response.getDispositionList();
        mServiceAdapter.add(getString(R.string.select_service));

        for (DispositionList item : mServiceResponse) {
            mServiceAdapter.add(item.getServiceReasonName());
        }
        mServiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {
        category_name_container.setVisibility(View.VISIBLE);

        // mCategoryResponse is rebuilt alongside the adapter so both skip the same entries and
        // keep their indexes aligned.
        mCategoryAdapter.clear();
        mCategoryResponse = new ArrayList<LoadCategoryList>();
        mCategoryAdapter.add(getString(R.string.select_category));

        for (int i = 0; i < response.getCategoryList().size(); i++) {
            // Keeps only categories with a non-empty service category code and a category id other
            // than "PRE", ignoring case.
            if (!TextUtils.isEmpty(response.getCategoryList().get(i).getServiceCategoryCode())) {
                if (!response.getCategoryList().get(i).getBillercategoryId().equalsIgnoreCase("PRE")) {
                    mCategoryResponse.add(response.getCategoryList().get(i));
                    mCategoryAdapter.add(response.getCategoryList().get(i).getBillercategoryName());
                }
            }
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {
        biller_name_container.setVisibility(View.VISIBLE);

        // Replaces the biller list; its names are shown, and the id is read back on submit.
        mBillerAdapter.clear();
        mBillerResponse = response.getBillerList();
        mBillerAdapter.add(getString(R.string.select_biller));


        for (BillersData item : mBillerResponse) {
            mBillerAdapter.add(item.getBillerName());
        }

        mBillerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {
        try {
            // Replaces the loading row with the select prompt, then adds reference ids from the
            // order history.
            mTxnListAdapter.clear();
            mTxnListAdapter.add(getString(R.string.select_txn_id));
            for (int i = 0; i < response.getOrderHistory().size(); i++) {
                // Entries whose biller is "DTH" or "Mobile Prepaid" are left out of the list; an
                // exception during the loop is only printed and leaves the rows added so far.
                if (!response.getOrderHistory().get(i).getBiller().equalsIgnoreCase("DTH")
                        && !response.getOrderHistory().get(i).getBiller().equalsIgnoreCase("Mobile Prepaid")) {
                    mTxnListAdapter.add(response.getOrderHistory().get(i).getTxnRefId());
                }
            }
            mTxnListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRegisterBBPSComplaintResponse(RegisterComplaintsResponse response) {
        try {
            // The complaint id is read through a chain of nested responses; if that read throws,
            // the exception is only printed and no dialog appears.
            String complaintId = response.getResponse().getTxnStatusComplainResp().getComplaintId();
            // The dialog cannot be dismissed by tapping outside it, and its OK button closes the
            // screen.
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.alert)
                    .cancelable(false)
                    .content(getString(R.string.complain_raised_successfully) + " " + complaintId + " " + getString(R.string.complaint_id_tracking))
                    .onPositive((dialog, which) -> finish()).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetBBPSComplaintHistoryResponse(RegisterComplaintsResponse response) {

    }

    @Override
    public void onGetBBPSComplaintStatusResponse(RegisterComplaintsResponse response) {

    }

    /**
     * Shows the message in a dialog that closes only through its Ok button.
     */
    private void showError(String message) {
        try {
            new MaterialDialog.Builder(this)
                    .positiveText("Ok")
                    .content(message)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                    })
                    .cancelable(false)
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
