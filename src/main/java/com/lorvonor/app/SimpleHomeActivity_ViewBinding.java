/*
 * Connects a SimpleHomeActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to the
 * activity's navigation and reload methods. Views that get a listener are also kept in this
 * object's own fields, so unbind can detach them later. unbind may be called only once: it nulls
 * the activity's view fields and removes every listener this class installed.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorvonor.widget.WrapContentHeightViewPager;
import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.views.PullToRefreshLayout;

public class SimpleHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SimpleHomeActivity target;

  /**
   * Views that received a click listener in the constructor, kept so unbind can clear those
   * listeners. Where the activity has a matching field, it holds the same view object.
   */
  private View homePlayListClick;

  private View myCountClick;

  private View musicStoreClick;

  private View myMusicClick;

  private View reloadClick;

  private View searchBoxClick;

  /**
   * Binds against the window's decor view, so each id is searched across the activity's whole view
   * hierarchy.
   */
  public SimpleHomeActivity_ViewBinding(SimpleHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has a different class, and the quoted
   * description names the field or method in that error. The click handlers capture target, so
   * those views keep a reference to the activity until unbind clears the listeners.
   */
  public SimpleHomeActivity_ViewBinding(final SimpleHomeActivity target, View source) {
    this.target = target;

    View view;
    target.vHomeReleaseListView = Utils.findRequiredViewAsType(source, R.id.home_release_recycler, "field 'vHomeReleaseListView'", RecyclerView.class);
    target.home_release_layout = Utils.findRequiredViewAsType(source, R.id.home_release_layout, "field 'home_release_layout'", RelativeLayout.class);
    target.home_release_txt = Utils.findRequiredViewAsType(source, R.id.home_release_txt, "field 'home_release_txt'", TextView.class);
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'vTabLayout'", TabLayout.class);
    target.tab_linear_layout = Utils.findRequiredViewAsType(source, R.id.tab_linear_layout, "field 'tab_linear_layout'", RelativeLayout.class);
    target.vHomeRecommendAlbumListView = Utils.findRequiredViewAsType(source, R.id.home_recommend_album_recycler, "field 'vHomeRecommendAlbumListView'", RecyclerView.class);
    target.home_recommend_album_layout = Utils.findRequiredViewAsType(source, R.id.home_recommend_album_layout, "field 'home_recommend_album_layout'", RelativeLayout.class);
    target.flexboxlayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'flexboxlayout'", FlexboxLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", WrapContentHeightViewPager.class);
    // This view is both a field and a click source. findRequiredView fetches it once, castView
    // checks its type for the field, and the same instance gets the listener that calls
    // gotoPlayList.
    view = Utils.findRequiredView(source, R.id.home_play_list, "field 'home_play_list' and method 'gotoPlayList'");
    target.home_play_list = Utils.castView(view, R.id.home_play_list, "field 'home_play_list'", ImageView.class);
    homePlayListClick = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the main thread has
    // finished with the previous one, so a quick double tap calls gotoPlayList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoPlayList();
      }
    });
    target.is_Plus = Utils.findRequiredViewAsType(source, R.id.is_Plus, "field 'is_Plus'", ImageView.class);
    target.is_premium = Utils.findRequiredViewAsType(source, R.id.is_premium, "field 'is_premium'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.myCount, "field 'myCount' and method 'gotoMyCount'");
    target.myCount = Utils.castView(view, R.id.myCount, "field 'myCount'", NetImageView.class);
    myCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyCount();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progress'", NetImageWithProgressView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    // This view, and the three bound below it, are bound only for clicks. The activity keeps no
    // field for them, so the listener fields here are this class's only reference to them.
    view = Utils.findRequiredView(source, R.id.home_music_store, "method 'gotoMusicStore'");
    musicStoreClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMusicStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_my_music, "method 'gotoMyMusic'");
    myMusicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoMyMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'reload'");
    reloadClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search_box, "method 'gotoSearch'");
    searchBoxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoSearch();
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so a second call sees null and throws instead
    // of nulling the fields twice.
    SimpleHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vHomeReleaseListView = null;
    target.home_release_layout = null;
    target.home_release_txt = null;
    target.vTabLayout = null;
    target.tab_linear_layout = null;
    target.vHomeRecommendAlbumListView = null;
    target.home_recommend_album_layout = null;
    target.flexboxlayout = null;
    target.mPtrFrameLayout = null;
    target.viewpager = null;
    target.home_play_list = null;
    target.is_Plus = null;
    target.is_premium = null;
    target.myCount = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;
    target.rl_progress = null;
    target.progress = null;
    target.tv_progress = null;
    target.tv_notice = null;
    target.ll_notice = null;

    // Removing the listeners breaks the link from these views back to the activity captured by the
    // anonymous handlers; the listener view fields are then nulled as well.
    homePlayListClick.setOnClickListener(null);
    homePlayListClick = null;
    myCountClick.setOnClickListener(null);
    myCountClick = null;
    musicStoreClick.setOnClickListener(null);
    musicStoreClick = null;
    myMusicClick.setOnClickListener(null);
    myMusicClick = null;
    reloadClick.setOnClickListener(null);
    reloadClick = null;
    searchBoxClick.setOnClickListener(null);
    searchBoxClick = null;
  }
}
