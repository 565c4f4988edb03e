/*
 * Binds HomeLatestReleaseActivity's annotated fields to views under a given root and routes clicks
 * on four views to its onViewClicked; unbind undoes both. Each lookup goes through
 * Utils.findRequiredView or findRequiredViewAsType, which fail with the quoted field or method
 * name when a view is missing or has the wrong type. The four clickable views are kept in fields
 * so that unbind can detach their listeners.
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

public class HomeLatestReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private HomeLatestReleaseActivity target;

  private View llFilterView;

  private View llSortView;

  private View titleBackView;

  private View tvReloadView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public HomeLatestReleaseActivity_ViewBinding(HomeLatestReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeLatestReleaseActivity_ViewBinding(final HomeLatestReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in field order; the first missing id throws and leaves the later fields unset.
    target.btnFilter = Utils.findRequiredViewAsType(source, R.id.btn_filter, "field 'btnFilter'", TextView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", TextView.class);
    target.rvCategoryMusic = Utils.findRequiredViewAsType(source, R.id.rv_category_music, "field 'rvCategoryMusic'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    llFilterView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap on filter or sort does not open two drawers or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    tvReloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeLatestReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeat call fail at the check above instead of
    // clearing the fields a second time.
    this.target = null;

    // Nulling the fields drops the activity's view references after unbind.
    target.btnFilter = null;
    target.btnSort = null;
    target.rvCategoryMusic = null;
    target.drawerLayout = null;
    target.musicFilterView = null;
    target.titleName = null;
    target.btnSelect = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;
    target.iv_filter = null;
    target.iv_sort = null;

    // Removing each listener breaks the chain from the view through the listener back to the
    // activity.
    llFilterView.setOnClickListener(null);
    llFilterView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    tvReloadView.setOnClickListener(null);
    tvReloadView = null;
  }
}
