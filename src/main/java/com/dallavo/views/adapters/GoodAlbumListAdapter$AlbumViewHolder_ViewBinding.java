/*
 * Looks up the seven views of a cart album row, including a plain-View divider and the checkbox
 * container, and stores them in the album holder; unbind releases them.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class GoodAlbumListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private GoodAlbumListAdapter.AlbumViewHolder target;

  public GoodAlbumListAdapter$AlbumViewHolder_ViewBinding(GoodAlbumListAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    // The divider is fetched as a plain View without a type check, so any widget with id
    // album_divider satisfies it.
    target.mAlbumDivider = Utils.findRequiredView(source, R.id.album_divider, "field 'mAlbumDivider'");
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.album_list_item, "field 'mAlbumListItem'", RelativeLayout.class);
    // Only the container is bound; the adapter finds the checkbox inside it by id at bind time.
    target.albumCheckedLayout = Utils.findRequiredViewAsType(source, R.id.album_checked_ll, "field 'albumCheckedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodAlbumListAdapter.AlbumViewHolder target = this.target;
    // The target reference is cleared first, so a second unbind throws rather than succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumDivider = null;
    target.mAlbumListItem = null;
    target.albumCheckedLayout = null;
  }
}
