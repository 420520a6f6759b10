/*
 * Shows a two-tab coupons screen. onCreate applies the locale, inflates fragment_offers and binds
 * the toolbar, pager and tabs, then calls setToolbar and setupViewPager in that order.
 * setupViewPager fills a ViewPagerAdapter with an OfferCoupons fragment and an OfferSpecialOld
 * fragment and links the tabs to the pager.
 */
package com.renmetro.xpaylife.view.offers;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.Utils;
import com.renmetro.xpaylife.utils.ViewPagerAdapter;

import java.util.Objects;

public class CoupounsNewActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tabs)
    TabLayout tabLayout;

    ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and before the getString calls below, so any locale it sets
        // is in place when they resolve resources.
        Utils.setLocale(getResources(), this);
        setContentView(R.layout.fragment_offers);
        // Binding must follow setContentView; before inflation none of the bound ids exist.
        ButterKnife.bind(this);

        setToolbar();
        setupViewPager();
    }

    private void setToolbar() {
        setTitle(R.string.coupons);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();

        // Fails at once with a NullPointerException if getSupportActionBar returned null, instead
        // of failing on the next call.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The up arrow behaves like the back button and leaves this screen.
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    private void setupViewPager() {
       try {

           OfferCoupons offersCoupons = new OfferCoupons();
           OfferSpecialOld offerSpecial = new OfferSpecialOld();

           adapter = new ViewPagerAdapter(getSupportFragmentManager());

           // Fragments are added in tab order, so coupons is tab 0 and special is tab 1.
           adapter.addFragment(offersCoupons, getString(R.string.coupons));
           adapter.addFragment(offerSpecial, getString(R.string.special));

           viewPager.setAdapter(adapter);

           // TabLayout builds its tabs from the pager's adapter, one tab for each fragment added
           // above.
           tabLayout.setupWithViewPager(viewPager);
       }catch (Exception e){
           // Any exception during setup is only printed, and the screen stays up without its
           // pages.
           e.printStackTrace();
       }
    }


}
