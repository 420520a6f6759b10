/*
 * Connects the eight view fields of a voucher row holder to views looked up by ID in the inflated
 * row, and releases them again. The constructor fills the holder's fields. unbind later nulls
 * those fields and its own target reference. Because of that ordering, a binding can be unbound
 * once; a second call is rejected.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

// ButterKnife finds this binding by the holder's binary class name plus "_ViewBinding".
public final class TargetVoucherActivity$TagetVoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TargetVoucherActivity.TagetVoucherAdapter.ViewHolder target;

    /**
     * Every ID must be present in source, because the required-view lookups fail rather than
     * return null. The quoted field strings name the field in that failure. The AsType variants
     * also cast the found view to the given class.
     */
    public TargetVoucherActivity$TagetVoucherAdapter$ViewHolder_ViewBinding(TargetVoucherActivity.TagetVoucherAdapter.ViewHolder target, View source) {
        this.target = target;
        target.tv_voucher_status = Utils.findRequiredViewAsType(source, R.id.tv_voucher_status, "field 'tv_voucher_status'", TextView.class);
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        target.line_operator_green_up = Utils.findRequiredView(source, R.id.line_operator_green_up, "field 'line_operator_green_up'");
        target.line_operator_grey_up = Utils.findRequiredView(source, R.id.line_operator_grey_up, "field 'line_operator_grey_up'");
        target.line_operator_green_down = Utils.findRequiredView(source, R.id.line_operator_green_down, "field 'line_operator_green_down'");
        target.line_operator_grey_down = Utils.findRequiredView(source, R.id.line_operator_grey_down, "field 'line_operator_grey_down'");
        target.view_operator_grey = Utils.findRequiredView(source, R.id.view_operator_grey, "field 'view_operator_grey'");
        target.view_operator_green = Utils.findRequiredView(source, R.id.view_operator_green, "field 'view_operator_green'");
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the holder is cleared, so
        // a repeated unbind finds null and throws instead of clearing twice.
        TargetVoucherActivity.TagetVoucherAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field leaves the holder with no references to the row's views once
        // unbound.
        target.tv_voucher_status = null;
        target.ll_background = null;
        target.line_operator_green_up = null;
        target.line_operator_grey_up = null;
        target.line_operator_green_down = null;
        target.line_operator_grey_down = null;
        target.view_operator_grey = null;
        target.view_operator_green = null;
    }
}
