/*
 * A binder that assigns all five bound view fields of CannotPlayDialog from a source view and sets
 * them back to null on unbind. Every lookup is required, so the layout passed to ButterKnife.bind
 * must contain tv_message, tv_close, networkLayout, networkConform and networkCancle with the
 * expected types, or binding throws. The one-argument constructor searches from the dialog's decor
 * view.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CannotPlayDialog_ViewBinding implements Unbinder {
    private CannotPlayDialog target;

    public CannotPlayDialog_ViewBinding(CannotPlayDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CannotPlayDialog_ViewBinding(CannotPlayDialog target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        // networkLayout must be a LinearLayout; every other field must be a TextView.
        target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", LinearLayout.class);
        target.networkConform = Utils.findRequiredViewAsType(source, R.id.networkConform, "field 'networkConform'", TextView.class);
        target.networkCancle = Utils.findRequiredViewAsType(source, R.id.networkCancle, "field 'networkCancle'", TextView.class);
    }

    @Override
    public void unbind() {
        CannotPlayDialog target = this.target;
        // Unbinding twice throws IllegalStateException because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.tvClose = null;
        target.networkLayout = null;
        target.networkConform = null;
        target.networkCancle = null;
    }
}
