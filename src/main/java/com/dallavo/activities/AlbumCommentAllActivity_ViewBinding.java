/*
 * Binds the view fields of AlbumCommentAllActivity to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view; the two-argument
 * one searches any root it is given. Every lookup is required, so a missing or wrongly typed view
 * makes ButterKnife's Utils throw an error that names the field. unbind nulls each field and the
 * stored target, and a second call throws IllegalStateException.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;
import com.dallavo.views.PullToRefreshLayout;

public class AlbumCommentAllActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind has run.
   */
  private AlbumCommentAllActivity target;

  public AlbumCommentAllActivity_ViewBinding(AlbumCommentAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumCommentAllActivity_ViewBinding(AlbumCommentAllActivity target, View source) {
    this.target = target;

    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text,
        "field 'mActionBarTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.action_bar_back, "field 'mBack'", ImageButton.class);
    target.mCommentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'mCommentRecycler'", RecyclerView.class);
    // The status bar cover is bound as a plain View, so no type check applies to it.
    target.mStatusBar = Utils.findRequiredView(source, R.id.mymusic_album_detail_status_bar_cover, "field 'mStatusBar'");
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar_rl, "field 'mActionBar'", RelativeLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'mPtrFrameLayout'", PullToRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumCommentAllActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarTitle = null;
    target.mBack = null;
    target.mCommentRecycler = null;
    target.mStatusBar = null;
    target.mActionBar = null;
    target.mPtrFrameLayout = null;
    target.mEmptyText = null;
  }
}
