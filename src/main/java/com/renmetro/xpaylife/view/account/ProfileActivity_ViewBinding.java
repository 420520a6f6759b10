/*
 * Binds the profile screen's views to their ProfileActivity fields and routes four taps (save,
 * date of birth, verification status, take picture) to the activity's single actions method. The
 * constructor runs once per activity and fills 21 fields, and unbind later clears those same
 * fields and detaches the four listeners. The constructor must run before the activity touches any
 * bound field, and unbind must run at most once, because it clears target first and fails on any
 * later call. The four Clickable fields are the only state shared between the constructor and
 * unbind.
 */
package com.renmetro.xpaylife.view.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;
import com.renmetro.xpaylife.utils.ClickableViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set in the constructor and cleared by unbind, so null here
   * means the binding has already been released.
   */
  private ProfileActivity target;

  /**
   * Kept apart from target.bn_save so unbind can still detach the listener after the target's
   * fields have been nulled; the other three Clickable fields follow the same rule.
   */
  private View bnSaveClickable;

  private View tvDobClickable;

  private View verificationStatusClickable;

  private View takePicClickable;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, otherwise every required lookup below finds nothing and throws.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when source has no view with that id or the view is not of the
    // given class, and the quoted text names the field in that error, so a broken layout shows up
    // at bind time rather than as a later null pointer.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_normal, "field 'mToolbar'", Toolbar.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootLayout'", CoordinatorLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.progressBarGlide = Utils.findRequiredViewAsType(source, R.id.progressBarGlide, "field 'progressBarGlide'", ProgressBar.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircleImageView.class);
    // Found untyped first so the same View can be cast into the field and also given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.bn_save, "field 'bn_save' and method 'actions'");
    target.bn_save = Utils.castView(view, R.id.bn_save, "field 'bn_save'", Button.class);
    bnSaveClickable = view;
    // Every listener here calls the same actions method with the tapped view, so that one handler
    // serves all four sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.fname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'fname'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_dob, "field 'tv_dob' and method 'actions'");
    target.tv_dob = Utils.castView(view, R.id.tv_dob, "field 'tv_dob'", TextView.class);
    tvDobClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.mobNo = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mobNo'", EditText.class);
    target.et_address1 = Utils.findRequiredViewAsType(source, R.id.et_address1, "field 'et_address1'", EditText.class);
    target.et_address2 = Utils.findRequiredViewAsType(source, R.id.et_address2, "field 'et_address2'", EditText.class);
    target.et_city = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'et_city'", EditText.class);
    target.sp_country = Utils.findRequiredViewAsType(source, R.id.sp_country, "field 'sp_country'", Spinner.class);
    target.sp_state = Utils.findRequiredViewAsType(source, R.id.sp_state, "field 'sp_state'", Spinner.class);
    target.state_container = Utils.findRequiredViewAsType(source, R.id.state_container, "field 'state_container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.verification_status, "field 'verification_status' and method 'actions'");
    target.verification_status = Utils.castView(view, R.id.verification_status, "field 'verification_status'", TextView.class);
    verificationStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
    target.view_pager_container = Utils.findRequiredViewAsType(source, R.id.view_pager_container, "field 'view_pager_container'", CardView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ClickableViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // take_pic gets only a click listener and no target field holds it, so takePicClickable is the
    // only reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.take_pic, "method 'actions'");
    takePicClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.actions(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing this.target before any other step makes a second unbind call stop here instead of
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRootLayout = null;
    target.mProgressBar = null;
    target.progressBarGlide = null;
    target.ivProfile = null;
    target.bn_save = null;
    target.fname = null;
    target.et_last_name = null;
    target.email = null;
    target.tv_dob = null;
    target.mobNo = null;
    target.et_address1 = null;
    target.et_address2 = null;
    target.et_city = null;
    target.sp_country = null;
    target.sp_state = null;
    target.state_container = null;
    target.verification_status = null;
    target.view_pager_container = null;
    target.mPager = null;
    target.indicator = null;

    // Each anonymous listener captures target, so leaving it on its view would keep the activity
    // reachable through the view hierarchy after unbinding.
    bnSaveClickable.setOnClickListener(null);
    bnSaveClickable = null;
    tvDobClickable.setOnClickListener(null);
    tvDobClickable = null;
    verificationStatusClickable.setOnClickListener(null);
    verificationStatusClickable = null;
    takePicClickable.setOnClickListener(null);
    takePicClickable = null;
  }
}
