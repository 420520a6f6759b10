/*
 * Shows a month calendar of a consumer's payments and events, marks each day that has entries, and
 * lists the selected day's entries below it. onCalendarEventsResponse spreads each fetched entry
 * over its days into two maps: marked days for the calendar view, and yyyy-MM-dd strings to that
 * day's entries. The first load, every reload and each day selection end in parseCalendarData,
 * which refills the adapter from the second map. Creating, editing and deleting events all lead to
 * a fresh fetch, through onResume or the delete response.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CalenderList;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.history.TransactionDetailsActivity;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarActivity extends AppCompatActivity implements CalendarContract.ViewContract, CalendarView.OnCalendarSelectListener, CalendarView.OnCalendarLongClickListener, CalendarView.OnYearChangeListener {

    /**
     * Created in onCreate; every fetch and delete goes through it, and its results come back
     * through the ViewContract callbacks below.
     */
    CalendarPresenter mPresenter;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_month_day)
    TextView mTextMonthDay;

    @BindView(R.id.tv_current_day)
    TextView mTextCurrentDay;

    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;
    @BindView(R.id.empty)
    TextView mEmpty;
    CalendarAdapter mAdapter;
    /**
     * Marked days handed to the calendar view; rebuilt from scratch on every events response.
     */
    Map<String, Calendar> mapDate;
    /**
     * Day string in yyyy-MM-dd form to the entries on that day; an entry spanning several days is
     * added to the list of each of them. Stays null until the first response arrives.
     */
    Map<String, List<CalenderList>> map;
    /**
     * Day whose entries are listed, in the same yyyy-MM-dd form as the keys of map, so a reload
     * keeps showing the day the user last picked.
     */
    String lastSelectedDate;
    public static final int TYPE_PAYMENT = 1;
    public static final int TYPE_EVENT = 2;
    /**
     * Set when EventsActivity is opened for create or edit; onResume then refetches once and
     * clears it.
     */
    boolean createEventClicked;
    private static final String TAG = "CalendarActivity";
    List<CalenderList> mCalenderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever locale it applies is already in effect when the
        // layout's strings are inflated.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        setupToolbar();
        mPresenter = new CalendarPresenter(this);
        mPresenter.getCalendarEvents(PreferenceUtil.getInstance(this).getConsumerId());
        mCalenderList = new ArrayList<>();
        setupRecyclerView();
        initCalendarView();
        // The first filter is today in yyyy-MM-dd, the same form as the keys that
        // onCalendarEventsResponse builds.
        lastSelectedDate = Utils.getCurrentDateTime("yyyy-MM-dd");
    }

    @Override
    protected void onResume() {
        // Refetch only on return from EventsActivity, since an event may have been created or
        // edited there; other resumes reuse the loaded data.
        if (createEventClicked) {
            mPresenter.getCalendarEvents(PreferenceUtil.getInstance(this).getConsumerId());
        }
        createEventClicked = false;
        super.onResume();
    }

    private void initCalendarView() {
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only expands a collapsed calendar layout; when it is already expanded
                // nothing happens.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
            }
        });
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        mCalendarView.setWeekStarWithMon();
        // This activity receives the day selection, year change and long-click callbacks of the
        // calendar view.
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarLongClickListener(this, false);
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        // getCurMonth is 1-based while the getMonths array is 0-based, hence the minus one: month
        // 3 reads index 2, March in an English locale.
        mTextMonthDay.setText(new DateFormatSymbols().getMonths()[mCalendarView.getCurMonth() - 1] + " " + mCalendarView.getCurYear());

    }

    /**
     * Builds a marked calendar day.
     *
     * @param year
     * @param month
     * @param day
     * @param color
     * @param text
     * @return
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        // Every caller in this activity passes an empty text, so marked days differ only by their
        // scheme color.
        calendar.setScheme(text);
        return calendar;
    }


    private void setupToolbar() {
        setTitle(getString(R.string.events));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupRecyclerView() {
        mAdapter = new CalendarAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, Utils.isTablet(getResources()) ? 1 : 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks touches on the window while loading; only onShowError and onComplete clear the
        // flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onShowError(String error) {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        Snackbar.make(mRoot, error, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void onWeeksResponse(StatusResponse responseBody) {

    }

    @OnClick({R.id.fab})
    void actions(View v) {
        // Only the fab is bound here; the flag makes onResume reload once the create screen
        // closes.
        if (v.getId() == R.id.fab) {
            createEventClicked = true;
            startActivity(new Intent(this, EventsActivity.class));
        }
    }

    @Override
    public void onCalendarEventsResponse(StatusResponse calendarEvents) {
        // Both maps are replaced rather than merged, so an entry absent from the new response is
        // no longer in map or mapDate.
        mapDate = new HashMap<>();
        map = new HashMap<>();
        Log.d(TAG, "onCalendarEventsResponse: DATE -- " + calendarEvents.getCalenderList().size());
        for (int i = 0; i < calendarEvents.getCalenderList().size(); i++) {
            // Equal start and end strings, compared ignoring case, mean a one-day entry marked
            // from its own start date; any other entry is spread over the Dates that
            // Utils.getDifferenceDays returns for its range.
            if (calendarEvents.getCalenderList().get(i).getStartDate().equalsIgnoreCase(calendarEvents.getCalenderList().get(i).getEndDate())) {
                String startDate[] = calendarEvents.getCalenderList().get(i).getStartDate().split("-");
                int color = -12526811;
                // The key is the toString of a Calendar built from the same year, month, day and
                // color as the value; setSchemeDate receives this map to draw the marks.
                mapDate.put(getSchemeCalendar(Integer.parseInt(startDate[0]), Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[1])),
                        Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[2])), color, "").toString(),
                        getSchemeCalendar(Integer.parseInt(startDate[0]), Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[1])),
                                Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[2])), color, ""));
                String date = calendarEvents.getCalenderList().get(i).getStartDate();
                // Entries are grouped by the raw start date string, so it must be in the same
                // yyyy-MM-dd form as lastSelectedDate for the day to list them.
                if (map.containsKey(date)) {
                    map.get(date).add(calendarEvents.getCalenderList().get(i));
                } else {
                    List<CalenderList> list = new ArrayList<>();
                    list.add(calendarEvents.getCalenderList().get(i));
                    map.put(date, list);
                }
            } else {
                List<Date> dates = Utils.getDifferenceDays(calendarEvents.getCalenderList().get(i).getStartDate(), calendarEvents.getCalenderList().get(i).getEndDate());
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                for (int j = 0; j < dates.size(); j++) {
                    Date date1 = dates.get(j);
                    String startDate[] = format.format(date1).split("-");
                    int color = -12526811;
                    mapDate.put(getSchemeCalendar(Integer.parseInt(startDate[0]), Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[1])),
                            Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[2])), color, "").toString(),
                            getSchemeCalendar(Integer.parseInt(startDate[0]), Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[1])),
                                    Integer.parseInt(Utils.getRidofZeroInIndexZero(startDate[2])), color, ""));
                    String date = format.format(date1);
                    if (map.containsKey(date)) {
                        // The same entry object goes into the list of every day of its range, so
                        // selecting any of those days lists it.
                        map.get(date).add(calendarEvents.getCalenderList().get(i));
                    } else {
                        List<CalenderList> list = new ArrayList<>();
                        list.add(calendarEvents.getCalenderList().get(i));
                        map.put(date, list);
                    }
                }
            }
        }
        // Marks are pushed first, then the list for the remembered day is rebuilt from the new
        // map.
        mCalendarView.setSchemeDate(mapDate);
        parseCalendarData(lastSelectedDate);
        Log.d(TAG, "onCalendarEventsResponse: KEY -- " + map.size());
    }

    @Override
    public void onCreateCalendarEventsResponse(StatusResponse createCallEvent) {

    }

    @Override
    public void onUpdateCalendarEventsResponse(StatusResponse updateCallEvent) {

    }

    @Override
    public void onDeleteCalendarEventsResponse(StatusResponse deleteCallEvent) {
        // Rather than removing the row locally, the whole list and the marks are fetched again.
        Toast.makeText(this, R.string.event_delete_success, Toast.LENGTH_SHORT).show();
        mPresenter.getCalendarEvents(PreferenceUtil.getInstance(this).getConsumerId());
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The header shows the month name and year of the picked day, with the same 1-based month
        // lookup as initCalendarView.
        mTextMonthDay.setText(new DateFormatSymbols().getMonths()[calendar.getMonth() - 1] + " " + calendar.getYear());
        // Month and day go through Utils.addZeroBeforeDay so the string can equal the yyyy-MM-dd
        // keys of map; month 3 and day 9 have to come out as 03 and 09.
        lastSelectedDate = calendar.getYear() + "-" + Utils.addZeroBeforeDay(calendar.getMonth()) + "-" + Utils.addZeroBeforeDay(calendar.getDay());
        parseCalendarData(lastSelectedDate);

    }

    /**
     * Clears the adapter and refills it with the entries stored under filterDate, showing the
     * no-events text only when nothing matches. Called after each fetch and each day selection.
     */
    private void parseCalendarData(String filterDate) {
        Log.d(TAG, "onCalendarEventsResponse: filterDate -- " + filterDate);
        // Cleared before the lookup, so a day without entries shows an empty list instead of the
        // previous day's rows.
        mAdapter.clearData();
        mEmpty.setText(R.string.no_events);
        try {
            // Before the first response map is null; the exception from entrySet is caught below,
            // and the list stays empty with the no-events text.
            for (Map.Entry<String, List<CalenderList>> entry : map.entrySet()) {
                String key = entry.getKey();
                List<CalenderList> value = entry.getValue();
                if (key.equalsIgnoreCase(filterDate)) {
                    Log.d(TAG, "onCalendarEventsResponse: filterDateSIZE -- " + value.size());
                    mAdapter.addData(value);
                    // A match clears the empty-state text so it does not show over the rows.
                    mEmpty.setText("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCalendarLongClick(Calendar calendar) {
        Log.e("onDateLongClick", "  -- " + calendar.getDay() +
                "  --  " + calendar.getMonth());
    }

    @Override
    public void onCalendarLongClickOutOfRange(Calendar calendar) {

    }

    @Override
    public void onYearChange(int year) {
        // While the user browses years the header shows only the year; picking a day restores
        // month and year.
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * Adapter over the activity's mCalenderList; each row becomes a payment or an event cell
     * according to the entry's isEvent flag.
     */
    public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        void addData(List<CalenderList> list) {
            // Appends rather than replaces; parseCalendarData calls clearData first, so the rows
            // of two days never mix.
            mCalenderList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mCalenderList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Any view type other than TYPE_PAYMENT gets the event layout and ViewHolder2.
            if (viewType == TYPE_PAYMENT) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_calendar, parent, false);
                return new ViewHolder1(view);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_events, parent, false);
                return new ViewHolder2(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // Any exception while a row is being filled is caught and dropped, and the fields
            // after the failing call stay unset for that row.
            try {
                CalenderList item = mCalenderList.get(position);
                switch (holder.getItemViewType()) {
                    case TYPE_PAYMENT:
                        ViewHolder1 holder1 = (ViewHolder1) holder;
                        // Adds 0x33 (51/255, about 20%) alpha: "#FF0000" becomes "#33FF0000". A
                        // code that already holds alpha ends up with ten hex digits.
                        // Color.parseColor then throws, and the catch on the same line takes it.
                        try { holder1.cell_root.setBackgroundColor(Color.parseColor(item.getColorCode().replace("#", "#33"))); } catch (Exception e) { }
                        holder1.tv_payment_status.setText(Utils.checkNotNull(item.getTitle()));
                        holder1.tv_txn_id.setText(Utils.checkNotNull(item.getXpayTransactionId()));
                        holder1.tv_biller_name.setText(Utils.checkNotNull(item.getBillerName()));
                        holder1.tv_amount.setText(Utils.checkNotNull(item.getTransactionAmt()));
                        holder1.tv_date.setText(Utils.changePatternType(item.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
                        // Tapping a payment row opens its transaction details by transaction id,
                        // with REDIRECT set to true.
                        holder1.itemView.setOnClickListener(view -> startActivity(new Intent(CalendarActivity.this, TransactionDetailsActivity.class).putExtra("support_id", item.getXpayTransactionId()).putExtra("REDIRECT", true)));
                        break;

                    case TYPE_EVENT:
                        ViewHolder2 holder2 = (ViewHolder2) holder;
                        // Same alpha prefix as the payment row, with failures ignored the same
                        // way.
                        try { holder2.cell_root.setBackgroundColor(Color.parseColor(item.getColorCode().replace("#", "#33"))); } catch (Exception e) { }
                        holder2.tv_payment_status.setText(Utils.checkNotNull(item.getTitle()));
                        // When isFullDayEvent is true the start and end times are appended after
                        // the dates; otherwise only the dates are shown.
                        if (item.isFullDayEvent()) {
                            holder2.tv_start_date.setText(String.format("%s %s", (Utils.changePatternType(item.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy")), item.getStartTime()));
                            holder2.tv_end_date.setText(String.format("%s %s", (Utils.changePatternType(item.getEndDate(), "yyyy-MM-dd", "dd/MM/yyyy")), item.getEndTime()));
                        } else {
                            holder2.tv_start_date.setText((Utils.changePatternType(item.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy")));
                            holder2.tv_end_date.setText((Utils.changePatternType(item.getEndDate(), "yyyy-MM-dd", "dd/MM/yyyy")));
                        }
                        holder2.tv_desc.setText(Utils.checkNotNull(item.getEventDesciption()));
                        // Delete first asks for confirmation through deleteEvent with this entry's
                        // id.
                        holder2.iv_delete.setOnClickListener(view -> deleteEvent(item.getiD()));
                        // Tapping the row opens EventDetailsActivity with the whole entry as the
                        // support_id extra.
                        holder2.itemView.setOnClickListener(view -> startActivity(new Intent(CalendarActivity.this, EventDetailsActivity.class).putExtra("support_id", item)));
                        holder2.iv_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Set before leaving so onResume refetches the edited entry.
                                createEventClicked = true;
                                startActivity(new Intent(CalendarActivity.this, EventsActivity.class).putExtra("support_id", item));
                            }
                        });
                        break;
                }
            } catch (Exception e) {
            }

        }

        @Override
        public int getItemViewType(int position) {
            // The type comes from the entry itself, not from its position, so a day that mixes
            // payments and events gets both cell types.
            if (mCalenderList.get(position).isEvent()) {
                return TYPE_EVENT;
            }
            return TYPE_PAYMENT;
        }

        @Override
        public int getItemCount() {
            return mCalenderList.size();
        }

        public class ViewHolder1 extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_txn_id)
            TextView tv_txn_id;
            @BindView(R.id.tv_biller_name)
            TextView tv_biller_name;
            @BindView(R.id.tv_amount)
            TextView tv_amount;
            @BindView(R.id.tv_date)
            TextView tv_date;
            @BindView(R.id.tv_payment_status)
            TextView tv_payment_status;
            @BindView(R.id.cell_root)
            CardView cell_root;

            public ViewHolder1(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }


        public class ViewHolder2 extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_desc)
            TextView tv_desc;
            @BindView(R.id.tv_start_date)
            TextView tv_start_date;
            @BindView(R.id.tv_end_date)
            TextView tv_end_date;
            @BindView(R.id.iv_delete)
            ImageView iv_delete;
            @BindView(R.id.iv_edit)
            ImageView iv_edit;
            @BindView(R.id.tv_payment_status)
            TextView tv_payment_status;
            @BindView(R.id.cell_root)
            CardView cell_root;

            public ViewHolder2(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Shows a confirm dialog. Only the positive button calls the presenter, whose response reaches
     * onDeleteCalendarEventsResponse, which shows a toast and reloads; cancel just dismisses the
     * dialog.
     */
    public void deleteEvent(String id) {
        new MaterialDialog.Builder(this)
                .negativeText(R.string.cancel)
                .positiveText(R.string.delete)
                .content(R.string.delete_event_prompt)
                .onNegative((dialog, which) -> dialog.dismiss())
                .onPositive((dialog, which) -> {
                    mPresenter.deleteCalendarEvents(id);
                })
                .show();
    }


}
