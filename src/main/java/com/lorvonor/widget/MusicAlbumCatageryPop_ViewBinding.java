/*
 * Fills the popup's list, title and divider fields from views in the given root, the popup's
 * inflated layout, and nulls them again on unbind. Only the constructor taking a root exists, and
 * the popup passes its content view. A second unbind throws IllegalStateException because the
 * first one clears target.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicAlbumCatageryPop_ViewBinding implements Unbinder {
  private MusicAlbumCatageryPop target;

  public MusicAlbumCatageryPop_ViewBinding(MusicAlbumCatageryPop target, View source) {
    this.target = target;

    target.album_play_mdoel_recyleview = Utils.findRequiredViewAsType(source, R.id.album_play_mdoel_recyleview, "field 'album_play_mdoel_recyleview'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    // textLine is bound as a plain View, so a view of any type with that id is accepted.
    target.textLine = Utils.findRequiredView(source, R.id.textLine, "field 'textLine'");
  }

  @Override
  public void unbind() {
    MusicAlbumCatageryPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_play_mdoel_recyleview = null;
    target.textView = null;
    target.textLine = null;
  }
}
