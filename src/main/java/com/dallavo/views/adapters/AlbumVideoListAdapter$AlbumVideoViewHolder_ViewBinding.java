/*
 * Wires the views of one album video row into its holder and later releases them. The constructor
 * looks up seven required views by id in the row's root view and stores each typed view in the
 * matching holder field. unbind clears those fields again, so the holder's fields are only usable
 * between these two calls.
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

public class AlbumVideoListAdapter$AlbumVideoViewHolder_ViewBinding implements Unbinder {
  private AlbumVideoListAdapter.AlbumVideoViewHolder target;

  public AlbumVideoListAdapter$AlbumVideoViewHolder_ViewBinding(AlbumVideoListAdapter.AlbumVideoViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, and
    // the quoted string names the field in that error.
    target.downFramel = Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'downFramel'", FrameLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.album_video, "field 'mVideoView'", ImageView.class);
    target.mImageDownload = Utils.findRequiredViewAsType(source, R.id.image_download, "field 'mImageDownload'", LinearLayout.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'mImagePlay'", ImageView.class);
    target.mDownloadProgreess = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgreess'", DonutProgress.class);
    target.mDownloadProgreessWaiting = Utils.findRequiredViewAsType(source, R.id.download_progress_waiting, "field 'mDownloadProgreessWaiting'", TextView.class);
    target.downloadSizeTime = Utils.findRequiredViewAsType(source, R.id.download_size_time, "field 'downloadSizeTime'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumVideoListAdapter.AlbumVideoViewHolder target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downFramel = null;
    target.mVideoView = null;
    target.mImageDownload = null;
    target.mImagePlay = null;
    target.mDownloadProgreess = null;
    target.mDownloadProgreessWaiting = null;
    target.downloadSizeTime = null;
  }
}
