/*
 * Validates the order JSON passed in the intent, resolves the return URL and the createOrder
 * endpoint, then loads a self-submitting HTML form that POSTs the order to that endpoint. Any
 * failed check exits at once with a code 30001 result. PayWebViewClient watches navigation: a URL
 * beginning with returnUrl, or about:blank, closes the activity with a result built by
 * PayResultFactory, and plain non-HTTPS navigation is blocked. Load and SSL errors set
 * hasLoadError, which onPageFinished consumes to show the network panel. Page start arms the
 * timer; finish, error and override cancel it.
 */
package com.huawei.petalpaysdk.webpay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.json.JsonSanitizer;
import com.huawei.petalpaycheckoutsdk.R;
import com.huawei.petalpaysdk.IntentParams;
import com.huawei.petalpaysdk.Logger;
import com.huawei.petalpaysdk.PayResultFactory;
import com.huawei.petalpaysdk.StringBuilderHelper;
import com.huawei.petalpaysdk.UrlManager;
import com.huawei.petalpaysdk.entity.pay.MercOrderApply;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.huawei.petalpaysdk.widget.PaySafeWebView;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * PayWebviewActivity
 */
public class PayWebviewActivity extends BaseWebViewActivity {

    private static final String TAG = "PayWebviewActivity";

    /**
     * One client instance is reused across reloads and set again on every loadPayForm call.
     */
    public WebViewClient mWebViewClient = new PayWebViewClient();
    /**
     * Holds the raw intent extra first, then the sanitized text, or "" when it does not parse as
     * MercOrderApply.
     */
    public String orderJson;
    /**
     * Left empty, the return-URL check in shouldOverrideUrlLoading is skipped entirely.
     */
    public String returnUrl = "";
    public String createOrderUrl = "";
    /**
     * 用于标记是否发生加载错误
     */
    public boolean hasLoadError = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super binds the views and sets mListenerKey, both of which the bridge setup below needs.
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate", false);
        Intent intent = getIntent();
        IntentParams intentParams = new IntentParams(intent);
        orderJson = intentParams.getStringExtra("order");
        Gson gson = new GsonBuilder().create();
        if (TextUtils.isEmpty(orderJson)) {
            Logger.error(TAG, "order str is empty", null, false);
            PayResult payResult = PayResultFactory.Holder.INSTANCE.createPayResult(
                    "30001",
                    "request params is illegal");
            exitWebPage(gson.toJson(payResult));
            // The return is needed because exitWebPage only requests finishing; onCreate would
            // otherwise continue.
            return;
        }
        // 清洗订单Json并校验能否解析为MercOrderApply
        String sanitizedJson = null;
        MercOrderApply mercOrderApply;
        try {
            // The order is sanitized, then parsed only to prove it maps to MercOrderApply; the
            // sanitized string, not the parsed object, is what gets sent.
            sanitizedJson = JsonSanitizer.sanitize(orderJson);
            mercOrderApply = new GsonBuilder().create().fromJson(sanitizedJson, MercOrderApply.class);
        } catch (JsonIOException | JsonSyntaxException e) {
            Logger.error("WebFormerUtil", "get mercOrderApply failed occur json exception", null, false);
            mercOrderApply = null;
        } catch (Throwable throwable) {
            Logger.error("WebFormerUtil",
                    StringBuilderHelper.startBuilder("get mercOrderApply failed throwable occur :")
                            .append(throwable.getClass().getSimpleName()).toString(), null, false);
            mercOrderApply = null;
        }
        // A successful parse keeps the sanitized text; any failure yields "", which triggers the
        // "request params is not jsonBody" exit just below.
        orderJson = null == mercOrderApply ? "" : sanitizedJson;
        if (TextUtils.isEmpty(orderJson)) {
            Logger.error(TAG, "order jsonStr is illegal", null, false);

            PayResult payResult = PayResultFactory.Holder.INSTANCE.createPayResult(
                    "30001",
                    "request params is not jsonBody");
            exitWebPage(gson.toJson(payResult));
            return;
        }
        // The return URL is taken from the order JSON itself; shouldOverrideUrlLoading compares
        // navigation against it.
        returnUrl = UrlManager.getInstance().obtainReturnUrl(orderJson, gson);
        createOrderUrl = UrlManager.getInstance().getUrl(gson, PayWebviewActivity.this, "createOrder");

