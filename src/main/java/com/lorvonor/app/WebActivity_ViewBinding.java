// Generated code from Butter Knife. Do not modify!
package com.lorvonor.app;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dallavo.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Binds WebActivity's title text and web view fields and wires its back button to getBack, against
 * either the decor view or a given root view.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view7f0f01d7;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WVJBWebView.class);
    // The back button is not stored on the activity; view7f0f01d7 keeps it only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'getBack'");
    view7f0f01d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // getBack takes no argument, so the clicked view is dropped.
        target.getBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.mWebView = null;

    view7f0f01d7.setOnClickListener(null);
    view7f0f01d7 = null;
  }
}
