/*
 * Builds the report screen in onCreate, then asks for today's daily report at once. The day picker
 * and the month picker each set the title and hand a dd/MM/yyyy string to DCRPresenter. The
 * presenter answers through onLoading, then onDCRResponse, onMCRResponse or onShowError, and then
 * onComplete. Each answer rebuilds ll_report from scratch in showReport, with one inflated
 * label/value row per field that has a value, so the layout holds only the last report received.
 * The presenter must exist before the first request, and its subscriptions are cleared in
 * onDestroy.
 */
package com.renmetro.xpaylife.view.merchant.dcr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.DcrResponse;
import com.renmetro.xpaylife.model.marchantpojo.StatusResponseMerchant;
import com.renmetro.xpaylife.utils.MonthYearPickerDialog;
import com.renmetro.xpaylife.utils.Utils;

import java.util.Calendar;

/**
 * The merchant's collection report, from the drawer's Collections item: the daily report (DCR)
 * for a picked day or the monthly report (MCR) for a picked month. It shows the payment totals,
 * the successful, failed and pending transactions, and the cash taken by note and coin. Opens on
 * today's daily report.
 */
public class DCRActivity extends AppCompatActivity implements DCRContract.ViewContract, DatePickerDialog.OnDateSetListener {

    private static final String TAG = "DCRActivity";

    Toolbar mToolbar;
    ProgressBar mProgressBar;
    TextView tv_date;
    TextView tv_month;
    TextView tv_report_title;
    TextView mEmpty;
    LinearLayout ll_report;

