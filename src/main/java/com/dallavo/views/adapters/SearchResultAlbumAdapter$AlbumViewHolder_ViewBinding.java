/*
 * Wires the five view fields of an album search-result holder to views found by id under the row's
 * root view, and clears them on unbind. Each lookup checks that the view exists and has the stated
 * class, so a layout missing one fails when the holder is built. unbind clears the stored holder
 * before the fields, so a second call throws IllegalStateException.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultAlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private SearchResultAlbumAdapter.AlbumViewHolder target;

  public SearchResultAlbumAdapter$AlbumViewHolder_ViewBinding(
      SearchResultAlbumAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.search_result_album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.search_result_album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.search_result_album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.search_result_album_price, "field 'mAlbumPrice'", TextView.class);
    // This is the row container whose clicks the adapter forwards to its item listener.
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.search_result_item_album, "field 'mAlbumListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultAlbumAdapter.AlbumViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumListItem = null;
  }
}
