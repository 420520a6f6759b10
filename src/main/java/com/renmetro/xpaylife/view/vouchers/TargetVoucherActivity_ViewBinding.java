/*
 * Assigns TargetVoucherActivity's five screen views to its fields and nulls them on unbind. It
 * offers the same window-based and view-based constructors as the other activity bindings.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class TargetVoucherActivity_ViewBinding implements Unbinder {
    private TargetVoucherActivity target;

    /**
     * Valid only after setContentView, since the decor view is searched for every id.
     */
    public TargetVoucherActivity_ViewBinding(TargetVoucherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TargetVoucherActivity_ViewBinding(TargetVoucherActivity target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        // This layout uses the recycler_view and progress_bar ids, so its XML must carry these
        // exact names. Any absent id throws IllegalStateException here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        TargetVoucherActivity target = this.target;
        // A second unbind throws because this.target was nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mToolbar = null;
        target.mProgressBar = null;
    }
}
