/*
 * Finds the single close view by id in a root view and stores it in the target dialog, then nulls
 * it on unbind. The one-argument constructor searches the dialog window's decor view, and a second
 * unbind throws IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FreeTrailDialog1_ViewBinding implements Unbinder {
  private FreeTrailDialog1 target;

  public FreeTrailDialog1_ViewBinding(FreeTrailDialog1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeTrailDialog1_ViewBinding(FreeTrailDialog1 target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTrailDialog1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
  }
}
