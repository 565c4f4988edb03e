/*
 * Binds the three comment text views and the action bar views of AlbumCommentSingleActivity by id,
 * and clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup is required, so a missing or wrongly typed view makes ButterKnife's Utils throw an error
 * that names the field. unbind nulls each field and the target, and calling it twice throws
 * IllegalStateException.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumCommentSingleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind has run.
   */
  private AlbumCommentSingleActivity target;

  public AlbumCommentSingleActivity_ViewBinding(AlbumCommentSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCommentSingleActivity_ViewBinding(AlbumCommentSingleActivity target, View source) {
    this.target = target;

    target.mSingleCommentTitle = Utils.findRequiredViewAsType(source, R.id.single_comment_title,
        "field 'mSingleCommentTitle'", TextView.class);
    target.mSingleCommentName = Utils.findRequiredViewAsType(source, R.id.single_comment_name,
        "field 'mSingleCommentName'", TextView.class);
    target.mSingleCommentContent = Utils.findRequiredViewAsType(source, R.id.single_comment_content,
        "field 'mSingleCommentContent'", TextView.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text,
        "field 'mActionBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'mBack'", ImageButton.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_rl, "field 'mActionBar'", RelativeLayout.class);
    // The status bar cover is bound as a plain View, without a type check.
    target.mStatusBar = Utils.findRequiredView(source, R.id.mymusic_album_detail_status_bar_cover, "field 'mStatusBar'");
  }

  @Override
  public void unbind() {
    AlbumCommentSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSingleCommentTitle = null;
    target.mSingleCommentName = null;
    target.mSingleCommentContent = null;
    target.mActionBarTitle = null;
    target.mBack = null;
    target.mActionBar = null;
    target.mStatusBar = null;
  }
}
