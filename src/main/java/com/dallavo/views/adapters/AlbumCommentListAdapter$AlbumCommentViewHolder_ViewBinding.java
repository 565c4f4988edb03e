/*
 * Looks up each view of a comment row by id in the inflated row and stores it in the matching
 * AlbumCommentViewHolder field, casting it to the widget type the field expects. unbind() nulls
 * the stored holder reference before clearing the fields, so a second unbind call throws
 * IllegalStateException instead of clearing fields again.
 */
package com.dallavo.views.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AlbumCommentListAdapter$AlbumCommentViewHolder_ViewBinding implements Unbinder {
  private AlbumCommentListAdapter.AlbumCommentViewHolder target;

  public AlbumCommentListAdapter$AlbumCommentViewHolder_ViewBinding(
      AlbumCommentListAdapter.AlbumCommentViewHolder target, View source) {
    this.target = target;

    // mCommentAll is only used as a click target, so it is fetched as a plain View with no type
    // check; a missing id still makes the lookup throw, with the quoted field name in the message.
    target.mCommentAll = Utils.findRequiredView(source, R.id.comment_all_ll, "field 'mCommentAll'");
    target.mCommentTitle = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'mCommentTitle'", TextView.class);
    target.mCommentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'mCommentName'", TextView.class);
    target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
    target.mCommentRedit = Utils.findRequiredViewAsType(source, R.id.comment_redit, "field 'mCommentRedit'", ImageView.class);
    target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
    target.mCommentPhoto = Utils.findRequiredViewAsType(source, R.id.comment_photo, "field 'mCommentPhoto'", ImageView.class);
    target.mCommentItemTop = Utils.findRequiredViewAsType(source, R.id.comment_item_top, "field 'mCommentItemTop'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumCommentListAdapter.AlbumCommentViewHolder target = this.target;
    // Guard against double unbinding: the first call nulls this.target, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentAll = null;
    target.mCommentTitle = null;
    target.mCommentName = null;
    target.mCommentContent = null;
    target.mCommentRedit = null;
    target.mCommentTime = null;
    target.mCommentPhoto = null;
    target.mCommentItemTop = null;
  }
}
