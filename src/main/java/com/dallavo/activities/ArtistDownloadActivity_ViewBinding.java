/*
 * Implements the ButterKnife binding for ArtistDownloadActivity. It finds the toolbar and the
 * RecyclerView by id under the given root view and assigns them to the activity's package-private
 * fields. It also wires the floating cart button to selectMore and the play-all button to palyAll
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses all of this.
 */
package com.dallavo.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistDownloadActivity_ViewBinding implements Unbinder {
    private ArtistDownloadActivity target;

    private View selectMoreView;

    private View playAllView;

    public ArtistDownloadActivity_ViewBinding(ArtistDownloadActivity target) {
        // With no root given, it searches the whole window from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ArtistDownloadActivity_ViewBinding(final ArtistDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.mymusic_album_list, "field 'list'", RecyclerView.class);
        // findRequiredView throws, naming the method, when the layout lacks this id; the view is
        // kept so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart, "method 'selectMore'");
        selectMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.selectMore(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.playAll, "method 'palyAll'");
        playAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.palyAll(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ArtistDownloadActivity target = this.target;
        // A second unbind is an error, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.list = null;

        // Removing the listeners drops their references to the activity, so a view that outlives
        // the screen does not keep the activity alive.
        selectMoreView.setOnClickListener(null);
        selectMoreView = null;
        playAllView.setOnClickListener(null);
        playAllView = null;
    }
}
