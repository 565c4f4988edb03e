/*
 * ButterKnife view-binding companion for MusicDetailFragment, which ButterKnife.bind finds by the
 * class name suffix. The constructor looks up each of the 20 annotated views by id inside the
 * inflated source view and assigns it to the matching fragment field, checking its type. unbind
 * reverses this by nulling every field once, then refusing a second call.
 */
package com.lorvonor.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

/**
 * The target is the only state here; it is non-null between construction and unbind.
 */
public class MusicDetailFragment_ViewBinding implements Unbinder {
    private MusicDetailFragment target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is absent from the layout or
     * the view is not of the given class. The quoted field name only feeds that error message, so
     * a layout missing any one of these ids fails the whole bind.
     */
    public MusicDetailFragment_ViewBinding(MusicDetailFragment target, View source) {
        this.target = target;

        target.music_album = Utils.findRequiredViewAsType(source, R.id.music_album, "field 'music_album'", TextView.class);
        target.music_album_layout = Utils.findRequiredViewAsType(source, R.id.music_album_layout, "field 'music_album_layout'", RelativeLayout.class);
        target.music_publish_time = Utils.findRequiredViewAsType(source, R.id.music_publish_time, "field 'music_publish_time'", TextView.class);
        target.music_publish_time_layout = Utils.findRequiredViewAsType(source, R.id.music_publish_time_layout, "field 'music_publish_time_layout'", RelativeLayout.class);
        target.music_songster = Utils.findRequiredViewAsType(source, R.id.music_songster, "field 'music_songster'", TextView.class);
        target.music_songster_layout = Utils.findRequiredViewAsType(source, R.id.music_songster_layout, "field 'music_songster_layout'", RelativeLayout.class);
        target.music_executant = Utils.findRequiredViewAsType(source, R.id.music_executant, "field 'music_executant'", TextView.class);
        target.music_executant_layout = Utils.findRequiredViewAsType(source, R.id.music_executant_layout, "field 'music_executant_layout'", RelativeLayout.class);
        target.music_conductor = Utils.findRequiredViewAsType(source, R.id.music_conductor, "field 'music_conductor'", TextView.class);
        target.music_conductor_layout = Utils.findRequiredViewAsType(source, R.id.music_conductor_layout, "field 'music_conductor_layout'", RelativeLayout.class);
        target.music_artist = Utils.findRequiredViewAsType(source, R.id.music_artist, "field 'music_artist'", TextView.class);
        target.music_artist_layout = Utils.findRequiredViewAsType(source, R.id.music_artist_layout, "field 'music_artist_layout'", RelativeLayout.class);
        target.music_category = Utils.findRequiredViewAsType(source, R.id.music_category, "field 'music_category'", TextView.class);
        target.music_category_layout = Utils.findRequiredViewAsType(source, R.id.music_category_layout, "field 'music_category_layout'", RelativeLayout.class);
        target.music_format = Utils.findRequiredViewAsType(source, R.id.music_format, "field 'music_format'", TextView.class);
        target.music_format_layout = Utils.findRequiredViewAsType(source, R.id.music_format_layout, "field 'music_format_layout'", RelativeLayout.class);
        target.music_lable = Utils.findRequiredViewAsType(source, R.id.music_lable, "field 'music_lable'", TextView.class);
        target.music_lable_layout = Utils.findRequiredViewAsType(source, R.id.music_lable_layout, "field 'music_lable_layout'", RelativeLayout.class);
        target.music_description = Utils.findRequiredViewAsType(source, R.id.music_description, "field 'music_description'", TextView.class);
        target.tv_album_detail = Utils.findRequiredViewAsType(source, R.id.tv_album_detail, "field 'tv_album_detail'", TextView.class);
    }

    @Override
    public void unbind() {
        MusicDetailFragment target = this.target;
        // A second unbind call finds the target already cleared and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the binding itself no longer holds the
        // fragment.
        this.target = null;

        // Nulls the same 20 fields set in the constructor, in the same order, so the fragment
        // keeps no references to the released views.
        target.music_album = null;
        target.music_album_layout = null;
        target.music_publish_time = null;
        target.music_publish_time_layout = null;
        target.music_songster = null;
        target.music_songster_layout = null;
        target.music_executant = null;
        target.music_executant_layout = null;
        target.music_conductor = null;
        target.music_conductor_layout = null;
        target.music_artist = null;
        target.music_artist_layout = null;
        target.music_category = null;
        target.music_category_layout = null;
        target.music_format = null;
        target.music_format_layout = null;
        target.music_lable = null;
        target.music_lable_layout = null;
        target.music_description = null;
        target.tv_album_detail = null;
    }
}
