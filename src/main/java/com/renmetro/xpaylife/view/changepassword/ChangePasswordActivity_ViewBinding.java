/*
 * Fills ChangePasswordActivity's five annotated view fields by looking up each id in a source
 * view, and nulls them again on unbind. The single-argument constructor uses the activity's window
 * decor view as the source, so it must run after the layout is set. A binding instance can be
 * unbound only once.
 */
package com.renmetro.xpaylife.view.changepassword;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.renmetro.xpaylife.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared in unbind; null marks a binding that has already been
     * released.
     */
    private ChangePasswordActivity target;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the inflated layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception when the id is absent or the view is not of the
        // given type; the quoted text names the field in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.et_old_password = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'et_old_password'", TextInputEditText.class);
        target.et_new_password = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'et_new_password'", TextInputEditText.class);
        target.et_confirm_new_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'et_confirm_new_password'", TextInputEditText.class);
        target.bnChangePassword = Utils.findRequiredViewAsType(source, R.id.bn_change_password, "field 'bnChangePassword'", Button.class);
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding counts as released even if a later step throws.
        this.target = null;

        target.mToolbar = null;
        target.et_old_password = null;
        target.et_new_password = null;
        target.et_confirm_new_password = null;
        target.bnChangePassword = null;
    }
}
