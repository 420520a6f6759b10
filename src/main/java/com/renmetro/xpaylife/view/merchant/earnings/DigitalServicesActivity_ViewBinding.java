/*
 * Fills the five view fields of a `DigitalServicesActivity` from its layout, and clears them again
 * on `unbind`. `ButterKnife.bind(this)` in the activity reaches this class through the
 * one-argument constructor. That constructor passes the window's decor view to the two-argument
 * one as the root to search.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class DigitalServicesActivity_ViewBinding implements Unbinder {
    private DigitalServicesActivity target;

    @UiThread
    public DigitalServicesActivity_ViewBinding(DigitalServicesActivity target) {
        // Using the decor view searches the whole window, so it only finds views after
        // `setContentView` has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DigitalServicesActivity_ViewBinding(DigitalServicesActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or has another type, so a layout
        // mismatch fails inside `onCreate`.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
        target.iv_soon = Utils.findRequiredViewAsType(source, R.id.iv_soon, "field 'iv_soon'", ImageView.class);
    }

    @Override
    public void unbind() {
        DigitalServicesActivity target = this.target;
        // A second `unbind` throws because `target` was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to its views.
        target.mProgressBar = null;
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.iv_soon = null;
    }
}
