/*
 * Connects the agent details activity's fields to the views in its layout and releases them again.
 * The constructors look up every required id, and unbind nulls each field so the activity no
 * longer points at those views. The activity must have set its content view before binding,
 * because the lookup searches the window's view tree.
 */
package com.renmetro.xpaylife.view.merchant.datalist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  /**
   * With no root given, the search starts at the window's decor view, which holds the whole
   * content of the activity.
   */
  public AgentActivity_ViewBinding(AgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentActivity_ViewBinding(AgentActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or is not of the expected class, and
    // names the field in the message. A layout missing any of these ids therefore fails at bind
    // time rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.wallet_running_balance = Utils.findRequiredViewAsType(source, R.id.wallet_running_balance, "field 'wallet_running_balance'", TextView.class);
    target.agent_name = Utils.findRequiredViewAsType(source, R.id.agent_name, "field 'agent_name'", TextView.class);
    target.agent_id = Utils.findRequiredViewAsType(source, R.id.agent_id, "field 'agent_id'", TextView.class);
    target.agent_phone = Utils.findRequiredViewAsType(source, R.id.agent_phone, "field 'agent_phone'", TextView.class);
    target.agent_email = Utils.findRequiredViewAsType(source, R.id.agent_email, "field 'agent_email'", TextView.class);
    target.xpay_pos_id = Utils.findRequiredViewAsType(source, R.id.xpay_pos_id, "field 'xpay_pos_id'", TextView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    target.bank_account_no = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bank_account_no'", TextView.class);
    target.bank_ifsc_code = Utils.findRequiredViewAsType(source, R.id.bank_ifsc_code, "field 'bank_ifsc_code'", TextView.class);
    target.adhar_card_no = Utils.findRequiredViewAsType(source, R.id.adhar_card_no, "field 'adhar_card_no'", TextView.class);
    target.pan_card_no = Utils.findRequiredViewAsType(source, R.id.pan_card_no, "field 'pan_card_no'", TextView.class);
    target.agent_city = Utils.findRequiredViewAsType(source, R.id.agent_city, "field 'agent_city'", TextView.class);
    target.agent_state = Utils.findRequiredViewAsType(source, R.id.agent_state, "field 'agent_state'", TextView.class);
    target.agent_address = Utils.findRequiredViewAsType(source, R.id.agent_address, "field 'agent_address'", TextView.class);
  }

  @Override
  public void unbind() {
    AgentActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled one by one, and every field assigned in the constructor is listed here.
    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.wallet_running_balance = null;
    target.agent_name = null;
    target.agent_id = null;
    target.agent_phone = null;
    target.agent_email = null;
    target.xpay_pos_id = null;
    target.bank_name = null;
    target.bank_account_no = null;
    target.bank_ifsc_code = null;
    target.adhar_card_no = null;
    target.pan_card_no = null;
    target.agent_city = null;
    target.agent_state = null;
    target.agent_address = null;
  }
}
