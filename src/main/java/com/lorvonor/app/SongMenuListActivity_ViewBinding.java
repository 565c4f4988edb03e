/*
 * Connects SongMenuListActivity to its layout. The constructor fills the title text, title layout
 * and recycler fields from the root view, and routes the back button's debounced clicks to
 * onViewClicked. unbind clears those fields and removes the listener. It can succeed only once and
 * throws IllegalStateException on a second call.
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

public class SongMenuListActivity_ViewBinding implements Unbinder {
  private SongMenuListActivity target;

  private View titleBackClick;

  public SongMenuListActivity_ViewBinding(SongMenuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SongMenuListActivity_ViewBinding(final SongMenuListActivity target, View source) {
    this.target = target;

    View view;
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The back button has no field on the activity, so its view is kept in titleBackClick only so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SongMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.titleLayout = null;
    target.recycler = null;

    titleBackClick.setOnClickListener(null);
    titleBackClick = null;
  }
}
