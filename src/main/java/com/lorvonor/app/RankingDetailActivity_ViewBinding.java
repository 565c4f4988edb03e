/*
 * Binds the ranking screen's views and clicks with ButterKnife. The constructor looks up each
 * required view by id, stores it in the activity's field, and gives five clickable views a
 * debouncing listener that calls onViewClicked. unbind reverses this once by clearing the
 * activity's fields and removing those listeners; a second call throws.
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
import com.dallavo.views.MyNestedScrollView;

public class RankingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private RankingDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners; title_back,
   * icn_common_layout and ll_filter have no field in the activity.
   */
  private View btnSelectView;
  private View rlPlayView;
  private View titleBackView;
  private View iconCommonLayoutView;
  private View llFilterView;

  /**
   * Binds against the whole window, so every id must be present somewhere in the activity's
   * content.
   */
  public RankingDetailActivity_ViewBinding(RankingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingDetailActivity_ViewBinding(final RankingDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws, naming the field in the message, if the id is missing or the view is of
    // another type, so a layout change that drops or retypes a view fails here at bind time.
    target.albumDetailScroll = Utils.findRequiredViewAsType(source, R.id.album_detail_scroll, "field 'albumDetailScroll'", MyNestedScrollView.class);
    target.mFloatingBarTop = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_top, "field 'mFloatingBarTop'", LinearLayout.class);
    target.mFloatingBar = Utils.findRequiredViewAsType(source, R.id.songmenu_detail_floating_bar, "field 'mFloatingBar'", RelativeLayout.class);
    target.mFloatingBarMiddle = Utils.findRequiredViewAsType(source, R.id.songmenu_bar_middle, "field 'mFloatingBarMiddle'", LinearLayout.class);
    target.rvMusic = Utils.findRequiredViewAsType(source, R.id.rv_music, "field 'rvMusic'", RecyclerView.class);
    // The view is looked up once and then cast, because it serves both as the btnSelect field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", TextView.class);
    btnSelectView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, which stops
    // a double tap from starting two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rl_play' and method 'onViewClicked'");
    target.rl_play = Utils.castView(view, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    rlPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.btn_filter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btn_filter'", TextView.class);
    // Click-only binding: the view is wired to onViewClicked but not stored in the activity.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icn_common_layout, "method 'onViewClicked'");
    iconCommonLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    llFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RankingDetailActivity target = this.target;
    // A second unbind throws rather than clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above works even if a later step
    // fails.
    this.target = null;

    target.albumDetailScroll = null;
    target.mFloatingBarTop = null;
    target.mFloatingBar = null;
    target.mFloatingBarMiddle = null;
    target.rvMusic = null;
    target.btnSelect = null;
    target.titleName = null;
    target.titleLayout = null;
    target.tvCategoryName = null;
    target.llSort = null;
    target.musicFilterView = null;
    target.vDrawerLayout = null;
    target.iv_bg = null;
    target.tvComment = null;
    target.rl_play = null;
    target.iv_filter = null;
    target.btn_filter = null;

    // Removing the listeners stops late clicks from calling into an activity whose fields are now
    // null.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    rlPlayView.setOnClickListener(null);
    rlPlayView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    iconCommonLayoutView.setOnClickListener(null);
    iconCommonLayoutView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
