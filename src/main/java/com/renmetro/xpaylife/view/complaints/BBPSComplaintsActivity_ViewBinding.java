/*
 * Links BBPSComplaintsActivity's view fields and its actions method to the layout, and undoes both
 * on unbind. The constructor looks up each field by id in the source view; every lookup is
 * required and fails with an exception naming the field when the view is missing or of the wrong
 * type. The submit button is both a field and a click source, so it is looked up once, cast,
 * stored for unbind and given a debouncing listener that forwards to actions. unbind nulls every
 * field, detaches that listener and may run only once.
 */
package com.renmetro.xpaylife.view.complaints;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class BBPSComplaintsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses the null state to detect a repeated
     * call.
     */
    private BBPSComplaintsActivity target;

    /**
     * Raw reference to the submit view, kept only to clear its click listener on unbind.
     */
    private View bnSubmitView;

    public BBPSComplaintsActivity_ViewBinding(BBPSComplaintsActivity target) {
        // The decor view holds the whole inflated layout, so this form requires setContentView to
        // have run first.
        this(target, target.getWindow().getDecorView());
    }

    public BBPSComplaintsActivity_ViewBinding(final BBPSComplaintsActivity target, View source) {
        this.target = target;

        // Lookups run in the order written, so if several views are missing, the first failing
        // line here decides which field the exception names.
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
        target.mComplaintsSpinner = Utils.findRequiredViewAsType(source, R.id.sp_complaints_type, "field 'mComplaintsSpinner'", Spinner.class);
        target.mParticipationSpinner = Utils.findRequiredViewAsType(source, R.id.sp_participation_type, "field 'mParticipationSpinner'", Spinner.class);
        // The view with id et_txn_no must be a Spinner here, since the field's type is Spinner;
        // any other widget type makes the binding throw.
        target.mTxnListSpinner = Utils.findRequiredViewAsType(source, R.id.et_txn_no, "field 'mTxnListSpinner'", Spinner.class);
        target.trans_ref_container = Utils.findRequiredViewAsType(source, R.id.trans_ref_container, "field 'trans_ref_container'", LinearLayout.class);
        target.agent_id_container = Utils.findRequiredViewAsType(source, R.id.agent_id_container, "field 'agent_id_container'", LinearLayout.class);
        target.et_agent_id = Utils.findRequiredViewAsType(source, R.id.et_agent_id, "field 'et_agent_id'", EditText.class);
        target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_category_name, "field 'mCategorySpinner'", Spinner.class);
        target.mBillerSpinner = Utils.findRequiredViewAsType(source, R.id.sp_biller_name, "field 'mBillerSpinner'", Spinner.class);
        target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
        target.description_container = Utils.findRequiredViewAsType(source, R.id.description_container, "field 'description_container'", LinearLayout.class);
        target.category_name_container = Utils.findRequiredViewAsType(source, R.id.category_name_container, "field 'category_name_container'", LinearLayout.class);
        target.biller_name_container = Utils.findRequiredViewAsType(source, R.id.biller_name_container, "field 'biller_name_container'", LinearLayout.class);
        target.participation_container = Utils.findRequiredViewAsType(source, R.id.participation_container, "field 'participation_container'", LinearLayout.class);
        target.mServiceSpinner = Utils.findRequiredViewAsType(source, R.id.sp_service_reason, "field 'mServiceSpinner'", Spinner.class);
        target.service_container = Utils.findRequiredViewAsType(source, R.id.service_container, "field 'service_container'", LinearLayout.class);
        // A single lookup serves both the field and the click listener; the description covers
        // both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'actions'");
        // castView fails when the view found is not a Button, so the field never holds a view of
        // the wrong type.
        target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
        bnSubmitView = view;
        // The debouncing listener drops rapid repeat taps before they reach actions, so one burst
        // of taps runs actions once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        // These banner views are bound after the click wiring; the order has no effect beyond
        // which missing view gets reported first.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    }

    @Override
    public void unbind() {
        BBPSComplaintsActivity target = this.target;
        // A second unbind throws here instead of trying to null fields on a released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding counts as released even if a later step
        // fails.
        this.target = null;

        // Nulling every view field lets the views be released even while the activity object is
        // still referenced.
        target.mRoot = null;
        target.mToolbar = null;
        target.mProgressBar = null;
        target.mComplaintsSpinner = null;
        target.mParticipationSpinner = null;
        target.mTxnListSpinner = null;
        target.trans_ref_container = null;
        target.agent_id_container = null;
        target.et_agent_id = null;
        target.mCategorySpinner = null;
        target.mBillerSpinner = null;
        target.et_description = null;
        target.description_container = null;
        target.category_name_container = null;
        target.biller_name_container = null;
        target.participation_container = null;
        target.mServiceSpinner = null;
        target.service_container = null;
        target.bn_submit = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;

        // The listener holds the target, so it is detached before the stored view reference is
        // dropped.
        bnSubmitView.setOnClickListener(null);
        bnSubmitView = null;
    }
}
