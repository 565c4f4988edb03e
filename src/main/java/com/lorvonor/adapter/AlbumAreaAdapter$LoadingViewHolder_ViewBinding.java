/*
 * Binds the progress bar and status text of the loading row into an
 * AlbumAreaAdapter.LoadingViewHolder; unbind clears both fields and the holder reference, and it
 * can do so only once.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumAreaAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AlbumAreaAdapter.LoadingViewHolder target;

  public AlbumAreaAdapter$LoadingViewHolder_ViewBinding(AlbumAreaAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Field names differ from the ids here: loading_icon fills mProgressBar and loading_text fills
    // mLoadingText.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumAreaAdapter.LoadingViewHolder target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
