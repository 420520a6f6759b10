/*
 * Wires the voucher details screen's views into its activity's fields and sends clicks on the
 * voucher-status and progress-status text views to the activity's actions method. The constructor
 * looks up each required view by id under the given root and throws if one is missing or has
 * another type. unbind undoes this by nulling the fields and detaching both click listeners, and
 * it may run only once.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class VoucherDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields; it is set to null there, which is how a
     * second unbind is detected.
     */
    private VoucherDetailsActivity target;
    /**
     * Kept apart from the activity's field so unbind can still detach the listener after that
     * field is nulled.
     */
    private View voucherStatusView;
    private View progressStatusView;

    public VoucherDetailsActivity_ViewBinding(VoucherDetailsActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherDetailsActivity_ViewBinding(final VoucherDetailsActivity target, View source) {
        this.target = target;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.tv_from = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tv_from'", TextView.class);
        target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // Fetched as a plain View first because it serves both a field and a click binding; the
        // description names both so a missing-view error says which bindings needed it.
        View view = Utils.findRequiredView(source, R.id.tv_voucher_status,
                "field 'tv_voucher_status' and method 'actions'");
        target.tv_voucher_status = Utils.castView(view, R.id.tv_voucher_status, "field 'tv_voucher_status'", TextView.class);
        voucherStatusView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // actions once.
        voucherStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both status views call the same method and pass the clicked view, which is the
                // only way actions can tell which one was tapped.
                target.actions(p0);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.tv_progress_status,
                "field 'tv_progress_status' and method 'actions'");
        target.tv_progress_status = Utils.castView(view1, R.id.tv_progress_status, "field 'tv_progress_status'", TextView.class);
        progressStatusView = view1;
        progressStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.tv_enroll_content = Utils.findRequiredViewAsType(source, R.id.tv_enroll_content, "field 'tv_enroll_content'", TextView.class);
        target.tv_terms_content = Utils.findRequiredViewAsType(source, R.id.tv_terms_content, "field 'tv_terms_content'", TextView.class);
    }

    @Override
    public void unbind() {
        VoucherDetailsActivity target = this.target;
        // A second call fails here instead of dereferencing a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mToolbar = null;
        target.mProgressBar = null;
        target.tv_from = null;
        target.tv_to = null;
        target.image = null;
        target.tv_voucher_status = null;
        target.tv_progress_status = null;
        target.tv_enroll_content = null;
        target.tv_terms_content = null;
        // Listeners are removed through the separately held views, because the matching activity
        // fields were already nulled above.
        voucherStatusView.setOnClickListener(null);
        voucherStatusView = null;
        progressStatusView.setOnClickListener(null);
        progressStatusView = null;
    }
}
