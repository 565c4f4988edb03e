/*
 * Fills the loading row holder's progress bar and text fields from its view and nulls them on
 * unbind. Unbind works once only; a second call throws.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class TrackVerticalListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private TrackVerticalListAdapter.LoadingViewHolder target;

  public TrackVerticalListAdapter$LoadingViewHolder_ViewBinding(
      TrackVerticalListAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // Both ids must exist in the loading layout with matching view classes, or the lookup raises
    // an error naming the field.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackVerticalListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
