/*
 * Finds each view the SearchActivity fields need inside a source view, casts it to the field's
 * type and assigns it directly to that field, then wires the filter and cancel views to
 * onViewClicked through debouncing click listeners. The one-argument constructor uses the
 * activity's decor view as the source, so it must run after setContentView or the required lookups
 * fail. unbind undoes all of this by nulling every bound field and listener, and can succeed only
 * once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorvonor.widget.MusicFilterView;
import com.dallavo.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks that the bindings were already cleared.
   */
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View searchFilterView;

  private View searchCancelView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view, which contains the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.vDrawerLayout =
        Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'vDrawerLayout'",
            DrawerLayout.class);
    target.vSearchBox =
        Utils.findRequiredViewAsType(source, R.id.search_box, "field 'vSearchBox'", EditText.class);
    // The search_filter view is looked up once and serves both as the vSearchFilter field and as a
    // click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_filter,
        "field 'vSearchFilter' and method 'onViewClicked'");
    target.vSearchFilter = Utils.castView(view, R.id.search_filter, "field 'vSearchFilter'",
        TextView.class);
    searchFilterView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vSearchClear =
        Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'vSearchClear'",
            ImageView.class);
    target.vHistoryLayout =
        Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'vHistoryLayout'",
            LinearLayout.class);
    target.rvHotSearch =
        Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'",
            RecyclerView.class);
    target.vHistoryRecycler =
        Utils.findRequiredViewAsType(source, R.id.search_history_recycler, "field 'vHistoryRecycler'",
            RecyclerView.class);
    target.vRecommendLayout =
        Utils.findRequiredViewAsType(source, R.id.search_recommend_layout, "field 'vRecommendLayout'",
            LinearLayout.class);
    target.vRecommendSimple =
        Utils.findRequiredViewAsType(source, R.id.search_recommend_simple, "field 'vRecommendSimple'",
            TextView.class);
    target.rvSearchKey =
        Utils.findRequiredViewAsType(source, R.id.search_recommend_recycler, "field 'rvSearchKey'",
            RecyclerView.class);
    target.vResultLayout =
        Utils.findRequiredViewAsType(source, R.id.search_result_layout, "field 'vResultLayout'",
            LinearLayout.class);
    target.vResultTabLayout =
        Utils.findRequiredViewAsType(source, R.id.search_result_tab, "field 'vResultTabLayout'",
            TabLayout.class);
    target.vResultViewPager =
        Utils.findRequiredViewAsType(source, R.id.search_result_pager, "field 'vResultViewPager'",
            ViewPager.class);
    target.musicFilterView =
        Utils.findRequiredViewAsType(source, R.id.music_filter_view, "field 'musicFilterView'",
            MusicFilterView.class);
    // search_cancel has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.search_cancel,
        "method 'onViewClicked'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.vDrawerLayout = null;
    target.vSearchBox = null;
    target.vSearchFilter = null;
    target.vSearchClear = null;
    target.vHistoryLayout = null;
    target.rvHotSearch = null;
    target.vHistoryRecycler = null;
    target.vRecommendLayout = null;
    target.vRecommendSimple = null;
    target.rvSearchKey = null;
    target.vResultLayout = null;
    target.vResultTabLayout = null;
    target.vResultViewPager = null;
    target.musicFilterView = null;

    // Listeners are detached so the views no longer call back into the activity.
    searchFilterView.setOnClickListener(null);
    searchFilterView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
  }
}
