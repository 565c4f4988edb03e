/*
 * Assigns the RecyclerView of a MusicPlayModelPop layout to the popup's field. unbind later clears
 * that field once, and a second call throws.
 */
package com.lorvonor.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicPlayModelPop_ViewBinding implements Unbinder {
  private MusicPlayModelPop target;

  public MusicPlayModelPop_ViewBinding(MusicPlayModelPop target, View source) {
    this.target = target;

    target.album_play_mdoel_recyleview = Utils.findRequiredViewAsType(source, R.id.album_play_mdoel_recyleview, "field 'album_play_mdoel_recyleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local first so the field can be nulled while the copy is still used to
    // clear the view reference.
    MusicPlayModelPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_play_mdoel_recyleview = null;
  }
}
