/*
 * Looks up five views by id in a root view and stores them in the target dialog's fields, then
 * nulls them again on unbind. The one-argument constructor searches the dialog window's decor
 * view, so the dialog's content must already be set. The first unbind drops the target reference,
 * so a second call throws IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DuoRenXiaXianDialog_ViewBinding implements Unbinder {
  private DuoRenXiaXianDialog target;

  public DuoRenXiaXianDialog_ViewBinding(DuoRenXiaXianDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public DuoRenXiaXianDialog_ViewBinding(DuoRenXiaXianDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // message names the field.
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.networkLayout = Utils.findRequiredViewAsType(source, R.id.networkLayout, "field 'networkLayout'", LinearLayout.class);
    target.networkConform = Utils.findRequiredViewAsType(source, R.id.networkConform, "field 'networkConform'", TextView.class);
    target.networkCancle = Utils.findRequiredViewAsType(source, R.id.networkCancle, "field 'networkCancle'", TextView.class);
  }

  @Override
  public void unbind() {
    DuoRenXiaXianDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvClose = null;
    target.networkLayout = null;
    target.networkConform = null;
    target.networkCancle = null;
  }
}
