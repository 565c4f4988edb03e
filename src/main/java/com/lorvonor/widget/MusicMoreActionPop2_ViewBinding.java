/*
 * Wires the three action views of a MusicMoreActionPop2 layout to its onViewClicked, and can later
 * detach them. The binding is created by ButterKnife.bind in the popup's init. findRequiredView
 * throws if an id is missing from the inflated layout, and the quoted text names the method in
 * that error. DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap
 * triggers only one action.
 */
package com.lorvonor.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicMoreActionPop2_ViewBinding implements Unbinder {
  private MusicMoreActionPop2 target;

  /**
   * These views are kept only so that unbind can clear their listeners.
   */
  private View sendToNextView;
  private View addToPlayListView;
  private View addToSonyMenuView;

  public MusicMoreActionPop2_ViewBinding(final MusicMoreActionPop2 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sendToNext, "method 'onViewClicked'");
    sendToNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToPlayList, "method 'onViewClicked'");
    addToPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToSonyMenu, "method 'onViewClicked'");
    addToSonyMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // unbind is allowed only once. The first call sets target to null, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    sendToNextView.setOnClickListener(null);
    sendToNextView = null;
    addToPlayListView.setOnClickListener(null);
    addToPlayListView = null;
    addToSonyMenuView.setOnClickListener(null);
    addToSonyMenuView = null;
  }
}
