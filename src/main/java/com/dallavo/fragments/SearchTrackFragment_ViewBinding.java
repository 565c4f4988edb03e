/*
 * ButterKnife binding for SearchTrackFragment: the constructor finds the track RecyclerView and
 * the no-result TextView in the inflated root and writes them into the fragment's package-visible
 * fields, and unbind sets those fields and its own target back to null.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchTrackFragment_ViewBinding implements Unbinder {
  private SearchTrackFragment target;

  public SearchTrackFragment_ViewBinding(SearchTrackFragment target, View source) {
    this.target = target;

    target.mTrackListView = Utils.findRequiredViewAsType(source, R.id.search_result_track_list, "field 'mTrackListView'", RecyclerView.class);
    target.mNoResultHint = Utils.findRequiredViewAsType(source, R.id.search_result_track_none_hint, "field 'mNoResultHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchTrackFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackListView = null;
    target.mNoResultHint = null;
  }
}
