/*
 * Fills an album row holder's image, title, price, discounted-price and artist views from a row
 * view, on top of the shared row fields its parent binding fills, and clears them again on unbind.
 * The constructor binds the parent's fields first through super. Unbind clears this holder's
 * fields before handing off to the parent, so each level releases only its own fields.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dallavo.R;

public class ExpandableListViewAdapter$AlbumListViewHolder_ViewBinding extends ExpandableListViewAdapter$BaseListViewHolder_ViewBinding {
  /**
   * Typed handle kept apart from the parent's own reference so unbind can reach the album-only
   * fields; it is set to null on the first unbind.
   */
  private ExpandableListViewAdapter.AlbumListViewHolder target;

  public ExpandableListViewAdapter$AlbumListViewHolder_ViewBinding(ExpandableListViewAdapter.AlbumListViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.album_price, "field 'mPrice'", TextView.class);
    target.mDiscountPrice = Utils.findRequiredViewAsType(source, R.id.album_price_discount, "field 'mDiscountPrice'", TextView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mArtist'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpandableListViewAdapter.AlbumListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mPrice = null;
    target.mDiscountPrice = null;
    target.mArtist = null;

    super.unbind();
  }
}
