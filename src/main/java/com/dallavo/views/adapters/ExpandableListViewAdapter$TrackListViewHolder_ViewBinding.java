/*
 * Binds a track row holder's title, album name, price and discounted-price text views after the
 * parent binding has filled the shared row fields, and undoes both on unbind. Construction runs
 * the parent first. Unbind clears the track fields and then calls the parent, which throws on its
 * own if its part was already cleared.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dallavo.R;

public class ExpandableListViewAdapter$TrackListViewHolder_ViewBinding extends ExpandableListViewAdapter$BaseListViewHolder_ViewBinding {
  /**
   * Typed handle to the track holder, needed to reach the track-only fields; it is nulled on the
   * first unbind.
   */
  private ExpandableListViewAdapter.TrackListViewHolder target;

  public ExpandableListViewAdapter$TrackListViewHolder_ViewBinding(ExpandableListViewAdapter.TrackListViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'mTrackTitle'", TextView.class);
    target.mTrackAlbumName = Utils.findRequiredViewAsType(source, R.id.track_album_name, "field 'mTrackAlbumName'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.track_price, "field 'mPrice'", TextView.class);
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.track_price_discount, "field 'mDiscountPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpandableListViewAdapter.TrackListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackTitle = null;
    target.mTrackAlbumName = null;
    target.mPrice = null;
    target.mDiscountPrice = null;

    super.unbind();
  }
}
