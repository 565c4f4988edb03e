/*
 * Fills MyMusicActivity's toolbar, album list, pull-to-refresh layout and empty-message fields
 * with the views of those ids found under a root view, which defaults to the window's decor view.
 * unbind sets those fields back to null.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class MyMusicActivity_ViewBinding implements Unbinder {
    private MyMusicActivity target;

    public MyMusicActivity_ViewBinding(MyMusicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyMusicActivity_ViewBinding(MyMusicActivity target, View source) {
        this.target = target;

        target.mMyMusicAlbumListView = Utils.findRequiredViewAsType(source, R.id.mymusic_album_list, "field 'mMyMusicAlbumListView'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
        target.myMusicNullToastLL = Utils.findRequiredViewAsType(source, R.id.main_null_toast_ll, "field 'myMusicNullToastLL'", LinearLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        MyMusicActivity target = this.target;
        // Clearing target makes a second unbind call throw instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMyMusicAlbumListView = null;
        target.mPtrFrameLayout = null;
        target.myMusicNullToastLL = null;
        target.mToolbar = null;
    }
}
