/*
 * Shows the merchant earnings screen: a toolbar that opens the navigation drawer, an
 * auto-scrolling carousel of offer images, and a set of tiles that each start another activity.
 * onCreateView inflates the layout and binds its views with ButterKnife. onViewCreated sets up the
 * toolbar and observes the offer repository, and each non-empty list it emits rebuilds the
 * carousel. The carousel position and page count live in the static Utils.currentPage and
 * Utils.NUM_PAGES, so their values outlast this fragment instance. A Timer advances them through a
 * main-thread Handler, and manual swipes overwrite them; onDestroyView stops the timer before the
 * views are unbound.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.ImageAdapterGlide2;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.view.database.OfferMerchant;
import com.renmetro.xpaylife.view.database.OfferRepositoryMerchant;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;
import com.renmetro.xpaylife.view.merchant.datalist.PassbookActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class EarningsFragment extends AbsFragment implements MerchantDashboardActivity.FragmentBackPressCallback {


    private static final String TAG = "EarningsFragment";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.root)
    CoordinatorLayout mRootLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    //viewPager
    @BindView(R.id.view_pager_container)
    CardView view_pager_container;
    @BindView(R.id.pager)
    ClickableViewPager mPager;

    @BindView(R.id.indicator)
    CircleIndicator indicator;
    private Timer swipeTimer;

    private List<OfferMerchant> offerList=new ArrayList<OfferMerchant>();
    private ArrayList<String> viewPageImageArray = new ArrayList<String>();


    private Unbinder unbinder;


    public EarningsFragment() {
        // Required empty public constructor
    }
    /**
     * Returns false unconditionally, so this fragment never reports the back press as handled by
     * itself.
     */
    @Override
    public boolean handleBackPress() {
        return false;
    }


    /*
     * Android life cycle methods
     * */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before inflation so that the layout's strings resolve in the
        // chosen language.
        Utils.setLocale(getResources(), getContext());
        View view = inflater.inflate(R.layout.fragment_earnings, container, false);
        // Bind view's using butter knife library
        unbinder = ButterKnife.bind(this, view);
        // The Unbinder is kept so that onDestroyView can release these bindings.
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        // Runs here rather than in onCreate because getViewLifecycleOwner is only available once
        // onCreateView has returned a view.
        queryOfferList();
    }


    private void queryOfferList() {
        // The observer is tied to the view lifecycle, so emissions stop reaching it after
        // onDestroyView has unbound mPager and indicator.
        OfferRepositoryMerchant.getInstance(requireActivity())
                .getOffer().observe(getViewLifecycleOwner(), offerList -> {
            // An empty emission is ignored, which leaves whatever carousel was already built in
            // place.
            if (offerList.size() > 0){
                Log.d(TAG, "queryOfferList: "+offerList.size());
                // If the emitted list is the object already held, clearing it would wipe the data
                // just received, so only a different, older list is emptied before the field
                // switches to the new one.
                if (this.offerList != offerList) {
                    this.offerList.clear();
                }
                this.offerList = offerList;
                initViewPager();
            }
        });
    }

    private void initViewPager() {
        // Emptied first so that repeated emissions do not append. For example, two emissions of 3
        // offers give 3 pages, not 6.
        viewPageImageArray.clear();

        // The images are added in offerList order, so a pager position indexes both lists.
        for (int i = 0; i < offerList.size(); i++)
            viewPageImageArray.add(offerList.get(i).getOfferimage());

        mPager.setAdapter(new ImageAdapterGlide2(requireActivity(), viewPageImageArray));
        indicator.setViewPager(mPager);

        // The clicked position maps straight back to its offer because the two lists share their
        // order.
        mPager.setOnItemClickListener(position -> {
            Utils.handleOfferClickEvents(offerList.get(position),getContext(),getResources());
        });

        Utils.NUM_PAGES = viewPageImageArray.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // With NUM_PAGES 3, ticks show pages 0, 1, 2; currentPage then equals 3 and is reset to 0
        // before the next page is shown. The post-increment shows the current page and leaves the
        // index pointing at the next one.
        final Runnable Update = () -> {

            if (Utils.currentPage >= Utils.NUM_PAGES) {
                Utils.currentPage = 0;
            }
            // If an Update that was already posted runs after onDestroyView has unbound the views,
            // mPager is null, and the exception is caught and logged here rather than escaping the
            // Handler callback.
            try {
                mPager.setCurrentItem(Utils.currentPage++, false);
            } catch (Exception e) {
                Log.d(TAG, "run12345: "+e.toString());
            }

        };

        // Auto scroll every 3 seconds after a 2 second delay
        if (swipeTimer != null) {
            // Each rebuild cancels the earlier timer, so repeated emissions never leave two timers
            // advancing the same pager.
            swipeTimer.cancel();
        }
        swipeTimer = new Timer();
        // TimerTask runs on the Timer's own background thread, so it only posts Update to the
        // main-thread handler; the first post comes after 2000 ms, then one every 3000 ms.
        swipeTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Example: swiping to page 1 sets currentPage to 2. On the last of 3 pages it becomes
            // 3, which the next tick wraps to 0.
            @Override
            public void onPageSelected(int position) {
                // Manual swipes write back the page after the selected one, so auto-scroll carries
                // on from where the user left it.
                Utils.currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });

        // The container and indicator are shown only once the adapter and indicator are attached.
        view_pager_container.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);

    }

    private void setToolbar() {
        // Set Action Bar Title
        mToolbar.setTitle(R.string.earning_analytics);
        getMerchantMainActivity().setSupportActionBar(mToolbar);
        // Icon back arrow or navigation button
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp_gold);

        // Setting toolbar navigation button listener
        mToolbar.setNavigationOnClickListener(view -> {
            // Open Drawer
            getMerchantMainActivity().openDrawers();

        });

    }


    @Override
    public void onDestroyView() {
        // The timer is cancelled before unbinding because its ticks call mPager, which unbind sets
        // to null.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        // Unbind view's bind using butter knife library
        unbinder.unbind();
        super.onDestroyView();
    }


    /*
     * Button click events
     * */

    @SuppressWarnings("unused")
    @OnClick({
        R.id.ll_earnings,
        R.id.ll_txn_history,
        R.id.ll_passbook,
        R.id.ll_commission,
        R.id.ll_bill_cycle,
        R.id.ll_digital_services,
        R.id.ll_my_referrals
    })
    void actions(View view) {
        // Each bound tile starts exactly one activity, with no extras, through an Intent. An id
        // that is not listed here falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_earnings:
                startActivity(new Intent(getContext(), EarningsActivity.class));
                break;
            case R.id.ll_txn_history:
                startActivity(new Intent(getContext(), MyEarningsActivity.class));
                break;
            case R.id.ll_passbook:
                startActivity(new Intent(getContext(), PassbookActivity.class));
                break;
            case R.id.ll_commission:
                startActivity(new Intent(getContext(), CommissionActivity.class));
                break;
            case R.id.ll_bill_cycle:
                startActivity(new Intent(getContext(), BillCycleActivity.class));
                break;
            case R.id.ll_digital_services:
                startActivity(new Intent(getContext(), DigitalServicesActivity.class));
                break;
            case R.id.ll_my_referrals:
                startActivity(new Intent(getContext(), RefNetworkActivity.class));
                break;

        }
    }


}
