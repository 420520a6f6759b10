/*
 * Binds and releases the two TextViews of an
 * IntentBillerActivity.ConsumerParamsAdapter.ViewHolder. The constructor looks up each required
 * view by id inside the row view and stores it on the holder. unbind nulls those holder fields and
 * the stored target, so a second unbind call throws IllegalStateException.
 */
package com.renmetro.xpaylife.view.paylink;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renmetro.xpaylife.R;

public class IntentBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IntentBillerActivity.ConsumerParamsAdapter.ViewHolder target;

    public IntentBillerActivity$ConsumerParamsAdapter$ViewHolder_ViewBinding(IntentBillerActivity.ConsumerParamsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_consumer_no = Utils.findRequiredViewAsType(source, R.id.tv_consumer_no, "field 'tv_consumer_no'", TextView.class);
        target.tv_consumer_value = Utils.findRequiredViewAsType(source, R.id.tv_consumer_value, "field 'tv_consumer_value'", TextView.class);
    }

    @Override
    public void unbind() {
        IntentBillerActivity.ConsumerParamsAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_consumer_no = null;
        target.tv_consumer_value = null;
    }
}
