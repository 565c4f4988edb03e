/*
 * Wires a MainActivity to its layout. The constructor looks up each required view by resource id
 * and stores it in the matching activity field. It then attaches debounced click listeners that
 * forward taps on three views to activity methods. unbind reverses all of this: it nulls every
 * bound field and detaches those three listeners. It works only once per instance, because it
 * clears target first and throws on any later call.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this instance fills. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * Holds the listened view only so unbind can remove the click listener attached in the
   * constructor. Each of the three listened views gets its own field.
   */
  private View view7f0901c1;

  private View view7f0904a2;

  private View view7f090048;

  /**
   * Uses the window's decor view as the search root, so the whole window is searched. The
   * activity's content view must already be set, or every lookup below fails.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds fields first, then listeners. Each lookup throws, naming the quoted field or method, if
   * the id is absent from the given root or the view is not of the requested class. A layout that
   * drops or retypes one of these ids therefore fails here, at bind time, rather than later when
   * the field is used.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch local reused for each of the three listener views before it is copied into its own
    // field.
    View view;
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", ImageView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mNewestAlbumList = Utils.findRequiredViewAsType(source, R.id.newest_album_list_main, "field 'mNewestAlbumList'", RecyclerView.class);
    target.mRecommendAlbumList = Utils.findRequiredViewAsType(source, R.id.recommend_album_list_main, "field 'mRecommendAlbumList'", RecyclerView.class);
    target.mCategoryList = Utils.findRequiredViewAsType(source, R.id.category_list_main, "field 'mCategoryList'", RecyclerView.class);
    target.mPromotionZoneList = Utils.findRequiredViewAsType(source, R.id.activity_list_main, "field 'mPromotionZoneList'", RecyclerView.class);
    target.mSpecialListMore = Utils.findRequiredViewAsType(source, R.id.activity_album_list_title_main, "field 'mSpecialListMore'", TextView.class);
    target.mNewestListMore = Utils.findRequiredViewAsType(source, R.id.newest_album_list_more_main, "field 'mNewestListMore'", TextView.class);
    target.mRecommendListMore = Utils.findRequiredViewAsType(source, R.id.recommend_album_list_more_main, "field 'mRecommendListMore'", TextView.class);
    target.mArtistArea = Utils.findRequiredViewAsType(source, R.id.artist_area, "field 'mArtistArea'", LinearLayout.class);
    target.mArtistMore = Utils.findRequiredViewAsType(source, R.id.artist_more, "field 'mArtistMore'", TextView.class);
    target.mArtistListView = Utils.findRequiredViewAsType(source, R.id.artist_list, "field 'mArtistListView'", RecyclerView.class);
    target.mHotAlbumArea = Utils.findRequiredViewAsType(source, R.id.hot_album_area, "field 'mHotAlbumArea'", LinearLayout.class);
    target.mHotAlbumListMore = Utils.findRequiredViewAsType(source, R.id.hot_album_list_more_main, "field 'mHotAlbumListMore'", TextView.class);
    target.mHotAlbumListView = Utils.findRequiredViewAsType(source, R.id.hot_album_list_main, "field 'mHotAlbumListView'", RecyclerView.class);
    target.mHotTraclArea = Utils.findRequiredViewAsType(source, R.id.hot_track_area_main, "field 'mHotTraclArea'", LinearLayout.class);
    target.mHotTrackListMore = Utils.findRequiredViewAsType(source, R.id.hot_track_list_more_main, "field 'mHotTrackListMore'", TextView.class);
    target.mHotTrackListView = Utils.findRequiredViewAsType(source, R.id.hot_track_list_main, "field 'mHotTrackListView'", RecyclerView.class);
    target.mDailyDiscovery = Utils.findRequiredViewAsType(source, R.id.daily_discovery_area_main, "field 'mDailyDiscovery'", LinearLayout.class);
    target.mDailyDiscoveryRefresh = Utils.findRequiredViewAsType(source, R.id.daily_discovery_refresh_text, "field 'mDailyDiscoveryRefresh'", TextView.class);
    target.mDailyDiscoveryListView = Utils.findRequiredViewAsType(source, R.id.daily_discovery_list, "field 'mDailyDiscoveryListView'", RecyclerView.class);
    target.mImageDownload = Utils.findRequiredViewAsType(source, R.id.image_download, "field 'mImageDownload'", ImageView.class);
    target.mFreeDownBtn = Utils.findRequiredViewAsType(source, R.id.free_down_fl, "field 'mFreeDownBtn'", FrameLayout.class);
    target.mImagePlay = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'mImagePlay'", ImageView.class);
    target.mDownloadProgreess = Utils.findRequiredViewAsType(source, R.id.download_progress, "field 'mDownloadProgreess'", DonutProgress.class);
    target.mFreeTrackTitle = Utils.findRequiredViewAsType(source, R.id.free_track_title, "field 'mFreeTrackTitle'", TextView.class);
    target.mFreeTrackAlbum = Utils.findRequiredViewAsType(source, R.id.free_track_album, "field 'mFreeTrackAlbum'", TextView.class);
    target.mFreeTrackArea = Utils.findRequiredViewAsType(source, R.id.free_track_area, "field 'mFreeTrackArea'", LinearLayout.class);
    target.mPromotionArea = Utils.findRequiredViewAsType(source, R.id.promotion_zone_area, "field 'mPromotionArea'", LinearLayout.class);
    target.mRecommendArea = Utils.findRequiredViewAsType(source, R.id.recommend_area, "field 'mRecommendArea'", FrameLayout.class);
    target.mNewestArea = Utils.findRequiredViewAsType(source, R.id.newest_area, "field 'mNewestArea'", LinearLayout.class);
    target.fabCount = Utils.findRequiredViewAsType(source, R.id.fab_count, "field 'fabCount'", TextView.class);
    target.mHintButtonAll = Utils.findRequiredViewAsType(source, R.id.main_hint_button_all, "field 'mHintButtonAll'", ImageView.class);
    target.mMidBannerTop = Utils.findRequiredViewAsType(source, R.id.banner_middle_top, "field 'mMidBannerTop'", LinearLayout.class);
    target.mMidBannerMid = Utils.findRequiredViewAsType(source, R.id.banner_middle_mid, "field 'mMidBannerMid'", LinearLayout.class);
    target.mMidBannerMid2 = Utils.findRequiredViewAsType(source, R.id.banner_middle_mid2, "field 'mMidBannerMid2'", LinearLayout.class);
    target.mMidBannerMid3 = Utils.findRequiredViewAsType(source, R.id.banner_middle_mid3, "field 'mMidBannerMid3'", LinearLayout.class);
    target.mMidBannerBtm = Utils.findRequiredViewAsType(source, R.id.banner_middle_bottom, "field 'mMidBannerBtm'", LinearLayout.class);
    // Unlike the lookups above, this view is not stored on the activity. It is kept only here, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.free_track_info, "method 'gotoFreeTrackDetail'");
    view7f0901c1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches the activity method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener closes over the final target parameter, not the field. It keeps calling the
        // same activity even after unbind has cleared this.target, until the listener itself is
        // removed.
        target.gotoFreeTrackDetail(v);
      }
    });
    // finishActivity takes no argument, so the tapped view is not passed on, unlike
    // gotoFreeTrackDetail above.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'finishActivity'");
    view7f0904a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
    // Same pattern for the search background: a tap calls goToSearch with no argument.
    view = Utils.findRequiredView(source, R.id.actionbar_search_background, "method 'goToSearch'");
    view7f090048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToSearch();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Callers must pair each binding
    // with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the activity's fields, so the binding no longer references the activity even
    // though nulling continues through the local.
    this.target = null;

    // Dropping these references lets the views be collected while the activity object may still be
    // referenced elsewhere. Any activity code that touches these fields after unbind sees null.
    target.mDrawer = null;
    target.mFab = null;
    target.mPtrFrameLayout = null;
    target.mBanner = null;
    target.mNewestAlbumList = null;
    target.mRecommendAlbumList = null;
    target.mCategoryList = null;
    target.mPromotionZoneList = null;
    target.mSpecialListMore = null;
    target.mNewestListMore = null;
    target.mRecommendListMore = null;
    target.mArtistArea = null;
    target.mArtistMore = null;
    target.mArtistListView = null;
    target.mHotAlbumArea = null;
    target.mHotAlbumListMore = null;
    target.mHotAlbumListView = null;
    target.mHotTraclArea = null;
    target.mHotTrackListMore = null;
    target.mHotTrackListView = null;
    target.mDailyDiscovery = null;
    target.mDailyDiscoveryRefresh = null;
    target.mDailyDiscoveryListView = null;
    target.mImageDownload = null;
    target.mFreeDownBtn = null;
    target.mImagePlay = null;
    target.mDownloadProgreess = null;
    target.mFreeTrackTitle = null;
    target.mFreeTrackAlbum = null;
    target.mFreeTrackArea = null;
    target.mPromotionArea = null;
    target.mRecommendArea = null;
    target.mNewestArea = null;
    target.fabCount = null;
    target.mHintButtonAll = null;
    target.mMidBannerTop = null;
    target.mMidBannerMid = null;
    target.mMidBannerMid2 = null;
    target.mMidBannerMid3 = null;
    target.mMidBannerBtm = null;

    // Each listener captured the activity, so listeners are removed before the view references are
    // dropped. Left in place, they would keep the activity reachable from the views. This relies
    // on the constructor having completed; a binding whose constructor threw never stored these
    // views.
    view7f0901c1.setOnClickListener(null);
    view7f0901c1 = null;
    view7f0904a2.setOnClickListener(null);
    view7f0904a2 = null;
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
  }
}
