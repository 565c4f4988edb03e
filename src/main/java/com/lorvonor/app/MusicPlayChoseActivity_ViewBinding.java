/*
 * Connects MusicPlayChoseActivity's annotated fields and click methods to its views, in the form
 * ButterKnife.bind uses. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one looks up each required view by id and casts it to the field's type.
 * Four views get DebouncingOnClickListener wrappers: allSelect, which is both a field and a click
 * target, plus title_back, tv_delete and addToSongList, which are bound only for their clicks and
 * call getBack(), delete() and addToSongList(). Each clickable view is kept in a field, so
 * unbind() can remove its listener after clearing the activity's fields.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicPlayChoseActivity_ViewBinding implements Unbinder {
  private MusicPlayChoseActivity target;

  private View allSelectClickView;

  private View titleBackView;

  private View deleteView;

  private View addToSongListView;

  public MusicPlayChoseActivity_ViewBinding(MusicPlayChoseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayChoseActivity_ViewBinding(final MusicPlayChoseActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.playListRecycleView = Utils.findRequiredViewAsType(source, R.id.playListRecycleView, "field 'playListRecycleView'", RecyclerView.class);
    target.songCount = Utils.findRequiredViewAsType(source, R.id.songCount, "field 'songCount'", TextView.class);
    // The same view is stored in the field and gets the click listener, so allSelect() can read
    // and change the label it is wired to.
    view = Utils.findRequiredView(source, R.id.allSelect, "field 'allSelect' and method 'allSelect'");
    target.allSelect = Utils.castView(view, R.id.allSelect, "field 'allSelect'", TextView.class);
    allSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.allSelect();
      }
    });
    // Bound only for the click, so the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.addToSongList, "method 'addToSongList'");
    addToSongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToSongList();
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayChoseActivity target = this.target;
    // Clearing target makes a second unbind() call throw rather than repeat the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.playListRecycleView = null;
    target.songCount = null;
    target.allSelect = null;

    // Removing every listener stops later clicks from calling into the unbound activity.
    allSelectClickView.setOnClickListener(null);
    allSelectClickView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    addToSongListView.setOnClickListener(null);
    addToSongListView = null;
  }
}
