/*
 * Binds the seven views of FavoriteBaseFragment's layout to its fields and clears them on unbind,
 * in the same single-use pattern as the other bindings. The constructor fills every field, and
 * calling unbind a second time throws.
 */
package com.lorvonor.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FavoriteBaseFragment_ViewBinding implements Unbinder {
  private FavoriteBaseFragment target;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent under source or the
   * view has another type.
   */
  @UiThread
  public FavoriteBaseFragment_ViewBinding(FavoriteBaseFragment target, View source) {
    this.target = target;

    target.tvSelectMore = Utils.findRequiredViewAsType(source, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    // id_end is declared as a plain View, so it is found without a type check or cast.
    target.id_end = Utils.findRequiredView(source, R.id.id_end, "field 'id_end'");
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteBaseFragment target = this.target;
    // target is nulled before the fields are cleared, so this null check catches a repeated
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectMore = null;
    target.recycler = null;
    target.llParent = null;
    target.rlTop = null;
    target.ll_play = null;
    target.id_end = null;
    target.tv_no_data = null;
  }
}
