/*
 * Binds ConnectionFailureFragment's message text view and retry button by id and clears both on
 * unbind. The binding holds the fragment until unbind runs.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ConnectionFailureFragment_ViewBinding implements Unbinder {
    private ConnectionFailureFragment target;

    public ConnectionFailureFragment_ViewBinding(ConnectionFailureFragment target, View source) {
        this.target = target;

        // Each required lookup throws if its id is absent or the view has the wrong type, naming
        // the field in the message.
        target.mConnectionFailedTv = Utils.findRequiredViewAsType(source, R.id.tv_connection_failed, "field 'mConnectionFailedTv'", TextView.class);
        target.mRetryConnectionBtn = Utils.findRequiredViewAsType(source, R.id.btn_retry_connection, "field 'mRetryConnectionBtn'", Button.class);
    }

    @Override
    public void unbind() {
        ConnectionFailureFragment target = this.target;
        // A second unbind throws, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mConnectionFailedTv = null;
        target.mRetryConnectionBtn = null;
    }
}
