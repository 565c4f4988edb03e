/*
 * Connects an ArtistVerticalListAdapter album row holder to its layout. The constructor finds the
 * cover image, the title, artist and price text views and the row container by id and assigns them
 * to the holder, and unbind sets all five fields back to null so the holder no longer holds the
 * views. Each instance can be unbound only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistVerticalListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private ArtistVerticalListAdapter.AlbumViewHolder target;

  public ArtistVerticalListAdapter$AlbumViewHolder_ViewBinding(
      ArtistVerticalListAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType checks both that the view exists and that it has the given class,
    // reporting the quoted field name when either check fails.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'mAlbumListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtistVerticalListAdapter.AlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared here first, a second unbind finds null and throws.
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumListItem = null;
  }
}
