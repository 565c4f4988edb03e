/*
 * Binds the progress bar and status text of the loading-footer row to the loading holder on
 * construction, and nulls both on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FollowedAlbumListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private FollowedAlbumListAdapter.LoadingViewHolder target;

  public FollowedAlbumListAdapter$LoadingViewHolder_ViewBinding(FollowedAlbumListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // The footer layout must contain loading_icon as a ProgressBar and loading_text as a TextView,
    // or construction throws.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowedAlbumListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
