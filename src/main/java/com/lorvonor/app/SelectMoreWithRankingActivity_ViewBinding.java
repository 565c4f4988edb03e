/*
 * Connects the views in SelectMoreWithRankingActivity's layout to its fields. Taps on the back,
 * select-more, add-to-list and add-to-play views go to onViewClicked, which switches on the view
 * id. The constructor stores typed references in the activity's fields, tvAddToList among them,
 * and keeps each clickable view here so that unbind can detach its listener. unbind runs once,
 * clearing fields and listeners, and a second call throws.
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

public class SelectMoreWithRankingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private SelectMoreWithRankingActivity target;

  private View tvSelectMoreView;

  private View tvAddToListView;

  private View actionBarBackView;

  private View tvAddToPlayView;

  @UiThread
  public SelectMoreWithRankingActivity_ViewBinding(SelectMoreWithRankingActivity target) {
    // Searches from the window's decor view, so it must run after setContentView, as onCreate does
    // before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMoreWithRankingActivity_ViewBinding(final SelectMoreWithRankingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout without one
    // of these views fails during binding rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    tvSelectMoreView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a double tap on the select label switches the label only once.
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
    // Unlike the other activity's binding, tv_add_to_list is also stored as a field here, besides
    // receiving the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "field 'tvAddToList' and method 'onViewClicked'");
    target.tvAddToList = Utils.castView(view, R.id.tv_add_to_list, "field 'tvAddToList'", TextView.class);
    tvAddToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Back and add-to-play get only a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onViewClicked'");
    actionBarBackView = view;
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
    SelectMoreWithRankingActivity target = this.target;
    // A second unbind finds target already null and throws.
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
    target.tvAddToList = null;

    // Clearing each listener releases the anonymous listener's hold on the activity, so the views
    // no longer keep it in memory.
    tvSelectMoreView.setOnClickListener(null);
    tvSelectMoreView = null;
    tvAddToListView.setOnClickListener(null);
    tvAddToListView = null;
    actionBarBackView.setOnClickListener(null);
    actionBarBackView = null;
    tvAddToPlayView.setOnClickListener(null);
    tvAddToPlayView = null;
  }
}
