/*
 * Connects the views of a transaction-details layout to fields of a TransactionDetailsActivity and
 * routes clicks on six of them to that activity's actions method. The constructor looks up each
 * listed view once and fails at once if one is absent or of the wrong type. It also keeps every
 * clickable view so its listener can be detached later. unbind reverses this work, can succeed
 * only once per instance, and leaves the activity's view fields null.
 */
package com.renmetro.xpaylife.view.history;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lucasurbas.listitemview.ListItemView;
import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import me.relex.circleindicator.CircleIndicator;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is also the marker that the
     * bindings have been cleared.
     */
    private TransactionDetailsActivity target;

    /**
     * Each clickable view is held here, apart from the activity's fields, so unbind can still
     * remove its listener after nulling the activity's references. iv_create has no activity field
     * and is reachable only through viewIvCreate.
     */
    private View viewDownloadReceipt;
    private View viewBnRecharge;
    private View viewBnRechargePrepaid;
    private View viewTvCall;
    private View viewTvWhatsapp;
    private View viewIvCreate;

    public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
        // Lookups search the window's decor view, so the activity's layout must already be
        // inflated into it before this runs, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root for every id lookup; the one-argument constructor passes the decor
     * view here.
     */
    public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws an IllegalStateException naming the field when the id
        // is missing or the view is not of the given class. A layout change therefore fails here
        // rather than as a later NullPointerException.
        target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
        target.tv_pay_fail_reason = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail_reason, "field 'tv_pay_fail_reason'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_action_bar, "field 'mToolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
        target.tv_txn_id = Utils.findRequiredViewAsType(source, R.id.tv_txn_id, "field 'tv_txn_id'", TextView.class);
        target.tv_bbps_id = Utils.findRequiredViewAsType(source, R.id.tv_bbps_id, "field 'tv_bbps_id'", TextView.class);
        target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_payment_status = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tv_payment_status'", TextView.class);
        target.tv_consumer_name = Utils.findRequiredViewAsType(source, R.id.tv_consumer_name, "field 'tv_consumer_name'", TextView.class);
        target.tv_consumer_phone = Utils.findRequiredViewAsType(source, R.id.tv_consumer_phone, "field 'tv_consumer_phone'", TextView.class);
        target.tv_con_num = Utils.findRequiredViewAsType(source, R.id.tv_con_num, "field 'tv_con_num'", TextView.class);
        // For clickable views the lookup and the cast are split, so the untyped view can be kept
        // for the listener while the typed one goes into the field. The description string names
        // both uses for the error message.
        view = Utils.findRequiredView(source, R.id.download_receipt, "field 'download_receipt' and method 'actions'");
        target.download_receipt = Utils.castView(view, R.id.download_receipt, "field 'download_receipt'", ListItemView.class);
        viewDownloadReceipt = view;
        // DebouncingOnClickListener suppresses a second click arriving in quick succession, so a
        // rapid double tap on the receipt item reaches actions once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same actions method, so that method must branch on
                // the view passed in to know which control was tapped.
                target.actions(p0);
            }
        });
        target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.ll_bbps = Utils.findRequiredViewAsType(source, R.id.ll_bbps, "field 'll_bbps'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bn_recharge, "field 'bn_recharge' and method 'actions'");
        target.bn_recharge = Utils.castView(view, R.id.bn_recharge, "field 'bn_recharge'", Button.class);
        viewBnRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bn_recharge_prepaid, "field 'bn_recharge_prepaid' and method 'actions'");
        target.bn_recharge_prepaid = Utils.castView(view, R.id.bn_recharge_prepaid, "field 'bn_recharge_prepaid'", Button.class);
        viewBnRechargePrepaid = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'actions'");
        target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", ImageView.class);
        viewTvCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'tv_whatsapp' and method 'actions'");
        target.tv_whatsapp = Utils.castView(view, R.id.tv_whatsapp, "field 'tv_whatsapp'", ImageView.class);
        viewTvWhatsapp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        // iv_create is bound only for its click. The activity gets no field for it, so the
        // description mentions the method alone.
        view = Utils.findRequiredView(source, R.id.iv_create, "method 'actions'");
        viewIvCreate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actions(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target into a local before clearing the field, so the statements below can still
        // reach the activity.
        TransactionDetailsActivity target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the view tree. Any activity code
        // that touches these fields after unbind sees null.
        target.ll_fail = null;
        target.tv_pay_fail_reason = null;
        target.mToolbar = null;
        target.mProgressBar = null;
        target.mRoot = null;
        target.tv_txn_id = null;
        target.tv_bbps_id = null;
        target.tv_biller_name = null;
        target.tv_amount = null;
        target.tv_date = null;
        target.tv_payment_status = null;
        target.tv_consumer_name = null;
        target.tv_consumer_phone = null;
        target.tv_con_num = null;
        target.download_receipt = null;
        target.view_pager_container = null;
        target.mPager = null;
        target.indicator = null;
        target.ll_bbps = null;
        target.bn_recharge = null;
        target.bn_recharge_prepaid = null;
        target.tv_call = null;
        target.tv_whatsapp = null;
        target.ll_layout = null;

        // Listeners are detached before the saved views are dropped. Each anonymous listener holds
        // the activity, so leaving them attached would keep the activity reachable from the views.
        viewDownloadReceipt.setOnClickListener(null);
        viewDownloadReceipt = null;
        viewBnRecharge.setOnClickListener(null);
        viewBnRecharge = null;
        viewBnRechargePrepaid.setOnClickListener(null);
        viewBnRechargePrepaid = null;
        viewTvCall.setOnClickListener(null);
        viewTvCall = null;
        viewTvWhatsapp.setOnClickListener(null);
        viewTvWhatsapp = null;
        viewIvCreate.setOnClickListener(null);
        viewIvCreate = null;
    }
}
