/*
 * Runs the help-desk ticket list on top of HelpDeskPresenter, which answers through the
 * HelpDeskContract.ViewContract callbacks further down. searchTickets resets paging and sends the
 * shared ConsumerHelpDeskBody. onConsumerHelpDeskResponse appends each page to mList and records
 * the page count, and the scroll listener reuses the same body to ask for the next page. Spinner
 * positions become filter ids through the category, sub-category and status lists that the
 * presenter returns. An offer carousel above the list follows the cached offers through LiveData
 * and is advanced by a Timer whose ticks are posted back to the main thread.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.lucasurbas.listitemview.ListItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.marchantpojo.PosOrderResponse;
import com.renmetro.xpaylife.model.pojo.ConsumerCategoryList;
import com.renmetro.xpaylife.model.pojo.ConsumerData;
import com.renmetro.xpaylife.model.pojo.ConsumerHelpDeskBody;
import com.renmetro.xpaylife.model.pojo.ConsumerStatusList;
import com.renmetro.xpaylife.model.pojo.ConsumerSubCategoryList;
import com.renmetro.xpaylife.model.pojo.EditHelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.HelpDeskResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;
import com.renmetro.xpaylife.utils.EndlessRecyclerViewScrollListener;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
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
 * Lists the user's help-desk tickets (Consumer_Support/ListConsumerHelpDesk) page by page. The
 * side drawer filters them by date range, category, sub-category and status; "search" applies the
 * filters. iv_create opens CreateHelpDeskActivity, a row opens HelpDetailsActivity and its edit
 * icon opens CreateHelpDeskActivity in edit mode, both with "support_id". Spinner choices are kept
 * as id strings, where "" means no filter.
 */
public class HelpDeskActivity extends AppCompatActivity implements HelpDeskContract.ViewContract {

