/*
 * Binds the five action views of a MusicMoreActionPop layout so that each tap reaches its
 * onViewClicked. ButterKnife.bind in the popup's init builds this object. findRequiredView throws
 * if the inflated layout lacks one of the five ids. The string passed with each id names the
 * method in that error. DebouncingOnClickListener filters rapid repeat taps, so a quick double tap
 * triggers the menu action once, not twice.
 */
package com.lorvonor.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicMoreActionPop_ViewBinding implements Unbinder {
  private MusicMoreActionPop target;

  /**
   * There is one field per click target. unbind uses these fields to remove the listeners again.
   */
  private View showAlbumView;
  private View showArtistView;
  private View playNextView;
  private View addPlaylistView;
  private View addSongmenuView;

  public MusicMoreActionPop_ViewBinding(final MusicMoreActionPop target, View source) {
    this.target = target;

    View view;
    // Every view gets its own listener, but all five forward to the same onViewClicked method.
    // That method uses the view id to choose the action.
    view = Utils.findRequiredView(source, R.id.tv_show_album, "method 'onViewClicked'");
    showAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_artist, "method 'onViewClicked'");
    showArtistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_play_next, "method 'onViewClicked'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_playlist, "method 'onViewClicked'");
    addPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_songmenu, "method 'onViewClicked'");
    addSongmenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind must be called at most once. After the first call target is null, and any further
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener and then nulling the field releases both the view and the popup it
    // points to.
    showAlbumView.setOnClickListener(null);
    showAlbumView = null;
    showArtistView.setOnClickListener(null);
    showArtistView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    addPlaylistView.setOnClickListener(null);
    addPlaylistView = null;
    addSongmenuView.setOnClickListener(null);
    addSongmenuView = null;
  }
}
