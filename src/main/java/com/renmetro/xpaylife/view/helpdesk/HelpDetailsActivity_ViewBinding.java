/*
 * Connects HelpDetailsActivity's annotated view fields to views found by id and attaches the
 * submit button's click handler, which forwards to the activity's actions method. Each lookup
 * fails immediately if a required id is missing or has the wrong type. unbind reverses both steps:
 * it nulls every field and removes the click listener. A binding can be unbound only once.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class HelpDetailsActivity_ViewBinding implements Unbinder {
  private HelpDetailsActivity target;

  private View actionsView;

  public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target) {
    // Searching from the decor view covers the whole window hierarchy, including the toolbar and
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public HelpDetailsActivity_ViewBinding(final HelpDetailsActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the exception message when the view is missing or
    // of another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", CoordinatorLayout.class);
    target.ticketNo = Utils.findRequiredViewAsType(source, R.id.ticket_no, "field 'ticketNo'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.tv_created_on = Utils.findRequiredViewAsType(source, R.id.tv_created_on, "field 'tv_created_on'", TextView.class);
    target.show_comments = Utils.findRequiredViewAsType(source, R.id.show_comments, "field 'show_comments'", TextView.class);
    target.tv_raised_by = Utils.findRequiredViewAsType(source, R.id.tv_raised_by, "field 'tv_raised_by'", TextView.class);
    target.tv_txn_no = Utils.findRequiredViewAsType(source, R.id.tv_txn_no, "field 'tv_txn_no'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_file = Utils.findRequiredViewAsType(source, R.id.tv_file, "field 'tv_file'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_assigned_to = Utils.findRequiredViewAsType(source, R.id.tv_assigned_to, "field 'tv_assigned_to'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.ticket_comment, "field 'comment'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_comments, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mStatusSpinner = Utils.findRequiredViewAsType(source, R.id.sp_status, "field 'mStatusSpinner'", Spinner.class);
    // The button view is kept in actionsView so unbind can detach its listener later. The
    // description names the method it drives.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'actions'");
    actionsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call actions and send the comment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HelpDetailsActivity target = this.target;
    // Clearing target first makes any later unbind fail here rather than nulling fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mProgressBar = null;
    target.mRoot = null;
    target.ticketNo = null;
    target.status = null;
    target.tv_created_on = null;
    target.show_comments = null;
    target.tv_raised_by = null;
    target.tv_txn_no = null;
    target.tv_subject = null;
    target.tv_message = null;
    target.tv_file = null;
    target.tv_category = null;
    target.tv_assigned_to = null;
    target.tv_role = null;
    target.comment = null;
    target.mRecyclerView = null;
    target.mStatusSpinner = null;

    // Removing the listener stops the button from holding a reference to the activity after
    // unbinding.
    actionsView.setOnClickListener(null);
    actionsView = null;
  }
}
