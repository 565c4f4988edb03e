/*
 * Connects a SongMenuDetailActivity to its layout. The constructor finds each required view under
 * a root view, casts it, stores it in the activity's fields, and attaches click listeners that
 * forward to the activity's onViewClicked or onViewClick2. Views that get a listener are also kept
 * in this object's own fields so that unbind can detach them later. unbind reverses the work: it
 * clears every assigned activity field, removes all seven listeners and drops the target, so it
 * can succeed only once per binding.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;
import com.dallavo.universal.widget.NetImageView;
import com.dallavo.views.MyNestedScrollView;

public class SongMenuDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null and uses that null to detect a
   * second call.
   */
  private SongMenuDetailActivity target;

  /**
   * Each of these seven fields keeps a view that received a click listener, only so unbind can
   * remove that listener. Three of them (title_back, icn_share_layout and icn_common_layout) have
   * no matching field on the activity.
   */
  private View btnSelectClick;
  private View icnLikeLayoutClick;
  private View titleBarRightClick;
  private View rlPlayClick;
  private View titleBackClick;
  private View icnShareLayoutClick;
  private View icnCommonLayoutClick;

  /**
   * Searches the window's decor view, so every id must exist in the activity's inflated window.
   * This only works after setContentView; otherwise the first required lookup throws.
   */
  public SongMenuDetailActivity_ViewBinding(SongMenuDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongMenuDetailActivity_ViewBinding(final SongMenuDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException if its id is absent under source or
    // the view is not of the given class. The quoted text names the field or method in that
    // message. A failure part-way leaves the earlier fields already assigned.
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.iv_album, "field 'ivAlbum'", NetImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_album_name, "field 'tvAlbumName'", TextView.class);
    target.icnLike = Utils.findRequiredViewAsType(source, R.id.icn_like, "field 'icnLike'", ImageView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.albumDetailContentL = Utils.findRequiredViewAsType(source, R.id.album_detail_content_l, "field 'albumDetailContentL'", RelativeLayout.class);
    target.albumDetailScroll = Utils.findRequiredViewAsType(source, R.id.album_detail_scroll, "field 'albumDetailScroll'", MyNestedScrollView.class);
    target.albumDetailFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_top, "field 'albumDetailFloatingBarTop'", LinearLayout.class);
    target.songMenuDetailFloatingBar = Utils.findRequiredViewAsType(source, R.id.songmenu_detail_floating_bar, "field 'songMenuDetailFloatingBar'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.songmenu_bar_middle = Utils.findRequiredViewAsType(source, R.id.songmenu_bar_middle, "field 'songmenu_bar_middle'", LinearLayout.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    // A view that needs both a field and a listener is found untyped once and then cast, so a
    // single lookup serves both. The same reference is saved in btnSelectClick for unbind.
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", TextView.class);
    btnSelectClick = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.icn_like_layout, "field 'icn_like_layout' and method 'onViewClicked'");
    target.icn_like_layout = Utils.castView(view, R.id.icn_like_layout, "field 'icn_like_layout'", LinearLayout.class);
    icnLikeLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    // The title-bar right icon, the back button and the share layout route to onViewClick2; the
    // other four clickable views route to onViewClicked. Each handler receives the clicked view v,
    // which lets one handler serve several ids.
    view = Utils.findRequiredView(source, R.id.iv_title_bar_right, "field 'ivTitleBarRight' and method 'onViewClick2'");
    target.ivTitleBarRight = Utils.castView(view, R.id.iv_title_bar_right, "field 'ivTitleBarRight'", ImageView.class);
    titleBarRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    target.contributeLayout = Utils.findRequiredViewAsType(source, R.id.contributeLayout, "field 'contributeLayout'", LinearLayout.class);
    target.contributeTxt = Utils.findRequiredViewAsType(source, R.id.contributeTxt, "field 'contributeTxt'", TextView.class);
    target.contributeImg = Utils.findRequiredViewAsType(source, R.id.contributeImg, "field 'contributeImg'", NetImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rl_play' and method 'onViewClicked'");
    target.rl_play = Utils.castView(view, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    rlPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is needed here, so the view is not cast or stored on the activity. It is
    // still kept in titleBackClick so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClick2'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icn_share_layout, "method 'onViewClick2'");
    icnShareLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick2(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icn_common_layout, "method 'onViewClicked'");
    icnCommonLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clearing below can still
    // reach the activity.
    SongMenuDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the bound view tree.
    target.ivAlbum = null;
    target.tvAlbumName = null;
    target.icnLike = null;
    target.iv_bg = null;
    target.albumDetailContentL = null;
    target.albumDetailScroll = null;
    target.albumDetailFloatingBarTop = null;
    target.songMenuDetailFloatingBar = null;
    target.container = null;
    target.songmenu_bar_middle = null;
    target.rvMusic = null;
    target.btnSelect = null;
    target.titleLayout = null;
    target.llSort = null;
    target.ll_filter = null;
    target.musicFilterView = null;
    target.vDrawerLayout = null;
    target.icn_like_layout = null;
    target.tvComment = null;
    target.tv_follow = null;
    target.ivTitleBarRight = null;
    target.contributeLayout = null;
    target.contributeTxt = null;
    target.contributeImg = null;
    target.rl_play = null;

    // The listeners are removed so the views no longer call into the activity. These seven fields
    // are non-null at this point because the constructor either assigned all of them or threw.
    btnSelectClick.setOnClickListener(null);
    btnSelectClick = null;
    icnLikeLayoutClick.setOnClickListener(null);
    icnLikeLayoutClick = null;
    titleBarRightClick.setOnClickListener(null);
    titleBarRightClick = null;
    rlPlayClick.setOnClickListener(null);
    rlPlayClick = null;
    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
    icnShareLayoutClick.setOnClickListener(null);
    icnShareLayoutClick = null;
    icnCommonLayoutClick.setOnClickListener(null);
    icnCommonLayoutClick = null;
  }
}
