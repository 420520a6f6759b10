package com.renmetro.xpaylife.utils;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.renmetro.xpaylife.model.pojo.PlansBody;
import com.renmetro.xpaylife.view.mobileprepaid.DynamicPlansFragment;

import java.util.List;

/**
 * Builds one DynamicPlansFragment per plan name for the recharge plan tabs. Each fragment gets a
 * copy of the PlansBody (operator, circle, number) and its own plan name. The tab count given by the
 * caller must not exceed the list size.
 */
public class PlansPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PlansPagerAdapter";
    private final int mNumOfTabs;
    private final PlansBody mPlansBody;
    private final List<String> planNames;
    private final Gson mGson = new Gson();

    public PlansPagerAdapter(FragmentManager fm, int noOfTabs, PlansBody plansBody, List<String> plans) {
        super(fm);
        this.mNumOfTabs = noOfTabs;
        this.mPlansBody = plansBody;
        this.planNames = plans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Log.d(TAG, "getItem: " + position);
        // Each tab gets its own copy, because the fragment writes its plan name into the body it
        // is given while the neighbouring tab's request may still be pending.
        PlansBody copy = mGson.fromJson(mGson.toJson(mPlansBody), PlansBody.class);
        return DynamicPlansFragment.newInstance(copy, planNames.get(position));
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
