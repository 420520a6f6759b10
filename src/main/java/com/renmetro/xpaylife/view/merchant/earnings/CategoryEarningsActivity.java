/*
 * Shows transaction and earning totals for one bill category, named by the "support_name" intent
 * extra, with a grouped bar chart comparing daily and monthly figures. A side drawer offers either
 * a from/to date pair or a whole month. search() packs the user id, the category and the current
 * fromDate/toDate into a CommissionBody and asks EarningsPresenter for the category earnings,
 * which arrive in onBillCategoryEarningsResponse. fromDate and toDate are the state shared by the
 * pickers, search() and the response handler. When they are empty no range is sent and the figures
 * are labelled as today's, and the handler clears both after each response. onCreate runs search()
 * once with empty dates.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lucasurbas.listitemview.ListItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.CommissionBody;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.MonthYearPickerDialog;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CategoryEarningsActivity extends AppCompatActivity implements
        DatePickerDialog.OnDateSetListener, EarningsContract.ViewContract {

    private static final String TAG = "CategoryEarningsActivit";


    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.drawer_view)
    LinearLayout mDrawerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.from_date)
    ListItemView mFromDate;

    @BindView(R.id.to_date)
    ListItemView mToDate;

    @BindView(R.id.month)
    ListItemView mMonth;


    @BindView(R.id.date_selected)
    TextView date_selected;

    @BindView(R.id.chart1)
    BarChart barChart1;
    @BindView(R.id.container_chart1)
    CardView container_chart1;
    @BindView(R.id.tv_txn)
    TextView tv_txn;
    @BindView(R.id.tv_earnings)
    TextView tv_earnings;
    @BindView(R.id.tv_total_txn)
    TextView tv_total_txn;
    @BindView(R.id.tv_total_earnings)
    TextView tv_total_earnings;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.earnings_date_type)
    TextView earnings_date_type;
    @BindView(R.id.txn_date_type)
    TextView txn_date_type;


    /**
     * Range bounds in dd/MM/yyyy form, written by the date pickers or by onDateSet for a whole
     * month. When both are empty no range is sent.
     */
    private String fromDate = "";
    private String toDate = "";
    private String month = "";
    /**
     * The month picked in onDateSet, kept as day/month/year text only to build the month subtitle.
     */
    private String selectedMonth = "";
    String billCategoryName = "";

    private String type = "today";
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;
    EarningsPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), CategoryEarningsActivity.this);
        setContentView(R.layout.activity_category_earnings);
        ButterKnife.bind(this);
        setupToolbar();
        setUpCalendar();
        // The category name from the launching intent is sent with every request and shown after
        // the earning-details heading.
        billCategoryName = getIntent().getStringExtra("support_name");
        tv_category.setText(getText(R.string.earning_details) + " " + billCategoryName);

        // The presenter must exist before search(), which calls it. This first search has empty
        // dates, so the response is labelled as today's figures.
        mPresenter = new EarningsPresenter(this);
        search();
    }

    private void setUpCalendar() {
        Calendar now = Calendar.getInstance();
        mFromDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {

            String x = String.valueOf(dayOfMonth);
            // The picker reports a zero-based month, so it is raised by one, and day and month are
            // zero-padded. Day 5 with monthOfYear 2 becomes "05/03/" followed by the year.
            int selectedMonth = monthOfYear + 1;
            String y = String.valueOf(selectedMonth);
            fromDate = (dayOfMonth < 10 ? "0" + dayOfMonth : x) +
                    "/" +
                    (selectedMonth < 10 ? "0" + selectedMonth : y) + "/" + year;
            mFromDate.setSubtitle("Selected date: " + fromDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Dates after today cannot be picked, and the picker opens on today's date.
        mFromDatePickerDialog.setMaxDate(now);

        mToDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {

            String x = String.valueOf(dayOfMonth);
            int selectedMonth = monthOfYear + 1;
            String y = String.valueOf(selectedMonth);
            // Built the same way as fromDate, independently of it.
            toDate = (dayOfMonth < 10 ? "0" + dayOfMonth : x) +
                    "/" +
                    (selectedMonth < 10 ? "0" + selectedMonth : y) + "/" + year;
            mToDate.setSubtitle("Selected date: " + toDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mToDatePickerDialog.setMaxDate(now);
    }

    private void setupToolbar() {
        setTitle(getString(R.string.earning_details));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The filter item opens the drawer; every item also falls through to the default handling.
        if (id == R.id.action_filter) {
            mDrawerLayout.openDrawer(mDrawerView);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.from_date, R.id.to_date, R.id.search, R.id.month})
    void actions(View view) {
        switch (view.getId()) {

            case R.id.from_date:
                Utils.preventTwoClick(mFromDate);
                mFromDatePickerDialog.show(getFragmentManager(), "ToDateDialog");
                break;

            case R.id.to_date:
                Utils.preventTwoClick(mToDate);
                mToDatePickerDialog.show(getFragmentManager(), "FromDateDialog");
                break;

            case R.id.search:
                search();
                break;

            case R.id.month:
                showMonthDialog();
                break;

        }
    }

    private void search() {
        // The "Selected Date" line appears only when a from date is set, and the to date is
        // appended even when it is empty.
        if (TextUtils.isEmpty(fromDate)) {
            date_selected.setText("");
            date_selected.setVisibility(View.GONE);
        } else {
            date_selected.setText("Selected Date : " + fromDate + " " + toDate);
            date_selected.setVisibility(View.VISIBLE);
        }

        CommissionBody mCommissionBody = new CommissionBody();
        mCommissionBody.setAgentId(PreferenceUtil.getInstance(this).getUserId());
        mCommissionBody.setCategoryName(billCategoryName);
        mCommissionBody.setFromDate(fromDate);
        mCommissionBody.setToDate(toDate);
        mPresenter.getBillCategoryEarnings(mCommissionBody);

        // Closing the drawer and resetting the three subtitles only changes the display. fromDate
        // and toDate keep their values until the response handler clears them.
        mDrawerLayout.closeDrawers();
        mFromDate.setSubtitle(getString(R.string.select_date_to_search));
        mToDate.setSubtitle(getString(R.string.select_date_to_search));
        mMonth.setSubtitle(getString(R.string.select_month_to_search));
    }

    private void showMonthDialog() {
        MonthYearPickerDialog mMonthYearPickerDialog = new MonthYearPickerDialog();
        // The activity receives the month choice through onDateSet. The from and to pickers use
        // their own lambdas, so onDateSet only hears the month dialog.
        mMonthYearPickerDialog.setListener(this);
        mMonthYearPickerDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // selectedMonth uses monthOfYear as received, while the first-day and last-day helpers get
        // it one lower. The prefix decrement changes the variable, so getLastDayOfMonth also sees
        // the lowered value. A month pick overwrites any from/to dates chosen earlier.
        selectedMonth = dayOfMonth + "/" + monthOfYear + "/" + year;
        fromDate = Utils.getFirstDayOfMonth(year, --monthOfYear, dayOfMonth, "dd/MM/yyyy");
        toDate = Utils.getLastDayOfMonth(year, monthOfYear, dayOfMonth, "dd/MM/yyyy");
        mMonth.setSubtitle("Selected month: " + Utils.getMonth(selectedMonth, "dd/MM/yyyy"));
    }

    @Override
    public void onBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onSetBillCycleResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionListResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionPopUpResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onEarningsResponse(StatusResponseMerchant response) {
    }

    @Override
    public void onCategoryEarningsResponse(StatusResponseMerchant response) {


    }


    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String msg) {
        mProgressBar.setVisibility(View.GONE);
        Utils.showError(this, msg);
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onMerchantBonusNetworkResponse(StatusResponseMerchant response) {

    }


    @Override
    public void onDigitalServicesResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onCommissionByCommissionResponse(StatusResponseMerchant response) {

    }

    @Override
    public void onBillCategoryEarningsResponse(StatusResponseMerchant response) {
        // Labels are chosen from fromDate before it is cleared below, so this order matters. An
        // empty fromDate means the request had no range, and the figures are labelled as today's.
        if (TextUtils.isEmpty(fromDate)) {
            txn_date_type.setText(R.string.today_s_txn);
            earnings_date_type.setText(R.string.today_s_earnings);
        } else {
            txn_date_type.setText(R.string.txn);
            earnings_date_type.setText(R.string.earning);
        }

        tv_txn.setText(Utils.checkNotNull(response.getCategoryEarning().getTodayTxnAmount()));
        tv_earnings.setText(Utils.checkNotNull(response.getCategoryEarning().getTodayEarningAmount()));

        tv_total_txn.setText(Utils.checkNotNull(response.getCategoryEarning().getTotalTxnAmount()));
        tv_total_earnings.setText(Utils.checkNotNull(response.getCategoryEarning().getTotalEarningAmount()));

        // Because the range is cleared here, a later search without new picks, including one from
        // the drawer's search button, sends no dates.
        fromDate = "";
        toDate = "";


        // The chart is drawn only when the daily transaction amount is present. A parse failure or
        // a missing field is caught and only logged, leaving the chart container hidden.
        container_chart1.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(response.getCategoryEarning().getDailyMonthlyEarning().getTodayTxnAmount())) {
            try {
                // Each series holds the daily value at index 0 and the monthly value at index 1,
                // matching the order of the x labels.
                Double[] y1 = new Double[]{
                        Double.parseDouble(response.getCategoryEarning().getDailyMonthlyEarning().getTodayTxnAmount()),
                        Double.parseDouble(response.getCategoryEarning().getDailyMonthlyEarning().getMonthTxnAmount())};

                Double[] y2 = new Double[]{
                        Double.parseDouble(response.getCategoryEarning().getDailyMonthlyEarning().getTodayEarningAmount()),
                        Double.parseDouble(response.getCategoryEarning().getDailyMonthlyEarning().getMonthEarningAmount())};

                String[] x1 = new String[]{"Daily", "Monthly"};

                setBarChart(barChart1,
                        y1, y2, x1,
                        "Txn Amount", "Earnings");

                container_chart1.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws two bar series side by side for each x label. Each value array must be at least as
     * long as xAxisValue, because entry i reads index i of both arrays.
     */
    private void setBarChart(BarChart barChart, Double[] yAxisValue1, Double[] yAxisValue2, String[] xAxisValue, String bar1Name, String bar2Name) {

        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setMaxVisibleValueCount(50);
        barChart.setPinchZoom(true);
        barChart.setDrawGridBackground(true);
        Description description = new Description();
        description.setText("");
        barChart.setDescription(description);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        // The index formatter maps x positions to the given labels, so the order of xAxisValue
        // decides which group gets which name.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xAxisValue));

        YAxis leftAxis = barChart.getAxisLeft();

        // LargeValueFormatter abbreviates large amounts with suffixes such as k and m. It is used
        // on this axis and, further down, on the bar value labels.
        leftAxis.setValueFormatter(new LargeValueFormatter());

        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceTop(30f);
        // Bars start from zero, and setSpaceTop adds 30 percent headroom above the tallest bar.
        leftAxis.setAxisMinValue(0f);
        barChart.getAxisRight().setEnabled(false);

        int fGroups = xAxisValue.length;

        List<BarEntry> yVals1 = new ArrayList<>();
        List<BarEntry> yVals2 = new ArrayList<>();


        for (int i = 0; i < xAxisValue.length; i++) {
            yVals1.add(new BarEntry(i, yAxisValue1[i].floatValue()));
        }

        for (int i = 0; i < xAxisValue.length; i++) {
            yVals2.add(new BarEntry(i, yAxisValue2[i].floatValue()));
        }

        // On a repeat response the chart already holds data, so the existing datasets get new
        // values in place instead of being rebuilt. This branch expects at least the two datasets
        // that the else branch creates.
        if (barChart.getData() != null &&
                ((BarData) barChart.getData()).getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(0);
            BarDataSet set2 = (BarDataSet) ((BarData) barChart.getData()).getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {


            // create 2 datasets with different colors
            BarDataSet set1 = new BarDataSet(yVals1, bar1Name);
            set1.setColor(Color.rgb(255, 167, 38));
            BarDataSet set2 = new BarDataSet(yVals2, bar2Name);
            set2.setColor(Color.rgb(67, 160, 71));


            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            dataSets.add(set2);


            BarData data = new BarData(dataSets);
            data.setValueFormatter(new LargeValueFormatter());

            barChart.setData(data);
        }

        barChart.setFitBars(true); // make the x-axis fit exactly all bars
        // The bar width must be set before groupBars, which lays out the groups using it.
        barChart.getBarData().setBarWidth(0.46f);

        // (0.46 + 0.02) * 2 + 0.04 = 1.00 -> interval per group
        barChart.groupBars(0, 0.04f, 0.02f);

        // Each group spans 1.0, so the x range runs from 0 to the group count. Two groups give 0
        // to 2, with the first group in [0, 1) and the second in [1, 2).
        barChart.getXAxis().setAxisMinimum(0);
        barChart.getXAxis().setAxisMaximum(fGroups);
        // Redraws the chart with the new data and axis range.
        barChart.invalidate();

    }

}
