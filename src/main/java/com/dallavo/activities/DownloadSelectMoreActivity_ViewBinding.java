/*
 * Connects DownloadSelectMoreActivity to its layout: it looks up the toolbar, recycler,
 * selection-count label and select-all view under a root view and stores them in the activity's
 * fields. It also sends clicks on the select-all and add-to-playlist views to the activity's
 * selectAll and addToPlayList methods through debouncing listeners. unbind undoes all of this,
 * nulling the fields and detaching both listeners; calling it a second time throws.
 */
package com.dallavo.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DownloadSelectMoreActivity_ViewBinding implements Unbinder {
  private DownloadSelectMoreActivity target;

  /**
   * Kept only so unbind can detach the click listener from the select-all view.
   */
  private View viewAllSelect;

  private View viewAddToPlayList;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public DownloadSelectMoreActivity_ViewBinding(DownloadSelectMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DownloadSelectMoreActivity_ViewBinding(final DownloadSelectMoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'list'", RecyclerView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'textView'", TextView.class);
    // The select-all view is looked up once and then used twice: it is cast into the activity's
    // field and it also gets the click listener.
    view = Utils.findRequiredView(source, R.id.allSelect, "field 'allSelect' and method 'selectAll'");
    target.allSelect = Utils.castView(view, R.id.allSelect, "field 'allSelect'", TextView.class);
    viewAllSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectAll(v);
      }
    });
    // add_play_list has no field on the activity, so this reference is the only handle unbind has
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.add_play_list, "method 'addToPlayList'");
    viewAddToPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addToPlayList(v);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadSelectMoreActivity target = this.target;
    // The first unbind clears target, so this guard makes every later call fail instead of quietly
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.list = null;
    target.textView = null;
    target.allSelect = null;

    viewAllSelect.setOnClickListener(null);
    viewAllSelect = null;
    viewAddToPlayList.setOnClickListener(null);
    viewAddToPlayList = null;
  }
}
