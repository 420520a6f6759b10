/*
 * Binds PolicylandingActivity's views and clicks. The constructor looks up the four annotated
 * fields by id, then gives each of the four policy entries a click listener that forwards to
 * target.actions, keeping each entry view in a field. unbind clears the fields and detaches the
 * listeners, and it can run only once. The one-argument constructor searches the activity's window
 * decor view, so the content view must already be set when it runs.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class PolicylandingActivity_ViewBinding implements Unbinder {
    private PolicylandingActivity target;

    /**
     * The four clickable entry views are kept so that unbind can detach their listeners.
     */
    private View view2131362481;
    private View view2131362487;
    private View view2131362458;
    private View view2131362484;

    public PolicylandingActivity_ViewBinding(PolicylandingActivity target) {
        // The search root is the whole window, which is why the activity binds only after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PolicylandingActivity_ViewBinding(final PolicylandingActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view has another type; the quoted text names the field
        // in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        view = Utils.findRequiredView(source, R.id.nav_privacy_policy, "method 'actions'");
        view2131362481 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap opens only one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_terms, "method 'actions'");
        view2131362487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_Disclaimer, "method 'actions'");
        view2131362458 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nav_refund_policy, "method 'actions'");
        view2131362484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PolicylandingActivity target = this.target;
        // The null check makes unbind one-shot; a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;

        // Detaching the listeners removes the views' references to the activity through their
        // click handlers.
        view2131362481.setOnClickListener(null);
        view2131362481 = null;
        view2131362487.setOnClickListener(null);
        view2131362487 = null;
        view2131362458.setOnClickListener(null);
        view2131362458 = null;
        view2131362484.setOnClickListener(null);
        view2131362484 = null;
    }
}
