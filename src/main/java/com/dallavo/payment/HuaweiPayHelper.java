/*
 * Runs Huawei payments and withhold orders through the Petal Pay SDK and reports each outcome to
 * one registered PayResultListener. A single shared instance holds the listener, a main-thread
 * Handler and the most recent order string. pay and holdPay store the order and make the blocking
 * SDK call on a new background thread. They then post the result to the main thread, where
 * dealHuaweiPayResult maps it to onSuccessful or onFailed. setPrListener should be called first,
 * since results go straight to the listener.
 */
package com.dallavo.payment;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.petalpaysdk.api.Pay;
import com.huawei.petalpaysdk.api.PayApi;
import com.huawei.petalpaysdk.entity.pay.PayResult;

public class HuaweiPayHelper {

    /**
     * Created the first time getInstance runs and then reused by every caller.
     */
    private static HuaweiPayHelper mHwPayHelper;
    private PayResultListener mPrListener;
    /**
     * Bound to the main looper so that results posted from worker threads reach the listener on
     * the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private String TAG = "HUAWEI PAY";
    /**
     * Holds the last order passed to pay or holdPay and is sent back in onFailed, so a second call
     * made before the first result arrives replaces it.
     */
    private String orderInfo = "";

    public static HuaweiPayHelper getInstance(){
        if (mHwPayHelper == null){
            mHwPayHelper = new HuaweiPayHelper();
        }
        return mHwPayHelper;
    }

    public boolean isSupportHuawei(Activity activity){
        PayApi payApi = Pay.initPay(activity);
        boolean result = payApi.isSupportPay();
        return result;
    }

    public boolean isSupportHuaweiHoldPay(Activity activity){
        PayApi payApi = Pay.initPay(activity);
        boolean result = payApi.isSupportWithhold("WITHHOLD_ORDER");
        return result;
    }

    public void pay(Activity activity, String orderInfo){
        PayApi payApi = Pay.initPay(activity);
        this.orderInfo = orderInfo;

        // The SDK pay call blocks, so it runs off the main thread; inside the lambda orderInfo is
        // the parameter, not the field.
        new Thread(() -> {
            // Input payment request
            PayResult result = payApi.pay(orderInfo);

            // Handle the payment result on the main thread
            mHandler.post(() -> dealHuaweiPayResult(result));
        }).start();
    }

    /**
     * A null result and any returnCode other than "0" both count as failures; the null case
     * reports an empty error code.
     */
    private void dealHuaweiPayResult(PayResult result) {
        if (result == null){
            mPrListener.onFailed("PAY_TYPE_HW_ZHIFU", "", orderInfo);
            return;
        }
        // A returnCode of "0" means the payment succeeded
        if (TextUtils.equals("0", result.returnCode)) {
            mPrListener.onSuccessful();
        } else {
            mPrListener.onFailed("PAY_TYPE_HW_ZHIFU", result.returnCode, orderInfo);
        }
    }

    public void holdPay(Activity activity, String orderInfo){
        this.orderInfo = orderInfo;
        PayApi holdPayApi = Pay.initPay(activity);
        boolean bool = holdPayApi.isSupportWithhold("WITHHOLD_ORDER");
        // When withholding is unsupported, the call returns without notifying the listener.
        if (!bool) {
            return;
        }
        new Thread(() -> {
            // Input payment request
            PayResult result = holdPayApi.withholdOrder(orderInfo);
            mHandler.post(() -> dealHuaweiPayResult(result));
        }).start();
    }
    public void setPrListener(PayResultListener mPrListener) {
        this.mPrListener = mPrListener;
    }
}
