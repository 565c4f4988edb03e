/*
 * Connects a LoadingViewHolder to the progress bar and status text found under the given root
 * view, and clears those references again on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyMusicAlbumAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private MyMusicAlbumAdapter.LoadingViewHolder target;

  public MyMusicAlbumAdapter$LoadingViewHolder_ViewBinding(
      MyMusicAlbumAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if either id is missing or names a view of another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMusicAlbumAdapter.LoadingViewHolder target = this.target;
    // A second unbind call fails here, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
