/*
 * Binds RankingCommentListActivity's titleName, rvComment and iv_no_data fields to views found by
 * id under the given root. Debounced click listeners on title_back and tv_add_comment both call
 * onViewClicked. The two clickable views are kept as fields so unbind can remove their listeners
 * after clearing the three view fields.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class RankingCommentListActivity_ViewBinding implements Unbinder {
  private RankingCommentListActivity target;

  private View titleBackView;

  private View addCommentView;

  /**
   * Uses the activity window's decor view as the lookup root, so the content view must be set
   * before binding.
   */
  public RankingCommentListActivity_ViewBinding(RankingCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankingCommentListActivity_ViewBinding(final RankingCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // Each required lookup throws if the id is missing or the view is not of the given type,
    // naming the field in the message.
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_comment, "method 'onViewClicked'");
    addCommentView = view;
    // Both listeners send the tapped view to the same handler, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RankingCommentListActivity target = this.target;
    // Calling unbind a second time throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvComment = null;
    target.iv_no_data = null;

    // The listeners hold target, so clearing them with the fields drops the views' references to
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
