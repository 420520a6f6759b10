/*
 * Fills ScratchRewardsActivity's six screen fields from its layout and nulls them on unbind. The
 * one-argument constructor finds the layout through the activity's window. The two-argument one
 * accepts any view that holds the ids.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class ScratchRewardsActivity_ViewBinding implements Unbinder {
    private ScratchRewardsActivity target;

    /**
     * The decor view holds the content only after setContentView. Constructing this earlier makes
     * the first required lookup throw.
     */
    public ScratchRewardsActivity_ViewBinding(ScratchRewardsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Lookups run in the order written, and the first missing or wrongly typed id throws
     * IllegalStateException. This leaves later fields null.
     */
    public ScratchRewardsActivity_ViewBinding(ScratchRewardsActivity target, View source) {
        this.target = target;

        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.iv_soon = Utils.findRequiredViewAsType(source, R.id.iv_soon, "field 'iv_soon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ScratchRewardsActivity target = this.target;
        // After the first unbind, target is null here, so calling it again throws rather than
        // silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRoot = null;
        target.mToolbar = null;
        target.mEmpty = null;
        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.iv_soon = null;
    }
}
