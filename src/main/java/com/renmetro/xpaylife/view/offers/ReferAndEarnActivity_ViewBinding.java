/*
 * Connects ReferAndEarnActivity's six annotated fields to layout views and sends clicks from four
 * views (share, copy, terms and contacts) to its single actions method, which tells them apart by
 * id. Only the share view is both a field and a click target. The other three are held only so
 * unbind can remove their listeners. Every lookup is a required one that throws when the id is
 * missing or the type does not match, so the layout must provide all nine ids.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class ReferAndEarnActivity_ViewBinding implements Unbinder {
    private ReferAndEarnActivity target;

    private View bnShareView;
    private View copyIdView;
    private View termsConditionsView;
    private View bnContactsView;

    public ReferAndEarnActivity_ViewBinding(ReferAndEarnActivity target) {
        // Finds views under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ReferAndEarnActivity_ViewBinding(final ReferAndEarnActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
        target.tv_ref_points = Utils.findRequiredViewAsType(source, R.id.tv_ref_points, "field 'tv_ref_points'", TextView.class);
        // Looked up untyped once, then cast to LinearLayout for the field, and the same view
        // receives the click listener.
        View view = Utils.findRequiredView(source, R.id.bn_share, "field 'bn_share' and method 'actions'");
        target.bn_share = Utils.castView(view, R.id.bn_share, "field 'bn_share'", LinearLayout.class);
        bnShareView = view;
        // The debouncing listener drops clicks that come too soon after one just handled, which
        // keeps a fast double tap from running an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // The local view variable is reused for each view that only takes clicks.
        view = Utils.findRequiredView(source, R.id.copy_id, "method 'actions'");
        copyIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.terms_conditions, "method 'actions'");
        termsConditionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bn_contacts, "method 'actions'");
        bnContactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReferAndEarnActivity target = this.target;
        // Calling unbind a second time throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRoot = null;
        target.tv_code = null;
        target.tv_ref_points = null;
        target.bn_share = null;
        target.mProgressBar = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners that call it.
        bnShareView.setOnClickListener(null);
        bnShareView = null;
        copyIdView.setOnClickListener(null);
        copyIdView = null;
        termsConditionsView.setOnClickListener(null);
        termsConditionsView = null;
        bnContactsView.setOnClickListener(null);
        bnContactsView = null;
    }
}
