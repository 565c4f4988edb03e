/*
 * Fills the nine view fields of a track row holder from the inflated row and sets them to null on
 * unbind. The binding holds its target until unbind clears it. It clears the target first, so a
 * second unbind throws instead of running again.
 */
package com.dallavo.views.adapters.pactera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicAlbumDetailTracksListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicAlbumDetailTracksListAdapter.ViewHolder target;

  public MusicAlbumDetailTracksListAdapter$ViewHolder_ViewBinding(
      MusicAlbumDetailTracksListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every id must be present in the row layout with the stated class; for example,
    // track_checked_ll must be a RelativeLayout and normal a LinearLayout. Otherwise the lookup
    // raises an error naming the field.
    target.trackCheckedLL = Utils.findRequiredViewAsType(source, R.id.track_checked_ll, "field 'trackCheckedLL'", RelativeLayout.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackDuration = Utils.findRequiredViewAsType(source, R.id.track_duration, "field 'trackDuration'", TextView.class);
    target.trackChecked = Utils.findRequiredViewAsType(source, R.id.track_checked, "field 'trackChecked'", CheckBox.class);
    target.expandableToggleButton = Utils.findRequiredViewAsType(source, R.id.expandable_toggle_button, "field 'expandableToggleButton'", ImageView.class);
    target.trackAuditionInfo = Utils.findRequiredViewAsType(source, R.id.track_audition_info, "field 'trackAuditionInfo'", LinearLayout.class);
    target.addTrackToCartInfo = Utils.findRequiredViewAsType(source, R.id.add_track_to_cart_info, "field 'addTrackToCartInfo'", TextView.class);
    target.trackAuditionTextView = Utils.findRequiredViewAsType(source, R.id.track_audition_tv, "field 'trackAuditionTextView'", TextView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MusicAlbumDetailTracksListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran for this binding, so the fields are left untouched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackCheckedLL = null;
    target.trackName = null;
    target.trackDuration = null;
    target.trackChecked = null;
    target.expandableToggleButton = null;
    target.trackAuditionInfo = null;
    target.addTrackToCartInfo = null;
    target.trackAuditionTextView = null;
    target.normal = null;
  }
}
