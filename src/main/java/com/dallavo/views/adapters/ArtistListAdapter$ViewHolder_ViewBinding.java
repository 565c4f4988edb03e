/*
 * Connects an ArtistListAdapter row holder to its views: the constructor finds the image, the name
 * text and the clickable row container in the item view and stores them in the holder, and unbind
 * releases them, once only.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class ArtistListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArtistListAdapter.ViewHolder target;

  public ArtistListAdapter$ViewHolder_ViewBinding(ArtistListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookups use the same ids as the holder's @BindView annotations; a missing or wrongly
    // typed view stops binding with an error naming the field.
    target.mArtistImage = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'mArtistImage'", ImageView.class);
    target.mArtistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'mArtistName'", TextView.class);
    target.mArtistListItem = Utils.findRequiredViewAsType(source, R.id.artist_list_item, "field 'mArtistListItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ArtistListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than silently succeed.
    this.target = null;

    target.mArtistImage = null;
    target.mArtistName = null;
    target.mArtistListItem = null;
  }
}
