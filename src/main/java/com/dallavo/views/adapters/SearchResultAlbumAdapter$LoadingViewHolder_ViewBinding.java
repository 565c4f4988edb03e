/*
 * Binds the paging footer's progress bar and text to the holder's fields, and clears both on
 * unbind. A second unbind throws, because target is already null.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultAlbumAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private SearchResultAlbumAdapter.LoadingViewHolder target;

  public SearchResultAlbumAdapter$LoadingViewHolder_ViewBinding(
      SearchResultAlbumAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // Both views must exist in item_loading_more with these classes, or building the footer holder
    // fails.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultAlbumAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
