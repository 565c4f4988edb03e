/*
 * Delivers a payment result to the listener registered under the bridge's listener key, but only
 * when the bridge's current frame url passes its whitelist check.
 */
package com.huawei.petalpaysdk;

import com.huawei.petalpaysdk.pay.PayManager;
import com.huawei.petalpaysdk.webpay.H5PageJsBridge;

/**
 * 校验页面地址在白名单内后通知支付结果
 */
public class PayResultRunnable implements Runnable {
    private final H5PageJsBridge bridge;

    private final String result;

    public PayResultRunnable(H5PageJsBridge bridge, String result) {
        this.bridge = bridge;
        this.result = result;
    }

    @Override
    public void run() {
        // A failed check drops the result, so nothing is notified and the waiting side gets no
        // result from this run.
        if (!H5PageJsBridge.checkUrl(bridge, H5PageJsBridge.getFrameUrl(bridge))) {
            PayLog.error("H5PageJsBridge", "invalid url, not in whiteList", null, false);
            return;
        }
        // 支付结果不写入日志
        new StringBuilder("the payResult is ").append(this.result).toString();
        PayLog.debug();
        PayManager.getInstance().notifyResult(H5PageJsBridge.getListenerKey(bridge), result);
    }
}
