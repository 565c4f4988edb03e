/*
 * Counts down for the given time and, when it runs out, makes the activity show its network error
 * view; ticks only log.
 */
package com.huawei.petalpaysdk;

import android.os.CountDownTimer;

import com.huawei.petalpaysdk.webpay.BaseWebViewActivity;

/**
 * 计时结束后显示网络错误页面
 */
public class NetErrorTimer extends CountDownTimer {
    private final BaseWebViewActivity activity;

    public NetErrorTimer(BaseWebViewActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PayLog.log("petalpay_sdk", "timer onTick,do nothing ", false);
    }

    @Override
    public void onFinish() {
        // Reached only if the timer is not cancelled before it ends.
        activity.showNetErrorVisible(true);
    }
}
