/*
 * Binds the progress screen's root layout, toolbar, progress bar and step view into the activity's
 * fields, throwing at construction if any id is missing or has another type. unbind nulls those
 * fields again and may run only once.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baoyachi.stepview.VerticalStepView;
import com.renmetro.xpaylife.R;

public class VoucherProgressActivity_ViewBinding implements Unbinder {
    private VoucherProgressActivity target;

    public VoucherProgressActivity_ViewBinding(VoucherProgressActivity target) {
        // Searches from the decor view, so the activity's content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherProgressActivity_ViewBinding(VoucherProgressActivity target, View source) {
        this.target = target;
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.step_view, "field 'stepView'", VerticalStepView.class);
    }

    @Override
    public void unbind() {
        VoucherProgressActivity target = this.target;
        // A second unbind throws here, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mToolbar = null;
        target.mProgressBar = null;
        target.stepView = null;
    }
}
