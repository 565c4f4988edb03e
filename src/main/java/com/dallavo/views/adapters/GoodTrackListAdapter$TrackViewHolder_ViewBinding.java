/*
 * Looks up the six child views of a track row by id and stores them in the holder's fields;
 * `Utils.findRequiredViewAsType` throws if a view is missing or has the wrong type. `unbind` then
 * clears every field it set. The constructor must run first, and `unbind` may run only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class GoodTrackListAdapter$TrackViewHolder_ViewBinding implements Unbinder {
    /**
     * This field is set to null on unbind and serves as the marker that the bindings are already
     * gone.
     */
    private GoodTrackListAdapter.TrackViewHolder target;

    public GoodTrackListAdapter$TrackViewHolder_ViewBinding(GoodTrackListAdapter.TrackViewHolder target, View source) {
        this.target = target;
        target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'mTrackTitle'", TextView.class);
        target.mTrackArtist = Utils.findRequiredViewAsType(source, R.id.track_album_name, "field 'mTrackArtist'", TextView.class);
        target.mTrackPrice = Utils.findRequiredViewAsType(source, R.id.track_price, "field 'mTrackPrice'", TextView.class);
        // The divider is fetched as a plain `View`, so no type check applies to it.
        target.mTrackDivider = Utils.findRequiredView(source, R.id.track_divider, "field 'mTrackDivider'");
        target.trackItem = Utils.findRequiredViewAsType(source, R.id.track_item, "field 'trackItem'", RelativeLayout.class);
        target.trackCheckedLayout = Utils.findRequiredViewAsType(source, R.id.track_checked_ll, "field 'trackCheckedLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodTrackListAdapter.TrackViewHolder target = this.target;
        // A second `unbind` finds `target` null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTrackTitle = null;
        target.mTrackArtist = null;
        target.mTrackPrice = null;
        target.mTrackDivider = null;
        target.trackItem = null;
        target.trackCheckedLayout = null;
    }
}
