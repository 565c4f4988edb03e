/*
 * Receives the bind callbacks for the pay service binder and hands it to threads blocked on
 * PayService.lock. A connection is accepted only when the component class matches and
 * PayService.isPackageValid approves its package. Otherwise nothing is stored or notified, so a
 * waiting PayServiceRunnable simply runs into its timeout.
 */
package com.huawei.petalpaysdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.huawei.petalpay.aidl.IPetalPayService;

/**
 * service连接
 *
 */
public class PayServiceConnection implements ServiceConnection {
    public final PayService outer;

    /**
     * PayServiceConnection
     *
     * @param outer outer
     */
    public PayServiceConnection(PayService outer) {
        this.outer = outer;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        PayLog.log("PayService", "onServiceConnected ", false);
        // The binder is stored and notifyAll is called under the same lock the runnable waits on,
        // so a woken thread rechecks getPayService only after the binder is set.
        synchronized (PayService.lock) {
            if (name.getClassName().equals("com.huawei.petalpay.aidl.PetalPayService")
                    && PayService.isPackageValid(outer, name.getPackageName())) {
                PayService.setPayService(outer, IPetalPayService.Stub.asInterface(service));
                PayLog.log("PayService", "lock notifyAll get service instance", false);
                PayService.lock.notifyAll();
            } else {
                PayLog.log(
                        "PayService", "PackageName or PrintCert is not match", null, false);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        PayLog.log("PayService", "onServiceDisconnected ", null, false);
        // The binder is cleared before notifyAll, so any woken waiter sees null and reports
        // failure. Message 102 goes out only when a handler is set.
        synchronized (PayService.lock) {
            PayService.setPayService(outer, null);
            if (PayService.getHandler(outer) != null) {
                Message msg = Message.obtain();
                msg.what = 102;
                PayService.getHandler(outer).sendMessage(msg);
            }
            PayService.lock.notifyAll();
        }
    }
}
