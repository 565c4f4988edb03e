/*
 * Connects a SingleSongFragment to its inflated layout for ButterKnife. The constructor fills the
 * fragment's four view fields by id and attaches debouncing click listeners that forward to
 * selectMore and palyAll. unbind later clears the same fields and detaches the same listeners.
 */
package com.dallavo.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SingleSongFragment_ViewBinding implements Unbinder {
  private SingleSongFragment target;

  /**
   * Kept, like playAllView, so unbind can detach the click listener.
   */
  private View floatingBarAddtoCartView;

  private View playAllView;

  public SingleSongFragment_ViewBinding(final SingleSongFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails here at bind time.
    target.mDlListLayout = Utils.findRequiredViewAsType(source, R.id.download_list__base_layout, "field 'mDlListLayout'", LinearLayout.class);
    target.mDlListRecycler = Utils.findRequiredViewAsType(source, R.id.download_list_recycler, "field 'mDlListRecycler'", RecyclerView.class);
    target.mMainNullToastLL = Utils.findRequiredViewAsType(source, R.id.main_null_toast_ll, "field 'mMainNullToastLL'", LinearLayout.class);
    target.ll_floating_bar = Utils.findRequiredViewAsType(source, R.id.album_detail_floating_bar_middle, "field 'll_floating_bar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.floating_bar_addto_cart, "method 'selectMore'");
    floatingBarAddtoCartView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // does not start the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectMore(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.playAll, "method 'palyAll'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.palyAll(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SingleSongFragment target = this.target;
    // Clearing target first makes any second unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDlListLayout = null;
    target.mDlListRecycler = null;
    target.mMainNullToastLL = null;
    target.ll_floating_bar = null;

    floatingBarAddtoCartView.setOnClickListener(null);
    floatingBarAddtoCartView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}
