/*
 * Binds the customer-details activity's layout views onto the activity's fields and sends clicks
 * on two of them to the activity's actions method. The constructor looks up each view by resource
 * id under the source view and casts it to the field's type; a missing or wrongly typed view
 * throws at once. unbind reverses the work by nulling every field and detaching both click
 * listeners. It may run only once, because a second call throws.
 */
package com.renmetro.xpaylife.view.merchant.customerdetails;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.EmptyViewRecyclerView;

public class CustomerDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields; setting it to null afterwards is what marks the
   * bindings as cleared.
   */
  private CustomerDetailsActivity target;

  /**
   * Holds the pay button so unbind can detach its click listener.
   */
  private View view7f0a0082;

  /**
   * Holds the contacts view so unbind can detach its click listener.
   */
  private View view7f0a00db;

  public CustomerDetailsActivity_ViewBinding(CustomerDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailsActivity_ViewBinding(final CustomerDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the exception message thrown when the view is
    // missing or of the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
    target.ll_customers = Utils.findRequiredViewAsType(source, R.id.ll_customers, "field 'll_customers'", LinearLayout.class);
    target.tv_send_otp = Utils.findRequiredViewAsType(source, R.id.tv_send_otp, "field 'tv_send_otp'", TextView.class);
    target.tv_verify_otp = Utils.findRequiredViewAsType(source, R.id.tv_verify_otp, "field 'tv_verify_otp'", TextView.class);
    target.et_fname = Utils.findRequiredViewAsType(source, R.id.et_fname, "field 'et_fname'", EditText.class);
    target.et_lname = Utils.findRequiredViewAsType(source, R.id.et_lname, "field 'et_lname'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_customer_no = Utils.findRequiredViewAsType(source, R.id.et_customer_no, "field 'et_customer_no'", EditText.class);
    target.et_otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'et_otp'", EditText.class);
    target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
    target.tv_net_payable = Utils.findRequiredViewAsType(source, R.id.tv_net_payable, "field 'tv_net_payable'", TextView.class);
    // Looked up as a plain View first because the same view fills a field and also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.bn_pay, "field 'bn_pay' and method 'actions'");
    target.bn_pay = Utils.castView(view, R.id.bn_pay, "field 'bn_pay'", Button.class);
    view7f0a0082 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap calls actions once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The pay button and the contacts view both call the same actions method, so actions must
        // tell them apart by the view it receives, for example by its id.
        target.actions(p0);
      }
    });
    target.bbps_view = Utils.findRequiredViewAsType(source, R.id.bbps_view, "field 'bbps_view'", ImageView.class);
    target.root_view = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'root_view'", LinearLayout.class);
    target.ll_otp = Utils.findRequiredViewAsType(source, R.id.ll_otp, "field 'll_otp'", LinearLayout.class);
    target.save_task = Utils.findRequiredViewAsType(source, R.id.save_task, "field 'save_task'", ImageView.class);
    // The contacts view has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.contacts, "method 'actions'");
    view7f0a00db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail later on the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.ll_customers = null;
    target.tv_send_otp = null;
    target.tv_verify_otp = null;
    target.et_fname = null;
    target.et_lname = null;
    target.et_email = null;
    target.et_customer_no = null;
    target.et_otp = null;
    target.tv_biller_name = null;
    target.tv_net_payable = null;
    target.bn_pay = null;
    target.bbps_view = null;
    target.root_view = null;
    target.ll_otp = null;
    target.save_task = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable.
    view7f0a0082.setOnClickListener(null);
    view7f0a0082 = null;
    view7f0a00db.setOnClickListener(null);
    view7f0a00db = null;
  }
}
