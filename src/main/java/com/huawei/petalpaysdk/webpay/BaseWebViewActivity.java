/*
 * Hosts a PaySafeWebView page that can be swapped for a no-network panel and hands a JSON pay
 * result back to the starting screen through setResult before finishing. onCreate reads the
 * observer key, binds the views and configures the WebView; subclasses then drive loading and call
 * showNetErrorVisible, createTimer and cancelTimer around page events. Screen capture is blocked
 * only while the activity is resumed. Back first walks the WebView history and, at its start,
 * returns a cancel result. mTimer is shared state: createTimer stores a started timer there and
 * cancelTimer stops and clears it.
 */
package com.huawei.petalpaysdk.webpay;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.huawei.petalpaycheckoutsdk.R;
import com.huawei.petalpaysdk.Logger;
import com.huawei.petalpaysdk.NetErrorTimer;
import com.huawei.petalpaysdk.PayUtils;
import com.huawei.petalpaysdk.ProgressWebChromeClient;
import com.huawei.petalpaysdk.IntentParams;
import com.huawei.petalpaysdk.PayResultFactory;
import com.huawei.petalpaysdk.entity.pay.PayResult;
import com.huawei.petalpaysdk.widget.PaySafeWebView;

/**
 * 基类
 *
 */
public class BaseWebViewActivity extends Activity implements View.OnClickListener {
    /*** 日志Tag */
    private static final String TAG = "BaseWebViewActivity";

    /**
     * 弹出webactivity 传入的即将加载的URL的key
     */
    public static final String INTENT_BUNDLE_KEY_URL_TO_LOAD = "intent_bundle_url";
    /**
     * 弹出webactivity 传入的title的key
     */
    public static final String INTENT_BUNDLE_KEY_TITLE_WEB_VIEW = "title";
    /*** 计时器 */
    public CountDownTimer mTimer;
    /*** 监听key */
    public String mListenerKey;
    /*** webview */
    public PaySafeWebView mWebView;
    /*** 跳转连接页面 */
    public LinearLayout mWebViewLayout;
    /*** 网络异常控件 */
    public ImageButton mNetRefreshButton = null;
    /*** 网络异常信息栏 */
    public TextView mNetErrorTextView = null;
    /*** 重新发起请求按钮 */
    public Button mRefreshButton = null;

    /**
     * Horizontal load progress bar, reset to zero in PayWebviewActivity's onPageFinished.
     */
    public ProgressBar mHorProgressBar = null;

    /**
     * Panel shown in place of mWebViewLayout after a failed load; showNetErrorVisible null-checks
     * it before toggling.
     */
    public LinearLayout netUnavailableLayout = null;

    /**
     * 将Json格式的支付结果设置为页面返回结果，并关闭页面。
     *
     * 启动本交易的界面通过在intent信息中设置observer信息，接收本结果。
     *
     * @param jsonStr Json格式的支付结果
     */
    public void exitWebPage(String jsonStr) {
        Bundle b = new Bundle();
        Intent intent = new Intent();
        // The caller reads the JSON back from the result extras under the key "PayResult".
        b.putString("PayResult", jsonStr);
        intent.putExtras(b);
        // RESULT_OK is used for every outcome, cancellations and errors included; success or
        // failure is carried only inside the JSON.
        this.setResult(Activity.RESULT_OK, intent);
        BaseWebViewActivity.this.finish();
    }

