/*
 * Supplies one DynamicCommissionFragment per plan name to the commission ViewPager. getCount
 * returns the tab count given at construction, and getItem reads planNames at the page position,
 * so that count must not exceed the list's size; with two plans, pages 0 and 1 get the first and
 * second names.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CommissionPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PlansPagerAdapter";
    private int mNumOfTabs;
    private List<String> planNames;

    public CommissionPagerAdapter(FragmentManager fm, int noOfTabs, List<String> plans) {
        super(fm);
        this.mNumOfTabs = noOfTabs;
        this.planNames = plans;
    }

    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem: " + position);
        return DynamicCommissionFragment.newInstance(planNames.get(position));

    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
