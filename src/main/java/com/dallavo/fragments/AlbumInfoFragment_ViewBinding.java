/*
 * Binds six views from an AlbumInfoFragment layout into that fragment's fields and later clears
 * them. The constructor finds each view by id in the given root view and casts it to the field's
 * type; unbind sets the same six fields back to null. The binding holds its target until unbind,
 * which can succeed only once.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumInfoFragment_ViewBinding implements Unbinder {
    private AlbumInfoFragment target;

    /**
     * Each lookup is required: ButterKnife's findRequiredViewAsType throws when the id is missing
     * from source or the view has another type, naming the quoted field in the message.
     */
    public AlbumInfoFragment_ViewBinding(AlbumInfoFragment target, View source) {
        this.target = target;

        target.mAlbumDescription = Utils.findRequiredViewAsType(source, R.id.album_description, "field 'mAlbumDescription'", TextView.class);
        // The down_fl view must be a LinearLayout, since that is the type it is cast to for
        // mFreeDownBtn.
        target.mFreeDownBtn = Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'mFreeDownBtn'", LinearLayout.class);
        target.album_pdf_size = Utils.findRequiredViewAsType(source, R.id.album_pdf_size, "field 'album_pdf_size'", TextView.class);
        target.album_pdf_download_progress = Utils.findRequiredViewAsType(source, R.id.album_pdf_download_progress, "field 'album_pdf_download_progress'", TextView.class);
        target.album_pdf_download_waiting = Utils.findRequiredViewAsType(source, R.id.album_pdf_download_waiting, "field 'album_pdf_download_waiting'", TextView.class);
        target.albumPdfBtnTv = Utils.findRequiredViewAsType(source, R.id.album_pdf, "field 'albumPdfBtnTv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so the fields can still be nulled after
        // this.target is reset.
        AlbumInfoFragment target = this.target;
        // A second unbind call throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlbumDescription = null;
        target.mFreeDownBtn = null;
        target.album_pdf_size = null;
        target.album_pdf_download_progress = null;
        target.album_pdf_download_waiting = null;
        target.albumPdfBtnTv = null;
    }
}
