/*
 * Wires the five view fields of an order-track row holder to views found by id under the row's
 * root view, and clears them again on unbind. The constructor fills every field at once. unbind
 * may run only once: it nulls the stored holder, so a second call finds it null and throws
 * IllegalStateException.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class OrderTrackV2ListAdapter$TrackViewHolder_ViewBinding implements Unbinder {
  private OrderTrackV2ListAdapter.TrackViewHolder target;

  public OrderTrackV2ListAdapter$TrackViewHolder_ViewBinding(
      OrderTrackV2ListAdapter.TrackViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent under source
    // or the view has another class, so a layout missing any of these ids breaks holder creation.
    target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.track_title, "field 'mTrackTitle'", TextView.class);
    // mTrackArtist is bound to the album-name id.
    target.mTrackArtist = Utils.findRequiredViewAsType(source, R.id.track_album_name, "field 'mTrackArtist'", TextView.class);
    target.mTrackPrice = Utils.findRequiredViewAsType(source, R.id.track_price, "field 'mTrackPrice'", TextView.class);
    // The divider is looked up as a plain View, with no type check.
    target.mTrackDivider = Utils.findRequiredView(source, R.id.track_divider, "field 'mTrackDivider'");
    target.trackCheckedLayout = Utils.findRequiredViewAsType(source, R.id.track_checked_ll, "field 'trackCheckedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderTrackV2ListAdapter.TrackViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat call hit the null check above.
    this.target = null;

    target.mTrackTitle = null;
    target.mTrackArtist = null;
    target.mTrackPrice = null;
    target.mTrackDivider = null;
    target.trackCheckedLayout = null;
  }
}