    DCRPresenter mPresenter;
    /**
     * Built once in setUpCalendar and shown again on every tap of tv_date, so setUpCalendar must
     * run before that listener can fire.
     */
    private DatePickerDialog mDatePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_dcr);
        mToolbar = findViewById(R.id.toolbar);
        mProgressBar = findViewById(R.id.progress_bar);
        tv_date = findViewById(R.id.tv_date);
        tv_month = findViewById(R.id.tv_month);
        tv_report_title = findViewById(R.id.tv_report_title);
        mEmpty = findViewById(R.id.empty);
        ll_report = findViewById(R.id.ll_report);

        setupToolbar();
        setUpCalendar();
        // Created before requestDaily at the end of onCreate, because requestDaily calls the
        // presenter straight away.
        mPresenter = new DCRPresenter(this);
        tv_date.setOnClickListener(view -> {
            Utils.preventTwoClick(tv_date);
            mDatePickerDialog.show(getFragmentManager(), "DCRDateDialog");
        });
        tv_month.setOnClickListener(view -> {
            Utils.preventTwoClick(tv_month);
            // A fresh month dialog per tap; this activity is its listener, so the chosen month
            // comes back through onDateSet below.
            MonthYearPickerDialog monthDialog = new MonthYearPickerDialog();
            monthDialog.setListener(this);
            monthDialog.show(getSupportFragmentManager(), "MonthYearPickerDialog");
        });
        // Today's date in the same dd/MM/yyyy form the picker produces, so the first request looks
        // like any later daily request.
        requestDaily(Utils.getCurrentDateTime("dd/MM/yyyy"));
    }

    private void setupToolbar() {
        setTitle(getString(R.string.collection_report));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setUpCalendar() {
        Calendar now = Calendar.getInstance();
        // monthOfYear is zero-based; the day is sent as dd/MM/yyyy.
        mDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {
            int month = monthOfYear + 1;
            // For example, dayOfMonth 7 and monthOfYear 0 give month 1 and the string "07/01/"
            // followed by the year; single digits get a leading zero.
            requestDaily((dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + "/" +
                    (month < 10 ? "0" + month : String.valueOf(month)) + "/" + year);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The cap is the moment the screen was set up, so no later day can be picked.
        mDatePickerDialog.setMaxDate(now);
    }

    private void requestDaily(String date) {
        // The title changes before the request, so it names the asked-for day even if the request
        // then fails.
        tv_report_title.setText(String.format("Daily collection: %s", date));
        mPresenter.getDCR(date);
    }

    /**
     * The month chosen in MonthYearPickerDialog arrives one-based. The monthly report is asked
     * for with the month's first day.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // For example, the month dialog's 5 becomes 4 here, the zero-based form the Utils day
        // helper takes.
        String date = Utils.getFirstDayOfMonth(year, monthOfYear - 1, dayOfMonth, "dd/MM/yyyy");
        tv_report_title.setText(String.format("Monthly collection: %s", Utils.getMonth(date, "dd/MM/yyyy")));
        mPresenter.getMCR(date);
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter's subscriptions stops a late response from touching views after
        // the activity is gone.
        mPresenter.onUnSubscriber();
        super.onDestroy();
    }

    @Override
    public void onDCRResponse(StatusResponseMerchant response) {
        // Daily and monthly answers carry the same money-count object, so both go through the one
        // showReport.
        showReport(response.getPosDCRMoneyCountList());
    }

    @Override
    public void onMCRResponse(StatusResponseMerchant response) {
        showReport(response.getPosDCRMoneyCountList());
    }

    /**
     * One label and value per line; lines whose value the server left out are skipped.
     */
    private void showReport(DcrResponse report) {
        // Old rows are removed first; otherwise a second report would be appended below the first.
        ll_report.removeAllViews();
        if (report == null) {
            mEmpty.setVisibility(View.VISIBLE);
            return;
        }
        mEmpty.setVisibility(View.GONE);
        addRow("Payment type", report.getPaymentType());
        addRow("Total amount", report.getTotalAmount());
        addRow("Total amount paid", report.getTotalAmountPaid());
        addRow("Bill amount charged", report.getBillAmountCharged());
        addRow("Bill amount paid in cash", report.getBillAmountPaidCash());
        addRow("Bill amount paid online", report.getBillAmountPaidOnline());
        addRow("Successful transactions", countAndAmount(report.getTotalSuccessfulTransaction(), report.getTotalSuccessfulPaymentAmount()));
        addRow("Failed transactions", countAndAmount(report.getTotalFailedTransaction(), report.getTotalFailedPaymentAmount()));
        addRow("Pending transactions", countAndAmount(report.getPendingCount(), report.getPendingAmount()));
        // Each note and coin line pairs the count with its value, e.g. count "3" and amount "1500"
        // give "3 / 1500".
        addRow("₹2000 notes", countAndAmount(report.getTwoThousandNoteCount(), report.getTwoThousandNote()));
        addRow("₹1000 notes", countAndAmount(report.getOneThousandNoteCount(), report.getOneThousandNote()));
        addRow("₹500 notes", countAndAmount(report.getFiveHundredNoteCount(), report.getFiveHundredNote()));
        addRow("₹200 notes", countAndAmount(report.getTwoHundredNoteCount(), report.getTwoHundredNote()));
        addRow("₹100 notes", countAndAmount(report.getHundredNoteCount(), report.getHundredNote()));
        addRow("₹50 notes", countAndAmount(report.getFiftyNoteCount(), report.getFiftyNote()));
        addRow("₹20 notes", countAndAmount(report.getTwentyNoteCount(), report.getTwentyNote()));
        addRow("₹10 notes", countAndAmount(report.getTenNoteCount(), report.getTenNote()));
        // Totals have no count, so they are added as a single value and skipped when empty like
        // any other row.
        addRow("Total notes", report.getTotalNotePaid());
        addRow("₹5 coins", countAndAmount(report.getFiveCoinCount(), report.getFiveCoin()));
        addRow("₹2 coins", countAndAmount(report.getTwoCoinCount(), report.getTwoCoin()));
        addRow("₹1 coins", countAndAmount(report.getOneCoinCount(), report.getOneCoin()));
        addRow("Total coins", report.getTotalCoinPaid());
    }

    /**
     * "3 / 1500" for a count and its amount; either part alone when the other is missing.
     */
    private static String countAndAmount(String count, String amount) {
        // TextUtils.isEmpty treats null as empty, so a null count falls through to the amount
        // alone and a null amount leaves the count alone.
        if (TextUtils.isEmpty(count))
            return Utils.checkNotNull(amount);
        if (TextUtils.isEmpty(amount))
            return count;
        return count + " / " + amount;
    }

    private void addRow(String label, String value) {
        if (TextUtils.isEmpty(value))
            return;
        // Inflating against ll_report without attaching gives the row that parent's layout params;
        // the row is then added explicitly below.
        View row = LayoutInflater.from(this).inflate(R.layout.cell_dcr_row, ll_report, false);
        ((TextView) row.findViewById(R.id.tv_label)).setText(label);
        ((TextView) row.findViewById(R.id.tv_value)).setText(value);
        ll_report.addView(row);
    }

    @Override
    public void onLoading() {
        // The presenter calls this when the request is subscribed, before any answer.
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String msg) {
        // On failure the previous report is cleared as well, so no stale figures stay under the
        // new title.
        mProgressBar.setVisibility(View.GONE);
        ll_report.removeAllViews();
        mEmpty.setVisibility(View.VISIBLE);
        Utils.showError(this, msg);
    }

    @Override
    public void onComplete() {
        // In RxJava, completion and error exclude each other, so after a failure onShowError hides
        // the bar instead of this.
        mProgressBar.setVisibility(View.GONE);
    }
}
