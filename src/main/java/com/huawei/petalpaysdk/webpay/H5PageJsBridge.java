package com.huawei.petalpaysdk.webpay;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.huawei.petalpaysdk.Logger;
import com.huawei.petalpaysdk.PayUtils;
import com.huawei.petalpaysdk.PayResultRunnable;

/**
 * This object is exposed to page JavaScript. It holds the listener key, the web view to post
 * results to, and the single whitelisted domain.
 */
public class H5PageJsBridge {
    private static final String TAG = "H5PageJsBridge";
    /*** 监听key */
    public String listenerKey;

    /*** webview */
    public WebView webView;
    /*** 白名单的URL. */
    public String W_LIST_URL_DOMAIN;

    /**
     * When set, this URL takes precedence over webView.getUrl() in getFrameUrl.
     */
    public String urlFromHwWebEngine;

    /**
     * obtain iframe url if needed
     *
     * @param bridge bridge instance
     * @return frame url
     */
    public static String getFrameUrl(H5PageJsBridge bridge) {
        // Returns null when neither an engine-supplied URL nor a web view is available.
        String frameUrl = null;
        if (!TextUtils.isEmpty(bridge.urlFromHwWebEngine)) {
            Logger.info(TAG, "use mUrlFromHwWebEngine.", false);
            frameUrl = bridge.urlFromHwWebEngine;
        } else {
            if (bridge.webView != null) {
                Logger.info(TAG, "use webview getUrl.", false);
                frameUrl = bridge.webView.getUrl();
            } else {
                Logger.error(TAG, "No FrameUrl has set.", null, false);
            }
        }

        return frameUrl;
    }

    /**
     * 支付结果通知的JS方法名.
     */
    public static final String NOTIFY_PAY_RESULT = "notifyPayResult";

    /**
     * 构造支付结果处理类.
     *
     * @param key     监听KEY
     * @param webView 需要关闭的WebView窗口.
     * @param url     白名单的URL
     */
    public H5PageJsBridge(String key, WebView webView, String url) {
        listenerKey = key;
        this.webView = webView;
        W_LIST_URL_DOMAIN = url;
    }

    /**
     * 处理支付结果数据.
     *
     * @param jsonStr Json格式数据
     */
    @JavascriptInterface
    public void notifyPayResult(String jsonStr) {
        if (webView == null) {
            Logger.error(TAG, "mwebview is null", null, false);
            return;
        }

        // JavascriptInterface methods run off the UI thread, so result handling is posted to the
        // web view's thread.
        webView.post(new PayResultRunnable(this, jsonStr));
    }

    /**
     * W_LIST判断，判断是否处于白名单中.
     *
     * @param url url
     * @return if in whitelist
     */
    public final boolean isUrlAllowed(String url) {
        // Only non-empty https URLs pass, and then only if their host matches the one domain given
        // at construction. Every other URL returns false.
        if (TextUtils.isEmpty(url) || !URLUtil.isHttpsUrl(url)) {
            Logger.error(TAG, "empty url or is not https, not in whitelist", null, false);
            return false;
        }
        return PayUtils.isHostInWhiteList(url, new String[]{W_LIST_URL_DOMAIN});
    }

    // set current web frame url, the url is obtained from hw web engine
    public void securityExtSetFrameUrl(String url) {
        Logger.trace();
        // Each call overwrites the previous value. Nothing here resets it to null.
        this.urlFromHwWebEngine = url;
    }

    /**
     * 判断url是否处于白名单中.
     *
     * @param bridge bridge instance
     * @param url    url
     * @return if in whitelist
     */
    public static boolean checkUrl(H5PageJsBridge bridge, String url) {
        return bridge.isUrlAllowed(url);
    }

    /**
     * 获取监听key.
     *
     * @param bridge bridge instance
     * @return listener key
     */
    public static String getListenerKey(H5PageJsBridge bridge) {
        return bridge.listenerKey;
    }
}
