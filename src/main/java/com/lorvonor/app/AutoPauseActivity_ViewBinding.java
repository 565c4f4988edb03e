/*
 * Binds the auto-pause screen's toolbar, tip text and list into the activity's fields, and clears
 * them again on unbind. Each lookup in the constructor throws if the view is missing or has the
 * wrong type. unbind nulls the target first, so a second call fails with IllegalStateException.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class AutoPauseActivity_ViewBinding implements Unbinder {
  private AutoPauseActivity target;

  public AutoPauseActivity_ViewBinding(AutoPauseActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AutoPauseActivity_ViewBinding(AutoPauseActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AutoPauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tv_tips = null;
    target.recyclerView = null;
  }
}
