/*
 * Binds a loading footer holder's progress bar and status text to views found by id in the source
 * view, and sets both fields back to null on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultArtistAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private SearchResultArtistAdapter.LoadingViewHolder target;

  @UiThread
  public SearchResultArtistAdapter$LoadingViewHolder_ViewBinding(
      SearchResultArtistAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // A lookup throws when the id is absent or the view has another class, naming the field in its
    // message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultArtistAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
