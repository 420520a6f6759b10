/*
 * Shows one calendar event's details above a rotating banner of offers. onCreate reads the event,
 * fills the text views, then observes offers from OfferRepository. Each non-empty offer list
 * rebuilds the pager and restarts a timer that advances the page through a main-thread Handler.
 * The page counters live in static Utils fields, and onDestroy cancels the timer.
 */
package com.renmetro.xpaylife.view.calendarevents;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.CalenderList;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;
import com.renmetro.xpaylife.view.offers.ReferAndEarnActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class EventDetailsActivity extends AppCompatActivity {
    private static final String TAG = "EventDetailsActivity";
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.tv_payment_status)
    TextView tv_payment_status;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_created_on)
    TextView tv_created_on;
    private ArrayList<String> viewPageImageArray = new ArrayList<>();
    CalenderList item;
    List<Offer> offerList;
    private Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), EventDetailsActivity.this);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        setupToolbar();
        // A notification delivers the event as a JSON string, other callers as a Serializable. The
        // JSON key is checked first, so it wins when both extras are present.
        if (getIntent().hasExtra("support_notification")) {
            item = new Gson().fromJson(getIntent().getStringExtra("support_notification"), CalenderList.class);
        } else {
            item = (CalenderList) getIntent().getSerializableExtra("support_id");
        }

        // All field filling sits in one try block. An exception, for example from a null item,
        // stops at the first failing view and leaves the rest as laid out.
        try {
            tv_payment_status.setText(Utils.checkNotNull(item.getTitle()));
            tv_desc.setText(Utils.checkNotNull(item.getEventDesciption()));
            // Dates arrive as yyyy-MM-dd and are shown in day/month/year order.
            tv_start_date.setText(Utils.changePatternType(item.getStartDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
            tv_end_date.setText(Utils.changePatternType(item.getEndDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
            // Times are shown only when isFullDayEvent() is true; otherwise both time fields read
            // "--".
            if (item.isFullDayEvent()) {
                tv_start_time.setText(Utils.checkNotNull(item.getStartTime()));
                tv_end_time.setText(Utils.checkNotNull(item.getEndTime()));
            } else {
                tv_start_time.setText("--");
                tv_end_time.setText("--");
            }
            tv_created_on.setText(Utils.changePatternType(item.getEventCreatedDate(), "yyyy-MM-dd", "dd/MM/yyyy"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        offerList = new ArrayList<>();
        queryOfferList();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.event_details));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void queryOfferList() {
        // The observer is tied to this activity's lifecycle, so it fires again whenever the stored
        // offers change. An empty list leaves the previous banner in place.
        OfferRepository.getInstance(getApplicationContext()).getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Clearing first keeps repeated callbacks from appending duplicate images.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }
        mPager.setAdapter(new ImageAdapterGlide2(EventDetailsActivity.this, viewPageImageArray));
        indicator.setViewPager(mPager);
        // A tapped page opens ReferAndEarnActivity when its details URL equals one fixed address,
        // ignoring case; otherwise it opens WebViewActivity with that URL. A null URL throws and
        // is swallowed by the catch.
        mPager.setOnItemClickListener(position -> {
            try {
                Offer offer = offerList.get(position);
                if (offer.getOfferdetailsurl().equalsIgnoreCase("https://www.payments.example/Offer/MobileBannerDisplay/11")) {
                    startActivity(new Intent(EventDetailsActivity.this, ReferAndEarnActivity.class));
                } else {
                    startActivity(new Intent(EventDetailsActivity.this, WebViewActivity.class)
                            .putExtra("support_id", "Offer Details")
                            .putExtra("support_name", offer.getOfferdetailsurl()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // NUM_PAGES and currentPage are static, so their values outlive this activity.
        Utils.NUM_PAGES = viewPageImageArray.size();
        // Auto start of viewpager
        final Handler handler = new Handler();
        // The counter wraps before it is used. With three pages the timer shows pages 0, 1 and 2,
        // then resets to 0 when currentPage reaches 3.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage, false);
            Utils.currentPage++;
        };
        // Cancelling the old timer keeps a later offer update from leaving two timers moving the
        // pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The timer thread must not touch views, so it only posts Update to the main-thread
        // handler. The first tick comes after 2 s, then one every 3 s.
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
                // A selection of page q sets currentPage to q. The next tick therefore re-shows q,
                // and the one after moves to q+1.
                Utils.currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Without this, the timer thread would keep posting to the handler after the activity is
        // gone.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

}
