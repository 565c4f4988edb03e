/*
 * Binds UpdateAccountDialog's five view fields from a root view and clears them on unbind. Given
 * only the dialog, it searches the window's decor view; the dialog's own init passes its inflated
 * root instead, before setContentView. Each lookup throws on a missing id or a view of another
 * class, so the layout must keep all five ids. unbind clears the binder's link first, so a second
 * call throws instead of touching the fields again.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class UpdateAccountDialog_ViewBinding implements Unbinder {
  private UpdateAccountDialog target;

  @UiThread
  public UpdateAccountDialog_ViewBinding(UpdateAccountDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAccountDialog_ViewBinding(UpdateAccountDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", LinearLayout.class);
    target.networkConform = Utils.findRequiredViewAsType(source, R.id.networkConform, "field 'networkConform'", TextView.class);
    target.networkCancle = Utils.findRequiredViewAsType(source, R.id.networkCancle, "field 'networkCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateAccountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvClose = null;
    target.networkLayout = null;
    target.networkConform = null;
    target.networkCancle = null;
  }
}
