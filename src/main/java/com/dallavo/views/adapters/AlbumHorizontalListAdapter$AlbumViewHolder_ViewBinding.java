/*
 * Fills the five view fields of AlbumHorizontalListAdapter.AlbumViewHolder from an item layout
 * when ButterKnife binds the holder, and nulls them on unbind. Each lookup is required, so any
 * layout used with that adapter must contain all five ids with matching view types or holder
 * construction throws. The target is cleared before the fields, which lets unbind run only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumHorizontalListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumHorizontalListAdapter.AlbumViewHolder target;

  public AlbumHorizontalListAdapter$AlbumViewHolder_ViewBinding(
      AlbumHorizontalListAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumImage =
        Utils.findRequiredViewAsType(
            source, R.id.album_list_item_image_main, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle =
        Utils.findRequiredViewAsType(
            source, R.id.album_list_item_text_main, "field 'mAlbumTitle'", TextView.class);
    target.albumLabelImage =
        Utils.findRequiredViewAsType(
            source, R.id.album_label_image, "field 'albumLabelImage'", ImageView.class);
    target.albumItemMain =
        Utils.findRequiredViewAsType(
            source, R.id.album_item_main, "field 'albumItemMain'", RelativeLayout.class);
    target.mAlbumArtist =
        Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumHorizontalListAdapter.AlbumViewHolder target = this.target;
    // A repeat call lands here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.albumLabelImage = null;
    target.albumItemMain = null;
    target.mAlbumArtist = null;
  }
}