    @Override
    public void onClick(View v) {
        // Only the refresh button is handled here; the icon and reason text also use this listener
        // and are handled by the PayWebviewActivity override, which then calls this method.
        if (v.getId() == R.id.petalpay_net_refresh) {
            dealClickNetRefreshButton();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate", false);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        IntentParams paramsHandler = new IntentParams(intent);
        // The observer key is kept for subclasses, which pass it to the JS bridge and to
        // PayResultFactory when building results.
        mListenerKey = paramsHandler.getStringExtra("observerKey");
        // The layout must be set before any findViewById call, otherwise every lookup returns
        // null.
        setContentView(R.layout.activity_pay_webview);
        netUnavailableLayout = findViewById(R.id.net_unavailable_ui);
        mNetRefreshButton = findViewById(R.id.petalpay_net_un);
        mNetErrorTextView = findViewById(R.id.petalpay_net_error_reason);
        mRefreshButton = findViewById(R.id.petalpay_net_refresh);
        mWebViewLayout = findViewById(R.id.webview_layout);
        // 提示进度条
        mHorProgressBar = findViewById(R.id.webview_progressbar);
        mWebView = findViewById(R.id.safe_web_view);

        // All three error-panel views route to onClick, where the subclass decides between a
        // reload and opening settings.
        mNetRefreshButton.setOnClickListener(this);
        mRefreshButton.setOnClickListener(this);
        mNetErrorTextView.setOnClickListener(this);

        mWebView.setBackgroundColor(getResources().getColor(R.color.petalpay_sdk_color_bg));
        // 配置webview
        configWebViewSetting();
        mWebView.setWebChromeClient(new ProgressWebChromeClient(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // 恢复可截屏
        PayUtils.setWindowSecure(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 设置禁止截屏
        PayUtils.setWindowSecure(this, true);
    }

    /**
     * 跳转到系统网络设置页面
     */
    public void dealClickNetRefreshButton() {
        Intent intent = new Intent();
        // On API 26 and above the wireless settings screen opens; older versions open the general
        // settings screen.
        String action = (Build.VERSION.SDK_INT >= 26) ? Settings.ACTION_WIRELESS_SETTINGS : Settings.ACTION_SETTINGS;

        intent.setAction(action);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // If no settings activity exists, the failure is only logged and the user stays on the
            // error panel.
            PayUtils.logPayDebug("jumpToSettings, but an activityNotFoundException occurs", false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigates within the WebView history first; only when there is no history does the
        // page close.
        if (mWebView != null && mWebView.canGoBack()) {
            Logger.info(TAG, "onBackPressed webview goback", false);
            mWebView.goBack();
        } else {
            Logger.info(TAG, "finish webview page", false);
            // Closing by back always reports code 30000 with the message "payment cancelled by
            // user".
            PayResult payResult = PayResultFactory.Holder.INSTANCE.createPayResult(
                "30000", "payment cancelled by user");
            String jsonStr = new GsonBuilder().create().toJson(payResult);
            exitWebPage(jsonStr);
        }
    }

    /**
     * 配置webview
     */
    public void configWebViewSetting() {
        mWebView.getSettings().setAllowContentAccess(false);
        // JavaScript is needed for the self-submitting form script and the payResultJsBridge
        // interface added by PayWebviewActivity.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Text zoom is fixed at 100 percent, so the system font scale does not resize the page.
        mWebView.getSettings().setTextZoom(100);
    }

    /**
     * 没有网络时 显示对应控件
     *
     * @param isVisible 是否显示网络异常界面
     */
    public void showNetErrorVisible(boolean isVisible) {
        Logger.info(TAG, "showNetErrorVisible, isVisible= " + isVisible, false);
        // Toggling either way first stops any running countdown, so switching layouts also ends
        // the load timeout.
        cancelTimer();
        // The two layouts are mutually exclusive: true hides the web content and shows the error
        // panel, false does the reverse.
        mWebViewLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        if (null != netUnavailableLayout) {
            netUnavailableLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 停止计时器
     */
    public void cancelTimer() {
        if (null != mTimer) {
            Logger.info(TAG, "cancelTimer", false);
            mTimer.cancel();
        }
        // The field is cleared even when no timer existed, so repeated calls are harmless.
        mTimer = null;
    }

    /**
     * 创建 计时器 20s
     */
    public void createTimer() {
        Logger.info(TAG, "createTimer", false);
        // The countdown runs for 20,000 ms and ticks every 5,000 ms.
        CountDownTimer countDownTimer = new NetErrorTimer(this, 20 * 1000, 5 * 1000);
        // start() returns the same timer, so mTimer holds the running instance that cancelTimer
        // later stops.
        mTimer = countDownTimer.start();
    }

    /**
     * 网络异常处理
     */
    public void dealErrorNet() {
        // The connectivity service supplies the active network state checked below.
        ConnectivityManager mConnectivity = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络状态
        NetworkInfo info = mConnectivity.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active. When a network is
        // available, the error layout is shown as well so the user can retry.
        if (null == info || !info.isAvailable()) {
            Logger.info(TAG, "dealErrorNet network is not available.", false);
            showNetErrorVisible(true);
        } else {
            Logger.info(TAG, "dealErrorNet network is available.", false);
            showNetErrorVisible(true);
        }
    }
}
