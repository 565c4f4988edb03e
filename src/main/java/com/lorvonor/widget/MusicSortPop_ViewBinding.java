/*
 * Connects six option views inside a MusicSortPop layout to that popup's single onViewClicked
 * handler, and disconnects them again later. The constructor looks up each view by id in the given
 * root, keeps a reference to it and installs a debouncing click listener that forwards the clicked
 * view to the target. unbind reverses this by clearing each listener and reference. It may run
 * only once, because it nulls the target and a second call throws.
 */
package com.lorvonor.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicSortPop_ViewBinding implements Unbinder {
  /**
   * The listeners capture the constructor parameter, not this field, so this field serves only as
   * unbind's marker of whether bindings are still live.
   */
  private MusicSortPop target;

  private View viewTvNormal;

  private View viewTvSortAz;

  private View viewTvSortZa;

  private View viewTvTimeLast;

  private View viewTvSortFirst;

  private View viewTvSortSearchHot;

  @UiThread
  public MusicSortPop_ViewBinding(final MusicSortPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of the six
    // views fails here rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_normal, "method 'onViewClicked'");
    viewTvNormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view, so the handler can tell the
        // six options apart only from that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_az, "method 'onViewClicked'");
    viewTvSortAz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_za, "method 'onViewClicked'");
    viewTvSortZa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_last, "method 'onViewClicked'");
    viewTvTimeLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_first, "method 'onViewClicked'");
    viewTvSortFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_search_hot, "method 'onViewClicked'");
    viewTvSortSearchHot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The stored view references exist so this step can detach the listeners; without it a later
    // tap would still reach the old target.
    viewTvNormal.setOnClickListener(null);
    viewTvNormal = null;
    viewTvSortAz.setOnClickListener(null);
    viewTvSortAz = null;
    viewTvSortZa.setOnClickListener(null);
    viewTvSortZa = null;
    viewTvTimeLast.setOnClickListener(null);
    viewTvTimeLast = null;
    viewTvSortFirst.setOnClickListener(null);
    viewTvSortFirst = null;
    viewTvSortSearchHot.setOnClickListener(null);
    viewTvSortSearchHot = null;
  }
}
