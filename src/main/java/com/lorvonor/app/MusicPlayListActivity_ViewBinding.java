/*
 * Connects MusicPlayListActivity to its layout in Butter Knife style. The constructor finds each
 * required view under a source view, stores it in the activity's fields and attaches debouncing
 * click listeners that call the activity's handlers. unbind undoes this: it clears the activity's
 * view fields and removes every listener it attached. A binding can be cleared only once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicPlayListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null means the bindings were already cleared.
   */
  private MusicPlayListActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind can detach those listeners
   * later.
   */
  private View viewAddToSongList;

  private View viewTitleBack;

  private View viewPlayMode;

  private View viewClearAll;

  public MusicPlayListActivity_ViewBinding(MusicPlayListActivity target) {
    // Binds against the whole window, so the activity's layout must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayListActivity_ViewBinding(final MusicPlayListActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.playListRecycleView = Utils.findRequiredViewAsType(source, R.id.playListRecycleView, "field 'playListRecycleView'", RecyclerView.class);
    // play_mode is both a field and a click target, so it is looked up once and that one instance
    // gets both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.play_mode, "field 'play_mode' and method 'setPlayMode'");
    target.play_mode = Utils.castView(view, R.id.play_mode, "field 'play_mode'", ImageView.class);
    viewPlayMode = view;
    // The debouncing listener drops clicks that come in quick succession, so one tap doesn't run
    // setPlayMode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPlayMode();
      }
    });
    target.play_mode_text = Utils.findRequiredViewAsType(source, R.id.play_mode_text, "field 'play_mode_text'", TextView.class);
    // The description string only feeds the exception message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.addToSongList, "method 'addToSongList'");
    viewAddToSongList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToSongList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "method 'clearAll'");
    viewClearAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getBack();
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayListActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.playListRecycleView = null;
    target.play_mode = null;
    target.play_mode_text = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listeners.
    viewPlayMode.setOnClickListener(null);
    viewPlayMode = null;
    viewAddToSongList.setOnClickListener(null);
    viewAddToSongList = null;
    viewClearAll.setOnClickListener(null);
    viewClearAll = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
