/*
 * Connects MyFavoriteActivity to its layout in Butter Knife style. The constructor finds six
 * required views for the activity's fields and hooks four clickable views to one handler,
 * onViewClicked. That handler tells them apart by the clicked view's id. unbind clears those
 * fields and detaches each listener, and it can run only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind, which makes a second unbind throw.
   */
  private MyFavoriteActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View viewMusic;

  private View viewAlbum;

  private View viewSongMenu;

  private View viewTitleBack;

  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    // Looks up views in the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyFavoriteActivity_ViewBinding(final MyFavoriteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // surfaces here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvSongMenu = Utils.findRequiredViewAsType(source, R.id.tv_song_menu, "field 'tvSongMenu'", TextView.class);
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    // The music, album, song menu and back views all forward the clicked view itself.
    // onViewClicked needs that view to switch on its id.
    view = Utils.findRequiredView(source, R.id.ll_music, "method 'onViewClicked'");
    viewMusic = view;
    // Debouncing ignores rapid repeated taps, so a tab switch isn't run twice from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_song_menu, "method 'onViewClicked'");
    viewSongMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyFavoriteActivity target = this.target;
    // Guard: the fields below are already null after a first unbind, so repeating it would fail
    // less clearly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMusic = null;
    target.tvAlbum = null;
    target.tvSongMenu = null;
    target.musicFilterView = null;
    target.vDrawerLayout = null;

    // Listeners are removed first so the views no longer reference the activity through the
    // anonymous listeners.
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewSongMenu.setOnClickListener(null);
    viewSongMenu = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
