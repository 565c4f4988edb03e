/*
 * Assigns the five download-overlay views of AlbumImageListAdapter.AlbumImageViewHolder from a row
 * view when ButterKnife binds the holder, and nulls them on unbind. The holder constructor reads
 * downFramel's background and calls defaultDisplay right after binding, so every assignment here
 * has to succeed first; a missing id or mismatched view type throws before the holder exists.
 * unbind works once, since target is cleared before the fields.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;

public class AlbumImageListAdapter$AlbumImageViewHolder_ViewBinding implements Unbinder {
  private AlbumImageListAdapter.AlbumImageViewHolder target;

  public AlbumImageListAdapter$AlbumImageViewHolder_ViewBinding(
      AlbumImageListAdapter.AlbumImageViewHolder target, View source) {
    this.target = target;

    target.downFramel =
        Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'downFramel'", FrameLayout.class);
    target.mImageView =
        Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mImageView'", ImageView.class);
    target.mImageDownload =
        Utils.findRequiredViewAsType(source, R.id.image_download, "field 'mImageDownload'", LinearLayout.class);
    // DonutProgress comes from the circleprogress library and later receives percentages through
    // progressDownload.
    target.mDownloadProgreess =
        Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgreess'", DonutProgress.class);
    target.mDownloadProgreessWaiting =
        Utils.findRequiredViewAsType(source, R.id.download_progress_waiting, "field 'mDownloadProgreessWaiting'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumImageListAdapter.AlbumImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downFramel = null;
    target.mImageView = null;
    target.mImageDownload = null;
    target.mDownloadProgreess = null;
    target.mDownloadProgreessWaiting = null;
  }
}
