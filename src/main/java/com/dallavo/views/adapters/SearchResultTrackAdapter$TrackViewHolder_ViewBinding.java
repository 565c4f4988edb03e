/*
 * Binds the title, album text and clickable row container of a track search-result holder to views
 * found by id in the source, and sets all three back to null on unbind.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SearchResultTrackAdapter$TrackViewHolder_ViewBinding implements Unbinder {
  private SearchResultTrackAdapter.TrackViewHolder target;

  @UiThread
  public SearchResultTrackAdapter$TrackViewHolder_ViewBinding(
      SearchResultTrackAdapter.TrackViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if its id is missing from the source
    // view or the view is of another class.
    target.mTrackTitle = Utils.findRequiredViewAsType(source, R.id.search_result_track_title, "field 'mTrackTitle'", TextView.class);
    target.mTrackAlbum = Utils.findRequiredViewAsType(source, R.id.search_result_track_album, "field 'mTrackAlbum'", TextView.class);
    target.mTrackListItem = Utils.findRequiredViewAsType(source, R.id.search_result_item_track, "field 'mTrackListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultTrackAdapter.TrackViewHolder target = this.target;
    // Nulling target first means only the first unbind clears the fields; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTrackTitle = null;
    target.mTrackAlbum = null;
    target.mTrackListItem = null;
  }
}
