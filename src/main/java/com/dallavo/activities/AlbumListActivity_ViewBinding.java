/*
 * Looks up the same five view ids as the hot-list binding and assigns them to AlbumListActivity's
 * fields, rooted at the decor view unless a source view is passed. unbind resets the fields to
 * null once and throws on any later call.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumListActivity_ViewBinding(AlbumListActivity target, View source) {
    this.target = target;

    // A missing or mistyped view makes this throw IllegalStateException with the quoted field
    // description.
    target.mOrderFilterSpinner = Utils.findRequiredViewAsType(source, R.id.order_filter_spinner, "field 'mOrderFilterSpinner'", Spinner.class);
    target.mAlbumListRecycler = Utils.findRequiredViewAsType(source, R.id.album_list_recycler, "field 'mAlbumListRecycler'", RecyclerView.class);
    target.mNoItemHint = Utils.findRequiredViewAsType(source, R.id.category_no_item_hint, "field 'mNoItemHint'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mAlbumListGreyAlpha = Utils.findRequiredViewAsType(source, R.id.album_list_grey_alpha, "field 'mAlbumListGreyAlpha'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // The null check on target guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderFilterSpinner = null;
    target.mAlbumListRecycler = null;
    target.mNoItemHint = null;
    target.mPtrFrameLayout = null;
    target.mAlbumListGreyAlpha = null;
  }
}
