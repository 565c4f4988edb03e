/*
 * Mirrors the WebView's load progress onto the activity's horizontal progress bar, and hides the
 * bar once loading completes.
 */
package com.huawei.petalpaysdk;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.huawei.petalpaysdk.webpay.BaseWebViewActivity;

/**
 * 处理页面加载的进度条
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private final BaseWebViewActivity activity;

    public ProgressWebChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100; at 100 the bar is hidden, and any lower value shows it
        // again, for example a new load reporting 10.
        if (newProgress == 100) {
            activity.mHorProgressBar.setVisibility(View.GONE);
        } else {
            activity.mHorProgressBar.setVisibility(View.VISIBLE);
            activity.mHorProgressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

}
