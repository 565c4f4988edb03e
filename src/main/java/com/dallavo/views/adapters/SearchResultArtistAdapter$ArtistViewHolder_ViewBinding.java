/*
 * Binds the two view fields of an artist-row holder to views found by id in the source view, and
 * sets both fields back to null on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultArtistAdapter$ArtistViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which makes any later unbind call fail.
   */
  private SearchResultArtistAdapter.ArtistViewHolder target;

  @UiThread
  public SearchResultArtistAdapter$ArtistViewHolder_ViewBinding(
      SearchResultArtistAdapter.ArtistViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the requested
    // class, and the quoted field name goes into that error message.
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.search_result_artist_name, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.search_result_item_artist, "field 'mAlbumListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultArtistAdapter.ArtistViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumArtist = null;
    target.mAlbumListItem = null;
  }
}
