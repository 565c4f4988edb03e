/*
 * Connects SelectMoreWithSongMenuActivity to its layout. It looks up each annotated view by id,
 * casts it, and stores it in the activity's package-visible field. It routes the four clickable
 * views to the activity's onViewClicked. unbind reverses all of this and may run only once per
 * instance.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SelectMoreWithSongMenuActivity_ViewBinding implements Unbinder {
  private SelectMoreWithSongMenuActivity target;

  /**
   * These four views are kept so unbind can remove their click listeners.
   */
  private View viewSelectMore;

  private View viewActionBarBack;

  private View viewAddToList;

  private View viewAddToPlay;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, as onCreate does before binding.
   */
  public SelectMoreWithSongMenuActivity_ViewBinding(SelectMoreWithSongMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectMoreWithSongMenuActivity_ViewBinding(final SelectMoreWithSongMenuActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout. The description string names both the field and
    // the click method in that error.
    view = Utils.findRequiredView(source, R.id.tv_select_more, "field 'tvSelectMore' and method 'onViewClicked'");
    target.tvSelectMore = Utils.castView(view, R.id.tv_select_more, "field 'tvSelectMore'", TextView.class);
    viewSelectMore = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast, failing with the field name if the
    // view is missing or of another type.
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    target.tvDisc = Utils.findRequiredViewAsType(source, R.id.tv_disc, "field 'tvDisc'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvSinger = Utils.findRequiredViewAsType(source, R.id.tv_singer, "field 'tvSinger'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.actionBarTitleText = Utils.findRequiredViewAsType(source, R.id.action_bar_title_text, "field 'actionBarTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_back, "method 'onViewClicked'");
    viewActionBarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_list, "method 'onViewClicked'");
    viewAddToList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_to_play, "method 'onViewClicked'");
    viewAddToPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMoreWithSongMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectMore = null;
    target.tvSelectCount = null;
    target.tvDisc = null;
    target.llInfo = null;
    target.recycler = null;
    target.tvSinger = null;
    target.tvAlbum = null;
    target.actionBarTitleText = null;

    // Listeners are removed before the references are dropped, because afterwards the views could
    // no longer be reached.
    viewSelectMore.setOnClickListener(null);
    viewSelectMore = null;
    viewActionBarBack.setOnClickListener(null);
    viewActionBarBack = null;
    viewAddToList.setOnClickListener(null);
    viewAddToList = null;
    viewAddToPlay.setOnClickListener(null);
    viewAddToPlay = null;
  }
}
