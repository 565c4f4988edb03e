package com.huawei.petalpaysdk.widget;

import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.huawei.petalpaysdk.PayLog;

/**
 * The web view of the pay pages. A page whose certificate fails is never loaded.
 */
public class PaySafeWebView extends WebView {

    public PaySafeWebView(Context context) {
        super(context);
    }

    public PaySafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void handleWebViewSslError(SslErrorHandler handler, SslError error, Activity activity) {
        PayLog.error("PaySafeWebView", "ssl error, load cancelled", null, false);
        handler.cancel();
    }
}
