// Generated code from Butter Knife. Do not modify!
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dallavo.R;
import com.lorvonor.widget.MusicFilterView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires the activity's views and click handlers from its layout and clears them again in unbind;
 * one instance serves one activity until unbind.
 */
public class CategoryMusicActivity_ViewBinding implements Unbinder {
  private CategoryMusicActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove its listener.
   */
  private View view7f0f00dd;

  private View view7f0f00ea;

  private View view7f0f00eb;

  private View view7f0f00ec;

  @UiThread
  public CategoryMusicActivity_ViewBinding(CategoryMusicActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryMusicActivity_ViewBinding(final CategoryMusicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rvCategoryMusic = Utils.findRequiredViewAsType(source, R.id.rv_category_music, "field 'rvCategoryMusic'", RecyclerView.class);
    target.btnSort = Utils.findRequiredViewAsType(source, R.id.btn_sort, "field 'btnSort'", TextView.class);
    target.btnSelect = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'btnSelect'", TextView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.musicFilterView = Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'", MusicFilterView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.iv_sort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'iv_sort'", ImageView.class);
    target.iv_filter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    // title_back, tv_reload, ll_filter and ll_sort all go to the one onViewClicked, which receives
    // the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view7f0f00dd = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reload, "method 'onViewClicked'");
    view7f0f00ea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    view7f0f00eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    view7f0f00ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is nulled, so the fields below can still be cleared.
    CategoryMusicActivity target = this.target;
    // A second unbind throws, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the layout; using them after unbind
    // gives a NullPointerException.
    target.rvCategoryMusic = null;
    target.btnSort = null;
    target.btnSelect = null;
    target.titleName = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;
    target.musicFilterView = null;
    target.drawerLayout = null;
    target.iv_sort = null;
    target.iv_filter = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    view7f0f00dd.setOnClickListener(null);
    view7f0f00dd = null;
    view7f0f00ea.setOnClickListener(null);
    view7f0f00ea = null;
    view7f0f00eb.setOnClickListener(null);
    view7f0f00eb = null;
    view7f0f00ec.setOnClickListener(null);
    view7f0f00ec = null;
  }
}
