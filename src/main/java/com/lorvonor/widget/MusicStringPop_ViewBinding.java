/*
 * Fills MusicStringPop's three bound fields from an inflated root and clears them on unbind. Each
 * lookup throws if its id is missing, and each typed lookup also throws if the view has a
 * different class, so a mismatched layout fails during binding. unbind works once; a second call
 * throws because the target is already cleared.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicStringPop_ViewBinding implements Unbinder {
  private MusicStringPop target;

  @UiThread
  public MusicStringPop_ViewBinding(MusicStringPop target, View source) {
    this.target = target;

    target.album_play_mdoel_recyleview = Utils.findRequiredViewAsType(source, R.id.album_play_mdoel_recyleview, "field 'album_play_mdoel_recyleview'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textLine = Utils.findRequiredView(source, R.id.textLine, "field 'textLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicStringPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.album_play_mdoel_recyleview = null;
    target.textView = null;
    target.textLine = null;
  }
}
