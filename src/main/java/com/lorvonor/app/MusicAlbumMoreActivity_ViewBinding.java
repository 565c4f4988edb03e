/*
 * Looks up the three views MusicAlbumMoreActivity declares and attaches its getBack handler to
 * title_back. unbind clears those fields and the listener, and may run only once per binding.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicAlbumMoreActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected and rejected.
   */
  private MusicAlbumMoreActivity target;

  /**
   * title_back has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View clickTitleBack;

  public MusicAlbumMoreActivity_ViewBinding(MusicAlbumMoreActivity target) {
    // Searches from the decor view, so setContentView must have run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public MusicAlbumMoreActivity_ViewBinding(final MusicAlbumMoreActivity target, View source) {
    this.target = target;

    View view;
    target.music_album_more_layout = Utils.findRequiredViewAsType(source, R.id.music_album_more_layout, "field 'music_album_more_layout'", FrameLayout.class);
    target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.album_cover_blur, "field 'album_cover_blur'", ImageView.class);
    // The title_name id goes into action_bar_title_text, the field that setAlbumDetail writes the
    // album name into.
    target.action_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'action_bar_title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    clickTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getBack();
      }
    });
  }

  @Override
  public void unbind() {
    MusicAlbumMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.music_album_more_layout = null;
    target.album_cover_blur = null;
    target.action_bar_title_text = null;

    clickTitleBack.setOnClickListener(null);
    clickTitleBack = null;
  }
}
