/*
 * Looks up the help-desk creation screen's views by id under a root view, stores them in the
 * activity's fields, and sends clicks on the file field and the submit button to the activity's
 * actions method. The constructor binds everything in one pass. It also keeps the two clickable
 * views, so that unbind can later detach their listeners and null every field it set. An instance
 * can be unbound only once.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.view.View;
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

public class CreateHelpDeskActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already released.
     */
    private CreateHelpDeskActivity target;

    /**
     * Kept only so that unbind can remove the click listener, because by then unbind has already
     * set the activity's et_file to null.
     */
    private View etFileView;
    private View actionView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups find nothing.
     */
    public CreateHelpDeskActivity_ViewBinding(CreateHelpDeskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateHelpDeskActivity_ViewBinding(final CreateHelpDeskActivity target, View source) {
        this.target = target;

        // Each required lookup throws if source has no view with the id or the view is not of the
        // given class. A layout change that drops or retypes one of these views therefore fails
        // here, when binding runs.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'mCategorySpinner'", Spinner.class);
        target.mSubCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_sub_category, "field 'mSubCategorySpinner'", Spinner.class);
        target.mPrioritySpinner = Utils.findRequiredViewAsType(source, R.id.sp_priority, "field 'mPrioritySpinner'", Spinner.class);
        target.subCatView = Utils.findRequiredViewAsType(source, R.id.ll_SubCategory, "field 'subCatView'", LinearLayout.class);
        // One lookup serves both the field and the click listener, and the description names both
        // uses so that an error message points at each.
        View view = Utils.findRequiredView(source, R.id.et_file, "field 'et_file' and method 'actions'");
        target.et_file = Utils.castView(view, R.id.et_file, "field 'et_file'", EditText.class);
        etFileView = view;
        // The debouncing listener drops a repeat click that arrives before it resets, so a quick
        // double tap calls actions once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.mTxnListSpinner = Utils.findRequiredViewAsType(source, R.id.et_txn_no, "field 'mTxnListSpinner'", Spinner.class);
        target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.ll_txn_container = Utils.findRequiredViewAsType(source, R.id.ll_txn_container, "field 'll_txn_container'", LinearLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        // The submit button gets a listener but no field, so actions can tell it from et_file only
        // by the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_submit, "method 'actions'");
        actionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateHelpDeskActivity target = this.target;
        // A second call to unbind throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mProgressBar = null;
        target.mRoot = null;
        target.mCategorySpinner = null;
        target.mSubCategorySpinner = null;
        target.mPrioritySpinner = null;
        target.subCatView = null;
        target.et_file = null;
        target.mTxnListSpinner = null;
        target.et_subject = null;
        target.et_message = null;
        target.ll_txn_container = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the activity reachable.
        etFileView.setOnClickListener(null);
        etFileView = null;

        actionView.setOnClickListener(null);
        actionView = null;
    }
}
