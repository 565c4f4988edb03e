/*
 * Looks up the ten views of one purchased-album row under the given root and stores them in the
 * matching fields of a MyMusicAlbumViewHolder. Unbind later nulls those same fields so the holder
 * no longer keeps the views. Each lookup must find a view of the stated type or construction
 * fails, and unbind may run only once.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyMusicAlbumAdapter$MyMusicAlbumViewHolder_ViewBinding implements Unbinder {
  private MyMusicAlbumAdapter.MyMusicAlbumViewHolder target;

  public MyMusicAlbumAdapter$MyMusicAlbumViewHolder_ViewBinding(
      MyMusicAlbumAdapter.MyMusicAlbumViewHolder target,
      View source) {
    this.target = target;

    // Each lookup takes the view id, a field description used in the error message when the view
    // is missing or of another type, and the expected class.
    target.mAlbumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'mAlbumImage'", ImageView.class);
    target.mAlbumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'mAlbumTitle'", TextView.class);
    target.mAlbumArtist = Utils.findRequiredViewAsType(source, R.id.album_artist, "field 'mAlbumArtist'", TextView.class);
    target.mAlbumContentCount = Utils.findRequiredViewAsType(source, R.id.album_content_count, "field 'mAlbumContentCount'", TextView.class);
    target.mAlbumPurchaseDate = Utils.findRequiredViewAsType(source, R.id.album_purchase_date, "field 'mAlbumPurchaseDate'", TextView.class);
    target.mTrackDownloadCount = Utils.findRequiredViewAsType(source, R.id.track_download_count, "field 'mTrackDownloadCount'", TextView.class);
    target.mAlbumListItem = Utils.findRequiredViewAsType(source, R.id.mymusic_album_list_item, "field 'mAlbumListItem'", LinearLayout.class);
    target.mMusicComment = Utils.findRequiredViewAsType(source, R.id.mymusic_comment, "field 'mMusicComment'", TextView.class);
    target.mMusicCommentRl = Utils.findRequiredViewAsType(source, R.id.mymusic_comment_rl, "field 'mMusicCommentRl'", RelativeLayout.class);
    target.mMusicCommentFail = Utils.findRequiredViewAsType(source, R.id.mymusic_comment_review_fail, "field 'mMusicCommentFail'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMusicAlbumAdapter.MyMusicAlbumViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.mAlbumImage = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumContentCount = null;
    target.mAlbumPurchaseDate = null;
    target.mTrackDownloadCount = null;
    target.mAlbumListItem = null;
    target.mMusicComment = null;
    target.mMusicCommentRl = null;
    target.mMusicCommentFail = null;
  }
}
