/*
 * Looks up the six views of a vertical album row by resource id, checks each one's class and
 * stores them in the holder's fields; unbind nulls all six. ButterKnife.bind in the holder's
 * constructor runs this constructor, so every id here must exist in the inflated row layout.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumVerticalListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumVerticalListAdapter.AlbumViewHolder target;

  public AlbumVerticalListAdapter$AlbumViewHolder_ViewBinding(
      AlbumVerticalListAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    // The clickable row container is a LinearLayout here, matching the holder's field type.
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'mAlbumListItem'", LinearLayout.class);
    // The rank text view is bound even when the list is not ranked; the adapter only shows it in
    // ranked mode.
    target.mAlbumListItemId = Utils.findRequiredViewAsType(source, R.id.album_list_item_id, "field 'mAlbumListItemId'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumVerticalListAdapter.AlbumViewHolder target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumListItem = null;
    target.mAlbumListItemId = null;
  }
}
