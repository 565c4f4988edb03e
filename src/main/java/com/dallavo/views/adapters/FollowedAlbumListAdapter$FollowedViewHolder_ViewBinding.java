/*
 * Wires the six views of a followed-album list row into the holder's fields when constructed, and
 * nulls them all on unbind, so a released holder no longer references its row views.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FollowedAlbumListAdapter$FollowedViewHolder_ViewBinding implements Unbinder {
  private FollowedAlbumListAdapter.FollowedViewHolder target;

  public FollowedAlbumListAdapter$FollowedViewHolder_ViewBinding(FollowedAlbumListAdapter.FollowedViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or if the view is not of the
    // requested type, so the row layout must provide all six ids with matching widget types.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'mAlbumListItem'", LinearLayout.class);
    target.mAlbumListItemId = Utils.findRequiredViewAsType(source, R.id.album_list_item_id, "field 'mAlbumListItemId'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowedAlbumListAdapter.FollowedViewHolder target = this.target;
    // Nulling the target before the fields makes unbinding one-shot: a repeat call throws instead
    // of clearing twice.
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
