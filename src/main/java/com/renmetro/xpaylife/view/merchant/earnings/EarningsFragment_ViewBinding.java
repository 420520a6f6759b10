/*
 * Connects EarningsFragment's annotated view fields and its actions(View) click handler to the
 * views of an inflated layout, and later undoes that connection. The constructor looks up each
 * required view by id, casts it to the field's type and assigns it into the fragment. For each of
 * the seven tiles it keeps the view in a private field and installs a debouncing listener that
 * forwards to actions. unbind clears the fragment's fields and those listeners, and can succeed
 * only once.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class EarningsFragment_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can null the fragment's fields. Setting it to null marks the bindings as
     * cleared.
     */
    private EarningsFragment target;

    /**
     * Each tile view is held only so that unbind can remove the listener from the same view it was
     * set on.
     */
    private View view2131362565;

    private View view2131362593;

    private View view2131362535;

    private View view2131362523;

    private View view2131362579;

    private View view2131362547;

    private View view2131362570;

    public EarningsFragment_ViewBinding(final EarningsFragment target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type fails the lookup with an exception whose message
        // includes the quoted field description.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        // Click-only views need no cast, so the plain lookup is used, with a description naming
        // the handler method instead of a field.
        view = Utils.findRequiredView(source, R.id.ll_earnings, "method 'actions'");
        view2131362565 = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable,
        // posted to the main thread, has run. A quick double tap on a tile therefore starts one
        // activity rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, and actions uses its id to choose the
                // destination.
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_txn_history, "method 'actions'");
        view2131362593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_passbook, "method 'actions'");
        view2131362535 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commission, "method 'actions'");
        view2131362523 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bill_cycle, "method 'actions'");
        view2131362579 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_digital_services, "method 'actions'");
        view2131362547 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_referrals, "method 'actions'");
        view2131362570 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EarningsFragment target = this.target;
        // A second unbind fails here instead of hitting the listener fields that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRootLayout = null;
        target.mProgressBar = null;
        target.view_pager_container = null;
        target.mPager = null;
        target.indicator = null;

        // Removing each listener drops its reference to the captured fragment, so the views no
        // longer keep the fragment reachable.
        view2131362565.setOnClickListener(null);
        view2131362565 = null;
        view2131362593.setOnClickListener(null);
        view2131362593 = null;
        view2131362535.setOnClickListener(null);
        view2131362535 = null;
        view2131362523.setOnClickListener(null);
        view2131362523 = null;
        view2131362579.setOnClickListener(null);
        view2131362579 = null;
        view2131362547.setOnClickListener(null);
        view2131362547 = null;
        view2131362570.setOnClickListener(null);
        view2131362570 = null;
    }
}
