/*
 * Binds SongListDetailDescription's three views by id, routes title_back clicks to its
 * onViewClicked, and lets unbind undo both. The one-argument constructor searches the activity's
 * decor view. The required-view helpers throw if an id is missing or has another type, so the
 * layout must contain every id used here.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class SongListDetailDescription_ViewBinding implements Unbinder {
  private SongListDetailDescription target;

  private View titleBackView;

  public SongListDetailDescription_ViewBinding(SongListDetailDescription target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongListDetailDescription_ViewBinding(final SongListDetailDescription target,
      View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.musicDescription = Utils.findRequiredViewAsType(source, R.id.music_description, "field 'musicDescription'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // Kept in a field so unbind can detach the listener; DebouncingOnClickListener drops a click
    // that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SongListDetailDescription target = this.target;
    // A second unbind throws instead of clearing an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.musicDescription = null;
    target.iv_bg = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
