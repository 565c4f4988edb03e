/*
 * Binds SelectMoreWithUserSongMenuActivity to its views. Each required view is found by id in the
 * given root, cast to the field's type and assigned to the activity. The four clickable views
 * forward to onViewClicked. unbind releases the references and listeners and throws if called a
 * second time.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SelectMoreWithUserSongMenuActivity_ViewBinding implements Unbinder {
  private SelectMoreWithUserSongMenuActivity target;

  /**
   * References to the clickable views, held so unbind can clear their listeners.
   */
  private View viewSelectMore;

  private View viewActionBarBack;

  private View viewAddToList;

  private View viewAddToPlay;

  /**
   * Searches from the window's decor view, which needs the content view to be set before binding,
   * as onCreate does.
   */
  public SelectMoreWithUserSongMenuActivity_ViewBinding(SelectMoreWithUserSongMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMoreWithUserSongMenuActivity_ViewBinding(
      final SelectMoreWithUserSongMenuActivity target, View source) {
    this.target = target;

    View view;
    // A missing id raises an error that names the field and the method bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    viewSelectMore = view;
    // The debouncing listener ignores a repeat click that lands before the previous one is
    // processed, so onViewClicked is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of these lookups fails if the view is absent or not of the stated class.
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.actionBarTitleText = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text, "field 'actionBarTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onViewClicked'");
    viewActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "method 'onViewClicked'");
    viewAddToList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_play, "method 'onViewClicked'");
    viewAddToPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMoreWithUserSongMenuActivity target = this.target;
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

    // Listeners are detached while the view references are still available.
    viewSelectMore.setOnClickListener(null);
    viewSelectMore = null;
    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
    viewAddToList.setOnClickListener(null);
    viewAddToList = null;
    viewAddToPlay.setOnClickListener(null);
    viewAddToPlay = null;
  }
}
