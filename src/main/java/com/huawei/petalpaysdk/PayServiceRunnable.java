/*
 * Runs one pay request against the remote pay service and reports its result through
 * PayService.deliverState. It first makes sure a connection exists, trying tryConnectService and
 * then bindService, and waits up to one second on PayService.lock for PayServiceConnection to
 * publish the binder. It then maps payType to one of the remote start methods. Every path calls
 * deliverState exactly once, and a failed connection, a timeout or a caught exception delivers a
 * state whose status code is "1".
 */
package com.huawei.petalpaysdk;

import android.os.Handler;
import android.os.RemoteException;

import com.huawei.petalpay.aidl.PayState;

/**
 * PayServiceRunnable
 *
 */
public class PayServiceRunnable implements Runnable {
    public final PayService outer;
    public final Handler handler;
    public final int what;
    public final String payType;
    public final String orderData;

    /**
     * @param outer 外部类
     * @param handler 内部返回
     * @param what 标识
     * @param payType 支付类型
     * @param orderData 参数
     */
    public PayServiceRunnable(PayService outer, Handler handler, int what,
            String payType, String orderData) {
        this.outer = outer;
        this.handler = handler;
        this.what = what;
        this.payType = payType;
        this.orderData = orderData;
    }

    @Override
    public void run() {
        // Checked once outside the lock to skip locking when a binder already exists, and again
        // inside so two runnables do not both start a connection.
        if (PayService.getPayService(outer) == null) {
            synchronized (PayService.lock) {
                if (PayService.getPayService(outer) == null) {
                    PayLog.log("PayService", "need to connect and bind", false);
                    boolean success = PayService.tryConnectService(outer);
                    if (!success) {
                        // bindService is tried only when tryConnectService reports failure. If
                        // both fail, the request ends here with status "1".
                        if (!PayService.bindService(outer)) {
                            PayLog.log(
                                    "PayService", "bindService failed", null, false);
                            PayState payState = new PayState();
                            payState.setStatusCode("1");
                            PayService.deliverState(outer, payState, handler, what);
                            return;
                        }
                        PayLog.log("PayService", "find service page", false);
                    }
                }
            }
        }

        // Default result, kept whenever the remote call is not reached or throws.
        PayState payState = new PayState();
        payState.setStatusCode("1");

        try {
            if (PayService.getPayService(outer) == null) {
                synchronized (PayService.lock) {
                    if (PayService.getPayService(outer) == null) {
                        // wait releases the lock, so onServiceConnected can take it, store the
                        // binder and call notifyAll. The one-second timeout bounds the wait when
                        // no callback arrives or the connection is rejected.
                        PayService.lock.wait(1000L);
                    }
                }
            }

            // The wait can also end by timeout, by the disconnect notify or spuriously, so the
            // binder is checked again before use.
            if (PayService.getPayService(outer) == null) {
                synchronized (PayService.lock) {
                    if (PayService.getPayService(outer) == null) {
                        PayLog.log("PayService", "get binder failed", null, false);
                        PayService.deliverState(outer, payState, handler, what);
                        return;
                    }
                }
            }

            String printCert = PayService.getPrintCert(outer);
            // 65535 matches none of the cases below, so any payType not listed here takes the
            // default startPay branch.
            char c = 65535;
            switch (payType) {
                case "AGMT_WITHHOLD":
                    c = 0;
                    break;
                case "REDPACK_SND":
                    c = 1;
                    break;
                case "THIRD_PAY_COLLECTION":
                    c = 2;
                    break;
                case "WITHHOLD_ORDER":
                    c = 3;
                    break;
                case "ISV_WITHHOLD_ORDER":
                    c = 4;
                    break;
                case "ISV_WITHHOLD":
                    c = 5;
                    break;
                default:
                    break;
            }

            // Each case fetches the binder again. If the disconnect callback cleared it meanwhile,
            // the NullPointerException is caught below and status "1" is delivered. A null payType
            // throws from the string switch and ends the same way.
            switch (c) {
                case 0:
                    PayLog.log("PayService", "start startSignWithhold", false);
                    payState = PayService.getPayService(outer).startSignWithhold(orderData, printCert);
                    break;
                case 1:
                    PayLog.log("PayService", "start startPayForRedPacket", false);
                    payState = PayService.getPayService(outer).startPayForRedPacket(orderData, printCert);
                    break;
                case 2:
                    PayLog.log("PayService", "start startThirdPay", false);
                    payState = PayService.getPayService(outer).startThirdPay(orderData, printCert);
                    break;
                case 3:
                    PayLog.log("PayService", "start startWithholdOrder", false);
                    payState = PayService.getPayService(outer).startWithholdOrder(orderData, printCert);
                    break;
                case 4:
                    PayLog.log("PayService", "start startIsvWithholdOrder", false);
                    payState = PayService.getPayService(outer).startIsvWithholdOrder(orderData, printCert);
                    break;
                case 5:
                    PayLog.log("PayService", "start startIsvWithhold", false);
                    payState = PayService.getPayService(outer).startIsvWithhold(orderData, printCert);
                    break;
                default:
                    PayLog.log("PayService", "start startPay", false);
                    payState = PayService.getPayService(outer).startPay(orderData, printCert);
                    break;
            }
        } catch (RemoteException e) {
            PayLog.log("PayService", "ConnectViaAidl RemoteException", null, false);
        } catch (InterruptedException e) {
            PayLog.log("PayService", "startPay InterruptedException", null, false);
        } catch (NullPointerException e) {
            PayLog.log("PayService", "remote service disconnected before call", null, false);
        }

        // Reached after a successful remote call or after any caught exception. In the latter case
        // payState still holds the status "1" default.
        PayService.deliverState(outer, payState, handler, what);
    }
}
