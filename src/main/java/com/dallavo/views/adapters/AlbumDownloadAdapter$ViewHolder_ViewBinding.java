/*
 * Binds the four views of a downloaded-album row to its holder's fields and clears them again on
 * unbind, which throws if it is called a second time.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;

public class AlbumDownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumDownloadAdapter.ViewHolder target;

  public AlbumDownloadAdapter$ViewHolder_ViewBinding(AlbumDownloadAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the row lacks the id or
    // holds another widget type there.
    target.item_cover = Utils.findRequiredViewAsType(source, R.id.item_cover, "field 'item_cover'", NetImageView.class);
    target.tv_album_name = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tv_album_name'", TextView.class);
    target.tv_album_direction = Utils.findRequiredViewAsType(source, R.id.tv_album_direction, "field 'tv_album_direction'", TextView.class);
    target.tv_download_num = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tv_download_num'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumDownloadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.item_cover = null;
    target.tv_album_name = null;
    target.tv_album_direction = null;
    target.tv_download_num = null;
  }
}
