/*
 * Connects SimpleMainActivity's annotated fields and its title-back click to the views of a
 * layout. The constructor looks up each required view by id, casts it to the field's type, and
 * attaches a debouncing click listener on title_back that calls finishActivity. unbind reverses
 * all of it. Binding must happen before the activity uses those fields, and unbind may run only
 * once.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class SimpleMainActivity_ViewBinding implements Unbinder {
  private SimpleMainActivity target;

  private View titleBackView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public SimpleMainActivity_ViewBinding(SimpleMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimpleMainActivity_ViewBinding(final SimpleMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mNewestAlbumList = Utils.findRequiredViewAsType(source, R.id.newest_album_list_main, "field 'mNewestAlbumList'", RecyclerView.class);
    target.mRecommendAlbumList = Utils.findRequiredViewAsType(source, R.id.recommend_album_list_main, "field 'mRecommendAlbumList'", RecyclerView.class);
    target.mHotAlbumArea = Utils.findRequiredViewAsType(source, R.id.hot_album_area, "field 'mHotAlbumArea'", LinearLayout.class);
    target.mHotAlbumListView = Utils.findRequiredViewAsType(source, R.id.hot_album_list_main, "field 'mHotAlbumListView'", RecyclerView.class);
    target.mHotTraclArea = Utils.findRequiredViewAsType(source, R.id.hot_track_area_main, "field 'mHotTraclArea'", LinearLayout.class);
    target.mHotTrackListView = Utils.findRequiredViewAsType(source, R.id.hot_track_list_main, "field 'mHotTrackListView'", RecyclerView.class);
    target.mRecommendArea = Utils.findRequiredViewAsType(source, R.id.recommend_area, "field 'mRecommendArea'", FrameLayout.class);
    target.mNewestArea = Utils.findRequiredViewAsType(source, R.id.newest_area, "field 'mNewestArea'", LinearLayout.class);
    target.mHintButtonAll = Utils.findRequiredViewAsType(source, R.id.main_hint_button_all, "field 'mHintButtonAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'finishActivity'");
    titleBackView = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession, so rapid taps lead to a
    // single finishActivity call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishActivity();
      }
    });
  }

  @Override
  public void unbind() {
    SimpleMainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFab = null;
    target.mPtrFrameLayout = null;
    target.mNewestAlbumList = null;
    target.mRecommendAlbumList = null;
    target.mHotAlbumArea = null;
    target.mHotAlbumListView = null;
    target.mHotTraclArea = null;
    target.mHotTrackListView = null;
    target.mRecommendArea = null;
    target.mNewestArea = null;
    target.mHintButtonAll = null;

    // Detaching the listener drops its reference to the activity along with the held view.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
