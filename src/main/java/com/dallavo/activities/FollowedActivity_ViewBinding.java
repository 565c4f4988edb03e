/*
 * Binds the views of FollowedActivity's layout to its annotated fields and releases them again.
 * The constructor looks up each id in the source view and assigns the result, cast where a type is
 * declared. unbind sets the same fields to null and drops its reference to the activity.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class FollowedActivity_ViewBinding implements Unbinder {
  private FollowedActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public FollowedActivity_ViewBinding(FollowedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call fails with an exception naming the field if the id is absent from the
   * source view.
   */
  public FollowedActivity_ViewBinding(FollowedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.attention_list_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mAttentionNull = Utils.findRequiredViewAsType(source, R.id.myattention_null, "field 'mAttentionNull'", TextView.class);
    target.mAttentionmidbar = Utils.findRequiredView(source, R.id.attention_midbar, "field 'mAttentionmidbar'");
    target.mLineCategory = Utils.findRequiredView(source, R.id.line_category, "field 'mLineCategory'");
    target.mAlbumLatestCount = Utils.findRequiredViewAsType(source, R.id.album_latest_count, "field 'mAlbumLatestCount'", TextView.class);
    target.mAlbumLatestMore = Utils.findRequiredViewAsType(source, R.id.album_latest_more, "field 'mAlbumLatestMore'", TextView.class);
    target.mCategoryList = Utils.findRequiredViewAsType(source, R.id.category_list_main, "field 'mCategoryList'", RecyclerView.class);
    target.mCategoryListView = Utils.findRequiredView(source, R.id.category_list_main_ll, "field 'mCategoryListView'");
  }

  @Override
  public void unbind() {
    FollowedActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mPtrFrameLayout = null;
    target.mAttentionNull = null;
    target.mAttentionmidbar = null;
    target.mLineCategory = null;
    target.mAlbumLatestCount = null;
    target.mAlbumLatestMore = null;
    target.mCategoryList = null;
    target.mCategoryListView = null;
  }
}
