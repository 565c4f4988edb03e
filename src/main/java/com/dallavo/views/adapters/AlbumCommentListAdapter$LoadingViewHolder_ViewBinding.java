/*
 * Fills the loading row's progress bar and status text fields from the row's layout by id, and
 * nulls them on unbind(). A second unbind throws IllegalStateException because the holder
 * reference is cleared first.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumCommentListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AlbumCommentListAdapter.LoadingViewHolder target;

  public AlbumCommentListAdapter$LoadingViewHolder_ViewBinding(
      AlbumCommentListAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // The quoted descriptions only appear in the exception thrown when an id is absent from the
    // inflated layout.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumCommentListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
