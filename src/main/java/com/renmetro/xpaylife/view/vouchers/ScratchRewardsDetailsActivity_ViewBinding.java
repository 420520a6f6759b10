/*
 * Wires ScratchRewardsDetailsActivity's layout into its 22 view fields and routes taps on six
 * views to its actions(View) method. The constructor first assigns all fields, then looks up each
 * click view and attaches a debouncing listener that forwards the tapped view. The activity can
 * tell the source apart by view id. unbind reverses both: it nulls the fields, then detaches each
 * listener and drops the stored click-view references. Because the same target instance is shared,
 * unbind must be called once, after the activity no longer needs the views.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renmetro.xpaylife.R;

public class ScratchRewardsDetailsActivity_ViewBinding implements Unbinder {
    private ScratchRewardsDetailsActivity target;

    /**
     * Each of these six fields keeps a view that received a listener, so unbind can remove that
     * listener. The target's own fields are nulled before that step.
     */
    private View viewLlStepsOffer;
    private View viewLlOfferDetails;
    private View viewLlAboutUs;
    private View viewIvCopy;
    private View viewLlShare;
    private View viewTvTxnDetails;

    /**
     * Searches the window's decor view, which holds the layout only once setContentView has run.
     * Earlier use throws on the first lookup.
     */
    public ScratchRewardsDetailsActivity_ViewBinding(ScratchRewardsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The target parameter is captured by the six listeners below, so a tap calls actions on this
     * same activity.
     */
    public ScratchRewardsDetailsActivity_ViewBinding(ScratchRewardsDetailsActivity target, View source) {
        this.target = target;

        target.ll_coupons = Utils.findRequiredViewAsType(source, R.id.ll_coupons, "field 'll_coupons'", LinearLayout.class);
        target.ll_share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_share'", LinearLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // iv_copy is both a field and, further down, a click target. The two lookups of
        // R.id.iv_copy return the same view. ll_share is handled the same way.
        target.iv_copy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'iv_copy'", ImageView.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvExpiryDate = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tvExpiryDate'", TextView.class);
        target.tvTxnDate = Utils.findRequiredViewAsType(source, R.id.tv_txn_date, "field 'tvTxnDate'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.billIcon = Utils.findRequiredViewAsType(source, R.id.iv_bill_icon, "field 'billIcon'", ImageView.class);
        target.tvBillCategory = Utils.findRequiredViewAsType(source, R.id.tv_bill_category, "field 'tvBillCategory'", TextView.class);
        target.tvBillName = Utils.findRequiredViewAsType(source, R.id.tv_bill_name, "field 'tvBillName'", TextView.class);
        target.ll_mainView = Utils.findRequiredViewAsType(source, R.id.ll_mainView, "field 'll_mainView'", LinearLayout.class);
        target.ll_expiry_date = Utils.findRequiredViewAsType(source, R.id.ll_expiry_date, "field 'll_expiry_date'", LinearLayout.class);
        target.bn_activate = Utils.findRequiredViewAsType(source, R.id.bn_activate, "field 'bn_activate'", Button.class);
        target.tv_passbook = Utils.findRequiredViewAsType(source, R.id.tv_passbook, "field 'tv_passbook'", TextView.class);
        target.tv_help_msg = Utils.findRequiredViewAsType(source, R.id.tv_help_msg, "field 'tv_help_msg'", TextView.class);
        // A plain required lookup with no type check, since the field is used as a generic View.
        target.view_share_line = Utils.findRequiredView(source, R.id.view_share_line, "field 'view_share_line'");
        // Two distinct progress bars are bound: profile_load_progress into progressImage and
        // progress_bar into mProgressBar. Swapping the ids would make the activity show the wrong
        // spinner.
        target.progressImage = Utils.findRequiredViewAsType(source, R.id.profile_load_progress, "field 'progressImage'", ProgressBar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        // The description says method 'actions', so a missing id is reported as a missing click
        // target rather than a field.
        viewLlStepsOffer = Utils.findRequiredView(source, R.id.ll_steps_offer, "method 'actions'");
        // DebouncingOnClickListener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one. A quick double tap therefore reaches actions
        // only once.
        viewLlStepsOffer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewLlOfferDetails = Utils.findRequiredView(source, R.id.ll_offer_details, "method 'actions'");
        viewLlOfferDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewLlAboutUs = Utils.findRequiredView(source, R.id.ll_about_us, "method 'actions'");
        viewLlAboutUs.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        // This listener sits on the view already stored in target.iv_copy. Replacing that view's
        // listener elsewhere would remove the copy action.
        viewIvCopy = Utils.findRequiredView(source, R.id.iv_copy, "method 'actions'");
        viewIvCopy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        // Same as ll_share above: the field and the click target are one view, so the activity's
        // own listener on ll_share would override this one.
        viewLlShare = Utils.findRequiredView(source, R.id.ll_share, "method 'actions'");
        viewLlShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        viewTvTxnDetails = Utils.findRequiredView(source, R.id.tv_txn_details, "method 'actions'");
        viewTvTxnDetails.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    /**
     * Fields are nulled first, then listeners are removed. The click-view references stay valid
     * until their own setOnClickListener(null) calls.
     */
    @Override
    public void unbind() {
        ScratchRewardsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_coupons = null;
        target.ll_share = null;
        target.image = null;
        target.iv_copy = null;
        target.mRoot = null;
        target.tvCode = null;
        target.tvAmount = null;
        target.tvExpiryDate = null;
        target.tvTxnDate = null;
        target.tv_title = null;
        target.billIcon = null;
        target.tvBillCategory = null;
        target.tvBillName = null;
        target.ll_mainView = null;
        target.ll_expiry_date = null;
        target.bn_activate = null;
        target.tv_passbook = null;
        target.tv_help_msg = null;
        target.view_share_line = null;
        target.progressImage = null;
        target.mProgressBar = null;
        target.mToolbar = null;
        // Detaching the listener stops a later tap from reaching actions on an activity whose
        // fields are now null.
        viewLlStepsOffer.setOnClickListener(null);
        viewLlStepsOffer = null;
        viewLlOfferDetails.setOnClickListener(null);
        viewLlOfferDetails = null;
        viewLlAboutUs.setOnClickListener(null);
        viewLlAboutUs = null;
        viewIvCopy.setOnClickListener(null);
        viewIvCopy = null;
        viewLlShare.setOnClickListener(null);
        viewLlShare = null;
        viewTvTxnDetails.setOnClickListener(null);
        viewTvTxnDetails = null;
    }
}
