/*
 * Binds the loading footer holder's progress bar and text to views in its item view by resource
 * id, and nulls both again on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AlbumListAdapter.LoadingViewHolder target;

  public AlbumListAdapter$LoadingViewHolder_ViewBinding(AlbumListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the null check above
    // instead of running twice.
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
