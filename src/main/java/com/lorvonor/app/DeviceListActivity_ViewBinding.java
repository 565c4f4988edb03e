/*
 * Connects DeviceListActivity's view fields to views in its layout and later clears them. The
 * one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument one, which looks up each id through findRequiredViewAsType. That lookup fails when
 * a view is missing or has the wrong type. unbind nulls the same fields and may run once.
 */
package com.lorvonor.app;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavo.R;

public class DeviceListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings have been released.
   */
  private DeviceListActivity target;

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target) {
    // Call this after setContentView, so the decor view already holds the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceListActivity_ViewBinding(DeviceListActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when a lookup fails.
    target.mSwitchReality = Utils.findRequiredViewAsType(source, R.id.switch_reality, "field 'mSwitchReality'", Switch.class);
    target.mSwitchMxing = Utils.findRequiredViewAsType(source, R.id.switch_up_mixing, "field 'mSwitchMxing'", Switch.class);
    target.mSwitchHrtf = Utils.findRequiredViewAsType(source, R.id.switch_hrtf, "field 'mSwitchHrtf'", Switch.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.spinner_cp = Utils.findRequiredViewAsType(source, R.id.spinner_cp, "field 'spinner_cp'", TextView.class);
    target.spinner_level = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'spinner_level'", TextView.class);

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'textView4'", TextView.class);
    target.tv_hrtf = Utils.findRequiredViewAsType(source, R.id.tv_hrtf, "field 'tv_hrtf'", TextView.class);
    target.tv_cp = Utils.findRequiredViewAsType(source, R.id.tv_cp, "field 'tv_cp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchReality = null;
    target.mSwitchMxing = null;
    target.mSwitchHrtf = null;
    target.mToolbar = null;
    target.spinner_cp = null;
    target.spinner_level = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
    target.tv_hrtf = null;
    target.tv_cp = null;
  }
}
