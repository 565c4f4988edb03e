/*
 * Fills the artist fragment's list and no-result hint fields from its inflated view, and clears
 * them again on unbind.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchArtistFragment_ViewBinding implements Unbinder {
  private SearchArtistFragment target;

  /**
   * Looks up both views by id and type; a missing view makes the lookup throw, with the field name
   * in the message.
   */
  public SearchArtistFragment_ViewBinding(SearchArtistFragment target, View source) {
    this.target = target;

    target.mArtistListView = Utils.findRequiredViewAsType(source, R.id.search_result_artist_list, "field 'mArtistListView'", RecyclerView.class);
    target.mNoResultHint = Utils.findRequiredViewAsType(source, R.id.search_result_artist_none_hint, "field 'mNoResultHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchArtistFragment target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views.
    target.mArtistListView = null;
    target.mNoResultHint = null;
  }
}
