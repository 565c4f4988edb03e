/*
 * Connects the activity's annotated fields to views found by id and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one takes any
 * root. Each lookup throws if the id is missing or the view has the wrong type, so the layout must
 * contain every id used here. unbind sets all the fields to null and refuses a second call.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumCommentActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private AlbumCommentActivity target;

  public AlbumCommentActivity_ViewBinding(AlbumCommentActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCommentActivity_ViewBinding(AlbumCommentActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception message if the lookup fails.
    target.mSmallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'mSmallIcon'", ImageView.class);
    target.mAlbum_cover_blur = Utils.findRequiredViewAsType(source, R.id.mymusic_album_cover_blur, "field 'mAlbum_cover_blur'", ImageView.class);
    target.mHiRes = Utils.findRequiredViewAsType(source, R.id.hiRes, "field 'mHiRes'", ImageView.class);
    target.mArtist = Utils.findRequiredViewAsType(source, R.id.artist, "field 'mArtist'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'mInfo'", TextView.class);
    target.mTrackCount = Utils.findRequiredViewAsType(source, R.id.track_count, "field 'mTrackCount'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'mBack'", ImageButton.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text, "field 'mName'", TextView.class);
    target.mCustomActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_rl, "field 'mCustomActionBar'", RelativeLayout.class);
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", EditText.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", EditText.class);
    target.mCommentCommit = Utils.findRequiredViewAsType(source, R.id.comment_commit, "field 'mCommentCommit'", TextView.class);
    target.mCommentTitleSum = Utils.findRequiredViewAsType(source, R.id.comment_title_length, "field 'mCommentTitleSum'", TextView.class);
    target.mCommentContentSum = Utils.findRequiredViewAsType(source, R.id.comment_content_length, "field 'mCommentContentSum'", TextView.class);
    // The field is typed as plain View, so findRequiredView is used and no cast is needed.
    target.mStatusBarCover = Utils.findRequiredView(source, R.id.mymusic_album_detail_status_bar_cover, "field 'mStatusBarCover'");
  }

  @Override
  public void unbind() {
    AlbumCommentActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmallIcon = null;
    target.mAlbum_cover_blur = null;
    target.mHiRes = null;
    target.mArtist = null;
    target.mInfo = null;
    target.mTrackCount = null;
    target.mBack = null;
    target.mName = null;
    target.mCustomActionBar = null;
    target.mCommentTitle = null;
    target.mCommentContent = null;
    target.mCommentCommit = null;
    target.mCommentTitleSum = null;
    target.mCommentContentSum = null;
    target.mStatusBarCover = null;
  }
}
