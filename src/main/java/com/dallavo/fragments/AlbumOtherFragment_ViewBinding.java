/*
 * Connects four text views of AlbumOtherFragment's layout to its fields by id and sets them back
 * to null on unbind. The binding keeps the fragment as its target until unbind is called.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumOtherFragment_ViewBinding implements Unbinder {
    private AlbumOtherFragment target;

    public AlbumOtherFragment_ViewBinding(AlbumOtherFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not a TextView, and the
        // message names the field.
        target.mTrackNumber = Utils.findRequiredViewAsType(source, R.id.track_number, "field 'mTrackNumber'", TextView.class);
        target.mAlbumCategory = Utils.findRequiredViewAsType(source, R.id.album_category, "field 'mAlbumCategory'", TextView.class);
        target.mAlbumPublish = Utils.findRequiredViewAsType(source, R.id.album_publish, "field 'mAlbumPublish'", TextView.class);
        target.mAlbumCorporation = Utils.findRequiredViewAsType(source, R.id.album_corporation, "field 'mAlbumCorporation'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumOtherFragment target = this.target;
        // Unbind works once; after that target is null and any further call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTrackNumber = null;
        target.mAlbumCategory = null;
        target.mAlbumPublish = null;
        target.mAlbumCorporation = null;
    }
}
