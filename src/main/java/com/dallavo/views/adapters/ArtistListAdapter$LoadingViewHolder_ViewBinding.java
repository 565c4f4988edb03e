/*
 * Connects an ArtistListAdapter loading-row holder to its views: the constructor finds the
 * progress bar and the text view inside the item view and assigns them to the holder's fields, and
 * unbind clears those fields again.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private ArtistListAdapter.LoadingViewHolder target;

  public ArtistListAdapter$LoadingViewHolder_ViewBinding(ArtistListAdapter.LoadingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the layout has no view with that id or it is of another type;
    // the quoted field name goes into that error message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistListAdapter.LoadingViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind on the same instance throws here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
