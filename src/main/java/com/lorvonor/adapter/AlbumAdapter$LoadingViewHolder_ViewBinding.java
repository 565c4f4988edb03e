/*
 * Binds the progress bar and text of the paging footer row into an AlbumAdapter.LoadingViewHolder,
 * and unbind sets both fields back to null once.
 */
package com.lorvonor.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.LoadingViewHolder target;

  @UiThread
  public AlbumAdapter$LoadingViewHolder_ViewBinding(AlbumAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is absent from source or holds a view of
    // another class.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.LoadingViewHolder target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
