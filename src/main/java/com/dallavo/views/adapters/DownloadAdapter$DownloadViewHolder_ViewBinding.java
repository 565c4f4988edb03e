/*
 * Connects each view field of a DownloadViewHolder to its view in an inflated download row, and
 * releases those fields again. The constructor looks up each id in the row and checks every field
 * but the divider against a widget class. unbind nulls all of them and throws if called twice.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;

public class DownloadAdapter$DownloadViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null so that repeated calls are caught.
   */
  private DownloadAdapter.DownloadViewHolder target;

  public DownloadAdapter$DownloadViewHolder_ViewBinding(DownloadAdapter.DownloadViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or if the view has another
    // type. The quoted text names the field in that error.
    target.mDownloadWaitingLayout = Utils.findRequiredViewAsType(source, R.id.image_download_ll, "field 'mDownloadWaitingLayout'", LinearLayout.class);
    // The circular progress widget from the circleprogress library, which the row uses to show the
    // percent while downloading.
    target.mDownloadProgreess = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgreess'", DonutProgress.class);
    target.download_type_name = Utils.findRequiredViewAsType(source, R.id.download_type_name, "field 'download_type_name'", TextView.class);
    target.mDownloadProgreessWaiting = Utils.findRequiredViewAsType(source, R.id.download_progress_waiting, "field 'mDownloadProgreessWaiting'", TextView.class);
    target.down_fl = Utils.findRequiredViewAsType(source, R.id.down_fl, "field 'down_fl'", FrameLayout.class);
    target.down_ll = Utils.findRequiredViewAsType(source, R.id.down_ll, "field 'down_ll'", LinearLayout.class);
    target.mDownloadInit = Utils.findRequiredViewAsType(source, R.id.download_init, "field 'mDownloadInit'", ImageView.class);
    target.mTrackBaseInfo = Utils.findRequiredViewAsType(source, R.id.download_track_baseInfo_ll, "field 'mTrackBaseInfo'", LinearLayout.class);
    target.trackInfo = Utils.findRequiredViewAsType(source, R.id.download_track_baseInfo, "field 'trackInfo'", TextView.class);
    target.trackDownloadSpeed = Utils.findRequiredViewAsType(source, R.id.download_track_speed, "field 'trackDownloadSpeed'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.task_delete, "field 'mDelete'", Button.class);
    // The divider is looked up as a plain View, so only its presence is checked and not its type.
    target.mItemDivider = Utils.findRequiredView(source, R.id.download_list_item_divider, "field 'mItemDivider'");
  }

  @Override
  public void unbind() {
    DownloadAdapter.DownloadViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadWaitingLayout = null;
    target.mDownloadProgreess = null;
    target.download_type_name = null;
    target.mDownloadProgreessWaiting = null;
    target.down_fl = null;
    target.down_ll = null;
    target.mDownloadInit = null;
    target.mTrackBaseInfo = null;
    target.trackInfo = null;
    target.trackDownloadSpeed = null;
    target.mDelete = null;
    target.mItemDivider = null;
  }
}
