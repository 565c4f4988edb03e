/*
 * Finds each view of an order album row by id in the given root view and stores it, cast to its
 * declared type, in an OrderAlbumV2ListAdapter holder. unbind clears those fields again and throws
 * if it is called a second time.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class OrderAlbumV2ListAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  private OrderAlbumV2ListAdapter.AlbumViewHolder target;

  public OrderAlbumV2ListAdapter$AlbumViewHolder_ViewBinding(OrderAlbumV2ListAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mAlbumPrice'", TextView.class);
    // The divider is stored as a plain View, so it is looked up without a type cast.
    target.mAlbumDivider = Utils.findRequiredView(source, R.id.album_divider, "field 'mAlbumDivider'");
    target.albumCheckedLayout = Utils.findRequiredViewAsType(source, R.id.album_checked_ll, "field 'albumCheckedLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderAlbumV2ListAdapter.AlbumViewHolder target = this.target;
    // Stops a repeated unbind before it touches a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumPrice = null;
    target.mAlbumDivider = null;
    target.albumCheckedLayout = null;
  }
}
