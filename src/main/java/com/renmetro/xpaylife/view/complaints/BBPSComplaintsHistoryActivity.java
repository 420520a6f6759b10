/*
 * Shows a user's BBPS complaint history and lets them search it by complaint type, above a
 * rotating offers banner. onCreate binds the views and creates and subscribes the presenter. It
 * then wires the spinner, date pickers and list, runs an initial search by the stored mobile
 * number, and starts observing offers. The presenter reports back through onLoading, onComplete
 * and onShowError, and through the response callbacks. Results are written into mList, which the
 * inner BBPSAdapter reads directly. onDestroy unsubscribes the presenter and stops the banner
 * timer, so late callbacks and ticks stop.
 */
package com.renmetro.xpaylife.view.complaints;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.BBPSHistoryList;
import com.renmetro.xpaylife.model.pojo.ComplaintRequest;
import com.renmetro.xpaylife.model.pojo.ComplaintType;
import com.renmetro.xpaylife.model.pojo.ComplaintsRequestBody;
import com.renmetro.xpaylife.model.pojo.LoadBillersDataResponse;
import com.renmetro.xpaylife.model.pojo.LoadCategoryDataResponse;
import com.renmetro.xpaylife.model.pojo.RegisterComplaintsResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

/**
 * Displays the BBPS complaint history.
 */
public class BBPSComplaintsHistoryActivity extends AppCompatActivity implements ComplaintsContract.ViewContract {

