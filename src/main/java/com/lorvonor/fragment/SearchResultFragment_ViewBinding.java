// Generated code from Butter Knife. Do not modify!
package com.lorvonor.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dallavo.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills SearchResultFragment's result list and empty-text fields from the fragment's view. No
 * listeners are attached, so unbind only clears the two fields.
 */
public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.searchResultRecycler = Utils.findRequiredViewAsType(source, R.id.search_result_recycler, "field 'searchResultRecycler'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchResultRecycler = null;
    target.tvNoData = null;
  }
}
