/*
 * Connects one comment row to its ViewHolder. The constructor looks up three TextViews by id
 * inside the row view and stores them in the holder's fields, failing if any id is missing or has
 * the wrong type. unbind sets those fields back to null and can run only once per binding.
 */
package com.renmetro.xpaylife.view.helpdesk;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class HelpDetailsActivity$CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HelpDetailsActivity.CommentAdapter.ViewHolder target;

  public HelpDetailsActivity$CommentAdapter$ViewHolder_ViewBinding(HelpDetailsActivity.CommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tv_created_on = Utils.findRequiredViewAsType(source, R.id.tv_created_on, "field 'tv_created_on'", TextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpDetailsActivity.CommentAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw here instead of silently writing nulls
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComments = null;
    target.tv_created_on = null;
    target.tv_created_by = null;
  }
}
