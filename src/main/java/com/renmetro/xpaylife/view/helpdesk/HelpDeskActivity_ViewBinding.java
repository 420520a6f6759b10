/*
 * Binds the help-desk list screen: it finds the toolbar, list, filter drawer, date pickers,
 * spinners and pager under a root view and assigns them to the activity's fields. It also sends
 * clicks on search, from date, to date and create to the activity's actions method. The
 * constructor does all the lookups in one pass and keeps each clickable view. unbind then nulls
 * the fields, detaches the four listeners, and throws if the bindings were already cleared.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

import me.relex.circleindicator.CircleIndicator;

public class HelpDeskActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind, which sets it to null, and a null value means the bindings
     * are already released.
     */
    private HelpDeskActivity target;

    /**
     * searchView, fromDateView, toDateView and createView exist only so that unbind can clear each
     * click listener after the matching activity field has been set to null.
     */
    private View searchView;

    private View fromDateView;

    private View toDateView;

    private View createView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set before
     * this constructor runs.
     */
    public HelpDeskActivity_ViewBinding(HelpDeskActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HelpDeskActivity_ViewBinding(final HelpDeskActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes a required lookup throw, so layout
        // mismatches show up when binding runs rather than later as null fields.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
        target.mEmpty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmpty'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // The search button is bound both as the field mSearch and as a click source, using a
        // single lookup.
        View view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'actions'");
        target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", Button.class);
        searchView = view;
        // All four listeners call the same actions method with the clicked view, so actions
        // receives the view itself to tell which control was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawer_view, "field 'mDrawerView'", LinearLayout.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        // from_date and to_date are cast to ListItemView, so those ids must refer to that widget
        // type in the layout.
        view = Utils.findRequiredView(source, R.id.from_date, "field 'mFromDate' and method 'actions'");
        target.mFromDate = Utils.castView(view, R.id.from_date, "field 'mFromDate'", ListItemView.class);
        fromDateView = view;
        // The debouncing wrapper drops a repeat click that comes before it resets, which keeps a
        // fast double tap from opening two date pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.to_date, "field 'mToDate' and method 'actions'");
        target.mToDate = Utils.castView(view, R.id.to_date, "field 'mToDate'", ListItemView.class);
        toDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.mCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_category, "field 'mCategorySpinner'", Spinner.class);
        target.mSubCategorySpinner = Utils.findRequiredViewAsType(source, R.id.sp_sub_category, "field 'mSubCategorySpinner'", Spinner.class);
        target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'mStatusSpinner'", Spinner.class);
        // The sub-category container is bound as a FrameLayout here but as a LinearLayout on the
        // creation screen, so each screen's layout must use the matching type or the cast check
        // throws.
        target.subCatView = Utils.findRequiredViewAsType(source, R.id.ll_SubCategory, "field 'subCatView'", FrameLayout.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        // The create control gets only a listener and no activity field.
        view = Utils.findRequiredView(source, R.id.iv_create, "method 'actions'");
        createView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HelpDeskActivity target = this.target;
        // Fails fast on a second unbind instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's fields are nulled before the listeners are removed, and the saved views
        // still allow the listeners to be detached after that.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mEmpty = null;
        target.mProgressBar = null;
        target.mSearch = null;
        target.mDrawerView = null;
        target.mDrawerLayout = null;
        target.mRoot = null;
        target.mFromDate = null;
        target.mToDate = null;
        target.mCategorySpinner = null;
        target.mSubCategorySpinner = null;
        target.mStatusSpinner = null;
        target.subCatView = null;
        target.mPager = null;
        target.indicator = null;
        target.view_pager_container = null;

        // Each detached listener drops the anonymous class that captures target, so the views stop
        // holding the activity.
        searchView.setOnClickListener(null);
        searchView = null;

        fromDateView.setOnClickListener(null);
        fromDateView = null;

        toDateView.setOnClickListener(null);
        toDateView = null;

        createView.setOnClickListener(null);
        createView = null;
    }
}
