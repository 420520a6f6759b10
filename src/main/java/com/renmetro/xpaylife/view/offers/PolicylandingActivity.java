/*
 * Runs the policies screen: a toolbar with up navigation, four policy entries that each open
 * WebViewActivity with a title and a page address, and an auto-advancing carousel of offer images.
 * queryOfferList observes the OfferRepository offer list, and each non-empty delivery rebuilds the
 * carousel through initViewPager. The carousel position lives in the static fields
 * Utils.currentPage and Utils.NUM_PAGES, so any other code using those fields shares it. A Timer
 * ticks on its own thread and hands each page change to a Handler, and onDestroy cancels the
 * timer.
 */
package com.renmetro.xpaylife.view.offers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.WebViewActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class PolicylandingActivity extends AppCompatActivity {
    private static final String TAG = PolicylandingActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;

    /**
     * The latest non-empty offer list; carousel positions index straight into it.
     */
    List<Offer> offerList;
    /**
     * At most one timer runs at a time: it is replaced on each rebuild and cancelled in onDestroy.
     */
    private Timer swipeTimer;
    /**
     * Image addresses kept in the same order as offerList, so a page index matches an offer index.
     */
    private ArrayList<String> viewPageImageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale is set before setContentView so the layout is inflated with it.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_policylanding);
        ButterKnife.bind(this);
        setupToolbar();
        queryOfferList();
    }

    private void setupToolbar() {
        setTitle(getString(R.string.xpay_policies));
        setSupportActionBar(mToolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar returned here is
        // the one to enable up navigation on.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());
    }


    /**
     * Every policy entry routes here; "support_id" carries the title from resources and
     * "support_name" carries the page address for WebViewActivity.
     */
    @OnClick({R.id.nav_privacy_policy, R.id.nav_terms, R.id.nav_Disclaimer, R.id.nav_refund_policy})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.nav_privacy_policy:
                startActivity(new Intent(PolicylandingActivity.this, WebViewActivity.class).putExtra("support_id", getResources().getString(R.string.privacy_policy))
                        .putExtra("support_name", "https://api.company.example/privacypolicy.html"));
                break;
            case R.id.nav_terms:
                startActivity(new Intent(PolicylandingActivity.this, WebViewActivity.class).putExtra("support_id", getResources().getString(R.string.terms_and_conditions))
                        .putExtra("support_name", "https://web.company.example/app/home/TermsandCondition?mobile="));
                break;

            case R.id.nav_Disclaimer:
                startActivity(new Intent(PolicylandingActivity.this, WebViewActivity.class)
                        .putExtra("support_id", getResources().getString(R.string.disclaimer))
                        .putExtra("support_name", "https://web.company.example/app/home/Disclaimer?mobile="));
                break;
            case R.id.nav_refund_policy:
                startActivity(new Intent(PolicylandingActivity.this, WebViewActivity.class).putExtra("support_id", getResources().getString(R.string.refund_policy))
                        .putExtra("support_name", "https://web.company.example/app/home/RefundPolicy?mobile="));
                break;
        }
    }

    private void queryOfferList() {
        OfferRepository repository = OfferRepository.getInstance(getApplicationContext());
        // Each delivery with at least one offer replaces offerList and rebuilds the carousel; an
        // empty list leaves the carousel as it is.
        repository.getOffer().observe(this, offers -> {
            if (offers.size() > 0) {
                offerList = offers;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Cleared first so that a rebuild replaces the old images instead of appending to them.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> {
            // Because the images follow offerList order, the clicked position selects the matching
            // offer.
            Utils.handleOfferClickEvents(offerList.get(position), PolicylandingActivity.this, getResources());
        });
        // The tick below wraps around at this shared page count.
        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Example with 3 pages: successive ticks show pages 0, 1 and 2, then the counter reaches
        // 3, is reset to 0, and page 0 shows again; the jump is made without a smooth scroll.
        final Runnable Update = new Runnable() {
            public void run() {
                if (Utils.currentPage >= Utils.NUM_PAGES) {
                    Utils.currentPage = 0;
                }
                mPager.setCurrentItem(Utils.currentPage, false);
                Utils.currentPage++;
            }
        };
        // Cancels the earlier timer so that a second delivery does not leave two timers advancing
        // the pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // Starts ticking after 2000 ms, then repeats every 3000 ms; the timer thread only posts
        // Update, which then runs on the looper of the thread that created the handler.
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
                // Keeps the shared counter in step with manual swipes; after a swipe to page 2 of
                // 3, the next tick shows page 2 again and the one after wraps to page 0.
                Utils.currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
        // The carousel and its indicator are made visible only once there are offers to show.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Stops further ticks so no more page changes are posted after the activity is destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }
}
