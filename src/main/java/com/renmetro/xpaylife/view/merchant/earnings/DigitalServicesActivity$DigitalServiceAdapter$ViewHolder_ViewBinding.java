/*
 * Looks up the ten row views of one adapter row by resource id and stores them in the matching
 * fields of a `DigitalServicesActivity.DigitalServiceAdapter.ViewHolder`, then clears those fields
 * again when `unbind` is called. Calling `ButterKnife.bind(this, itemView)` in the holder's
 * constructor runs this constructor with the row's root view as `source`. The holder fields are
 * package-private, so this class can assign them directly because it sits in the same package.
 */
package com.renmetro.xpaylife.view.merchant.earnings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class DigitalServicesActivity$DigitalServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until `unbind`; null afterwards marks the bindings as cleared.
     */
    private DigitalServicesActivity.DigitalServiceAdapter.ViewHolder target;

    @UiThread
    public DigitalServicesActivity$DigitalServiceAdapter$ViewHolder_ViewBinding(DigitalServicesActivity.DigitalServiceAdapter.ViewHolder target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the row layout or the view has
        // another type, so a layout mismatch fails when the holder is created rather than later
        // during binding.
        target.tv_txn_range = Utils.findRequiredViewAsType(source, R.id.tv_txn_range, "field 'tv_txn_range'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.tv_details = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tv_details'", TextView.class);
        target.ll_background = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'll_background'", LinearLayout.class);
        // These six indicator views are only switched between visible and invisible, so the plain
        // `View` lookup is enough and no type cast is checked.
        target.line_operator_green_up = Utils.findRequiredView(source, R.id.line_operator_green_up, "field 'line_operator_green_up'");
        target.line_operator_grey_up = Utils.findRequiredView(source, R.id.line_operator_grey_up, "field 'line_operator_grey_up'");
        target.line_operator_green_down = Utils.findRequiredView(source, R.id.line_operator_green_down, "field 'line_operator_green_down'");
        target.line_operator_grey_down = Utils.findRequiredView(source, R.id.line_operator_grey_down, "field 'line_operator_grey_down'");
        target.view_operator_grey = Utils.findRequiredView(source, R.id.view_operator_grey, "field 'view_operator_grey'");
        target.view_operator_green = Utils.findRequiredView(source, R.id.view_operator_green, "field 'view_operator_green'");
    }

    @Override
    public void unbind() {
        DigitalServicesActivity.DigitalServiceAdapter.ViewHolder target = this.target;
        // A second `unbind` call finds `target` null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so even a failure below cannot allow a
        // second unbind.
        this.target = null;

        // Nulling every field stops the holder from keeping the inflated row views alive after
        // unbinding.
        target.tv_txn_range = null;
        target.image = null;
        target.tv_details = null;
        target.ll_background = null;
        target.line_operator_green_up = null;
        target.line_operator_grey_up = null;
        target.line_operator_green_down = null;
        target.line_operator_grey_down = null;
        target.view_operator_grey = null;
        target.view_operator_green = null;
    }
}
