/*
 * Shows a BBPS help menu with three entries and an auto-rotating banner of offers read from
 * OfferRepository. Each menu entry opens its own complaints screen, but only when a stored login
 * token is present; otherwise a snackbar appears on the root layout. The offer LiveData drives
 * initViewPager, which rebuilds the image list, sets the adapter and indicator, and starts a Timer
 * that advances the pager every three seconds. The page counter and page count live in static
 * fields on Utils, shared by the timer task and the indicator listener. onDestroy cancels the
 * timer.
 */
package com.renmetro.xpaylife.view.complaints;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetro.xpaylife.R;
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

public class BBPSComplainstLandingPage extends AppCompatActivity {

    private static final String TAG = "BBPSComplainstLandingPa";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;

    @BindView(R.id.pager)
    ClickableViewPager mPager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;

    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    /**
     * Latest non-empty list from the LiveData; banner positions index into it directly.
     */
    List<Offer> offerList;

    /**
     * Created in initViewPager and replaced on every new emission; null until the first non-empty
     * list arrives.
     */
    private Timer swipeTimer;

    /**
     * Image values taken from offerList in the same order, so pager position n matches offer n.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale is applied before the layout is inflated, so strings in the layout resolve in the
        // chosen language.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_bbpscomplainst_landing_page);
        ButterKnife.bind(this);
        setupToolbar();
        queryOfferList();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.bbps_help));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    @OnClick({R.id.raiseServiceRelatedIssues, R.id.getComplaintStatus, R.id.complaint_history})
    void actions(View actionsView) {
        switch (actionsView.getId()) {
            case R.id.raiseServiceRelatedIssues:

                // If user has not logged in show error
                if (PreferenceUtil.getInstance(BBPSComplainstLandingPage.this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(BBPSComplainstLandingPage.this, mRootLayout);
                    return;
                }

                startActivity(new Intent(this, BBPSComplaintsActivity.class));
                break;

            case R.id.getComplaintStatus:

                // If user has not logged in show error
                if (PreferenceUtil.getInstance(BBPSComplainstLandingPage.this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(BBPSComplainstLandingPage.this, mRootLayout);
                    return;
                }

                startActivity(new Intent(this, BBPSComplaintsStatusActivity.class));
                break;

            case R.id.complaint_history:

                // If user has not logged in show error
                if (PreferenceUtil.getInstance(BBPSComplainstLandingPage.this).getToken().equalsIgnoreCase("")) {
                    Utils.showSnackbar(BBPSComplainstLandingPage.this, mRootLayout);
                    return;
                }

                startActivity(new Intent(this, BBPSComplaintsHistoryActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the periodic task so it no longer posts page changes to this destroyed activity's
        // pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    private void queryOfferList() {
        OfferRepository offerRepository = OfferRepository.getInstance(getApplicationContext());
        LiveData<List<Offer>> dataLive = offerRepository.getOffer();
        // The observer is tied to this activity's lifecycle and runs on each change; an empty list
        // leaves the banner and any earlier list as they were.
        dataLive.observe(this, offerList -> {
            if (offerList.size() > 0) {
                this.offerList = offerList;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Cleared first because each emission runs this method again; without it images would pile
        // up in the list.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(BBPSComplainstLandingPage.this, viewPageImageArray));
        indicator.setViewPager(mPager);

        // The clicked position indexes offerList directly, relying on the one-to-one order built
        // in the loop above.
        mPager.setOnItemClickListener(position -> {
            Offer offer = offerList.get(position);
            Utils.handleOfferClickEvents(offer, this, getResources());
        });

        // Static count read by the rotation task; with three offers it becomes 3.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Runs on the handler's thread; with NUM_PAGES 3 it shows pages 0, 1, 2, then finds
        // currentPage 3 and wraps back to 0.
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            // Post-increment shows the current page and then advances the counter for the next
            // tick.
            mPager.setCurrentItem(Utils.currentPage++, false);
        };
        // A new emission would otherwise leave the previous timer running beside the new one,
        // doubling the rotation speed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The TimerTask runs on the Timer's own thread, so it posts to the handler instead of
        // touching the pager directly; the first tick comes after 2000 ms and later ones every
        // 3000 ms.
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
                // Stores the page after the selected one, so after a swipe to page 1 the next tick
                // moves to page 2.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        // The banner is shown only here, after a non-empty offer list has filled the pager.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }
}
