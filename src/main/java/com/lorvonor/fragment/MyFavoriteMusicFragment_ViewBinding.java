/*
 * Connects the three clickable views of the favorite-tracks layout to
 * MyFavoriteMusicFragment.onViewClicked, while the parent binding handles the views both fragments
 * share. The constructor looks up each view as required and installs a debouncing listener on it.
 * unbind reverses this and then calls the parent's unbind.
 */
package com.lorvonor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyFavoriteMusicFragment_ViewBinding extends FavoriteBaseFragment_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private MyFavoriteMusicFragment target;

    private View selectMoreView;
    private View filterView;
    private View playView;

    public MyFavoriteMusicFragment_ViewBinding(final MyFavoriteMusicFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks the id; the message names the bound method.
        view = Utils.findRequiredView(source, R.id.tv_select_more, "method 'onViewClicked'");
        selectMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
        filterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_play, "method 'onViewClicked'");
        playView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. This class releases its listeners and view references before the
        // parent binding releases its own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        selectMoreView.setOnClickListener(null);
        selectMoreView = null;
        filterView.setOnClickListener(null);
        filterView = null;
        playView.setOnClickListener(null);
        playView = null;

        super.unbind();
    }
}
