/*
 * Looks up each view of a downloadable track row by its id in the given root view, casts it to the
 * expected widget type and stores it in the matching field of a MyMusicAlbumDetailAdapter row
 * holder. unbind later nulls those same fields so the holder stops referencing the views. The two
 * calls must come in that order, and unbind works only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;

public class MyMusicAlbumDetailAdapter$MyMusicDownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields were filled; null means unbind has already run.
   */
  private MyMusicAlbumDetailAdapter.MyMusicDownloadViewHolder target;

  public MyMusicAlbumDetailAdapter$MyMusicDownloadViewHolder_ViewBinding(MyMusicAlbumDetailAdapter.MyMusicDownloadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The quoted field name only labels the error message.
    target.trackCheckedLL = Utils.findRequiredViewAsType(source, R.id.mymusic_track_checked_ll, "field 'trackCheckedLL'", LinearLayout.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.mymusic_track_name, "field 'trackName'", TextView.class);
    target.trackInfo = Utils.findRequiredViewAsType(source, R.id.mymusic_track_baseInfo, "field 'trackInfo'", TextView.class);
    target.downloadCtrl = Utils.findRequiredViewAsType(source, R.id.mymusic_download_ctrl, "field 'downloadCtrl'", FrameLayout.class);
    target.mDownloadProgreess = Utils.findRequiredViewAsType(source, R.id.mymusic_download_progress, "field 'mDownloadProgreess'", DonutProgress.class);
    target.mDownloadWaitingLayout = Utils.findRequiredViewAsType(source, R.id.mymusic_download_waiting_layout, "field 'mDownloadWaitingLayout'", LinearLayout.class);
    target.mDownloadInit = Utils.findRequiredViewAsType(source, R.id.mymusic_download_init, "field 'mDownloadInit'", ImageView.class);
    target.trackChecked = Utils.findRequiredViewAsType(source, R.id.mymusic_track_checked, "field 'trackChecked'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MyMusicAlbumDetailAdapter.MyMusicDownloadViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.trackCheckedLL = null;
    target.trackName = null;
    target.trackInfo = null;
    target.downloadCtrl = null;
    target.mDownloadProgreess = null;
    target.mDownloadWaitingLayout = null;
    target.mDownloadInit = null;
    target.trackChecked = null;
  }
}
