/*
 * Binds the hot fragment's rvMusic field to the rv_music view found under the given root, and
 * clears it again on unbind.
 */
package com.lorvonor.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class HomeHotFragment_ViewBinding implements Unbinder {
    private HomeHotFragment target;

    @UiThread
    public HomeHotFragment_ViewBinding(HomeHotFragment target, View source) {
        this.target = target;

        // Throws if the layout has no rv_music view of type RecyclerView.
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHotFragment target = this.target;
        // Target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMusic = null;
    }
}
