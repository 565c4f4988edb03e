/*
 * Wires a BaseWebViewActivity's title text, back icon, back text and web view fields to views
 * looked up by id under a root view. Clicks on the back text are routed to target.back() through a
 * debouncing listener. Each lookup is required, so a missing or wrongly typed view fails during
 * construction with a message naming the field. unbind clears those fields and the listener, and
 * may run only once.
 */
package com.dallavo.activities.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavo.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View tvBackView;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'back'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    // Kept so that unbind can detach the click listener after the target field is cleared.
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.title_back = null;
    target.tv_back = null;
    target.mWebView = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
