/*
 * Binds the views of one album row into an AlbumAreaAdapter.AlbumViewHolder, and later clears them
 * again. The constructor looks up each view by id under the row's root view and stores it in the
 * matching holder field. unbind nulls those same fields and drops the holder reference, so the
 * views can be released. The two calls pair up: one construction, then at most one unbind.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;

public class AlbumAreaAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; unbind sets it to null, and that null is also the sign that
   * unbinding has already happened.
   */
  private AlbumAreaAdapter.AlbumViewHolder target;

  public AlbumAreaAdapter$AlbumViewHolder_ViewBinding(AlbumAreaAdapter.AlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing under source, or the view there has another
    // type, the call throws, and the quoted text names the field in the message.
    target.item_cover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'item_cover'", NetImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", TextView.class);
    target.tv_album_direction = Utils.findRequiredViewAsType(source, R.id.tv_album_direction, "field 'tv_album_direction'", TextView.class);
    target.isHires = Utils.findRequiredViewAsType(source, R.id.isHires, "field 'isHires'", ImageView.class);
    target.isPlus = Utils.findRequiredViewAsType(source, R.id.isPlus, "field 'isPlus'", ImageView.class);
    target.isHot = Utils.findRequiredViewAsType(source, R.id.isHot, "field 'isHot'", ImageView.class);
    target.isRa = Utils.findRequiredViewAsType(source, R.id.isRa, "field 'isRa'", ImageView.class);
    target.tv_promotion_3 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_3, "field 'tv_promotion_3'", TextView.class);
    target.tv_promotion_1 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_1, "field 'tv_promotion_1'", TextView.class);
    target.tv_promotion_2 = Utils.findRequiredViewAsType(source, R.id.tv_promotion_2, "field 'tv_promotion_2'", TextView.class);
    target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local first so the reference can be cleared before the fields are
    // nulled through the local.
    AlbumAreaAdapter.AlbumViewHolder target = this.target;
    // A second call to unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
