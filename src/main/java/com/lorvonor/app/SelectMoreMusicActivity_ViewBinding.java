/*
 * Connects the views in SelectMoreMusicActivity's layout to its fields and sends taps on four
 * views to its onViewClicked handler. The constructor looks up each view under the given root and
 * stores typed references in the activity. It keeps its own reference to each clickable view so
 * that unbind can detach the listeners later. unbind reverses all of this one time only: it clears
 * the fields and the listeners, and a second call throws.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SelectMoreMusicActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind and is null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SelectMoreMusicActivity target;

  private View tvSelectMoreView;

  private View actionBarBackView;

  private View tvAddToListView;

  private View tvAddToPlayView;

  @UiThread
  public SelectMoreMusicActivity_ViewBinding(SelectMoreMusicActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content can
    // be found; the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMoreMusicActivity_ViewBinding(final SelectMoreMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description if the id is missing from
    // the layout, so a missing view fails here instead of leaving a null field; castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    tvSelectMoreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.actionBarTitleText = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text, "field 'actionBarTitleText'", TextView.class);
    // The back, add-to-list and add-to-play views have no field in the activity; only the listener
    // is attached, and the reference is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onViewClicked'");
    actionBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "method 'onViewClicked'");
    tvAddToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_play, "method 'onViewClicked'");
    tvAddToPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMoreMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectMore = null;
    target.tvSelectCount = null;
    target.tvDisc = null;
    target.llInfo = null;
    target.recycler = null;
    target.tvSinger = null;
    target.tvAlbum = null;
    target.actionBarTitleText = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, which the
    // views would otherwise keep.
    tvSelectMoreView.setOnClickListener(null);
    tvSelectMoreView = null;
    actionBarBackView.setOnClickListener(null);
    actionBarBackView = null;
    tvAddToListView.setOnClickListener(null);
    tvAddToListView = null;
    tvAddToPlayView.setOnClickListener(null);
    tvAddToPlayView = null;
  }
}
