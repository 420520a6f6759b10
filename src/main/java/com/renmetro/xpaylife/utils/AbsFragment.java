package com.renmetro.xpaylife.utils;

import androidx.fragment.app.Fragment;

import com.renmetro.xpaylife.view.MainActivity;
import com.renmetro.xpaylife.view.merchant.dashboard.MerchantDashboardActivity;

/**
 * Base of the tab fragments. Consumer tabs live in MainActivity and merchant tabs in
 * MerchantDashboardActivity; each uses the getter for its own host.
 */
public abstract class AbsFragment extends Fragment {

    /**
     * The hosting consumer activity, or null while detached. A fragment hosted elsewhere gets a
     * ClassCastException.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    /**
     * The hosting merchant activity, or null while detached.
     */
    public MerchantDashboardActivity getMerchantMainActivity() {
        return (MerchantDashboardActivity) getActivity();
    }
}
