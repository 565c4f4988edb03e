/*
 * Connects PlayActivity's annotated fields to views found under a root view and sends clicks on
 * the back button to getBack; unbind reverses both. The one-argument constructor uses the
 * activity's decor view as the root, and each lookup requires the view to exist and to have the
 * stated type.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

//播放界面


public class PlayActivity_ViewBinding implements Unbinder {
  private PlayActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View titleBackView;

  public PlayActivity_ViewBinding(PlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.music_viewPage, "field 'viewPager'", ViewPager.class);
    target.bullet_first = Utils.findRequiredViewAsType(source, R.id.bullet_first, "field 'bullet_first'", ImageView.class);
    target.bullet_second = Utils.findRequiredViewAsType(source, R.id.bullet_second, "field 'bullet_second'", ImageView.class);
    target.album_cover_blur = Utils.findRequiredViewAsType(source, R.id.album_cover_blur, "field 'album_cover_blur'", ImageView.class);
    target.action_bar_title_text = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'action_bar_title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_back, "method 'getBack'");
    titleBackView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap calls
    // getBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getBack();
      }
    });
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.bullet_first = null;
    target.bullet_second = null;
    target.album_cover_blur = null;
    target.action_bar_title_text = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
