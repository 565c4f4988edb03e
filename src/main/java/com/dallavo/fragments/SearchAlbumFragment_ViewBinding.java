/*
 * Fills the album fragment's list and no-result hint fields from its inflated view, and clears
 * them again on unbind.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchAlbumFragment_ViewBinding implements Unbinder {
  private SearchAlbumFragment target;

  /**
   * Looks up both views by id and type; a missing view makes the lookup throw, with the field name
   * in the message.
   */
  public SearchAlbumFragment_ViewBinding(SearchAlbumFragment target, View source) {
    this.target = target;

    target.mAlbumListView = Utils.findRequiredViewAsType(source, R.id.search_result_album_list, "field 'mAlbumListView'", RecyclerView.class);
    target.mNoResultHint = Utils.findRequiredViewAsType(source, R.id.search_result_album_none_hint, "field 'mNoResultHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAlbumFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds these views.
    target.mAlbumListView = null;
    target.mNoResultHint = null;
  }
}
