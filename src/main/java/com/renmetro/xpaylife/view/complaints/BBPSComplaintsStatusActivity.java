/*
 * Screen for looking up the status of a BBPS complaint: the presenter supplies complaint types for
 * a spinner, the user picks one and enters a complaint or transaction reference id, and submit
 * sends that id with the stored mobile number. The presenter answers through the ViewContract
 * callbacks, which show progress and block touches, show an error dialog, or fill a result card.
 * Separately, offers observed from a local repository feed an image pager that auto-scrolls on a
 * timer, keeping its position in static fields of Utils. onCreate binds views before creating the
 * presenter, and setUpValues creates the adapter that onLoadComplaintTypeResponse fills.
 */
package com.renmetro.xpaylife.view.complaints;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class BBPSComplaintsStatusActivity extends AppCompatActivity implements ComplaintsContract.ViewContract {
    /**
     * Complaint types from the presenter; null until onLoadComplaintTypeResponse runs. Spinner
     * position i maps to index i - 1 because position 0 holds the prompt.
     */
    private List<ComplaintType> mComplaintsResponse = null;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    ComplaintsPresenter mPresenter;
    @BindView(R.id.root) CoordinatorLayout mRoot;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.sp_complaint_type) Spinner mComplaintsSpinner;
    /**
     * Created empty in setUpValues; holds the prompt followed by the complaint type names.
     */
    ArrayAdapter<String> mComplaintsAdapter;
    ComplaintsRequestBody body;
    ComplaintRequest mRequest;
    @BindView(R.id.et_complaint_id) EditText et_complaint_id;
    @BindView(R.id.bn_submit) Button bn_submit;
    @BindView(R.id.tv_type) TextView tv_type;
    @BindView(R.id.et_container) LinearLayout et_container;
    @BindView(R.id.tv_complaint_id) TextView tv_complaint_id;
    @BindView(R.id.tv_assigned_to)TextView tv_assigned_to;
    @BindView(R.id.tv_open_complaint) TextView tv_open_complaint;
    @BindView(R.id.tv_status) TextView tv_status;
    @BindView(R.id.fetch_container) CardView fetch_container;
    @BindView(R.id.pager) ClickableViewPager mPager;
    @BindView(R.id.indicator) CircleIndicator indicator;
    @BindView(R.id.view_pager_container) CardView view_pager_container;
    /**
     * One image per offer, in offerList order, so a pager position indexes both lists.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    List<Offer> offerList;
    /**
     * Drives the pager auto-scroll; cancelled before being replaced and in onDestroy.
     */
    private Timer swipeTimer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(),this);
        setContentView(R.layout.activity_bbpscomplaints_status);
        ButterKnife.bind(this);
        setupToolbar();
        // The presenter reports back to this activity; onSubscriber is paired with onUnSubscriber
        // in onDestroy.
        mPresenter = new ComplaintsPresenter(this);
        mPresenter.onSubscriber();
        setupToolbar();
        // Any failure while wiring the spinner and text listeners is printed and swallowed, so the
        // screen still opens.
        try {
            setUpValues();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Observes with this activity as lifecycle owner, so offer updates stop after destruction.
        queryOfferList();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.get_complaint_status));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // add back arrow to toolbar
        mToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onLoadParticipationTypeResponse( StatusResponse response)
    {
    }

    @Override
    public void onLoadDispositionListResponse( StatusResponse response)
    {
    }

    private void setUpValues()
    {
        mComplaintsAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mComplaintsSpinner.setAdapter(mComplaintsAdapter);
        mComplaintsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt; selecting it leaves the label and input as they were.
                if (i != 0)
                {

                    String complaint = (mComplaintsResponse.get(i - 1).getComplaintTypeName());

                    et_container.setVisibility(View.VISIBLE);

                    // Service, Refund and Payment ask for a complaint id, and any other type asks
                    // for a transaction reference id. Both branches clear the input so an id typed
                    // for one type is not carried over to another.
                    if (complaint.equalsIgnoreCase("Service") || complaint.equalsIgnoreCase("Refund") || complaint.equalsIgnoreCase("Payment"))
                    {
                        tv_type.setText(R.string.complaint_id);
                        et_complaint_id.setText("");
                        et_complaint_id.setHint(R.string.complaint_id);
                    }
                    else
                    {
                        tv_type.setText(R.string.transaction_ref_id);
                        et_complaint_id.setText("");
                        et_complaint_id.setHint(R.string.transaction_ref_id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        et_complaint_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit hides the last result, so the card never shows a status for a different
                // id than the one typed.
                fetch_container.setVisibility(View.GONE);
            }
        });
    }

    /*
     * Query offer list from database
     * */
    private void queryOfferList(){
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offers->{
            // An empty offer list leaves the pager hidden; each non-empty emission rebuilds it.
            if(offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops it from posting page changes to views of a destroyed
        // activity.
        mPresenter.onUnSubscriber();
        /*
         * Stop auto scroll*/
        if(swipeTimer !=null){
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViewPager(){



        // Cleared first because the observer can fire again and rebuild the pager.
        viewPageImageArray.clear();
        for(int i =0;i<offerList.size();i++){
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }



        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> {
            Offer offer = offerList.get(position);
            Utils.handleOfferClickEvents(offer , this ,getResources());
        });

        // NUM_PAGES and currentPage are static in Utils, so they are shared by every screen that
        // uses them.
        Utils.NUM_PAGES =viewPageImageArray.size();

        final Handler handler = new Handler();
        // Wraps currentPage to 0 once it reaches NUM_PAGES, then shows that page and
        // post-increments. With 3 pages and currentPage 2, page 2 is shown and currentPage becomes
        // 3; the next tick wraps it to 0.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // A rebuild from a new offer emission would otherwise leave two timers advancing the
        // pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The timer thread only posts to a Handler created on the main thread, so setCurrentItem
        // runs there. The first tick comes after 2000 ms, then one every 3000 ms.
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
                // Also fires on manual swipes, so the next automatic step continues from the page
                // after the one now shown.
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


    @OnClick(R.id.bn_submit)
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_submit:
                Utils.preventTwoClick(bn_submit);
                // Any exception while building or sending the request becomes a generic snackbar
                // instead of a crash.
                try {
                    getComplaintStatus();
                }

                catch (Exception e) {
                    Snackbar.make(mRoot, R.string.something_went_wrong, Snackbar.LENGTH_SHORT)
                            .show();
                    e.printStackTrace();
                }

                break;
        }
    }

    private void getComplaintStatus()
    {
        Utils.hideKeyboard(this);

        // Position 0 is the prompt, so it counts as no type chosen.
        int selection = mComplaintsSpinner.getSelectedItemPosition();

        if (selection == 0) {
            Toast.makeText(BBPSComplaintsStatusActivity.this, R.string.please_select_complaint_type, Toast.LENGTH_SHORT).show();
            return;
        }

        String complaint = (mComplaintsResponse.get(selection - 1).getComplaintTypeName());

        // Service, Refund and Payment build the same request as Transaction; a type name matching
        // none of these four sends nothing and shows no message.
        if (complaint.equalsIgnoreCase("Service") || complaint.equalsIgnoreCase("Refund") || complaint.equalsIgnoreCase("Payment"))
        {
            body = new ComplaintsRequestBody();
            mRequest = new ComplaintRequest();
            // A blank or whitespace-only id shows a toast and returns before any request is sent.
            if (et_complaint_id.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(BBPSComplaintsStatusActivity.this, R.string.enter_complaint_id, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setComplaintId(et_complaint_id.getText().toString().trim());
            // The mobile number comes from stored preferences, not from user input.
            mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());
            mRequest.setComplaintType(complaint);
            body.setComplainReq(mRequest);
            mPresenter.getBBPSComplaintStatus(body);
        }
        else if (complaint.equalsIgnoreCase("Transaction"))
        {
            body = new ComplaintsRequestBody();
            mRequest = new ComplaintRequest();
            if (et_complaint_id.getText().toString().trim().equalsIgnoreCase("")) {
                Toast.makeText(BBPSComplaintsStatusActivity.this, R.string.enter_txn_ref_id, Toast.LENGTH_SHORT).show();
                return;
            }
            mRequest.setComplaintId(et_complaint_id.getText().toString().trim());
            mRequest.setMobile(PreferenceUtil.getInstance(this).getMobileNumber());
            mRequest.setComplaintType(complaint);
            body.setComplainReq(mRequest);
            mPresenter.getBBPSComplaintStatus(body);
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // FLAG_NOT_TOUCHABLE blocks all touches on the window until onComplete or onShowError
        // clears it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String msg) {
        // An error also hides the result card, so a stale status is not left beside the error
        // dialog.
        mProgressBar.setVisibility(View.GONE);
        fetch_container.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        showError(msg);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onLoadComplaintTypeResponse(StatusResponse response) {
        // Adds the prompt first and then the type names in response order, so spinner position
        // equals list index plus one.
        mComplaintsResponse = response.getComplaintTypes();
        mComplaintsAdapter.add(getString(R.string.select_complaint_type));
        for(ComplaintType type : mComplaintsResponse) {
            mComplaintsAdapter.add(type.getComplaintTypeName());
        }
        mComplaintsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTxnHistoryResponse(StatusResponse response) {

    }

    @Override
    public void onLoadCategoryDataResponse(LoadCategoryDataResponse LoadCategoryDataResponse) {

    }

    @Override
    public void onBillersDataResponse(LoadBillersDataResponse loadBillersDataResponse) {

    }

    @Override
    public void onRegisterBBPSComplaintResponse(RegisterComplaintsResponse registerComplaintsResponse) {

    }


    @Override
    public void onGetBBPSComplaintStatusResponse(RegisterComplaintsResponse registerComplaintsResponse) {
        // Fills the result card from the nested getTxnStatusComplainResp object, one text view per
        // field.
        fetch_container.setVisibility(View.VISIBLE);
        tv_complaint_id.setText(Utils.checkNotNull(registerComplaintsResponse.getResponse().getTxnStatusComplainResp().getComplaintId()));
        tv_assigned_to.setText(Utils.checkNotNull(registerComplaintsResponse.getResponse().getTxnStatusComplainResp().getAssigned()));
        tv_open_complaint.setText(Utils.checkNotNull(registerComplaintsResponse.getResponse().getTxnStatusComplainResp().getOpenComplaint()));
        tv_status.setText(Utils.checkNotNull(registerComplaintsResponse.getResponse().getTxnStatusComplainResp().getComplaintStatus()));
    }

    @Override
    public void onGetBBPSComplaintHistoryResponse(RegisterComplaintsResponse registerComplaintsResponse) {

    }

    private void showError(String msg) {
        try {
            // The dialog is not cancelable, so only the Ok button dismisses it; any failure to
            // show it is printed and ignored.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .positiveText("Ok")
                    .content(msg)
                    .onPositive((dialog1, which) -> {
                        dialog1.dismiss();
                    })
                    .cancelable(false)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
