/*
 * Binds the eight view fields of DownloadSongAdapter.ViewHolder to children of a row view by
 * resource id and clears them on unbind. The constructor keeps the holder and assigns each field
 * through Utils.findRequiredViewAsType, which rejects a view that is missing or of another type.
 * unbind works once after construction, because it nulls the stored target and any further call
 * throws IllegalStateException.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DownloadSongAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; the null check in unbind depends on this.
   */
  private DownloadSongAdapter.ViewHolder target;

  @UiThread
  public DownloadSongAdapter$ViewHolder_ViewBinding(DownloadSongAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_recycleview_item_song, "field 'tvName'", TextView.class);
    target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.item_recycleview_item_player, "field 'tvPlayer'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvFormat = Utils.findRequiredViewAsType(source, R.id.tv_format, "field 'tvFormat'", TextView.class);
    target.albumMore = Utils.findRequiredViewAsType(source, R.id.musicAblum_more, "field 'albumMore'", RelativeLayout.class);
    // Delete button and the whole-row container are bound here in addition to the fields shared
    // with the selection list row.
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.task_delete, "field 'mDelete'", Button.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.iv_playing = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'iv_playing'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before the stored reference is cleared so every field can still be
    // nulled.
    DownloadSongAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPlayer = null;
    target.tvSize = null;
    target.tvFormat = null;
    target.albumMore = null;
    target.mDelete = null;
    target.rl_item = null;
    target.iv_playing = null;
  }
}
