/*
 * Shows a feedback screen where the user picks a star rating and may write a comment, then sends
 * the rating through OfferPresenter, whose results arrive on the OfferContract.ViewContract
 * callbacks below. A rating above 2 is sent as soon as it changes. A lower rating reveals the
 * comment box and waits for the submit button, which needs text. Stored offers, when there are
 * any, fill an image pager that advances on a timer, with its position kept in static fields of
 * Utils. After a successful send the screen closes, returns to MainActivity, or opens the Play
 * Store once and goes to MainActivity when the user comes back.
 */
package com.renmetro.xpaylife.view.offers;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.snackbar.Snackbar;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.model.pojo.AllOffersResponse;
import com.renmetro.xpaylife.model.pojo.FeedbackBody;
import com.renmetro.xpaylife.model.pojo.OfferUrlResponse;
import com.renmetro.xpaylife.model.pojo.StatusResponse;
import com.renmetro.xpaylife.model.pojo.XpayPassbookResponse;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.PreferenceUtil;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.database.Offer;
import com.renmetro.xpaylife.view.database.OfferRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class RatingsActivity extends AppCompatActivity implements OfferContract.ViewContract {

    @BindView(R.id.rt_feedback)
    RatingBar rt_feedback;

    @BindView(R.id.ll_comment_layout)
    LinearLayout ll_comment_layout;


    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.root)
    CoordinatorLayout mRoot;

    @BindView(R.id.bn_submit)
    Button bn_submit;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.pager)
    ClickableViewPager mPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    OfferPresenter mPresenter;
    List<Offer> offerList;
    FeedbackBody mBody;
    /**
     * Set just before the Play Store is opened, so onResume can tell that the user is returning
     * from it.
     */
    boolean playstoreRedirection;
    /**
     * Read from the boolean "support_name" extra. When true, both a successful send and the back
     * button end the whole task instead of only this screen.
     */
    boolean logOut;
    private ArrayList<String> viewPageImageArray = new ArrayList<String>();
    /**
     * Drives the pager's auto-advance. It is kept so it can be cancelled when the pager is rebuilt
     * or the screen is destroyed.
     */
    private Timer swipeTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.activity_ratings);
        ButterKnife.bind(this);
        setupToolbar();
        queryOfferList();
        mPresenter = new OfferPresenter(this);
        if (getIntent().hasExtra("support_name")) {
            logOut = getIntent().getBooleanExtra("support_name", false);
        }

        // The fromUser flag is ignored, so every change to a value above 2 sends a new request.
        // For example, moving from 3 to 4 stars sends twice.
        rt_feedback.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The threshold is strict: 2.0 shows the comment box, while 3.0 hides it and sends at
            // once.
            if (ratingBar.getRating() > 2) {
                ll_comment_layout.setVisibility(View.GONE);
                ratingApiCall();
            } else {
                ll_comment_layout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setupToolbar() {
        setTitle(R.string.feedback);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * Observes stored offers for as long as this activity is alive. An empty list leaves the pager
     * hidden and starts no timer, and each new non-empty list rebuilds the pager.
     */
    private void queryOfferList() {
        OfferRepository.getInstance(getApplicationContext())
                .getOffer()
                .observe(this, offerList -> {
                    if (offerList.size() > 0) {
                        this.offerList = offerList;
                        initViewPager();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        mPresenter.onUnSubscriber();
        // Cancelling stops further ticks, so no Update is posted to the pager of a destroyed
        // activity.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViewPager() {
        // Cleared first because the observer can call this again with a new list.
        viewPageImageArray.clear();
        for (int i = 0; i < offerList.size(); i++) {
            viewPageImageArray.add(offerList.get(i).getOfferimage());
        }

        mPager.setAdapter(new ImageAdapterGlide2(this, viewPageImageArray));
        indicator.setViewPager(mPager);
        mPager.setOnItemClickListener(position -> {
            // The position indexes offerList directly, which relies on the adapter pages being
            // built in the same order as offerList.
            Utils.handleOfferClickEvents(offerList.get(position), this, getResources());
        });
        // Update wraps against this count. With 3 offers it shows pages 0, 1 and 2, then resets
        // currentPage to 0.
        Utils.NUM_PAGES = viewPageImageArray.size();
        // A Handler binds to the looper of the thread that creates it, so Update runs there rather
        // than on the Timer's own background thread.
        final Handler handler = new Handler();
        final Runnable Update = () -> {
            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            mPager.setCurrentItem(Utils.currentPage, false);
            Utils.currentPage++;
        };
        // Any timer left from an earlier call is stopped so that only one ticks at a time.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // The first tick comes after 2000 ms, then one every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps Utils.currentPage in step with the page the user swipes to, so the
                // auto-advance carries on from there.
                Utils.currentPage = i;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Only reached for a non-empty list, so the pager stays hidden when there are no offers.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.bn_submit})
    void actions(View view) {
        switch (view.getId()) {
            case R.id.bn_submit:
                // Submit needs a non-empty comment. Blank input only shows a toast and sends
                // nothing.
                if (TextUtils.isEmpty(et_comment.getText().toString())) {
                    Toast.makeText(this, R.string.write_comment, Toast.LENGTH_SHORT).show();
                } else {
                    ratingApiCall();
                }
                break;
            default:
                break;
        }
    }

    public void ratingApiCall() {
        // A zero rating is never sent; the user is asked to choose stars first.
        if (rt_feedback.getRating() == 0f) {
            Toast.makeText(this, R.string.rating_message, Toast.LENGTH_SHORT).show();
        } else {

            mBody = new FeedbackBody();
            // The transaction reference is only set when the caller passed "support_id".
            if (getIntent().hasExtra("support_id")) {
                mBody.setTransactionrefid(getIntent().getStringExtra("support_id"));
            }

            // The float rating is rounded to an int, so 4.5 becomes 5 and 2.4 becomes 2.
            mBody.setFeedbackrate(Math.round(rt_feedback.getRating()));
            mBody.setFeedbackcomments(et_comment.getText().toString().trim());
            mPresenter.sendFeedback(mBody);
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        // Blocks all touches on the window while the request runs. onShowError and onComplete
        // clear the flag again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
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
    public void onAllOfferResponse(AllOffersResponse response) {

    }


    @Override
    public void onFeedbackResponse(StatusResponse response) {
        // In the logOut case the dialog cannot be dismissed except with OK, which ends the whole
        // task.
        if (logOut) {
            new MaterialDialog.Builder(this)
                    .positiveText(R.string.ok)
                    .cancelable(false)
                    .title(R.string.success)
                    .content(R.string.thanks_feedback)
                    .onPositive((dialog, which) -> finishAndRemoveTask()).show();
        } else {
            Toast.makeText(this, R.string.thanks_feedback, Toast.LENGTH_SHORT).show();
            // Only ratings above 2 can lead to the Play Store, and only until PreferenceUtil
            // records that the redirect has happened.
            if (rt_feedback.getRating() > 2) {
                if (!PreferenceUtil.getInstance(this).isFirstTimeRedirection()) {
                    // Set before launching, so that when the user comes back from the store
                    // onResume sends them on to MainActivity. The preference is then marked so
                    // later good ratings skip the store.
                    playstoreRedirection = true;
                    playstoreRedirection();
                    PreferenceUtil.getInstance(this).setIsFirstTimeRedirection(true);
                } else {
                    // With "support_id" present, MainActivity is started with CLEAR_TOP, clearing
                    // the activities above it. Otherwise this screen just closes.
                    if (getIntent().hasExtra("support_id")) {
                        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } else {
                        finish();
                    }
                }
            } else {
                if (getIntent().hasExtra("support_id")) {
                    startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    finish();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (playstoreRedirection) {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // finishAndRemoveTask ends the task, and the back handling still continues into super.
        if (logOut) {
            finishAndRemoveTask();
        }
        super.onBackPressed();
    }

    @Override
    public void onGetOfferCategoriesResponse(StatusResponse response) {

    }

    @Override
    public void onCategoryBillerListResponse(StatusResponse response) {

    }

    @Override
    public void onOfferUrlResponse(OfferUrlResponse response) {


    }

    @Override
    public void onExtraOfferResponse(StatusResponse response) {

    }

    @Override
    public void onReferPointsResponse(StatusResponse response) {

    }

    @Override
    public void onXpayPointsResponse(XpayPassbookResponse response) {

    }

    @Override
    public void onTopBillerListResponse(StatusResponse response) {

    }

    private void playstoreRedirection() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.renmetro.xpaylife&hl=en")));
        } catch (Exception ex) {
            Toast.makeText(this, "Unable to Connect Try Again...", Toast.LENGTH_LONG).show();
            ex.printStackTrace();
        }
    }
}
