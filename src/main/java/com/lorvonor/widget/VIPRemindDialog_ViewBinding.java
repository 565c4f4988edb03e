/*
 * Fills the dialog's bound view fields by looking each one up by id in a source view, and unbind
 * sets them back to null. Each lookup fails with an exception if the id is missing or the view has
 * the wrong type.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class VIPRemindDialog_ViewBinding implements Unbinder {
    private VIPRemindDialog target;

    public VIPRemindDialog_ViewBinding(VIPRemindDialog target) {
        // Uses the dialog window's decor view as the source; the two-argument form matches
        // ButterKnife.bind(this, view) in init.
        this(target, target.getWindow().getDecorView());
    }

    public VIPRemindDialog_ViewBinding(VIPRemindDialog target, View source) {
        this.target = target;

        // The quoted field name only labels the error if the lookup fails.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
        target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", LinearLayout.class);
        target.networkConform = Utils.findRequiredViewAsType(source, R.id.networkConform, "field 'networkConform'", TextView.class);
        target.networkCancle = Utils.findRequiredViewAsType(source, R.id.networkCancle, "field 'networkCancle'", TextView.class);
    }

    @Override
    public void unbind() {
        VIPRemindDialog target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference here is what makes the next unbind call fail the null check.
        this.target = null;

        target.tvMessage = null;
        target.tvClose = null;
        target.networkLayout = null;
        target.networkConform = null;
        target.networkCancle = null;
    }
}
