/*
 * A binder that fills CallbackErrorDialog's two TextView fields from a source view and sets them
 * back to null on unbind. The one-argument constructor searches the dialog's decor view, so the
 * content view must be set first. The dialog itself binds against its freshly inflated layout
 * through the two-argument form.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class CallbackErrorDialog_ViewBinding implements Unbinder {
    private CallbackErrorDialog target;

    public CallbackErrorDialog_ViewBinding(CallbackErrorDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CallbackErrorDialog_ViewBinding(CallbackErrorDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing or the view is not a TextView.
        target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
        target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    }

    @Override
    public void unbind() {
        CallbackErrorDialog target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_refresh = null;
        target.tv_msg = null;
    }
}
