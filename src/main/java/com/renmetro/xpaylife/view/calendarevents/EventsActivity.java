/*
 * Lets the user create a calendar event or edit one passed in through the "support_id" extra,
 * whose presence switches setupToolbar, onWeeksResponse and submitEvent to edit behaviour.
 * onCreate fills the form, builds the date and time pickers, then asks CalendarPresenter for the
 * week days; onWeeksResponse loads them into the spinner. Taps go through actions: the date
 * pickers write dd/MM/yyyy text, and onTimeSet writes 12-hour text while keeping 24-hour copies
 * for comparison. submitEvent validates the form, builds a CreateEventBody and calls the
 * presenter's update or create. The presenter's callbacks toggle the progress bar and touch
 * blocking, and show a success dialog that closes the screen.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CalenderList;
import com.renmetro.xpaylife.model.pojo.CreateEventBody;
import com.renmetro.xpaylife.model.pojo.Day;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Both time pickers report to this activity's onTimeSet, which tells them apart by the tag each
 * was shown with.
 */
public class EventsActivity extends AppCompatActivity implements CalendarContract.ViewContract, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = "EventsActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.sp_week)
    Spinner sp_week;
    @BindView(R.id.ll_full_day)
    LinearLayout ll_full_day;
    @BindView(R.id.checkbox_full_day)
    CheckBox checkbox_full_day;
    @BindView(R.id.ll_recurring)
    LinearLayout ll_recurring;
    @BindView(R.id.checkbox_recurring)
    CheckBox checkbox_recurring;
    @BindView(R.id.ll_week)
    LinearLayout ll_week;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_week)
    RadioButton rb_week;
    @BindView(R.id.rb_monthly)
    RadioButton rb_monthly;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_desc)
    EditText et_desc;
    private ArrayAdapter<String> mDayAdapter;
    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;
    private TimePickerDialog mStartTimePickerDialog;
    private TimePickerDialog mEndTimePickerDialog;
    CalendarPresenter mPresenter;
    /**
     * Week days from the presenter, null until onWeeksResponse runs; its indices match mDayAdapter
     * entries because they are added in list order, and submitEvent reads the entry at the spinner
     * position.
     */
    private List<Day> mDayResponse = null;
    private String formattedStartTime = "";
    private String formattedEndTime = "";
    /**
     * 24-hour HH:mm:ss copies of the chosen times, assigned only in onTimeSet and compared in
     * submitEvent; the formatted fields hold the 12-hour strings.
     */
    private String startTime = "";
    private String endTime = "";
    CalenderList item;
    /**
     * Set by setupToolbar when the edited event recurs weekly, so that onWeeksResponse preselects
     * the stored day.
     */
    boolean isWeek;
    /**
     * Sent as the body's id when creating; for edits submitEvent replaces it with the item's id.
     */
    private String id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(),this);
        setContentView(R.layout.activity_events);
        // Binding must come before setupToolbar and setSpinners, because both write to the bound
        // views.
        ButterKnife.bind(this);
        try {
            setupToolbar();
            setSpinners();
        }
        catch (Exception e)
        {

        }
        mPresenter = new CalendarPresenter(this);
        // Requested after setupToolbar so that item and isWeek are already set when
        // onWeeksResponse reads them.
        mPresenter.getWeeks();

        // Checking full day reveals the time row; submitEvent demands start and end times only
        // while it is checked.
        checkbox_full_day.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            ll_full_day.setVisibility(isChecked ? View.VISIBLE:View.GONE);
        });

        checkbox_recurring.setOnCheckedChangeListener((compoundButton, isChecked) -> {

            ll_recurring.setVisibility(isChecked ? View.VISIBLE:View.GONE);
        });

        // Any change in the group recomputes the week row from rb_week, so choosing monthly hides
        // the day spinner.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {

            ll_week.setVisibility(rb_week.isChecked() ? View.VISIBLE:View.GONE);

        });
    }
    private void setupToolbar() {

        // The extra carries the CalenderList being edited, and the form is prefilled from it.
        if(getIntent().hasExtra("support_id"))
        {
            setTitle(getString(R.string.edit_event));
            item= (CalenderList) getIntent().getSerializableExtra("support_id");

            et_title.setText(Utils.checkNotNull(item.getTitle()));
            et_desc.setText(Utils.checkNotNull(item.getEventDesciption()));
            // Stored dates come as yyyy-MM-dd and are shown as dd/MM/yyyy, the format the pickers
            // write and submitEvent sends.
            tv_start_date.setText(Utils.changePatternType(item.getStartDate(),"yyyy-MM-dd","dd/MM/yyyy"));
            tv_end_date.setText(Utils.changePatternType(item.getEndDate(),"yyyy-MM-dd","dd/MM/yyyy"));

            if(item.isFullDayEvent())
            {
                checkbox_full_day.setChecked(true);
                ll_full_day.setVisibility(View.VISIBLE);

                tv_start_time.setText(Utils.checkNotNull(item.getStartTime()));
                tv_end_time.setText(Utils.checkNotNull(item.getEndTime()));
            }

            // The recurrence settings of an existing event are shown but locked; the else branch
            // also disables the checkbox, so a non-recurring event stays non-recurring.
            if(item.isRecurring())
            {
                rb_week.setEnabled(false);
                rb_monthly.setEnabled(false);
                checkbox_recurring.setEnabled(false);
                checkbox_recurring.setChecked(true);
                ll_recurring.setVisibility(View.VISIBLE);

                if(item.isMonthly())
                {
                    rb_monthly.setChecked(true);
                    rb_week.setChecked(false);
                }
                else
                {
                    isWeek=true;
                    rb_monthly.setChecked(false);
                    rb_week.setChecked(true);
                }

                ll_week.setVisibility(rb_week.isChecked() ? View.VISIBLE:View.GONE);
            }
            else
            {
                checkbox_recurring.setEnabled(false);

            }
            // The month part is parsed and reduced by 1 because Calendar months are zero-based, so
            // "03" ends up as 2.
            String[] dateStart = item.getStartDate().split("-");
            final Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Integer.parseInt(dateStart[0]), Integer.parseInt(Utils.getRidofZeroInIndexZero(dateStart[1]))-1, Integer.parseInt(Utils.getRidofZeroInIndexZero(dateStart[2])));

            // In edit mode the start date is already filled, so actions will open this end picker
            // straight away; it opens on the stored start day and allows no earlier day.
            mToDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) ->
                            tv_end_date.setText(Utils.addZeroBeforeDay(dayOfMonth) + "/" + Utils
                                    .addZeroBeforeDay(monthOfYear + 1) + "/" + year),
                    myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            mToDatePickerDialog.setMinDate(myCalendar);
        }
        else
        {
            setTitle(getString(R.string.create_event));
        }
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setSpinners() {

        // Starts empty and is filled in onWeeksResponse.
        mDayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item);
        mDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_week.setAdapter(mDayAdapter);

        final Calendar myCalendar = Calendar.getInstance();

         // Both time pickers open at the current time in 12-hour mode (the final false).
         mStartTimePickerDialog = TimePickerDialog.newInstance(this, myCalendar.get(Calendar.HOUR_OF_DAY),
                myCalendar.get(Calendar.MINUTE), myCalendar.get(Calendar.SECOND), false);

        mEndTimePickerDialog = TimePickerDialog.newInstance(this, myCalendar.get(Calendar.HOUR_OF_DAY),
                myCalendar.get(Calendar.MINUTE), myCalendar.get(Calendar.SECOND), false);

        // Picking a start date clears the end date and rebuilds the end picker with that day as
        // its minimum, so the end cannot precede the start.
        mFromDatePickerDialog = DatePickerDialog.newInstance((view, year, monthOfYear, dayOfMonth) -> {
                    tv_start_date.setText(Utils.addZeroBeforeDay(dayOfMonth) + "/" + Utils
                    .addZeroBeforeDay(monthOfYear + 1) + "/" + year);

            tv_end_date.setText("");

                    final Calendar myCalendar1 = Calendar.getInstance();
                    // The picker's month is already zero-based, so it goes into Calendar
                    // unchanged, while the displayed text adds 1.
                    myCalendar1.set(year, monthOfYear, dayOfMonth);
                    mToDatePickerDialog = DatePickerDialog.newInstance((view1, year1, monthOfYear1, dayOfMonth1) ->
                            tv_end_date.setText(Utils.addZeroBeforeDay(dayOfMonth1) + "/" + Utils
                                    .addZeroBeforeDay(monthOfYear1 + 1) + "/" + year1),
                            myCalendar1.get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                            myCalendar1.get(Calendar.DAY_OF_MONTH));
                    mToDatePickerDialog.setMinDate(myCalendar1);
                    },
        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        // Start dates can be today or later.
        mFromDatePickerDialog.setMinDate(myCalendar);
    }
    @OnClick({R.id.tv_start_time,R.id.tv_start_date,R.id.submit_button,
            R.id.tv_end_date,R.id.tv_end_time})
    void actions(View view){

        switch (view.getId())
        {
            case R.id.tv_start_date:
                Utils.preventTwoClick(tv_start_date);
                mFromDatePickerDialog.show(getFragmentManager(), "ToDateDialog");
                break;

            case R.id.tv_end_date:
                // In create mode mToDatePickerDialog exists only after a start date is picked, so
                // this check also keeps an unbuilt picker from being shown.
                if (TextUtils.isEmpty(tv_start_date.getText().toString())){
                    Toast.makeText(this, R.string.event_start_date, Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.preventTwoClick(tv_end_date);
                mToDatePickerDialog.show(getFragmentManager(), "FromDateDialog");
                break;

            case R.id.tv_start_time:
                // The tag given here is the string that onTimeSet compares to pick the start
                // branch.
                mStartTimePickerDialog.show(getFragmentManager(), "ShowStartTimeDialog");
                break;

            case R.id.tv_end_time:
                mEndTimePickerDialog.show(getFragmentManager(), "ShowEndTimeDialog");
                break;

            case R.id.submit_button:
               // Any exception while building or sending the event is shown as a generic snackbar.
               try {
                   submitEvent();
               }
               catch (Exception e)
               {
                   e.printStackTrace();
                   Snackbar.make(mRoot, R.string.something_went_wrong, Snackbar.LENGTH_SHORT).show();
               }
                break;
        }
    }

    /**
     * Checks run in form order, and the first failure returns with a toast, so the presenter is
     * called only after every required field passes.
     */
    private void submitEvent() {
        CreateEventBody createEventBody = new CreateEventBody();
        createEventBody.setId(id);

        if (TextUtils.isEmpty(et_title.getText().toString())){
            Toast.makeText(this, R.string.enter_event_title, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(et_desc.getText().toString())){
            Toast.makeText(this, R.string.enter_event_description, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_start_date.getText().toString())){
            Toast.makeText(this, R.string.event_start_date, Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(tv_end_date.getText().toString())){
            Toast.makeText(this, R.string.event_end_date, Toast.LENGTH_SHORT).show();
            return;
        }
        createEventBody.setEventTitle(et_title.getText().toString().trim());
        createEventBody.setEventDescription(et_desc.getText().toString().trim());
        createEventBody.setStartDate(tv_start_date.getText().toString());
        createEventBody.setEndDate(tv_end_date.getText().toString());

        if(checkbox_full_day.isChecked())
        {
            createEventBody.setIsFullDayEvent(true);
            if (TextUtils.isEmpty(tv_start_time.getText().toString())){
                Toast.makeText(this, R.string.event_start_time, Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(tv_end_time.getText().toString())){
                Toast.makeText(this, R.string.event_end_time, Toast.LENGTH_SHORT).show();
                return;
            }
            // The times are compared only when both date strings are equal, using the 24-hour
            // copies from onTimeSet; a true result from Utils.checkDates rejects the pair.
            if(tv_start_date.getText().toString().equalsIgnoreCase(tv_end_date.getText().toString()) &&Utils.checkDates(startTime,endTime,"HH:mm:ss"))
            {
                Toast.makeText(this, R.string.time_validation, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        else
        {
            createEventBody.setIsFullDayEvent(false);

        }
        // The shown 12-hour text is sent in both branches, so it may be empty when full day is
        // unchecked.
        createEventBody.setStartTime(tv_start_time.getText().toString());
        createEventBody.setEndTime(tv_end_time.getText().toString());

        if(checkbox_recurring.isChecked())
        {
            createEventBody.setIsRecurring(true);
            if(rb_week.isChecked())
            {
                // Position 0 counts as no day chosen; otherwise the value is taken from
                // mDayResponse at the same index.
                if(sp_week.getSelectedItemPosition()==0)
                {
                    Toast.makeText(this, R.string.recurring_week, Toast.LENGTH_SHORT).show();
                    return;
                }

                createEventBody.setIsMonthly(false);
                createEventBody.setOnRecurringChange(getString(R.string.weekly));

                createEventBody.setSelectedWeek(mDayResponse.get(sp_week.getSelectedItemPosition()).getValue());

            }

             if(rb_monthly.isChecked())
            {
                createEventBody.setOnRecurringChange(getString(R.string.monthly));
                createEventBody.setIsMonthly(true);

            }
        }
        else
        {
            createEventBody.setIsRecurring(false);
        }


        // Edits send the stored id and skip the day-span rule. Creating a recurring event needs
        // Utils.getNoOfDays to report at least 6 days between the dd/MM/yyyy dates, so a span
        // reported as 5 is rejected.
        if(getIntent().hasExtra("support_id"))
        {
            createEventBody.setId(item.getiD());
            mPresenter.updateCalendarEvents(createEventBody);
        }
        else
        {
            if(checkbox_recurring.isChecked()&& Utils.getNoOfDays(tv_start_date.getText().toString(),tv_end_date.getText().toString(),"dd/MM/yyyy")<6)
            {
                Toast.makeText(this, R.string.min_days_week_event, Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.createCalendarEvents(createEventBody);
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // All touches on the window are blocked while a request runs; onShowError and onComplete
        // hide the progress bar and clear this flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRoot, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onCreateCalendarEventsResponse(StatusResponse response) {
        try{
            // The dialog cannot be cancelled; only OK closes it, and OK also finishes the
            // activity.
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.event_success)
                    .onPositive((dialog, which) -> finish())
                    .show();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    @Override
    public void onUpdateCalendarEventsResponse(StatusResponse response) {
        try{
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .title(R.string.success)
                    .cancelable(false)
                    .content(R.string.event_update_success)
                    .onPositive((dialog, which) -> finish())
                    .show();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
    }

    @Override
    public void onDeleteCalendarEventsResponse(StatusResponse response) {

    }
    @Override
    public void onWeeksResponse(StatusResponse response) {
        // Each day's text is added in the order received, which keeps spinner positions aligned
        // with mDayResponse.
        mDayResponse= response.getDays();

        for(Day day:mDayResponse)
        {
            mDayAdapter.add(day.getText());
        }
        mDayAdapter.notifyDataSetChanged();

        if(getIntent().hasExtra("support_id"))
        {
            // When editing a weekly event, the spinner selects the first day whose text matches
            // the stored day, ignoring case, and is then locked. With no match, the selection
            // stays at position 0.
            if(isWeek && null!=mDayResponse)
            {
                for (int n = 0; n < mDayResponse.size(); n++)
                {
                    if (mDayResponse.get(n).getText().equalsIgnoreCase(item.getSelectedDay()))
                    {
                        sp_week.setSelection(n);
                        sp_week.setEnabled(false);
                        return;
                    }
                }
            }

        }
    }

    @Override
    public void onCalendarEventsResponse(StatusResponse response) {

    }
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        Date date = null;
        if (view.getTag().equalsIgnoreCase("ShowStartTimeDialog")) {
            // Example: 14, 5, 0 gives "14:5:0"; parsing and re-formatting with HH:mm:ss turns it
            // into startTime "14:05:00".
            String time = hourOfDay + ":" + minute + ":" + second;

            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);


            try {
                date = displayFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            startTime=displayFormat.format(date);

            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH);
            formattedStartTime = parseFormat.format(date);

            // "02:05:00 PM" is cut into characters 0 to 4 ("02:05") plus 8 to 10 (" PM"), dropping
            // the seconds to show "02:05 PM".
            tv_start_time.setText(formattedStartTime.substring(0, 5) + formattedStartTime.substring(8, 11));

        } else {
            String time = hourOfDay + ":" + minute + ":" + second;

            SimpleDateFormat displayFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);


            try {
                date = displayFormat.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            endTime=displayFormat.format(date);

            SimpleDateFormat parseFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH);
            formattedEndTime = parseFormat.format(date);
            // Same trimming for the end time: "hh:mm" plus the space and AM/PM marker.
            tv_end_time.setText(formattedEndTime.substring(0, 5) + formattedEndTime.substring(8, 11));
        }

    }


}
