/*
 * A ButterKnife binder for AlbumMorePop. The constructor is called from ButterKnife.bind with the
 * inflated popup root, finds the three action views and routes each click to target.onViewClicked.
 * unbind removes those click listeners and drops the references. Each view reference is kept only
 * so that unbind can clear its listener.
 */
package com.lorvonor.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumMorePop_ViewBinding implements Unbinder {
    private AlbumMorePop target;

    private View sendToNextView;
    private View addToPlayListView;
    private View addToSonyMenuView;

    public AlbumMorePop_ViewBinding(final AlbumMorePop target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description names
        // the method that needed the view.
        view = Utils.findRequiredView(source, R.id.sendToNext, "method 'onViewClicked'");
        sendToNextView = view;
        // DebouncingOnClickListener ignores repeat clicks until the main thread has processed the
        // first one, so a quick double tap cannot fire an action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addToPlayList, "method 'onViewClicked'");
        addToPlayListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.addToSonyMenu, "method 'onViewClicked'");
        addToSonyMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind a second time throws instead of doing nothing; clearing target first
        // marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        sendToNextView.setOnClickListener(null);
        sendToNextView = null;
        addToPlayListView.setOnClickListener(null);
        addToPlayListView = null;
        addToSonyMenuView.setOnClickListener(null);
        addToSonyMenuView = null;
    }
}
