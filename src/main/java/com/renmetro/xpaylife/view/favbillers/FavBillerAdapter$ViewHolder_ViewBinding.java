/*
 * Wires the four views of one saved-biller row into the fields of FavBillerAdapter.ViewHolder, and
 * clears them again on unbind. The constructor looks up each view by id in the row's source view
 * and casts it to its type. unbind drops the target and nulls every field, so the holder no longer
 * points at the row's views.
 */
package com.renmetro.xpaylife.view.favbillers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public final class FavBillerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FavBillerAdapter.ViewHolder target;

    public FavBillerAdapter$ViewHolder_ViewBinding(FavBillerAdapter.ViewHolder target, View source) {
        this.target = target;
        // ButterKnife's lookup fails, naming the quoted field, if the id is missing from the
        // layout or the view has another type.
        target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", ImageView.class);
        target.tv_biller_name = Utils.findRequiredViewAsType(source, R.id.tv_biller_name, "field 'tv_biller_name'", TextView.class);
        target.tv_bill_details = Utils.findRequiredViewAsType(source, R.id.tv_bill_details, "field 'tv_bill_details'", TextView.class);
        target.tv_remarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    }

    @Override
    public void unbind() {
        FavBillerAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call is rejected.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.image_icon = null;
        viewHolder.tv_biller_name = null;
        viewHolder.tv_bill_details = null;
        viewHolder.tv_remarks = null;
    }
}
