/*
 * Binds the popup's single list view from the given root, its inflated content, and clears it on
 * unbind. There is no decor-view constructor, and a second unbind throws IllegalStateException
 * because the first clears target.
 */
package com.lorvonor.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicAlbumPlayModelPop_ViewBinding implements Unbinder {
  private MusicAlbumPlayModelPop target;

  public MusicAlbumPlayModelPop_ViewBinding(MusicAlbumPlayModelPop target, View source) {
    this.target = target;

    target.album_play_mdoel_recyleview = Utils.findRequiredViewAsType(source, R.id.album_play_mdoel_recyleview, "field 'album_play_mdoel_recyleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicAlbumPlayModelPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_play_mdoel_recyleview = null;
  }
}
