/*
 * Wires RecentPlayActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each required view by id and assigns it to the activity field, and for the
 * five clickable ids it installs a debouncing listener that forwards to onViewClicked, keeping
 * each clickable view in its own field. unbind reverses this, clearing the fields and listeners,
 * and may run only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class RecentPlayActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private RecentPlayActivity target;

  private View viewTvSelectMore;
  private View viewLlPlay;
  private View viewTitleBack;
  private View viewTvAddToList;
  private View viewTvAddToPlay;

  public RecentPlayActivity_ViewBinding(RecentPlayActivity target) {
    // Binds against the activity window's decor view, so the layout must already be set; a
    // required view that is absent makes construction fail.
    this(target, target.getWindow().getDecorView());
  }

  public RecentPlayActivity_ViewBinding(final RecentPlayActivity target, View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view fails with a message
    // saying what needed it.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    viewTvSelectMore = view;
    // The debouncing listener drops rapid repeat taps rather than passing each one to
    // onViewClicked, so a double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_play, "field 'll_play' and method 'onViewClicked'");
    target.ll_play = Utils.castView(view, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    viewLlPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // title_back, tv_add_to_list and tv_add_to_play are bound only for clicks, with no activity
    // field, so only the listener's view is kept.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "method 'onViewClicked'");
    viewTvAddToList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_play, "method 'onViewClicked'");
    viewTvAddToPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecentPlayActivity target = this.target;
    // A second call throws; target is nulled right after this check so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.tvSelectMore = null;
    target.recycler = null;
    target.tv_no_data = null;
    target.ll_play = null;

    // Listeners are removed before the view references are dropped, so these views stop holding
    // callbacks into the activity.
    viewTvSelectMore.setOnClickListener(null);
    viewTvSelectMore = null;
    viewLlPlay.setOnClickListener(null);
    viewLlPlay = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewTvAddToList.setOnClickListener(null);
    viewTvAddToList = null;
    viewTvAddToPlay.setOnClickListener(null);
    viewTvAddToPlay = null;
  }
}
