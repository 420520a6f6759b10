/*
 * Connects DashboardFragment's view fields and click handler to its inflated layout, and undoes
 * that on unbind. The constructor resolves each id against the source view, assigns the results to
 * the fragment's fields, and wires four click targets to the fragment's actions method. unbind
 * nulls every field and listener and can run only once per binding.
 */
package com.renmetro.xpaylife.view.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private DashboardFragment target;

    /**
     * The click targets are kept only so that unbind can remove their listeners; the fragment
     * itself has no field for them.
     */
    private View viewCoupons;

    private View viewDiscount;

    private View viewRefer;

    private View viewVouchers;

    public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbLoader, "field 'mProgressBar'", ProgressBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.rv_offers = Utils.findRequiredViewAsType(source, R.id.rv_offers, "field 'rv_offers'", RecyclerView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        target.ll_dashboard_offer = Utils.findRequiredViewAsType(source, R.id.ll_dashboard_offer, "field 'll_dashboard_offer'", CardView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.ll_refer_container = Utils.findRequiredViewAsType(source, R.id.ll_refer_container, "field 'll_refer_container'", LinearLayout.class);
        // All four click targets share one handler, target.actions, which receives the clicked
        // view so it can tell them apart.
        viewCoupons = Utils.findRequiredView(source, R.id.ll_coupons, "method 'actions'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
        // handled, so a fast double tap reaches actions once.
        viewCoupons.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewDiscount = Utils.findRequiredView(source, R.id.ll_discount, "method 'actions'");
        viewDiscount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewRefer = Utils.findRequiredView(source, R.id.ll_refer, "method 'actions'");
        viewRefer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewVouchers = Utils.findRequiredView(source, R.id.ll_vouchers, "method 'actions'");
        viewVouchers.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied and nulled before the fields are cleared, so a second unbind call
        // hits the null check and throws instead of clearing twice.
        DashboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRootLayout = null;
        target.mProgressBar = null;
        target.mRecyclerView = null;
        target.rv_offers = null;
        target.empty = null;
        target.view_pager_container = null;
        target.ll_dashboard_offer = null;
        target.mPager = null;
        target.indicator = null;
        target.ll_refer_container = null;

        // Removing the listeners drops the references that lead from these views back to the
        // fragment through the anonymous listener classes.
        viewCoupons.setOnClickListener(null);
        viewCoupons = null;
        viewDiscount.setOnClickListener(null);
        viewDiscount = null;
        viewRefer.setOnClickListener(null);
        viewRefer = null;
        viewVouchers.setOnClickListener(null);
        viewVouchers = null;
    }
}