        if (TextUtils.isEmpty(createOrderUrl)) {
            PayResult payResult = PayResultFactory.Holder.INSTANCE.createPayResult(
                    "30001",
                    "requestUrl is empty");
            exitWebPage(gson.toJson(payResult));
            return;
        }
        if (mWebView == null) {
            Logger.error(TAG, "error occured, webview is null", null, false);
        } else {
            // The bridge gets the listener key, and createOrderUrl as its single whitelist entry
            // for isUrlAllowed.
            H5PageJsBridge m = new H5PageJsBridge(mListenerKey, mWebView, createOrderUrl);
            // Page scripts reach notifyPayResult through the name payResultJsBridge.
            mWebView.addJavascriptInterface(m, "payResultJsBridge");
        }
        loadPayForm();
    }

    @Override
    public void finish() {
        // Any throwable raised while finishing is logged instead of propagated; exitWebPage relies
        // on this method.
        try {
            super.finish();
        } catch (Throwable throwable) {
            Logger.error(TAG, StringBuilderHelper.startBuilder("exception or error occur : ")
                    .append(throwable.getClass().getSimpleName()).toString(), null, false);
        }

    }

    @Override
    public void onDestroy() {
        // The countdown is stopped before destruction so it does not run after the activity is
        // gone.
        cancelTimer();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The icon and reason text retry in place by hiding the panel and rebuilding the form;
        // super.onClick then runs for every view, sending the refresh button to network settings.
        if (id == R.id.petalpay_net_un
            || id == R.id.petalpay_net_error_reason) {
            showNetErrorVisible(false);
            loadPayForm();
        }
        super.onClick(v);
    }

    /**
     * 拼装表单数据并提交
     */
    public final void loadPayForm() {
        Logger.info(TAG, "loadData", false);
        Map<String, String> formItems = new HashMap<String, String>();
        // Each entry becomes a hidden input with its value in single quotes, e.g. name "payMode",
        // value 'B2C'.
        formItems.put("payMode", "B2C");
        String actionUrl = createOrderUrl;
        String payRequestBody = orderJson;
        Logger.info("WebFormerUtil", "come in createPetalPayData", false);
        StringBuilder builder = new StringBuilder();
        builder.append("<html>");
        builder.append("<body OnLoad=\"OnLoadEvent();\">");
        builder.append("<form name=\"form_name\" method=\"post\" enctype=\"application/x-www-form-urlencoded\" action=\"")
                .append(actionUrl).append("\">");
        for (Map.Entry<String, String> entry : formItems.entrySet()) {
            builder.append("<input type=\"hidden\" name=\"").append(entry.getKey()).append("\"")
                    .append(" value='").append(entry.getValue()).append("'/>");
        }
        // paymentRequest starts empty in the markup and is filled by the script at load time.
        builder.append("<input type=\"hidden\" name=\"paymentRequest\" id='paymentRequest'/>");
        builder.append("</form>");
        builder.append("<script>");
        builder.append("function OnLoadEvent(){");
        builder.append("var paymentRequest = document.getElementById(\"paymentRequest\");");
        // orderJson is inserted as a JavaScript object literal and JSON.stringify turns it back
        // into text for the field, e.g. {"a":1} becomes the string {"a":1}.
        builder.append("paymentRequest.value = JSON.stringify(").append(payRequestBody).append(");");
        // The form submits as soon as the body loads, so the WebView immediately moves on to the
        // createOrder POST.
        builder.append("document.form_name.submit();}");
        builder.append("</script>");
        builder.append("</body>");
        builder.append("</html>");
        String data = builder.toString();
        // The client is set before loadData so its callbacks see the very first page load.
        mWebView.setWebViewClient(mWebViewClient);
        mWebViewLayout.setVisibility(View.VISIBLE);
        // Besides showing the web layout, this also cancels any running timer from an earlier
        // load.
        showNetErrorVisible(false);
        // The data is passed base64-encoded; the charset comes from the MIME type.
        mWebView.loadData(Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING),
                "text/html; charset=UTF-8", "base64");
    }

    protected class PayWebViewClient extends WebViewClient {
        public PayWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The flag set here makes the following onPageFinished call dealErrorNet instead of
            // revealing the WebView.
            Logger.error(TAG, "WebView onReceivedError description: " + description, null, false);
            setLoadError(PayWebviewActivity.this, true);
            cancelTimer();
            showNetErrorVisible(true);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.trace();
            cancelTimer();
            // Prefix match: any URL that begins with returnUrl, including one with an appended
            // query string, is handed to doPayBackHandling and closes the page.
            if ((!TextUtils.isEmpty(getReturnUrl(PayWebviewActivity.this)))
                    && url.startsWith(getReturnUrl(PayWebviewActivity.this))) {
                String jsonStr = PayResultFactory.Holder.INSTANCE.doPayBackHandling(
                    url, mListenerKey);
                exitWebPage(jsonStr);
                return true;
            } else if ("about:blank".equals(url)) {
                String jsonStr = PayResultFactory.Holder.INSTANCE.doPayCancelHandling(mListenerKey);
                exitWebPage(jsonStr);
                return true;
            } else if (!URLUtil.isHttpsUrl(url)) {
                Logger.error(TAG, "url is not https, stop keep loading", null, false);
                return true;
            }
            // False lets the WebView load the HTTPS URL itself.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger.info(TAG, "WebView onPageStarted", false);
            // A new countdown starts on every page start; finish, error and override cancel it.
            createTimer();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.info(TAG, "WebView onPageFinished", false);
            mHorProgressBar.setProgress(0);
            cancelTimer();
            // The error flag is consumed and cleared here, so the next load starts without it.
            if (isLoadError(PayWebviewActivity.this)) {
                setLoadError(PayWebviewActivity.this, false);
                dealErrorNet();
            } else {
                // Only the error-free path makes the WebView visible.
                mWebView.setVisibility(View.VISIBLE);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Logger.error(TAG, StringBuilderHelper.startBuilder("WebView onReceivedSslError ")
                    .append(error.toString()).toString(), null, true);
            // Whether to proceed or cancel is left to PaySafeWebView.handleWebViewSslError; super
            // is not called.
            setLoadError(PayWebviewActivity.this, true);
            cancelTimer();
            if (view instanceof PaySafeWebView) {
                ((PaySafeWebView) view).handleWebViewSslError(handler, error, PayWebviewActivity.this);
            }
        }
    }

    /**
     * 标志加载异常
     *
     * @param activity 支付页面
     * @return true为异常
     */
    public static boolean isLoadError(PayWebviewActivity activity) {
        // Static accessors let the inner client read and write the activity's state by explicit
        // reference.
        return activity.hasLoadError;
    }

    /**
     * setLoadError
     *
     * @param activity     支付页面
     * @param isLoadError  是否异常
     * @return 设置的值
     */
    public static boolean setLoadError(PayWebviewActivity activity, boolean isLoadError) {
        activity.hasLoadError = isLoadError;
        // The stored value is returned unchanged.
        return isLoadError;
    }

    /**
     * 获取参数的 returnUrl
     *
     * @param activity 支付页面
     * @return returnUrl
     */
    public static String getReturnUrl(PayWebviewActivity activity) {
        // Returns "" when no return URL was resolved; the client checks for empty before matching.
        return activity.returnUrl;
    }
}
