/*
 * Binds the progress bar and status text of the track search footer holder to views found by id,
 * and sets both back to null on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultTrackAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private SearchResultTrackAdapter.LoadingViewHolder target;

  @UiThread
  public SearchResultTrackAdapter$LoadingViewHolder_ViewBinding(
      SearchResultTrackAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the source view or the view is of another class,
    // naming the field in its message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultTrackAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target already null, any further unbind hits the check above and throws.
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
