/*
 * Fills the three annotated view fields of HotTrackActivity by looking up their ids in the
 * activity's decor view or a given root view, and sets them back to null on unbind.
 */
package com.dallavo.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class HotTrackActivity_ViewBinding implements Unbinder {
  private HotTrackActivity target;

  public HotTrackActivity_ViewBinding(HotTrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HotTrackActivity_ViewBinding(HotTrackActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type raises an exception naming
    // the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHotTrackListView = Utils.findRequiredViewAsType(source, R.id.hot_track_list, "field 'mHotTrackListView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HotTrackActivity target = this.target;
    // A second unbind fails because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mHotTrackListView = null;
    target.mPtrFrameLayout = null;
  }
}
