/*
 * Stand-in for the Petal Pay wallet's AIDL service, which no registry serves and whose wallet app
 * is not on this machine. Billing is not rebuilt: whatever binder it is given, the interface it
 * hands out answers every pay request as failed (status "1"), so nothing is ever paid, and a query
 * finds no third-party pay type.
 */
package com.huawei.petalpay.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPetalPayService extends IInterface {
    PayState startPay(String orderData, String printCert) throws RemoteException;

    PayState startSignWithhold(String orderData, String printCert) throws RemoteException;

    PayState startPayForRedPacket(String orderData, String printCert) throws RemoteException;

    PayState startThirdPay(String orderData, String printCert) throws RemoteException;

    PayState startWithholdOrder(String orderData, String printCert) throws RemoteException;

    PayState startIsvWithholdOrder(String orderData, String printCert) throws RemoteException;

    PayState startIsvWithhold(String orderData, String printCert) throws RemoteException;

    Bundle sendRequest(String method, PetalPayReq req) throws RemoteException;

    abstract class Stub extends Binder implements IPetalPayService {

        public static IPetalPayService asInterface(IBinder binder) {
            return binder == null ? null : new Unpaid(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    /** The wallet's answers: not paid. */
    final class Unpaid implements IPetalPayService {
        private final IBinder binder;

        Unpaid(IBinder binder) {
            this.binder = binder;
        }

        private PayState notPaid() {
            PayState state = new PayState();
            state.setStatusCode("1");
            return state;
        }

        @Override
        public PayState startPay(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startSignWithhold(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startPayForRedPacket(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startThirdPay(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startWithholdOrder(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startIsvWithholdOrder(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public PayState startIsvWithhold(String orderData, String printCert) {
            return notPaid();
        }

        @Override
        public Bundle sendRequest(String method, PetalPayReq req) {
            return new Bundle();
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }
}
