/*
 * Fills an album row holder's five view fields from its item view and clears them on unbind. The
 * constructor looks up each field by resource id and checks its class, so it must run before the
 * holder reads any of them.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.AlbumViewHolder target;

  public AlbumListAdapter$AlbumViewHolder_ViewBinding(AlbumListAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error that names the field if source has no view with that id or
    // the view is of another class.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_list_item_image_main, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_list_item_text_main, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_item_main, "field 'mAlbumListItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumListAdapter.AlbumViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumListItem = null;
  }
}
