/*
 * Connects RatingsActivity's annotated fields to views found in its layout and sends clicks on the
 * submit button to its actions method. unbind clears all of these again. Each lookup uses
 * butterknife's required-view helpers, which throw when an id is absent or has the wrong type, so
 * the layout must contain every id listed here.
 */
package com.renmetro.xpaylife.view.offers;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class RatingsActivity_ViewBinding implements Unbinder {
    private RatingsActivity target;

    private View bnSubmitView;

    public RatingsActivity_ViewBinding(RatingsActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public RatingsActivity_ViewBinding(final RatingsActivity target, View source) {
        this.target = target;

        target.rt_feedback = Utils.findRequiredViewAsType(source, R.id.rt_feedback, "field 'rt_feedback'", RatingBar.class);
        target.ll_comment_layout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'll_comment_layout'", LinearLayout.class);
        target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        // Looked up untyped first because the same view serves both the field and the click
        // method, then cast for the field.
        View view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'actions'");
        target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
        // Kept so that unbind can detach its click listener.
        bnSubmitView = view;
        // The debouncing listener drops clicks that follow too closely on one just handled, so a
        // fast double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    }

    @Override
    public void unbind() {
        RatingsActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rt_feedback = null;
        target.ll_comment_layout = null;
        target.et_comment = null;
        target.mToolbar = null;
        target.mRoot = null;
        target.bn_submit = null;
        target.mProgressBar = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;
        bnSubmitView.setOnClickListener(null);
        bnSubmitView = null;
    }
}
