package com.dallavo.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay for an order. The SDK call blocks, so it runs on a worker thread; the result reaches the
 * listener on the main thread: status "9000" is paid, any other status a failure with that code.
 */
public class AlipayHelper {
    private static final String SUCCESS = "9000";
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PayResultListener mPrListener;

    public AlipayHelper(Activity activity) {
        mActivity = activity;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
            String status = result == null ? "" : result.get("resultStatus");
            mHandler.post(() -> {
                if (mPrListener == null) {
                    return;
                }
                if (SUCCESS.equals(status)) {
                    mPrListener.onSuccessful();
                } else {
                    mPrListener.onFailed("PAY_TYPE_ALIPAY", status == null ? "" : status, orderInfo);
                }
            });
        }).start();
    }

    public void setPrListener(PayResultListener prListener) {
        mPrListener = prListener;
    }
}
