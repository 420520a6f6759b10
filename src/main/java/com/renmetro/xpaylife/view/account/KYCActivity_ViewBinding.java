/*
 * Connects KYCActivity's annotated view fields to views in its layout and routes submit button
 * clicks to submit(); unbind reverses both and may run only once per instance.
 */
package com.renmetro.xpaylife.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class KYCActivity_ViewBinding implements Unbinder {
    private KYCActivity target;

    private View submitView;

    public KYCActivity_ViewBinding(KYCActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public KYCActivity_ViewBinding(final KYCActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.sp_document = Utils.findRequiredViewAsType(source, R.id.sp_document, "field 'sp_document'", Spinner.class);
        target.et_doc_no = Utils.findRequiredViewAsType(source, R.id.et_doc_no, "field 'et_doc_no'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.bn_submit, "field 'bn_submit' and method 'submit'");
        target.bn_submit = Utils.castView(view, R.id.bn_submit, "field 'bn_submit'", Button.class);
        // Kept so unbind can detach the click listener later.
        submitView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind() {
        KYCActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRootLayout = null;
        target.mProgressBar = null;
        target.sp_document = null;
        target.et_doc_no = null;
        target.bn_submit = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
