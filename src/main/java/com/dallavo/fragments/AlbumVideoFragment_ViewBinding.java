/*
 * Binds AlbumVideoFragment's RecyclerView field to the album_video_list view and clears it again.
 * The binding holds the fragment until unbind is called.
 */
package com.dallavo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumVideoFragment_ViewBinding implements Unbinder {
    private AlbumVideoFragment target;

    public AlbumVideoFragment_ViewBinding(AlbumVideoFragment target, View source) {
        this.target = target;

        target.mAlbumVideoList = Utils.findRequiredViewAsType(source, R.id.album_video_list, "field 'mAlbumVideoList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumVideoFragment target = this.target;
        // Unbind can run only once, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumVideoList = null;
    }
}
