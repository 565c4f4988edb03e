/*
 * Binds SongMenuCategoryActivity's five views and two clickable views, both routed to the single
 * onViewClicked(View), which tells them apart by id. The required-view lookups throw when an id is
 * absent or has another type, so the activity's layout must supply each one. unbind reverses all
 * of this and may be called only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SongMenuCategoryActivity_ViewBinding implements Unbinder {
  private SongMenuCategoryActivity target;

  private View titleBackView;

  private View reloadView;

  /**
   * Uses the window's decor view as the root, so the lookups cover the content set by
   * setContentView; it must run after that call.
   */
  public SongMenuCategoryActivity_ViewBinding(SongMenuCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongMenuCategoryActivity_ViewBinding(final SongMenuCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    // The listener passes on the clicked view itself, which onViewClicked switches on; debouncing
    // ignores a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SongMenuCategoryActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.recycler = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
