/*
 * Resolves the five views that MessageDialog declares with BindView from a root view, writes them
 * into its fields, and nulls them again on unbind. unbind is one-shot: it clears its own target
 * first, so a second call throws IllegalStateException.
 */
package com.lorvonor.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class MessageDialog_ViewBinding implements Unbinder {
  private MessageDialog target;

  public MessageDialog_ViewBinding(MessageDialog target) {
    // Searches the window's decor view, so the content must already be set; MessageDialog binds
    // against its inflated layout, which goes through the two-argument form.
    this(target, target.getWindow().getDecorView());
  }

  public MessageDialog_ViewBinding(MessageDialog target, View source) {
    this.target = target;

    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tvLook'", TextView.class);
    target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.messageLayout = Utils.findRequiredViewAsType(source, R.id.messageLayout, "field 'messageLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvLook = null;
    target.tvKnow = null;
    target.tvClose = null;
    target.messageLayout = null;
  }
}
