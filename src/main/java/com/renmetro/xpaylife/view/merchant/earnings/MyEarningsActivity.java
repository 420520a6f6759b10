/*
 * Binds the views, builds two day pickers capped at today, attaches an adapter that reads mList by
 * position, creates the presenter and runs a first search with empty dates. The drawer's pickers
 * only write the fromDate and toDate strings and their subtitles. search hands those strings to
 * the presenter and then resets them. The presenter answers through onLoading, onEarningsResponse
 * or onShowError, and onComplete. onEarningsResponse refills mList in place and notifies the
 * adapter, so mList is shared state between the activity and its inner adapter. Most
 * EarningsContract callbacks are empty here.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lucasurbas.listitemview.ListItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.CommissionList;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.MonthYearPickerDialog;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The merchant's commission per transaction (XPAYBusiness/merchantEarnings). The side drawer
 * filters by a date range or a whole month; "search" sends the filter. Opens on the server's
 * default period (empty dates), as CategoryEarningsActivity does.
 */
public class MyEarningsActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, EarningsContract.ViewContract {

    private static final String TAG = "MyEarningsActivity";

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.drawer_view)
    LinearLayout mDrawerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.from_date)
    ListItemView mFromDate;
    @BindView(R.id.to_date)
    ListItemView mToDate;
    @BindView(R.id.month)
    ListItemView mMonth;

    /**
     * dd/MM/yyyy texts from the pickers; empty means the server's default period.
     */
    private String fromDate = "";
    private String toDate = "";
    /**
     * Each picker is built once and reused for every tap on its drawer item.
     */
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;

    EarningsPresenter mPresenter;
    EarningsAdapter mAdapter;
    /**
     * The adapter reads this list directly, so it is filled in place, never reassigned, and every
     * change is followed by a notify call.
     */
    List<CommissionList> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), MyEarningsActivity.this);
        setContentView(R.layout.activity_my_earnings);
        ButterKnife.bind(this);
        setupToolbar();
        setUpCalendar();
        setupRecyclerView();
        // Created before search on the next line, because search calls the presenter.
        mPresenter = new EarningsPresenter(this);
        // The first search goes out with both dates empty, which is the default-period request; it
        // also sets the drawer's prompt subtitles.
        search();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.commissions));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setUpCalendar() {
        Calendar now = Calendar.getInstance();
        // monthOfYear is zero-based, hence the + 1; day and month are padded to two digits.
        mFromDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {
            int selectedMonth = monthOfYear + 1;
            // For example, dayOfMonth 5 and monthOfYear 2 give selectedMonth 3 and "05/03/"
            // followed by the year.
            fromDate = (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + "/" +
                    (selectedMonth < 10 ? "0" + selectedMonth : String.valueOf(selectedMonth)) + "/" + year;
            mFromDate.setSubtitle("Selected date: " + fromDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Both pickers stop at the moment the screen was set up, so no future day can be chosen.
        mFromDatePickerDialog.setMaxDate(now);

        mToDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {
            int selectedMonth = monthOfYear + 1;
            toDate = (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + "/" +
                    (selectedMonth < 10 ? "0" + selectedMonth : String.valueOf(selectedMonth)) + "/" + year;
            mToDate.setSubtitle("Selected date: " + toDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mToDatePickerDialog.setMaxDate(now);
    }

    private void setupRecyclerView() {
        mAdapter = new EarningsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            // The filter item only opens the drawer; the search itself waits for the drawer's
            // search button.
            mDrawerLayout.openDrawer(mDrawerView);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.from_date, R.id.to_date, R.id.search, R.id.month})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.from_date:
                Utils.preventTwoClick(mFromDate);
                mFromDatePickerDialog.show(getFragmentManager(), "FromDateDialog");
                break;
            case R.id.to_date:
                Utils.preventTwoClick(mToDate);
                mToDatePickerDialog.show(getFragmentManager(), "ToDateDialog");
                break;
            // Whatever is stored is sent as is: both dates, one date with the other empty, or
            // neither.
            case R.id.search:
                search();
                break;
            case R.id.month:
                // A month choice overwrites both dates; a later from or to pick replaces only that
                // one, keeping the other from the month.
                showMonthDialog();
                break;
        }
    }

    /**
     * Sends the stored dates, then resets the drawer, so the next search without a new choice
     * goes back to the default period.
     */
    private void search() {
        mPresenter.getEarnings(fromDate, toDate);
        // The presenter already holds the two strings as arguments, so clearing the fields does
        // not change the request just sent.
        fromDate = "";
        toDate = "";
        mDrawerLayout.closeDrawers();
        mFromDate.setSubtitle(getString(R.string.select_date_to_search));
        mToDate.setSubtitle(getString(R.string.select_date_to_search));
        mMonth.setSubtitle(getString(R.string.select_month_to_search));
    }

    private void showMonthDialog() {
        // A fresh dialog per tap, with this activity as its listener, so the choice arrives in
        // onDateSet.
        MonthYearPickerDialog mMonthYearPickerDialog = new MonthYearPickerDialog();
        mMonthYearPickerDialog.setListener(this);
        mMonthYearPickerDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    /**
     * The month chosen in MonthYearPickerDialog; it arrives one-based and the day helpers take it
     * zero-based, as in CategoryEarningsActivity. The month covers its first to last day.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // Built from the raw one-based values without padding, only to feed getMonth for the
        // subtitle, e.g. dayOfMonth 1 and monthOfYear 5 give "1/5/" followed by the year.
        String selectedMonth = dayOfMonth + "/" + monthOfYear + "/" + year;
        fromDate = Utils.getFirstDayOfMonth(year, monthOfYear - 1, dayOfMonth, "dd/MM/yyyy");
        toDate = Utils.getLastDayOfMonth(year, monthOfYear - 1, dayOfMonth, "dd/MM/yyyy");
        mMonth.setSubtitle("Selected month: " + Utils.getMonth(selectedMonth, "dd/MM/yyyy"));
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first; only a second press leaves the screen.
        if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's subscriptions keeps a late answer from touching views after
        // destroy.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {
        // Cleared then refilled, so each search replaces the rows; a null commission list leaves
        // the list empty.
        mList.clear();
        if (response.getCommssionList() != null)
            mList.addAll(response.getCommssionList());
        mAdapter.notifyDataSetChanged();
        // The empty text is cleared whenever rows exist, so it never shows beside results.
        mEmpty.setText(mList.isEmpty() ? getString(R.string.no_records_found) : "");
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String msg) {
        mProgressBar.setVisibility(View.GONE);
        // A failed search keeps whatever rows were already shown; the no-records text appears only
        // when there are none.
        if (mList.isEmpty())
            mEmpty.setText(R.string.no_records_found);
        Utils.showError(this, msg);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * This screen calls only getEarnings, so the shared contract's other answers are left empty.
     */
    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {

    }

    /**
     * One row per transaction: id, operator, amount, the commission earned and the date.
     */
    public class EarningsAdapter extends RecyclerView.Adapter<EarningsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_my_earnings, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // An exception while binding is printed, and the row keeps whatever fields were set
            // before it.
            try {
                CommissionList row = mList.get(position);
                holder.tv_txn_id.setText(Utils.checkNotNull(row.getTxnId()));
                holder.tv_operator.setText(Utils.checkNotNull(row.getOperatorName()));
                // The rupee sign is added only when there is an amount; an empty or null amount
                // shows as blank.
                holder.tv_amount.setText(TextUtils.isEmpty(row.getTxnAmount()) ? "" : "₹ " + row.getTxnAmount());
                holder.tv_commission.setText(TextUtils.isEmpty(row.getCommission()) ? "" : "₹ " + row.getCommission());
                holder.tv_date.setText(Utils.checkNotNull(row.getTxn_date()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, which matches the rows only because
            // every change to it is followed by notifyDataSetChanged.
            return mList.size();
        }

        /**
         * Looks the five text views up once per holder, so binding only sets text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_txn_id;
            TextView tv_operator;
            TextView tv_amount;
            TextView tv_commission;
            TextView tv_date;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_txn_id = itemView.findViewById(R.id.tv_txn_id);
                tv_operator = itemView.findViewById(R.id.tv_operator);
                tv_amount = itemView.findViewById(R.id.tv_amount);
                tv_commission = itemView.findViewById(R.id.tv_commission);
                tv_date = itemView.findViewById(R.id.tv_date);
            }
        }
    }
}
