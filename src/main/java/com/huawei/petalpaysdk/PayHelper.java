package com.huawei.petalpaysdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.huawei.petalpay.aidl.PetalPayReq;
import com.huawei.petalpaysdk.entity.callback.ResultCallback;
import com.huawei.petalpaysdk.pay.PayManager;

/**
 * Hands pay tasks and requests to the wallet's pay service.
 */
public class PayHelper {
    private static final PayHelper INSTANCE = new PayHelper();
    /** The handler of the pay task screen that is open now. */
    public Handler resultHandler;
    private Context context;
    private PayService payService;

    public static PayHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Activity activity) {
        if (payService == null) {
            context = activity.getApplicationContext();
            payService = new PayService(context);
        }
    }

    /** The state the wallet reaches goes to the handler as message what. */
    public void startPay(String orderData, String payType, int what, Handler handler) {
        payService.startPay(orderData, payType, what, handler);
    }

    /** Asks the wallet, when its API level is at least requiredLevel; otherwise the callback gets an error. */
    public void sendRequest(String method, PetalPayReq req, ResultCallback callback, int requiredLevel) {
        if (!PayManager.PackageStates.SUCCESS.equals(PayManager.getInstance().checkPackageState(context, requiredLevel))) {
            callback.onError("wallet not available");
            return;
        }
        payService.sendRequest(method, req, callback);
    }
}
