/*
 * Extends the base fragment binding with one click target: `tv_filter` calls `onViewClicked`.
 * `unbind` checks and clears its own target, removes that listener, then hands off to the base
 * `unbind`, so a second call throws here before reaching the base.
 */
package com.lorvonor.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MyFavoriteAlbumFragment_ViewBinding extends FavoriteBaseFragment_ViewBinding {
  private MyFavoriteAlbumFragment target;

  private View filterView;

  public MyFavoriteAlbumFragment_ViewBinding(final MyFavoriteAlbumFragment target, View source) {
    // The base binding runs first and binds the inherited fields that `onViewCreated` later uses.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    filterView.setOnClickListener(null);
    filterView = null;

    super.unbind();
  }
}
