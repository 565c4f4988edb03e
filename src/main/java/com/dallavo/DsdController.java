/*
 * Defines a Binder IPC contract with four calls: two that send a MusicBean, one of which copies a
 * reply back into it, and two that pass an IOnMusicPlayChangeListerner binder. Stub is the
 * receiving side: onTransact checks the interface token, rebuilds arguments by transaction code
 * and calls the abstract methods a subclass implements. Proxy is the calling side: it writes the
 * same token, codes and argument layout, calls transact, and reads the reply, so both sides must
 * keep codes and field order in step. asInterface returns the local object when one is attached in
 * this process and otherwise wraps the binder in a Proxy.
 */
package com.dallavo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 *  播放接口控制的aidl
 */

public interface DsdController extends IInterface {
    void refreshProgress(MusicBean bean) throws RemoteException;
    /**
     * The bean is in and out: a non-null bean is sent, then overwritten from the reply; a null
     * bean is sent as a 0 marker and nothing is read back.
     */
    void getMusicBean(MusicBean bean) throws RemoteException;


    /**
     * 注册回调接口
     * @param listerner
     * @throws RemoteException
     */
    void registerListener(IOnMusicPlayChangeListerner listerner) throws RemoteException;

    /**
     * 注销回调接口
     * @param listerner
     * @throws RemoteException
     */
    void unRegisterListener(IOnMusicPlayChangeListerner listerner) throws RemoteException;

    public static abstract class Stub extends Binder implements DsdController {
        /**
         * Codes 1 to 4 must be identical in Stub and Proxy on both ends of the connection; a
         * mismatch sends calls to the wrong case or to the default branch.
         */
        static final int TRANSACTION_getMusicBean = 2;
        static final int TRANSACTION_refreshProgress = 1;
        static final int TRANSACTION_registerListener = 3;
        static final int TRANSACTION_unRegisterListener = 4;
        /**
         * Proxy writes this string as the interface token and Stub's enforceInterface checks it,
         * so both processes need the same value.
         */
        private static final String DESCRIPTOR = "com.dallavo.DsdController";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface
            // returns it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null; a local DsdController is returned as is, so calls skip
         * parceling; any other binder is wrapped in a new Proxy.
         */
        public static DsdController asInterface(IBinder binder) {
            DsdController obj = null;
            if (binder == null) {
                obj = null;
            } else {
                IInterface local = binder.queryLocalInterface(DESCRIPTOR);
                if (local != null && local instanceof DsdController) {
                    return (DsdController) local;
                }
                obj = new DsdController.Stub.Proxy(binder);
            }
            return obj;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query; each call case below runs
                // enforceInterface first, which throws SecurityException on a wrong token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_refreshProgress:
                    data.enforceInterface(DESCRIPTOR);
                    MusicBean progressBean = null;
                    // A leading int of 0 means the caller sent null; any other value means a
                    // MusicBean follows in the parcel.
                    if (data.readInt() != 0) {
                        progressBean = MusicBean.CREATOR.createFromParcel(data);
                    }
                    this.refreshProgress(progressBean);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getMusicBean:
                    data.enforceInterface(DESCRIPTOR);
                    MusicBean bean = null;
                    if (data.readInt() != 0) {
                        bean = MusicBean.CREATOR.createFromParcel(data);
                    }
                    // After the call, the same bean object, possibly changed by the
                    // implementation, is written back behind a 1 marker; the flag 1 is
                    // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    this.getMusicBean(bean);
                    reply.writeNoException();
                    if (bean != null) {
                        reply.writeInt(1);
                        bean.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case TRANSACTION_registerListener:
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a raw binder and is wrapped by the listener's own
                    // asInterface before the call.
                    this.registerListener(IOnMusicPlayChangeListerner.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unRegisterListener:
                    data.enforceInterface(DESCRIPTOR);
                    this.unRegisterListener(IOnMusicPlayChangeListerner.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements DsdController {
            /**
             * Fallback used by each Proxy method when transact returns false; setDefaultImpl sets
             * it once for the whole process.
             */
            public static DsdController sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void refreshProgress(MusicBean musicBean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (musicBean != null) {
                        _data.writeInt(1);
                        musicBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // _status is false only when transact returns false and a default
                    // implementation exists; then the call goes to that default and the reply is
                    // not read. The finally block still recycles both parcels on that early
                    // return.
                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_refreshProgress, _data, _reply, 0) || Stub.getDefaultImpl() == null;
                    if (!_status) {
                        DsdController.Stub.getDefaultImpl().refreshProgress(musicBean);
                        return;
                    }

                    // Rethrows an exception the remote side wrote in place of writeNoException;
                    // otherwise it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void getMusicBean(MusicBean musicBean) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (musicBean != null) {
                        _data.writeInt(1);
                        musicBean.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_getMusicBean, _data, _reply, 0) || Stub.getDefaultImpl() == null;
                    if (!_status) {
                        DsdController.Stub.getDefaultImpl().getMusicBean(musicBean);
                        return;
                    }

                    _reply.readException();
                    // A non-zero marker means the remote wrote the bean back, and its fields are
                    // copied into the caller's object in place.
                    if (_reply.readInt() != 0) {
                        musicBean.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void registerListener(IOnMusicPlayChangeListerner listerner) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Passes the listener's binder, or null, so the remote side can call back into
                    // this process through it.
                    _data.writeStrongBinder(listerner != null ? listerner.asBinder() : null);

                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_registerListener, _data, _reply, 0) || Stub.getDefaultImpl() == null;
                    if (!_status) {
                        DsdController.Stub.getDefaultImpl().registerListener(listerner);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unRegisterListener(IOnMusicPlayChangeListerner listerner) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeStrongBinder(listerner != null ? listerner.asBinder() : null);

                    boolean _status = this.mRemote.transact(Stub.TRANSACTION_unRegisterListener, _data, _reply, 0) || Stub.getDefaultImpl() == null;
                    if (!_status) {
                        DsdController.Stub.getDefaultImpl().unRegisterListener(listerner);
                        return;
                    }

                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }

        /**
         * Throws if a default is already set, returns false and sets nothing for null, and returns
         * true after storing a non-null impl.
         */
        public static boolean setDefaultImpl(DsdController impl) {
            if (DsdController.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                DsdController.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static DsdController getDefaultImpl() {
            return DsdController.Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Implicitly public and static as a member of the interface; every method does nothing and
     * asBinder returns null.
     */
    class Default implements DsdController {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void getMusicBean(MusicBean bean) throws RemoteException {}

        @Override
        public void refreshProgress(MusicBean bean) throws RemoteException {}

        @Override
        public void registerListener(IOnMusicPlayChangeListerner listerner) throws RemoteException {}

        @Override
        public void unRegisterListener(IOnMusicPlayChangeListerner listerner) throws RemoteException {}
    }
}
