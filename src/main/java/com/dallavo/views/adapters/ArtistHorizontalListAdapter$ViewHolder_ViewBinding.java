/*
 * Attaches the artist icon, name, icon container and row root of one artist row to its holder, and
 * unbind sets each of those four fields back to null. Each lookup throws if the id is missing from
 * the inflated layout or belongs to another view type.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistHorizontalListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistHorizontalListAdapter.ViewHolder target;

  public ArtistHorizontalListAdapter$ViewHolder_ViewBinding(ArtistHorizontalListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mArtistIcon = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'mArtistIcon'", ImageView.class);
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'mArtistName'", TextView.class);
    target.mArtistIconLayout = Utils.findRequiredViewAsType(source, R.id.artist_image_layout, "field 'mArtistIconLayout'", LinearLayout.class);
    target.artistItemMain = Utils.findRequiredViewAsType(source, R.id.artist_item_main, "field 'artistItemMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtistHorizontalListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArtistIcon = null;
    target.mArtistName = null;
    target.mArtistIconLayout = null;
    target.artistItemMain = null;
  }
}