    private static final String TAG = "HelpDeskActivity";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.empty)
    TextView mEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.search)
    Button mSearch;
    @BindView(R.id.drawer_view)
    LinearLayout mDrawerView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.from_date)
    ListItemView mFromDate;
    @BindView(R.id.to_date)
    ListItemView mToDate;
    @BindView(R.id.sp_category)
    Spinner mCategorySpinner;
    @BindView(R.id.sp_sub_category)
    Spinner mSubCategorySpinner;
    @BindView(R.id.sp_status)
    Spinner mStatusSpinner;
    /**
     * Shown only while a category is chosen and its sub-category list has at least one entry.
     */
    @BindView(R.id.ll_SubCategory)
    FrameLayout subCatView;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    /**
     * Created with this activity as its view. onDestroy calls onUnSubscriber on it before the
     * activity goes away.
     */
    HelpDeskPresenter mPresenter;
    TicketAdapter mAdapter;
    /**
     * Backing list of TicketAdapter, which reads and changes this field directly. searchTickets
     * empties it and each non-empty page is appended to it.
     */
    List<ConsumerData> mList = new ArrayList<>();
    /**
     * A single request object for the whole screen. searchTickets rewrites every filter on it, and
     * onLoadMore only changes its page number.
     */
    ConsumerHelpDeskBody body;

    ArrayAdapter<String> mCategoryAdapter;
    ArrayAdapter<String> mSubCategoryAdapter;
    ArrayAdapter<String> mStatusAdapter;
    /**
     * Each of the three lists stays null until its presenter response arrives. Spinner row i reads
     * index i - 1 of the matching list, because row 0 is the prompt.
     */
    private List<ConsumerCategoryList> mCategoryResponse = null;
    private List<ConsumerSubCategoryList> mSubCategoryResponse = null;
    private List<ConsumerStatusList> mStatusResponse = null;

    private String categoryId = "";
    private String subCategoryId = "";
    private String statusId = "";
    /**
     * Holds a dd/MM/yyyy string set by the matching date picker, or "" until a date is picked. The
     * value only reaches the body on the next searchTickets.
     */
    private String fromDate = "";
    private String toDate = "";

    private DatePickerDialog mFromDatePickerDialog;
    private DatePickerDialog mToDatePickerDialog;

    /**
     * Page numbers start at 1. totalPage stays 0 until a non-empty page arrives, so scrolling
     * loads nothing before that.
     */
    private int currentPage = 1;
    private int totalPage;

    /**
     * Drives the automatic carousel swipe. initViewPager replaces it each time it runs and
     * onDestroy cancels it.
     */
    private Timer swipeTimer;
    /**
     * The last non-empty offer list from Room. Its indices line up with pager positions, because
     * viewPageImageArray is built from it in the same order.
     */
    List<Offer> offerList;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_help_desk);
        // Binds every @BindView field, so it must run before any setup method touches a view.
        ButterKnife.bind(this);

        // The presenter has to exist before setUpValues, because the category listener calls it.
        mPresenter = new HelpDeskPresenter(this);
        body = new ConsumerHelpDeskBody();
        setupToolbar();
        setUpValues();
        setUpCalendar();
        // Has to run before onResume, since searchTickets calls mAdapter.clearData.
        setupRecyclerView();
        // The filter lists: categories and ticket statuses (LoadSupportStatus answers through
        // onConsumerPriorityResponse).
        mPresenter.getConsumerCategory();
        mPresenter.getConsumerPriority();
        // Starts observing the cached offers; the carousel stays hidden until a non-empty list
        // arrives.
        queryOfferList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so a ticket created or edited meanwhile shows up.
        searchTickets();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.help_desk));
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
        if (item.getItemId() == R.id.action_filter) {
            // The filter menu item opens the drawer that holds the dates, spinners and search
            // button.
            mDrawerLayout.openDrawer(mDrawerView);
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.search, R.id.from_date, R.id.to_date, R.id.iv_create})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.search:
                // The drawer closes before the search runs, so the results are visible as soon as
                // they load.
                mDrawerLayout.closeDrawers();
                searchTickets();
                break;
            case R.id.from_date:
                Utils.preventTwoClick(mFromDate);
                mFromDatePickerDialog.show(getFragmentManager(), "FromDateDialog");
                break;
            case R.id.to_date:
                Utils.preventTwoClick(mToDate);
                mToDatePickerDialog.show(getFragmentManager(), "ToDateDialog");
                break;
            case R.id.iv_create:
                startActivity(new Intent(HelpDeskActivity.this, CreateHelpDeskActivity.class));
                break;
        }
    }

    /**
     * Starts again at page 1 with the current filters. body is shared with the scroll listener,
     * so later pages keep the same filters.
     */
    private void searchTickets() {
        currentPage = 1;
        // Setting totalPage to 0 stops the scroll listener from asking for further pages of the
        // old result before the first page of the new search comes back.
        totalPage = 0;
        mAdapter.clearData();
        body.setCurrentPage(currentPage);
        body.setMobile(true);
        body.setCategoryid(categoryId);
        body.setSubcategoryid(subCategoryId);
        body.setStatusId(statusId);
        body.setStartDate(fromDate);
        body.setEndDate(toDate);
        mPresenter.getConsumerHelpDesk(body);
    }

    private void setUpCalendar() {
        // Both pickers open on today, and setMaxDate(now) blocks later days. For example,
        // dayOfMonth 5 with monthOfYear 8 gives month 9, which formats as "05/09/" followed by the
        // four-digit year.
        Calendar now = Calendar.getInstance();
        // monthOfYear is zero-based; dates are sent as dd/MM/yyyy.
        mFromDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {
            int month = monthOfYear + 1;
            fromDate = (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + "/" +
                    (month < 10 ? "0" + month : String.valueOf(month)) + "/" + year;
            // The subtitle only shows the chosen date. Filtering starts when search is pressed.
            mFromDate.setSubtitle("Selected date: " + fromDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mFromDatePickerDialog.setMaxDate(now);

        mToDatePickerDialog = DatePickerDialog.newInstance((dview, year, monthOfYear, dayOfMonth) -> {
            int month = monthOfYear + 1;
            toDate = (dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth)) + "/" +
                    (month < 10 ? "0" + month : String.valueOf(month)) + "/" + year;
            mToDate.setSubtitle("Selected date: " + toDate);
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        mToDatePickerDialog.setMaxDate(now);
    }

    private void setUpValues() {
        // The adapters start empty and are filled by the three presenter callbacks, each of which
        // first adds its prompt row.
        mCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mSubCategoryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mStatusAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mCategorySpinner.setAdapter(mCategoryAdapter);
        mSubCategorySpinner.setAdapter(mSubCategoryAdapter);
        mStatusSpinner.setAdapter(mStatusAdapter);

        // A Spinner also reports its first selection, position 0, once laid out, so categoryId
        // starts as "" and the sub-category view starts hidden.
        mCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Row 0 is the prompt row, so row i is response index i - 1. A new category
                    // drops the sub-category filter and loads that category's sub-categories.
                    subCategoryId = "";
                    // Moving the sub-category spinner back to its prompt row keeps its position in
                    // step with the cleared subCategoryId.
                    mSubCategorySpinner.setSelection(0);
                    if (i != 0) {
                        categoryId = mCategoryResponse.get(i - 1).getCategoryId();
                        // The answer comes back through onConsumerSubCategoryResponse, which
                        // refills the sub-category spinner and decides whether it is shown.
                        mPresenter.getConsumerSubCategory(categoryId);
                    } else {
                        categoryId = "";
                        subCatView.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mSubCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Row i maps to index i - 1 of mSubCategoryResponse, which belongs to
                    // whichever category was loaded last.
                    if (i != 0)
                        subCategoryId = mSubCategoryResponse.get(i - 1).getSubcategoryId();
                    else
                        subCategoryId = "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        mStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // Status ids come from the LoadSupportStatus list held in mStatusResponse.
                    if (i != 0)
                        statusId = mStatusResponse.get(i - 1).getStatus_id();
                    else
                        statusId = "";
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setupRecyclerView() {
        mAdapter = new TicketAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        // The same manager is handed to the listener and set on the RecyclerView, so the listener
        // reads positions from the list it watches.
        EndlessRecyclerViewScrollListener scrollListener = new EndlessRecyclerViewScrollListener(manager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The listener's page is moved up by one; nothing beyond the last page is asked.
                int nextPage = page + 1;
                // For example, with totalPage 3, a callback given page 2 fetches page 3, and one
                // given page 3 asks for nothing.
                if (nextPage <= totalPage) {
                    // Only the page number changes, so the extra page uses the filters of the last
                    // search.
                    body.setCurrentPage(nextPage);
                    mPresenter.getConsumerHelpDesk(body);
                }
            }
        };
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setLayoutManager(manager);
    }

    private void queryOfferList() {
        // Observed with this activity as lifecycle owner, so new lists arrive only while it is
        // active. Each new non-empty list rebuilds the carousel.
        OfferRepository.getInstance(this.getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers != null && offers.size() > 0) {
                this.offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Cleared first, so that a second emission replaces the images instead of adding to them.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++)
            viewPageImageArray.add(offerList.get(i).getOfferimage());

        ImageAdapterGlide2 adapterView = new ImageAdapterGlide2(this, viewPageImageArray);
        mPager.setAdapter(adapterView);
        indicator.setViewPager(mPager);
        // A tapped page position is used directly as an index into offerList, which matches the
        // image order.
        mPager.setOnItemClickListener(position -> Utils.handleOfferClickEvents(offerList.get(position), this, getResources()));

        // The carousel position is the static one in Utils, shared with the other screens.
        Utils.NUM_PAGES = viewPageImageArray.size();
        final Handler handler = new Handler();
        // Wraps back to the first page once the counter reaches NUM_PAGES. With 3 offers, pages 0,
        // 1 and 2 are shown, then the counter hits 3, resets to 0 and page 0 is shown again.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // Stops the earlier timer, so repeated emissions don't leave several timers moving the
        // pager.
        if (swipeTimer != null)
            swipeTimer.cancel();
        swipeTimer = new Timer();
        // TimerTask runs on the Timer's own thread. The handler was created on the main thread,
        // where LiveData delivers, so posting Update moves the pager change onto the UI thread.
        // The first swipe comes after 2000 ms, then one every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // After the user picks a page, the next tick moves on to the page after it instead
                // of jumping back.
                Utils.currentPage = position + 1;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
        // The carousel and its dots become visible only once a non-empty list has been bound.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and only leaves the screen when the drawer is
        // already shut.
        if (mDrawerLayout.isDrawerOpen(mDrawerView)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        // Stopping the timer keeps it from posting pager updates after the activity is destroyed.
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onShowError(String message) {
        mProgressBar.setVisibility(View.GONE);
        // The "no records" text is set only when no rows are on screen; a failed later page leaves
        // the loaded rows in place. The snackbar is shown either way.
        if (mAdapter.getItemCount() == 0)
            mEmpty.setText(R.string.no_records_found);
        Snackbar.make(mRoot, Utils.checkNotNull(message), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void onConsumerHelpDeskResponse(HelpDeskResponse helpDeskResponse) {
        // A non-empty page is appended and its paging numbers are recorded; for example, page 2 of
        // 5 sets totalPage to 5. An empty page changes neither number and shows the empty text
        // only if the list has no rows.
        List<ConsumerData> tickets = helpDeskResponse.getConsumerData();
        if (tickets != null && tickets.size() > 0) {
            mEmpty.setText("");
            mAdapter.addData(tickets);
            totalPage = helpDeskResponse.getTotalPages();
            currentPage = helpDeskResponse.getCurrentPage();
        } else if (mAdapter.getItemCount() == 0) {
            mEmpty.setText(R.string.no_records_found);
        }
        Log.d(TAG, "onConsumerHelpDeskResponse: page " + currentPage + " of " + totalPage);
    }

    @Override
    public void onConsumerCategoryResponse(StatusResponse categoryResponse) {
        // Clearing first keeps a repeated response from adding duplicate names. The prompt row
        // added next sits at index 0, which gives the i - 1 offset in the listeners.
        mCategoryAdapter.clear();
        mCategoryResponse = categoryResponse.getCategorylist();
        mCategoryAdapter.add(getString(R.string.select_category));
        if (mCategoryResponse != null) {
            for (ConsumerCategoryList category : mCategoryResponse)
                mCategoryAdapter.add(category.getCategoryName());
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConsumerSubCategoryResponse(StatusResponse subCategoryResponse) {
        mSubCategoryAdapter.clear();
        mSubCategoryResponse = subCategoryResponse.getSubcategorylist();
        mSubCategoryAdapter.add(getString(R.string.select_sub_category));
        if (mSubCategoryResponse != null) {
            for (ConsumerSubCategoryList subCategory : mSubCategoryResponse)
                mSubCategoryAdapter.add(subCategory.getSubcategoryName());
        }
        mSubCategoryAdapter.notifyDataSetChanged();
        // A category with no sub-categories hides the spinner, so subCategoryId stays "".
        subCatView.setVisibility(mSubCategoryResponse != null && !mSubCategoryResponse.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * LoadSupportStatus answers here: the ticket statuses for the status filter.
     */
    @Override
    public void onConsumerPriorityResponse(StatusResponse statusResponse) {
        mStatusAdapter.clear();
        mStatusResponse = statusResponse.getStatuslist();
        // The status prompt row is literal text, unlike the category prompts, which come from
        // string resources.
        mStatusAdapter.add("--Select Status--");
        if (mStatusResponse != null) {
            for (ConsumerStatusList status : mStatusResponse)
                mStatusAdapter.add(status.getStatus_name());
        }
        mStatusAdapter.notifyDataSetChanged();
    }

    /**
     * Contract callbacks for requests this screen never makes; they are left empty.
     */
    @Override
    public void onLoadResponse(StatusResponse loadResponse) {

    }

    @Override
    public void onCreateHelpDeskResponse(StatusResponse createHelpDeskResponse) {

    }

    @Override
    public void onTicketDetailsResponse(EditHelpDeskResponse editHelpDeskResponse) {

    }

    @Override
    public void onCreateCommentResponse(StatusResponse createHelpDeskResponse) {

    }

    @Override
    public void onTxnHistoryResponse(StatusResponse txnHistoryResponse) {

    }

    @Override
    public void onAgentOrderHistoryResponse(PosOrderResponse agentOrderHistoryResponse) {

    }

    /**
     * Ticket rows over the activity's mList. Pages are appended in the order they arrive.
     */
    public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

        /**
         * notifyDataSetChanged redraws every row, including those already shown.
         */
        void addData(List<ConsumerData> list) {
            mList.addAll(list);
            notifyDataSetChanged();
        }

        void clearData() {
            mList.clear();
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_help_desk, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                final ConsumerData ticket = mList.get(position);
                // The ticket label is the ticket_details_ex string followed directly by the
                // support id.
                holder.tv_ticket_no.setText(String.format("%s%s", getString(R.string.ticket_details_ex), Utils.checkNotNull(ticket.getSupportId())));
                holder.tv_subject.setText(Utils.checkNotNull(ticket.getSupportSubject()));
                holder.tv_category.setText(Utils.checkNotNull(ticket.getCategoryName()));
                holder.tv_date.setText(Utils.checkNotNull(ticket.getSupportDate()));
                holder.tv_status.setText(Utils.checkNotNull(ticket.getStatusName()));
                // Priority colours as on the ticket details screen: High red, Medium orange,
                // anything else green.
                String priority = Utils.checkNotNull(ticket.getPriorityName());
                holder.tv_priority.setText(priority);
                // Rows without a priority hide the badge, so no empty coloured chip is drawn.
                holder.tv_priority.setVisibility(priority.equalsIgnoreCase("") ? View.GONE : View.VISIBLE);
                int background = priority.equalsIgnoreCase("High") ? R.drawable.gradient_red_button_background
                        : priority.equalsIgnoreCase("Medium") ? R.drawable.gradient_orange_button_background
                        : R.drawable.gradient_green_button_background;
                // A row is reused for other tickets, so its background is set again on every bind.
                ViewCompat.setBackground(holder.tv_priority, ContextCompat.getDrawable(HelpDeskActivity.this, background));

                // Both taps pass the same "support_id" extra: the row opens the details screen and
                // the edit icon opens the create screen.
                holder.itemView.setOnClickListener(view ->
                        startActivity(new Intent(HelpDeskActivity.this, HelpDetailsActivity.class)
                                .putExtra("support_id", ticket.getSupportId())));
                holder.iv_edit.setOnClickListener(view ->
                        startActivity(new Intent(HelpDeskActivity.this, CreateHelpDeskActivity.class)
                                .putExtra("support_id", ticket.getSupportId())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Looks up each row's views once when the holder is created, so binding only sets text and
         * listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_ticket_no;
            TextView tv_subject;
            TextView tv_category;
            TextView tv_date;
            TextView tv_status;
            TextView tv_priority;
            ImageView iv_edit;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_ticket_no = itemView.findViewById(R.id.tv_ticket_no);
                tv_subject = itemView.findViewById(R.id.tv_subject);
                tv_category = itemView.findViewById(R.id.tv_category);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_status = itemView.findViewById(R.id.tv_status);
                tv_priority = itemView.findViewById(R.id.tv_priority);
                iv_edit = itemView.findViewById(R.id.iv_edit);
            }
        }
    }
}