    private static final String TAG = "BBPSComplaintsHistoryAc";
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.et_container)
    LinearLayout et_container;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.date_container)
    LinearLayout date_container;
    @BindView(R.id.tv_from_date)
    TextView tv_from_date;
    @BindView(R.id.tv_to_date)
    TextView tv_to_date;
    @BindView(R.id.sp_complaint_type)
    Spinner mComplaintsSpinner;
    @BindView(R.id.et_complaint_id)
    EditText et_complaint_id;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.bn_submit)
    Button bn_submit;

    /**
     * Index 0 holds the "select" prompt, and index i holds the name of mComplaintsResponse entry
     * i-1. Both the spinner listener and the search rely on this offset.
     */
    ArrayAdapter<String> mComplaintsAdapter;
    BBPSAdapter mAdapter;
    ComplaintsPresenter mPresenter;
    ComplaintRequest mRequest;
    ComplaintsRequestBody body;
    /**
     * Backing list shared with BBPSAdapter, changed only through its clearData and addData so that
     * each change is followed by a notify.
     */
    List<BBPSHistoryList> mList = new ArrayList<>();

    /**
     * Drives the banner auto-scroll. It is kept so that a later offer update or onDestroy can
     * cancel it.
     */
    private Timer swipeTimer;
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;
    /**
     * Filled by the date pickers in year/month/day order with zero-padded parts.
     */
    String mFromDateString = "";
    String mToDateString = "";
    /**
     * Stays null until the complaint types arrive. Until then the spinner has no entries beyond
     * the prompt.
     */
    private List<ComplaintType> mComplaintsResponse = null;
    List<Offer> offerList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_bbps_history);

        ButterKnife.bind(this);

        setupToolbar();

        // The presenter must exist before search() below, which calls it directly.
        mPresenter = new ComplaintsPresenter(this);
        mPresenter.onSubscriber();

        setupToolbar();
        setUpValues();

        setupRecyclerView();

        // Initial query with only the stored mobile number and no complaint type.
        search();

        queryOfferList();
    }

    private void setupToolbar() {

        setTitle(R.string.complaint_history);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

    }

    private void setUpValues() {

        /*Spinner to display complaint types*/
        mComplaintsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mComplaintsSpinner.setAdapter(mComplaintsAdapter);

        mComplaintsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt and leaves the form as it is. For example, position 2
                // reads mComplaintsResponse.get(1).
                if (position != 0) {
                    String complaintName = mComplaintsResponse.get(position - 1).getComplaintTypeName();
                    et_container.setVisibility(View.VISIBLE);
                    // Service, Refund and Payment are searched by phone number and also show the
                    // date range. Every other type is searched by transaction reference id.
                    if (complaintName.equalsIgnoreCase("Service") || complaintName.equalsIgnoreCase("Refund") || complaintName.equalsIgnoreCase("Payment")) {
                        date_container.setVisibility(View.VISIBLE);
                        tv_type.setText(R.string.mobile_no);
                        et_complaint_id.setInputType(InputType.TYPE_CLASS_PHONE);
                        // Clearing the text fires afterTextChanged, which also empties the result
                        // list.
                        et_complaint_id.setText("");
                        et_complaint_id.setHint(R.string.mobile_no);
                    } else {
                        date_container.setVisibility(View.GONE);
                        tv_type.setText(R.string.transaction_ref_id);
                        et_complaint_id.setInputType(InputType.TYPE_CLASS_TEXT);
                        et_complaint_id.setText("");
                        et_complaint_id.setHint(R.string.transaction_ref_id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /*Date picker dialog for to date and from date */
        final Calendar now = Calendar.getInstance();
        // Month is zero-based, so day 5 of March (monthOfYear 2) in year Y gives "Y/03/05" for the
        // stored value and "05/03/Y" for the label.
        mFromDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String day = String.valueOf(dayOfMonth);
            String month = String.valueOf(monthOfYear + 1);
            if (dayOfMonth < 10) day = "0" + dayOfMonth;
            if ((monthOfYear + 1) < 10) month = "0" + (monthOfYear + 1);
            mFromDateString = year + "/" + month + "/" + day;
            tv_from_date.setText(day + "/" + month + "/" + year);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Both pickers cap selection at the day the screen was created, so future dates cannot be
        // chosen.
        mFromDatePickerDialog.setMaxDate(now);

        mToDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
            String day = String.valueOf(dayOfMonth);
            String month = String.valueOf(monthOfYear + 1);
            if (dayOfMonth < 10) day = "0" + dayOfMonth;
            if ((monthOfYear + 1) < 10) month = "0" + (monthOfYear + 1);
            mToDateString = year + "/" + month + "/" + day;
            tv_to_date.setText(day + "/" + month + "/" + year);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mToDatePickerDialog.setMaxDate(now);

        et_complaint_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the search field drops results shown for the earlier input. mAdapter
                // is created in setupRecyclerView after this listener is attached, which works
                // because no text change occurs in between.
                mAdapter.clearData();
            }
        });

    }

    private void queryOfferList() {

        // The observation follows this activity's lifecycle. An empty offer list is ignored, so
        // the banner is only set up and made visible once at least one offer arrives.
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offers -> {

            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }

        });

    }

    private void initViewPager() {

        // Cleared first so that a repeated emission replaces the images instead of appending
        // duplicates.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> {
            Utils.handleOfferClickEvents(offerList.get(position), this, getResources());
        });

        // Auto start of viewpager

        Utils.NUM_PAGES = viewPageImageArray.size();
        final Handler handler = new Handler();
        // Wraps before showing. With 3 pages, a currentPage of 3 resets to 0, page 0 is shown, and
        // currentPage becomes 1.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };

        // Cancelled before rescheduling so that a new offer emission does not leave two timers
        // advancing the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // TimerTask runs off the main thread, so each tick posts Update to a Handler created on
        // the main thread here. The first tick comes after 2000 ms and the rest every 3000 ms.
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
                // Set one past the page the user landed on, so the next tick continues from there
                // instead of jumping back.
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

    private void setupRecyclerView() {
        mAdapter = new BBPSAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void onDestroy() {
        // Unsubscribing and cancelling the timer stop presenter callbacks and posted ticks from
        // touching this destroyed activity's views.
        mPresenter.onUnSubscriber();
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.bn_submit, R.id.tv_from_date, R.id.tv_to_date})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_submit:
                Utils.preventTwoClick(bn_submit);
                // Any exception thrown while building or sending the search is shown as a short
                // snackbar instead of crashing.
                try {
                    searchComplaintHistory();
                } catch (Exception e) {
                    Snackbar.make(mRoot, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.tv_from_date:
                Utils.preventTwoClick(tv_from_date);
                mFromDatePickerDialog.show(getFragmentManager(), "FromDateDialog");
                break;
            case R.id.tv_to_date:
                Utils.preventTwoClick(tv_to_date);
                mToDatePickerDialog.show(getFragmentManager(), "ToDateDialog");
                break;
        }
    }

    private void searchComplaintHistory() {

        Utils.hideKeyboard(this);

        // The list is emptied before validation, so a rejected search also clears earlier results.
        mAdapter.clearData();

        int mItemPosition = mComplaintsSpinner.getSelectedItemPosition();
        if (mItemPosition == 0) {
            Toast.makeText(this, R.string.please_select_complaint_type, Toast.LENGTH_SHORT).show();
        } else {
            String complaintType = mComplaintsResponse.get(mItemPosition - 1).getComplaintTypeName();
            // Phone-based types send the trimmed input as the mobile number, and "Transaction"
            // sends it as the complaint id. A type matching neither branch sends nothing, and the
            // chosen dates are not added to the request.
            if (complaintType.equalsIgnoreCase("Service") || complaintType.equalsIgnoreCase("Refund") || complaintType.equalsIgnoreCase("Payment")) {

                body = new ComplaintsRequestBody();
                mRequest = new ComplaintRequest();

                // Blank or whitespace-only input is rejected with a toast, and no request is made.
                if (et_complaint_id.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, R.string.enter_mobile_no, Toast.LENGTH_SHORT).show();
                } else {
                    mRequest.setMobile(et_complaint_id.getText().toString().trim());
                    mRequest.setComplaintType(complaintType);
                    body.setComplainReq(mRequest);
                    mPresenter.getBBPSComplaintHistory(body);
                }

            } else if (complaintType.equalsIgnoreCase("Transaction")) {

                body = new ComplaintsRequestBody();
                mRequest = new ComplaintRequest();

                if (et_complaint_id.getText().toString().trim().equalsIgnoreCase("")) {
                    Toast.makeText(this, R.string.enter_txn_ref_id, Toast.LENGTH_SHORT).show();
                } else {
                    mRequest.setComplaintId(et_complaint_id.getText().toString().trim());
                    mRequest.setComplaintType(complaintType);
                    body.setComplainReq(mRequest);
                    mPresenter.getBBPSComplaintHistory(body);
                }

            }
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Touches are blocked while a request runs. Both onShowError and onComplete clear the
        // flag, so the presenter must call one of them after onLoading.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(error);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /**
     * Searches by the mobile number kept in preferences, with no complaint type.
     */
    public void search() {
        body = new ComplaintsRequestBody();
        mRequest = new ComplaintRequest();
        mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());
        body.setComplainReq(mRequest);
        mPresenter.getBBPSComplaintHistory(body);
    }

    @Override
    public void onLoadParticipationTypeResponse(StatusResponse response) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse response) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse response) {

    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onLoadComplaintTypeResponse(StatusResponse response) {
        // The prompt is added before the type names to create the position offset used by the
        // spinner listener and the search.
        mComplaintsResponse = response.getComplaintTypes();
        mComplaintsAdapter.add(getString(R.string.select_complaint_type));
        for (ComplaintType type : mComplaintsResponse)
            mComplaintsAdapter.add(type.getComplaintTypeName());
        mComplaintsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetBBPSComplaintHistoryResponse(RegisterComplaintsResponse response) {
        // A non-empty result is appended to the list. An empty one opens the error dialog, and
        // confirming it closes the screen, including when the initial search finds nothing.
        if(response.getBbpsHistoryListList().size()>0) {
            mAdapter.addData(response.getBbpsHistoryListList());
        }else {
            showError(getResources().getString(R.string.no_records_found));
            mAdapter.clearData();
        }
    }

    @Override
    public void onGetBBPSComplaintStatusResponse(RegisterComplaintsResponse response) {

    }

    @Override
    public void onRegisterBBPSComplaintResponse(RegisterComplaintsResponse response) {

    }

    @Override
    public void onLoadDispositionListResponse(StatusResponse response) {

    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its OK button finishes the
     * activity, so every reported error ends this screen. Exceptions raised while showing it are
     * printed and ignored.
     */
    private void showError(String error) {

        try {

            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .content(error)
                    .onPositive((dialog, which) -> finish())
                    .cancelable(false)
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inner class, so it reads the activity's mList directly rather than holding its own copy.
     */
    public class BBPSAdapter extends RecyclerView.Adapter<BBPSAdapter.ViewHolder> {

        @NonNull
        @Override
        public BBPSAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_bbps_history, parent, false);
            return new BBPSAdapter.ViewHolder(view);

        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // An exception in a row is printed. The remaining fields of that row are then left
            // unset.
            try {

                BBPSHistoryList mObject = mList.get(position);
                // The status is set as returned, while every other field goes through
                // Utils.checkNotNull.
                holder.status.setText(mObject.getComplaintStatus());
                holder.tv_txn_ref_id.setText(Utils.checkNotNull(mObject.getTrxnRefId()));
                holder.tv_complaint_id.setText(Utils.checkNotNull(mObject.getComplaintRefId()));
                holder.tv_complaint_type.setText(Utils.checkNotNull(mObject.getComplaintType()));
                // Every "T" in the requested-on value becomes a space, which separates the date
                // and time parts of a timestamp.
                holder.tv_txn_date.setText(Utils.checkNotNull(mObject.getRequestedOn()).replace("T"," "));
                holder.tv_agent_id.setText(Utils.checkNotNull(mObject.getComplaintAssigned()));
                holder.tv_description.setText(Utils.checkNotNull(mObject.getDescription()));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * notifyDataSetChanged redraws every row, since the whole list changed.
         */
        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        void addData(List<BBPSHistoryList> response) {
            // Appends rather than replaces, so callers clear first when they want only the new
            // results.
            mList.addAll(response);
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.status)
            TextView status;
            @BindView(R.id.tv_txn_ref_id)
            TextView tv_txn_ref_id;
            @BindView(R.id.tv_complaint_id)
            TextView tv_complaint_id;
            @BindView(R.id.tv_complaint_type)
            TextView tv_complaint_type;
            @BindView(R.id.tv_txn_date)
            TextView tv_txn_date;
            @BindView(R.id.tv_agent_id)
            TextView tv_agent_id;
            @BindView(R.id.tv_description)
            TextView tv_description;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the fields above from this row's view through the matching
                // ViewHolder_ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
