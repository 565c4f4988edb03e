/*
 * Connects the four action views of a MusicMoreActionPop3 layout to its onViewClicked. The binding
 * is created by ButterKnife.bind in the popup's init, and each view is looked up with
 * findRequiredView. That call throws if the inflated layout lacks an id, and the quoted string
 * names the method in that error. DebouncingOnClickListener filters rapid repeat taps, so one
 * burst of taps fires a single action.
 */
package com.lorvonor.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicMoreActionPop3_ViewBinding implements Unbinder {
  private MusicMoreActionPop3 target;

  /**
   * The four bound views are kept so unbind can remove their listeners and drop the references.
   */
  private View buyVipView;
  private View addToListView;
  private View shareView;
  private View albumView;

  public MusicMoreActionPop3_ViewBinding(final MusicMoreActionPop3 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "method 'onViewClicked'");
    buyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "method 'onViewClicked'");
    addToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // This guard makes unbind a one-time call. The second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Setting the listeners to null breaks the link from each view back to the popup.
    buyVipView.setOnClickListener(null);
    buyVipView = null;
    addToListView.setOnClickListener(null);
    addToListView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
