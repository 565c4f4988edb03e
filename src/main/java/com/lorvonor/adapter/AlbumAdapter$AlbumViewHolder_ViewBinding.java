/*
 * Wires the album row's views into an AlbumAdapter.AlbumViewHolder and later releases them. The
 * constructor looks up each view by id inside the row's root view and stores it in the matching
 * holder field. unbind clears those same fields again. The order is the constructor first, then
 * unbind exactly once.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder target;

  @UiThread
  public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target,
      View source) {
    // Kept so that unbind knows which holder to clear; a null value afterwards marks the binding
    // as released.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // there is of another class, so the row layout must contain all eleven views.
    target.item_cover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'item_cover'", NetImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'tv_album_name'", TextView.class);
    target.tv_album_direction = Utils.findRequiredViewAsType(source, R.id.item_artist, "field 'tv_album_direction'", TextView.class);
    target.isHires = Utils.findRequiredViewAsType(source, R.id.isHires, "field 'isHires'", ImageView.class);
    target.isPlus = Utils.findRequiredViewAsType(source, R.id.isPlus, "field 'isPlus'", ImageView.class);
    target.isHot = Utils.findRequiredViewAsType(source, R.id.isHot, "field 'isHot'", ImageView.class);
    target.isRa = Utils.findRequiredViewAsType(source, R.id.is360ra, "field 'isRa'", ImageView.class);
    target.tv_promotion_3 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_3, "field 'tv_promotion_3'", TextView.class);
    target.tv_promotion_1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_1, "field 'tv_promotion_1'", TextView.class);
    target.tv_promotion_2 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_2, "field 'tv_promotion_2'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AlbumViewHolder target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder no longer refers to any of the row's views.
    target.item_cover = null;
    target.tv_album_name = null;
    target.tv_album_direction = null;
    target.isHires = null;
    target.isPlus = null;
    target.isHot = null;
    target.isRa = null;
    target.tv_promotion_3 = null;
    target.tv_promotion_1 = null;
    target.tv_promotion_2 = null;
    target.ll_item = null;
  }
}
