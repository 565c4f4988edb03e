/*
 * Binds a ranked-track holder's album image, title and artist text to views found by id in the
 * source view, and sets all three back to null on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class TrackListAdapater$TrackViewHolder_ViewBinding implements Unbinder {
  private TrackListAdapater.TrackViewHolder target;

  @UiThread
  public TrackListAdapater$TrackViewHolder_ViewBinding(TrackListAdapater.TrackViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws when its id is missing from the source or the view is of another class, and
    // the quoted field name appears in that error.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.track_list_item_image_main, "field 'mAlbumImage'", ImageView.class);
    target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.track_list_item_text_main, "field 'mTrackTitle'", TextView.class);
    target.track_artist = Utils.findRequiredViewAsType(source, R.id.track_artist, "field 'track_artist'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackListAdapater.TrackViewHolder target = this.target;
    // Because target is cleared first, a second unbind fails the null check instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mTrackTitle = null;
    target.track_artist = null;
  }
}
