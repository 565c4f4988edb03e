/*
 * Connects PlayListManageActivity's annotated fields and its click handler to views in the layout.
 * The constructor looks up each required view by id, casting it to the field's type, and gives
 * tv_select_more, tv_delete and title_back debounced click listeners that all call onViewClicked.
 * unbind reverses this. The three view references are kept only so their listeners can be detached
 * there.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class PlayListManageActivity_ViewBinding implements Unbinder {
  private PlayListManageActivity target;

  private View selectMoreView;

  private View deleteView;

  private View titleBackView;

  /**
   * Uses the activity window's decor view as the root for every lookup, so the content view must
   * already be set when this runs.
   */
  public PlayListManageActivity_ViewBinding(PlayListManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayListManageActivity_ViewBinding(final PlayListManageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tvTitle'", TextView.class);
    // tv_select_more both fills a field and receives a listener, so it is found once as a plain
    // view and then cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    selectMoreView = view;
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlayListManageActivity target = this.target;
    // Bindings may be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelectMore = null;
    target.tvSelectCount = null;
    target.recycler = null;

    // The anonymous listeners hold target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    selectMoreView.setOnClickListener(null);
    selectMoreView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
