/*
 * Binds the one close view of the target dialog from a root view and clears it on unbind. With one
 * argument the root is the window's decor view, so content must be set first, and unbinding twice
 * throws IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class FreeTrailDialog_ViewBinding implements Unbinder {
  private FreeTrailDialog target;

  public FreeTrailDialog_ViewBinding(FreeTrailDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public FreeTrailDialog_ViewBinding(FreeTrailDialog target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeTrailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
  }
}
