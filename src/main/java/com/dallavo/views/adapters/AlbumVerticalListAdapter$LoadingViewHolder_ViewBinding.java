/*
 * Binds the progress bar and status text of the vertical list's loading footer by resource id, and
 * nulls both on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumVerticalListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AlbumVerticalListAdapter.LoadingViewHolder target;

  public AlbumVerticalListAdapter$LoadingViewHolder_ViewBinding(
      AlbumVerticalListAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumVerticalListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
