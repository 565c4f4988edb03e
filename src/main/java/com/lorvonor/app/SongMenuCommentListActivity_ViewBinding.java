/*
 * Binds SongMenuCommentListActivity's six views and wires the back and add-comment views to its
 * shared onViewClicked(View). Lookups go through ButterKnife's required-view helpers, which throw
 * with the quoted field or method name when the layout lacks an id or gives it another type.
 * unbind clears each field set here and both listeners, and refuses a second call.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SongMenuCommentListActivity_ViewBinding implements Unbinder {
  private SongMenuCommentListActivity target;

  private View titleBackView;

  private View addCommentView;

  /**
   * The decor view is the lookup root, so the content view must already be set.
   */
  public SongMenuCommentListActivity_ViewBinding(SongMenuCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongMenuCommentListActivity_ViewBinding(final SongMenuCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_network_error, "field 'llNetworkError'", LinearLayout.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rlError'", RelativeLayout.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    // Both clickable views share one handler, which receives the clicked view and branches on its
    // id; the references are kept so unbind can detach them.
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SongMenuCommentListActivity target = this.target;
    // Throws if the bindings were already cleared, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.rvComment = null;
    target.llNoData = null;
    target.llNetworkError = null;
    target.rlError = null;
    target.iv_no_data = null;

    // Removing the listeners stops late clicks from reaching an activity whose view fields are now
    // null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    addCommentView.setOnClickListener(null);
    addCommentView = null;
  }
}
