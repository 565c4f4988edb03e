/*
 * Keeps one binding to the wallet's pay service and runs every request on a single worker thread,
 * in call order. sendRequest binds when no binder is held, waits on the static lock for up to one
 * second, and then either calls the binder or reports an error. Static accessors let other classes
 * read and set the binder, the handler and the bind state, and compute this app's certificate
 * print.
 */
package com.huawei.petalpaysdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.huawei.petalpay.aidl.IPetalPayService;
import com.huawei.petalpay.aidl.PayState;
import com.huawei.petalpay.aidl.PetalPayReq;
import com.huawei.petalpaysdk.entity.callback.ResultCallback;

import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The connection to the wallet's pay service. Requests run one at a time on a worker thread
 * (PayServiceRunnable): the service is bound when needed, and the state each request reaches goes
 * to the caller's handler as a message.
 */
public class PayService {
    /**
     * Static, so every instance shares it; sendRequest waits on it, and whoever stores the binder
     * can wake that wait by notifying it.
     */
    public static final Object lock = new Object();
    private static final String WALLET_PACKAGE = "com.huawei.wallet";
    private static final String SERVICE_CLASS = "com.huawei.petalpay.aidl.PetalPayService";

    private final Context context;
    private final PayServiceConnection connection = new PayServiceConnection(this);
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private IPetalPayService payService;
    private Handler handler;
    private boolean bound;

    public PayService(Context context) {
        this.context = context.getApplicationContext();
    }

    public void startPay(String orderData, String payType, int what, Handler handler) {
        // Each call replaces the stored handler, so getHandler returns the most recent one.
        this.handler = handler;
        executor.execute(new PayServiceRunnable(this, handler, what, payType, orderData));
    }

    /** Sends a request with its data to the wallet; the answer's data goes to the callback. */
    public void sendRequest(final String method, final PetalPayReq req, final ResultCallback callback) {
        executor.execute(() -> {
            try {
                synchronized (lock) {
                    // If a bind is already alive it only waits; otherwise it binds. A failed bind
                    // skips the wait and ends in the error below.
                    if (payService == null && (tryConnectService(this) || bindService(this))) {
                        // Returns after at most one second, or sooner when lock is notified.
                        lock.wait(1000L);
                    }
                }
                IPetalPayService service = payService;
                if (service == null) {
                    callback.onError("wallet service not connected");
                    return;
                }
                Bundle answer = service.sendRequest(method, req);
                // The code passed on is always 0, and the callback runs on the worker thread.
                callback.onResult(0, answer);
            } catch (RemoteException | InterruptedException e) {
                callback.onError(e.getClass().getSimpleName());
            }
        });
    }

    public static IPetalPayService getPayService(PayService service) {
        return service.payService;
    }

    public static void setPayService(PayService service, IPetalPayService payService) {
        service.payService = payService;
    }

    public static Handler getHandler(PayService service) {
        return service.handler;
    }

    /** True while an earlier bind is still alive, so its binder only needs to arrive. */
    public static boolean tryConnectService(PayService service) {
        return service.bound;
    }

    public static boolean bindService(PayService service) {
        Intent intent = new Intent().setClassName(WALLET_PACKAGE, SERVICE_CLASS);
        try {
            // BIND_AUTO_CREATE starts the service if it is not running.
            service.bound = service.context.bindService(intent, service.connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            service.bound = false;
        }
        return service.bound;
    }

    public static void deliverState(PayService service, PayState state, Handler handler, int what) {
        // The state travels as the message's obj, and what as its code.
        handler.sendMessage(Message.obtain(handler, what, state));
    }

    /** Hex SHA-256 of this app's signing certificate, which the wallet checks. */
    public static String getPrintCert(PayService service) {
        try {
            PackageInfo info = service.context.getPackageManager()
                    .getPackageInfo(service.context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            Signature signature = info.signatures[0];
            // Only the first signature is hashed, and each byte becomes two uppercase hex digits,
            // so the print has 64 characters; a byte of -1 gives FF.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure gives an empty string, and so do missing signatures.
            return "";
        }
    }

    /** Only the wallet app may answer. */
    public static boolean isPackageValid(PayService service, String packageName) {
        // Exact match only; null gives false.
        return WALLET_PACKAGE.equals(packageName);
    }
}
