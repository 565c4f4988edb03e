/*
 * Looks up the six views of an album row by resource id, stores them in the holder's fields, and
 * sets them back to null on unbind. The constructor must run before the holder's fields are read.
 * Unbind works once per binding; a second call finds no target and throws.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class TrackVerticalListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private TrackVerticalListAdapter.AlbumViewHolder target;

  public TrackVerticalListAdapter$AlbumViewHolder_ViewBinding(
      TrackVerticalListAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    // Each lookup needs the id present in source with a view of the given class, or it raises an
    // error that names the field.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'mAlbumListItem'", LinearLayout.class);
    target.mAlbumListItemId = Utils.findRequiredViewAsType(source, R.id.album_list_item_id, "field 'mAlbumListItemId'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackVerticalListAdapter.AlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumListItem = null;
    target.mAlbumListItemId = null;
  }
}
