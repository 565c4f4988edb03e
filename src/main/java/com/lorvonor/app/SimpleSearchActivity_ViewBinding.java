/*
 * Connects a SimpleSearchActivity to its layout. The constructor fills each view field by id and
 * routes clicks on the cancel button to onViewClicked through a debounced listener. unbind may run
 * only once; it nulls those fields and removes the listener.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SimpleSearchActivity_ViewBinding implements Unbinder {
  private SimpleSearchActivity target;

  private View cancelClick;

  /**
   * Searches the window's decor view, so ids anywhere in the activity's hierarchy are found.
   */
  public SimpleSearchActivity_ViewBinding(SimpleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SimpleSearchActivity_ViewBinding(final SimpleSearchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different class, and the quoted
    // text names the field in that error.
    target.vDrawerLayout = Utils.findRequiredViewAsType(source, R.id.search_drawer_layout, "field 'vDrawerLayout'", DrawerLayout.class);
    target.vSearchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'vSearchBox'", EditText.class);
    target.vSearchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'vSearchClear'", ImageView.class);
    target.vHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'vHistoryLayout'", LinearLayout.class);
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
    target.vRecommendLayout = Utils.findRequiredViewAsType(source, R.id.search_recommend_layout, "field 'vRecommendLayout'", LinearLayout.class);
    target.vRecommendSimple = Utils.findRequiredViewAsType(source, R.id.search_recommend_simple, "field 'vRecommendSimple'", TextView.class);
    target.rvSearchKey = Utils.findRequiredViewAsType(source, R.id.search_recommend_recycler, "field 'rvSearchKey'", RecyclerView.class);
    target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'searchResultRecycler'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    cancelClick = view;
    // The handler captures target and passes the clicked view, which lets onViewClicked switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SimpleSearchActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDrawerLayout = null;
    target.vSearchBox = null;
    target.vSearchClear = null;
    target.vHistoryLayout = null;
    target.rvHotSearch = null;
    target.vRecommendLayout = null;
    target.vRecommendSimple = null;
    target.rvSearchKey = null;
    target.searchResultRecycler = null;
    target.tvNoData = null;

    // Removing the listener drops the cancel view's hold on the activity through the captured
    // target.
    cancelClick.setOnClickListener(null);
    cancelClick = null;
  }
}
