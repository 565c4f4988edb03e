/*
 * Connects the views in MusicAlbumActivity's layout to the activity's fields and sends taps on
 * twelve of them to its handler methods. The constructor finds each id under the given root view,
 * casts it to the field's type and stores it on the activity. A view that has a handler also gets
 * a debouncing click listener, and the view is kept in one of this object's own fields. unbind
 * undoes all of this: it nulls every field it set on the activity, detaches each listener and
 * drops the kept views. unbind may run only once per binding.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.universal.widget.NetImageWithProgressView;
import com.dallavo.views.MyScrollView;

public class MusicAlbumActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, and unbind checks it to reject a second call.
   */
  private MusicAlbumActivity target;

  /**
   * These twelve click-view fields exist only so unbind can remove the listeners. unbind nulls the
   * activity's view fields before it reaches the listeners, and several of these views are never
   * stored on the activity at all.
   */
  private View clickIcnLikeLayout;

  private View clickHomePlayList;

  private View clickMusicDetailLayout;

  private View clickFloatingBarAddtoCart;

  private View clickHomeMyMusic;

  private View clickFullView;

  private View clickIcnShareLayout;

  private View clickMusicAlbumMoreDetail;

  private View clickTitleBack;

  private View clickPlayAll;

  private View clickIcnCommonLayout;

  private View clickHomeMusicStore;

  /**
   * Searches from the window's decor view, so it must run after setContentView. Before that the
   * lookups below find nothing and the required-view checks throw.
   */
  public MusicAlbumActivity_ViewBinding(MusicAlbumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. If a view is missing or has the wrong class, the
   * ButterKnife lookup throws and names the field or method from the description string. So
   * removing or retyping one of these ids in the layout fails here, when binding, not later.
   */
  public MusicAlbumActivity_ViewBinding(final MusicAlbumActivity target, View source) {
    this.target = target;

    // Reused for each view that also takes a listener. The view is found once as a plain View,
    // cast for the activity field, and the same reference is kept for unbind.
    View view;
    target.album_detail_scroll = Utils.findRequiredViewAsType(source, R.id.album_detail_scroll, "field 'album_detail_scroll'", MyScrollView.class);
    target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.album_cover_blur, "field 'album_cover_blur'", ImageView.class);
    target.icn_like = Utils.findRequiredViewAsType(source, R.id.icn_like, "field 'icn_like'", ImageView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    // Here and below, the R.id and the field name can differ: album_detail_floating_bar_top goes
    // into mFloatingBarTop, title_name into name, description into hiresDescription. The id
    // decides which view is found; the field only decides where it is stored.
    target.mFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_top, "field 'mFloatingBarTop'", LinearLayout.class);
    target.mFloatingBarMiddle = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_middle, "field 'mFloatingBarMiddle'", LinearLayout.class);
    target.mFloatingBar = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar, "field 'mFloatingBar'", RelativeLayout.class);
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.album_detail_content_l, "field 'mDetailTitle'", FrameLayout.class);
    target.mItemListView = Utils.findRequiredViewAsType(source, R.id.album_detail_list_view, "field 'mItemListView'", RecyclerView.class);
    target.aritst = Utils.findRequiredViewAsType(source, R.id.aritst, "field 'aritst'", TextView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'name'", TextView.class);
    target.hiresDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'hiresDescription'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.music_rate = Utils.findRequiredViewAsType(source, R.id.music_rate, "field 'music_rate'", TextView.class);
    target.music_format = Utils.findRequiredViewAsType(source, R.id.music_format, "field 'music_format'", TextView.class);
    // Found untyped first so one lookup serves both the cast into icn_like_layout and the saved
    // reference. The description names both the field and the method, so a missing id reports both
    // uses.
    view = Utils.findRequiredView(source, R.id.icn_like_layout, "field 'icn_like_layout' and method 'onActionClick'");
    // Throws if the view under icn_like_layout is not a LinearLayout, even though the untyped
    // lookup above succeeded.
    target.icn_like_layout = Utils.castView(view, R.id.icn_like_layout, "field 'icn_like_layout'", LinearLayout.class);
    clickIcnLikeLayout = view;
    // DebouncingOnClickListener ignores a click that comes before clicks are re-enabled on the
    // main thread. That enabled state is shared by all debouncing listeners, so a fast double tap,
    // even on two different views, runs only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed on because icn_like_layout, floating_bar_addto_cart, playAll
        // and icn_common_layout all share onActionClick; this argument is the only way it can tell
        // them apart.
        target.onActionClick(clicked);
      }
    });
    target.tv_default_info = Utils.findRequiredViewAsType(source, R.id.tv_default_info, "field 'tv_default_info'", TextView.class);
    target.mini_player_cover = Utils.findRequiredViewAsType(source, R.id.mini_player_cover, "field 'mini_player_cover'", NetImageWithProgressView.class);
    target.mini_player_action = Utils.findRequiredViewAsType(source, R.id.mini_player_action, "field 'mini_player_action'", ImageView.class);
    target.mini_player_title = Utils.findRequiredViewAsType(source, R.id.mini_player_title, "field 'mini_player_title'", TextView.class);
    target.mini_player_singer = Utils.findRequiredViewAsType(source, R.id.mini_player_singer, "field 'mini_player_singer'", TextView.class);
    target.home_minibar_layout = Utils.findRequiredViewAsType(source, R.id.home_minibar_layout, "field 'home_minibar_layout'", LinearLayout.class);
    // Same pattern as icn_like_layout, except gotoPlayList takes no argument, so the tapped view
    // is not passed on.
    view = Utils.findRequiredView(source, R.id.home_play_list, "field 'home_play_list' and method 'gotoPlayList'");
    target.home_play_list = Utils.castView(view, R.id.home_play_list, "field 'home_play_list'", ImageView.class);
    clickHomePlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoPlayList();
      }
    });
    target.isHires = Utils.findRequiredViewAsType(source, R.id.isHires, "field 'isHires'", ImageView.class);
    target.is360ra = Utils.findRequiredViewAsType(source, R.id.is360ra, "field 'is360ra'", ImageView.class);
    target.mFullIcon = Utils.findRequiredViewAsType(source, R.id.fullIcon, "field 'mFullIcon'", ImageView.class);
    // A tap on music_detail_layout calls showMusicRate with no argument.
    view = Utils.findRequiredView(source, R.id.music_detail_layout, "field 'music_detail_layout' and method 'showMusicRate'");
    target.music_detail_layout = Utils.castView(view, R.id.music_detail_layout, "field 'music_detail_layout'", LinearLayout.class);
    clickMusicDetailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showMusicRate();
      }
    });
    // floating_bar_addto_cart is a TextView. It is cast to that type but shares onActionClick with
    // the layout views above.
    view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart, "field 'floating_bar_addto_cart' and method 'onActionClick'");
    target.floating_bar_addto_cart = Utils.castView(view, R.id.floating_bar_addto_cart, "field 'floating_bar_addto_cart'", TextView.class);
    clickFloatingBarAddtoCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClick(clicked);
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_my_music, "field 'home_my_music' and method 'gotoMyMusic'");
    target.home_my_music = Utils.castView(view, R.id.home_my_music, "field 'home_my_music'", ImageView.class);
    clickHomeMyMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoMyMusic();
      }
    });
    target.rl_full_image = Utils.findRequiredViewAsType(source, R.id.rl_full_image, "field 'rl_full_image'", RelativeLayout.class);
    target.vp_guide_full = Utils.findRequiredViewAsType(source, R.id.vp_guide_full, "field 'vp_guide_full'", ViewPager.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_bottom_full = Utils.findRequiredViewAsType(source, R.id.rl_bottom_full, "field 'rl_bottom_full'", RelativeLayout.class);
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    target.llPoints = Utils.findRequiredViewAsType(source, R.id.ll_points, "field 'llPoints'", LinearLayout.class);
    target.vRedpoint = Utils.findRequiredViewAsType(source, R.id.v_redpoint, "field 'vRedpoint'", ImageView.class);
    target.tv_picIndex = Utils.findRequiredViewAsType(source, R.id.tv_picIndex, "field 'tv_picIndex'", TextView.class);
    // fullView has no field on the activity; it is bound only for its click. clickFullView is the
    // only reference kept to it, and hideFullImage receives the tapped view.
    view = Utils.findRequiredView(source, R.id.fullView, "method 'hideFullImage'");
    clickFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.hideFullImage(clicked);
      }
    });
    // Like fullView, the share, more-detail, back, play-all, common and store views are bound only
    // for clicks and kept only in this object's fields.
    view = Utils.findRequiredView(source, R.id.icn_share_layout, "method 'gotoShare'");
    clickIcnShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.music_album_more_detail, "method 'showAlbumMore'");
    clickMusicAlbumMoreDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showAlbumMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    clickTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getBack();
      }
    });
    // playAll and icn_common_layout lead to the same onActionClick as icn_like_layout and
    // floating_bar_addto_cart.
    view = Utils.findRequiredView(source, R.id.playAll, "method 'onActionClick'");
    clickPlayAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icn_common_layout, "method 'onActionClick'");
    clickIcnCommonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onActionClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_music_store, "method 'gotoMusicStore'");
    clickHomeMusicStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoMusicStore();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be nulled before the activity's fields are
    // cleared. A second call sees null and throws instead of touching the released activity again.
    MusicAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object stays
    // reachable for a while.
    target.album_detail_scroll = null;
    target.album_cover_blur = null;
    target.icn_like = null;
    target.tv_like = null;
    target.mFloatingBarTop = null;
    target.mFloatingBarMiddle = null;
    target.mFloatingBar = null;
    target.mDetailTitle = null;
    target.mItemListView = null;
    target.aritst = null;
    target.smallIcon = null;
    target.name = null;
    target.hiresDescription = null;
    target.tvComment = null;
    target.music_rate = null;
    target.music_format = null;
    target.icn_like_layout = null;
    target.tv_default_info = null;
    target.mini_player_cover = null;
    target.mini_player_action = null;
    target.mini_player_title = null;
    target.mini_player_singer = null;
    target.home_minibar_layout = null;
    target.home_play_list = null;
    target.isHires = null;
    target.is360ra = null;
    target.mFullIcon = null;
    target.music_detail_layout = null;
    target.floating_bar_addto_cart = null;
    target.iv_play = null;
    target.home_my_music = null;
    target.rl_full_image = null;
    target.vp_guide_full = null;
    target.rl_bottom = null;
    target.rl_bottom_full = null;
    target.vpGuide = null;
    target.llPoints = null;
    target.vRedpoint = null;
    target.tv_picIndex = null;

    // Listeners are removed through the saved views because the activity fields are already null,
    // and seven of these views never had an activity field. Removing each listener also drops its
    // hold on the activity captured in the constructor.
    clickIcnLikeLayout.setOnClickListener(null);
    clickIcnLikeLayout = null;
    clickHomePlayList.setOnClickListener(null);
    clickHomePlayList = null;
    clickMusicDetailLayout.setOnClickListener(null);
    clickMusicDetailLayout = null;
    clickFloatingBarAddtoCart.setOnClickListener(null);
    clickFloatingBarAddtoCart = null;
    clickHomeMyMusic.setOnClickListener(null);
    clickHomeMyMusic = null;
    clickFullView.setOnClickListener(null);
    clickFullView = null;
    clickIcnShareLayout.setOnClickListener(null);
    clickIcnShareLayout = null;
    clickMusicAlbumMoreDetail.setOnClickListener(null);
    clickMusicAlbumMoreDetail = null;
    clickTitleBack.setOnClickListener(null);
    clickTitleBack = null;
    clickPlayAll.setOnClickListener(null);
    clickPlayAll = null;
    clickIcnCommonLayout.setOnClickListener(null);
    clickIcnCommonLayout = null;
    clickHomeMusicStore.setOnClickListener(null);
    clickHomeMusicStore = null;
  }
}
