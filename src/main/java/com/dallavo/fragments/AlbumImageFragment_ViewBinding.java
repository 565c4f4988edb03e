/*
 * Binds AlbumImageFragment's image RecyclerView by id; findRequiredViewAsType fails if the layout
 * lacks that view. Unbinding clears both the stored target and the field, and a second unbind
 * throws IllegalStateException.
 */
package com.dallavo.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumImageFragment_ViewBinding implements Unbinder {
    private AlbumImageFragment target;

    public AlbumImageFragment_ViewBinding(AlbumImageFragment target, View source) {
        this.target = target;

        target.mAlbumImageList = Utils.findRequiredViewAsType(source, R.id.album_image_list, "field 'mAlbumImageList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AlbumImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumImageList = null;
    }
}
