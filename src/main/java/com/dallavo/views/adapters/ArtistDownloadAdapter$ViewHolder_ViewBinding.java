/*
 * Attaches the artist name and download count text views of a download row to its holder, and
 * unbind clears both fields again. A missing or mistyped id throws during construction, and a
 * second unbind throws because the target is already null.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistDownloadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistDownloadAdapter.ViewHolder target;

  public ArtistDownloadAdapter$ViewHolder_ViewBinding(ArtistDownloadAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_album_direction = Utils.findRequiredViewAsType(source, R.id.tv_album_direction, "field 'tv_album_direction'", TextView.class);
    target.tv_download_num = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tv_download_num'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistDownloadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_album_direction = null;
    target.tv_download_num = null;
  }
}
