/*
 * Shows a payment-in-progress screen with an animation held at its midpoint and, once stored
 * offers arrive, a carousel of their images that advances by itself. onCreate binds the views,
 * sets up the toolbar and starts observing the offer store. Each non-empty offer list rebuilds the
 * pager and restarts a Timer that posts a page change to the main thread every three seconds. The
 * current page and page count live in static fields of Utils, shared by the timer step and the
 * page listener, and onDestroy cancels the timer.
 */
package com.renmetro.xpaylife.view.pay;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

//Payment progress screen with a progress animation and an auto-scrolling offers carousel
public class PaymentProgressActivity extends AppCompatActivity {
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.view_pager_container) CardView view_pager_container;
  @BindView(R.id.pager) ClickableViewPager mPager;
  @BindView(R.id.indicator) CircleIndicator indicator;
  @BindView(R.id.progressAnimationView) LottieAnimationView progressAnimationView;
  @BindView(R.id.progressBar) ProgressBar mProgressBar;
  /**
   * Only one timer runs at a time: initViewPager cancels the previous one before creating a new
   * one, and onDestroy cancels the last.
   */
  private Timer swipeTimer;
  List<Offer> offerList = new ArrayList<>();
  private ArrayList<String> viewPageImageArray = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_payment_progress);
    ButterKnife.bind(this);
    setupToolbar();
    queryOfferList();
    // Lottie progress runs from 0 to 1, so 0.5f shows the animation's middle frame.
    progressAnimationView.setProgress(0.5f);
  }

  private void queryOfferList() {
    OfferRepository offerRepository =
        OfferRepository.getInstance(getApplicationContext());
    // The observer is tied to this activity's lifecycle and may fire again whenever the offers
    // change; an empty list leaves the pager and indicator untouched.
    offerRepository.getOffer().observe(this, offers -> {
      if (offers.size() > 0) {
        offerList = offers;
        initViewPager();
      }
    });
  }

  private void setupToolbar() {
    setTitle(getString(R.string.payment_gateway));
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    mToolbar.setNavigationOnClickListener(view -> onBackPressed());
  }

  private void initViewPager() {
    viewPageImageArray.clear();
    for (int i = 0; i < offerList.size(); i++) {
      viewPageImageArray.add(offerList.get(i).getOfferimage());
    }
    mPager.setAdapter(new ImageAdapterGlide2(PaymentProgressActivity.this, viewPageImageArray));
    indicator.setViewPager(mPager);
    // Auto start of viewpager
    final Handler handler = new Handler();
    final Runnable Update = () -> {
      // Post-increment shows the current index and moves on, so with 3 pages the ticks show 0, 1
      // and 2, then an index of 3 resets to 0.
      if (Utils.currentPage >= Utils.NUM_PAGES) {
        Utils.currentPage = 0;
      }
      mPager.setCurrentItem(Utils.currentPage++, false);
    };
    // Cancels the timer from an earlier offer list so that two timers don't advance the pager
    // together.
    if (swipeTimer != null) {
      swipeTimer.cancel();
    }
    swipeTimer = new Timer();
    // The page count is set before the first tick so the wrap check uses the new list size.
    Utils.NUM_PAGES = viewPageImageArray.size();
    // The TimerTask runs on the timer's own thread, so it only posts Update to the handler, which
    // was created on the main thread and runs it there.
    swipeTimer.schedule(new TimerTask() {
      @Override public void run() {
        handler.post(Update);
      }
    }, 2000, 3000);
    indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageSelected(int position) {
        // Manual swipes overwrite the shared index, so auto-scroll continues with the page after
        // the one the user chose.
        Utils.currentPage = position + 1;
      }

      @Override public void onPageScrolled(int pos, float arg1, int arg2) {

      }

      @Override public void onPageScrollStateChanged(int pos) {
      }
    });

    view_pager_container.setVisibility(View.VISIBLE);

    indicator.setVisibility(View.VISIBLE);
  }

  @Override protected void onDestroy() {
    // Stops the timer thread so it no longer posts page changes once the activity is destroyed.
    if (swipeTimer != null) {
      swipeTimer.cancel();
    }
    super.onDestroy();
  }
}
