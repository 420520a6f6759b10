/*
 * Links BBPSComplainstLandingPage's five view fields and its actions method to the layout, and
 * undoes both on unbind. The constructor looks up each view field by id. It then looks up the
 * three menu views and gives each a debouncing click listener that forwards the clicked view to
 * actions. unbind nulls the fields, removes the listeners and refuses to run twice.
 */
package com.renmetro.xpaylife.view.complaints;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class BBPSComplainstLandingPage_ViewBinding implements Unbinder {
    private BBPSComplainstLandingPage target;

    /**
     * The clicked views are kept here only so unbind can remove their listeners; the activity has
     * no fields for them.
     */
    private View raiseServiceRelatedIssuesView;
    private View getComplaintStatusView;
    private View complaintHistoryView;

    public BBPSComplainstLandingPage_ViewBinding(BBPSComplainstLandingPage target) {
        // Uses the window's decor view, which exists only once the activity has set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public BBPSComplainstLandingPage_ViewBinding(final BBPSComplainstLandingPage target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        // The quoted text names the bound method in the error thrown when this id is missing from
        // the layout.
        raiseServiceRelatedIssuesView = Utils.findRequiredView(source, R.id.raiseServiceRelatedIssues, "method 'actions'");
        // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // open a screen twice.
        raiseServiceRelatedIssuesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share one handler; actions tells them apart by the view's id.
                target.actions(p0);
            }
        });
        getComplaintStatusView = Utils.findRequiredView(source, R.id.getComplaintStatus, "method 'actions'");
        getComplaintStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        complaintHistoryView = Utils.findRequiredView(source, R.id.complaint_history, "method 'actions'");
        complaintHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BBPSComplainstLandingPage target = this.target;
        // Fails on a second call, since target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRootLayout = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;

        // Removing the listeners keeps the views from holding the anonymous classes, which
        // reference the activity.
        raiseServiceRelatedIssuesView.setOnClickListener(null);
        raiseServiceRelatedIssuesView = null;
        getComplaintStatusView.setOnClickListener(null);
        getComplaintStatusView = null;
        complaintHistoryView.setOnClickListener(null);
        complaintHistoryView = null;
    }
}
