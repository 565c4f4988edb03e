/*
 * Connects LoginPlatformListActivity's annotated fields and click methods to views found under a
 * root view, and undoes that in unbind. The constructor assigns the toolbar and recycler fields
 * and attaches debouncing click listeners to the register and phone-number views, which call
 * onRegister and onLoginWithPhoneNumber. Those two views are kept so that unbind can detach their
 * listeners. unbind nulls the target first, so a second call throws IllegalStateException.
 */
package com.dallavo.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class LoginPlatformListActivity_ViewBinding implements Unbinder {
  private LoginPlatformListActivity target;

  private View registerView;
  private View loginPhoneNumberView;

  @UiThread
  public LoginPlatformListActivity_ViewBinding(LoginPlatformListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPlatformListActivity_ViewBinding(final LoginPlatformListActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail, with the quoted field name in
    // the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoginPlatformListRecycler = Utils.findRequiredViewAsType(source, R.id.login_platform_list_recycler, "field 'mLoginPlatformListRecycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.register, "method 'onRegister'");
    registerView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not open the web
    // page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone_number_text, "method 'onLoginWithPhoneNumber'");
    loginPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginWithPhoneNumber(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPlatformListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any later unbind hit the guard above.
    this.target = null;

    target.mToolbar = null;
    target.mLoginPlatformListRecycler = null;

    registerView.setOnClickListener(null);
    registerView = null;
    loginPhoneNumberView.setOnClickListener(null);
    loginPhoneNumberView = null;
  }
}
