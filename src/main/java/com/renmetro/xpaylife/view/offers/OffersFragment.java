/*
 * Shows the offers section as four swipeable tabs under a toolbar whose navigation icon opens the
 * main activity's drawers. onCreateView applies the locale, inflates the layout and binds the
 * annotated views. onViewCreated then configures the toolbar and fills the pager, so those bound
 * fields must already exist. onDestroyView clears the adapter before releasing the bindings.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.AbsFragment;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.utils.ViewPagerAdapter;
import com.renmetro.xpaylife.view.MainActivity;

public class OffersFragment extends AbsFragment implements MainActivity.FragmentBackPressCallback {
    private static final String TAG = OffersFragment.class.getSimpleName();
    @BindView(R.id.root)
    CoordinatorLayout mRoot;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private Unbinder unbinder;
    ViewPagerAdapter adapter;

    public OffersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before inflation, so the locale set here is already in place when the layout and
        // its strings are loaded.
        Utils.setLocale(getResources(), getMainActivity());
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_offers, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbar();
        setupViewPager();
    }

    private void setToolbar() {
        mToolbar.setTitle(R.string.offers);
        // Registers this fragment's toolbar as the host activity's action bar.
        getMainActivity().setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp);
        mToolbar.setNavigationOnClickListener((v) -> {
            getMainActivity().openDrawers();
        });
    }

    @Override
    public void onDestroyView() {

        // The adapter is assigned in setupViewPager and cleared before the view bindings are
        // released.
        adapter.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void setupViewPager() {

        try {
            OfferCoupons offerCoupons = new OfferCoupons();
            OffersCashBack offers = new OffersCashBack();
            OfferSpecial special = new OfferSpecial();
            OfferSpecialOld special1 = new OfferSpecialOld();
            // The child fragment manager makes the tab fragments belong to this fragment rather
            // than to the activity.
            adapter = new ViewPagerAdapter(getChildFragmentManager());
            adapter.addFragment(offerCoupons, getString(R.string.coupons));
            adapter.addFragment(offers, "Top Offers");
            adapter.addFragment(special, "Offer Categories");
            adapter.addFragment(special1, getString(R.string.special));
            // Tabs appear in the order they were added: coupons, top offers, offer categories,
            // special.
            viewPager.setAdapter(adapter);
            // Builds one tab per adapter page and keeps the tab selection and the pager in step.
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean handleBackPress() {
        // Always returns false, so this fragment reports every back press as not handled.
        return false;
    }
}
