/*
 * Binds the recommend fragment's rvMusic field to the rv_music view found under the given root,
 * and clears it again on unbind.
 */
package com.lorvonor.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class HomeRecommendFragment_ViewBinding implements Unbinder {
    private HomeRecommendFragment target;

    @UiThread
    public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks an rv_music view of type RecyclerView.
        target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeRecommendFragment target = this.target;
        // Target is nulled on the first unbind, so calling it twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMusic = null;
    }
}
