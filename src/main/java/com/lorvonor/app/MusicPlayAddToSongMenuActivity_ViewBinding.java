/*
 * Connects MusicPlayAddToSongMenuActivity's annotated fields and click methods to its views, in
 * the form ButterKnife.bind uses. The one-argument constructor searches the activity window's
 * decor view. The two-argument one finds each required view by id, casts it to the field's type
 * and installs DebouncingOnClickListener wrappers that call getBack() and cancle(). The two
 * clickable views are kept in fields so unbind() can detach their listeners.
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

public class MusicPlayAddToSongMenuActivity_ViewBinding implements Unbinder {
  private MusicPlayAddToSongMenuActivity target;

  private View titleBackView;

  private View titleEndView;

  public MusicPlayAddToSongMenuActivity_ViewBinding(MusicPlayAddToSongMenuActivity target) {
    // Uses the window's decor view as the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayAddToSongMenuActivity_ViewBinding(final MusicPlayAddToSongMenuActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // The description string appears in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'getBack'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_end, "field 'title_end' and method 'cancle'");
    target.title_end = Utils.castView(view, R.id.title_end, "field 'title_end'", TextView.class);
    titleEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancle();
      }
    });
    target.addToSongMenu = Utils.findRequiredViewAsType(source, R.id.addToSongMenu, "field 'addToSongMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MusicPlayAddToSongMenuActivity target = this.target;
    // Clearing target makes a second unbind() call throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.title_back = null;
    target.title_end = null;
    target.addToSongMenu = null;

    // Detaching the listeners stops later clicks from reaching the unbound activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleEndView.setOnClickListener(null);
    titleEndView = null;
  }
}
