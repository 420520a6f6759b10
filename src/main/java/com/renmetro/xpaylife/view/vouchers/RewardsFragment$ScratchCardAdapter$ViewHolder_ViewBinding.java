/*
 * Binds the six views of one scratch-card row in RewardsFragment's list to that row's ViewHolder
 * fields, then releases them. The constructor looks each id up under the row view it is given and
 * stores the result on the holder. unbind nulls the same fields once; after that the holder must
 * not use them.
 */
package com.renmetro.xpaylife.view.vouchers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.renmetro.xpaylife.R;

public class RewardsFragment$ScratchCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RewardsFragment.ScratchCardAdapter.ViewHolder target;

    /**
     * Each lookup throws IllegalStateException, naming the field in its message, if the id is
     * absent under source or the found view is of another type. The row layout must therefore hold
     * all six ids.
     */
    public RewardsFragment$ScratchCardAdapter$ViewHolder_ViewBinding(RewardsFragment.ScratchCardAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_expiry_date = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date, "field 'tv_expiry_date'", TextView.class);
        target.iv_overlay_image = Utils.findRequiredViewAsType(source, R.id.iv_overlay_image, "field 'iv_overlay_image'", ImageView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        RewardsFragment.ScratchCardAdapter.ViewHolder target = this.target;
        // this.target is nulled before the fields are cleared, so a second call finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_expiry_date = null;
        target.iv_overlay_image = null;
        target.imageView = null;
        target.tv_title = null;
        target.tv_date = null;
        target.tv_desc = null;
    }
}
