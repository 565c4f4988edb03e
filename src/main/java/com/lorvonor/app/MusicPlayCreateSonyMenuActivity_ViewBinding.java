/*
 * Wires MusicPlayCreateSonyMenuActivity to its layout. Each required view is looked up by id and
 * cast into the activity's fields. Debounced click listeners are attached to the back, confirm,
 * icon and cancel views, and each one calls the matching activity method. unbind reverses all of
 * this.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MusicPlayCreateSonyMenuActivity_ViewBinding implements Unbinder {
  private MusicPlayCreateSonyMenuActivity target;

  private View titleBackView;

  private View iconView;

  private View confirmView;

  private View cancelView;

  public MusicPlayCreateSonyMenuActivity_ViewBinding(MusicPlayCreateSonyMenuActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MusicPlayCreateSonyMenuActivity_ViewBinding(final MusicPlayCreateSonyMenuActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.title_back, "field 'title_back' and method 'cancleEditText'");
    target.title_back = Utils.castView(view, R.id.title_back, "field 'title_back'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops clicks that follow too quickly after one already handled,
    // which stops double submits and repeated finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleEditText();
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_end = Utils.findRequiredViewAsType(source, R.id.title_end, "field 'title_end'", TextView.class);
    target.playListName = Utils.findRequiredViewAsType(source, R.id.playListName, "field 'playListName'", AppCompatEditText.class);
    target.playListContent = Utils.findRequiredViewAsType(source, R.id.playListContent, "field 'playListContent'", AppCompatEditText.class);
    target.leftNameCount = Utils.findRequiredViewAsType(source, R.id.leftNameCount, "field 'leftNameCount'", TextView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.smallIcon, "field 'smallIcon'", ImageView.class);
    target.leftContentCount = Utils.findRequiredViewAsType(source, R.id.leftContentCount, "field 'leftContentCount'", TextView.class);
    // The tv_confirm view triggers the title_end method, which is a different thing from the
    // title_end field bound above.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'title_end'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title_end();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_icon, "method 'setIcon'");
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancleEditText'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancleEditText();
      }
    });
  }

  @Override
  public void unbind() {
    MusicPlayCreateSonyMenuActivity target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and detaching the listeners leaves no path from these views back to the
    // activity.
    target.title_back = null;
    target.title_name = null;
    target.title_end = null;
    target.playListName = null;
    target.playListContent = null;
    target.leftNameCount = null;
    target.smallIcon = null;
    target.leftContentCount = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    iconView.setOnClickListener(null);
    iconView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
