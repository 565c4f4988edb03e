/*
 * Connects an ArtistVerticalListAdapter loading-footer holder to its progress bar and text view by
 * id, and unbind clears both fields, once only.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistVerticalListAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private ArtistVerticalListAdapter.LoadingViewHolder target;

  public ArtistVerticalListAdapter$LoadingViewHolder_ViewBinding(
      ArtistVerticalListAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    // A view missing from item_loading_more, or of another class, makes binding fail here with the
    // field name in the message.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'mProgressBar'", ProgressBar.class);
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'mLoadingText'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistVerticalListAdapter.LoadingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes later unbind calls throw.
    this.target = null;

    target.mProgressBar = null;
    target.mLoadingText = null;
  }
}
