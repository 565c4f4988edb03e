/*
 * Connects DownloadMorePop to its inflated layout. The constructor looks up both action views,
 * which must exist, and installs click handlers that call the popup's onViewClicked. unbind
 * detaches those handlers and drops every reference, and calling it a second time throws
 * IllegalStateException.
 */
package com.dallavo.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DownloadMorePop_ViewBinding implements Unbinder {
  private DownloadMorePop target;

  private View viewSendToNext;

  private View viewAddToPlayList;

  public DownloadMorePop_ViewBinding(final DownloadMorePop target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the string names the binding target in that error.
    view = Utils.findRequiredView(source, R.id.sendToNext, "method 'onViewClicked'");
    viewSendToNext = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToPlayList, "method 'onViewClicked'");
    viewAddToPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadMorePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSendToNext.setOnClickListener(null);
    viewSendToNext = null;
    viewAddToPlayList.setOnClickListener(null);
    viewAddToPlayList = null;
  }
}
