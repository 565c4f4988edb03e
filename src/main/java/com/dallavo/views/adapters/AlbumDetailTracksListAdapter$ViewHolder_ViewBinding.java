/*
 * Binds a track row's holder to its views and later releases them. The constructor looks up each
 * view by id inside the inflated row and stores it in the matching holder field. unbind may then
 * be called once; it clears those fields so the holder no longer refers to the row's views.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumDetailTracksListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private AlbumDetailTracksListAdapter.ViewHolder target;

  /**
   * Each lookup searches the given row view and throws IllegalStateException, with the quoted
   * field description in its message, when the id is missing or the view found is not of the
   * requested class. The row layout must therefore contain every one of these ids, each with a
   * matching widget type.
   */
  public AlbumDetailTracksListAdapter$ViewHolder_ViewBinding(AlbumDetailTracksListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_check = Utils.findRequiredViewAsType(source, R.id.rl_check, "field 'rl_check'", RelativeLayout.class);
    target.trackPriceLL = Utils.findRequiredViewAsType(source, R.id.track_price_ll, "field 'trackPriceLL'", LinearLayout.class);
    target.trackCheckedLL = Utils.findRequiredViewAsType(source, R.id.track_checked_ll, "field 'trackCheckedLL'", RelativeLayout.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackPrice1 = Utils.findRequiredViewAsType(source, R.id.track_price1, "field 'trackPrice1'", TextView.class);
    target.trackPrice = Utils.findRequiredViewAsType(source, R.id.track_price, "field 'trackPrice'", TextView.class);
    target.trackSize = Utils.findRequiredViewAsType(source, R.id.track_size, "field 'trackSize'", TextView.class);
    target.trackDuration = Utils.findRequiredViewAsType(source, R.id.track_duration, "field 'trackDuration'", TextView.class);
    target.trackChecked = Utils.findRequiredViewAsType(source, R.id.track_checked, "field 'trackChecked'", CheckBox.class);
    target.expandableToggleButton = Utils.findRequiredViewAsType(source, R.id.expandable_toggle_button, "field 'expandableToggleButton'", ImageView.class);
    target.trackAuditionInfo = Utils.findRequiredViewAsType(source, R.id.track_audition_info, "field 'trackAuditionInfo'", LinearLayout.class);
    target.addTrackToCartInfo = Utils.findRequiredViewAsType(source, R.id.add_track_to_cart_info, "field 'addTrackToCartInfo'", TextView.class);
    target.trackAuditionTextView = Utils.findRequiredViewAsType(source, R.id.track_audition_tv, "field 'trackAuditionTextView'", TextView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", LinearLayout.class);
    target.unavailable_download = Utils.findRequiredViewAsType(source, R.id.unavailable_download, "field 'unavailable_download'", TextView.class);
    target.track_artist = Utils.findRequiredViewAsType(source, R.id.track_artist, "field 'track_artist'", TextView.class);
    target.song_index = Utils.findRequiredViewAsType(source, R.id.song_index, "field 'song_index'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumDetailTracksListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already nulled and fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself also drops its reference to the holder.
    this.target = null;

    target.rl_check = null;
    target.trackPriceLL = null;
    target.trackCheckedLL = null;
    target.trackName = null;
    target.trackPrice1 = null;
    target.trackPrice = null;
    target.trackSize = null;
    target.trackDuration = null;
    target.trackChecked = null;
    target.expandableToggleButton = null;
    target.trackAuditionInfo = null;
    target.addTrackToCartInfo = null;
    target.trackAuditionTextView = null;
    target.normal = null;
    target.unavailable_download = null;
    target.track_artist = null;
    target.song_index = null;
  }
}
