/*
 * Declares a single-method binder callback through which the playback service pushes MusicBean
 * progress to its clients, following the standard AIDL binder layout. Stub is the receiving side:
 * asInterface returns the local object when the binder lives in the same process and wraps it in
 * Proxy otherwise, and onTransact unpacks incoming calls. Proxy writes the interface token, a null
 * flag and the bean, makes a synchronous transact, and rethrows any exception carried back in the
 * reply. A process-wide default implementation can be installed once; it is used when the remote
 * side does not handle the transaction.
 */
package com.dallavo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public
interface IOnMusicPlayChangeListerner extends IInterface {
    void onProgress(MusicBean musicBean) throws RemoteException;

    /**
     * No-op implementation with no binder behind it, since asBinder returns null.
     */
    static class Default implements IOnMusicPlayChangeListerner
    {
        @Override public void onProgress(MusicBean musicBean) throws RemoteException
        {
        }
        @Override
        public IBinder asBinder() {
            return null;
        }
    }


    abstract static class Stub extends android.os.Binder implements IOnMusicPlayChangeListerner
    {
        /**
         * Token written by Proxy and checked by onTransact. Both sides must use the same string,
         * or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.dallavo.IOnMusicPlayChangeListerner";

        public Stub()
        {
            // Registers this object under the descriptor, so queryLocalInterface in asInterface
            // finds it for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * A null binder gives null, and a same-process Stub is returned as is, so its calls skip
         * parceling. Any other binder gets a Proxy.
         */
        public static IOnMusicPlayChangeListerner asInterface(android.os.IBinder obj)
        {
            if ((obj==null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin!=null)&&(iin instanceof IOnMusicPlayChangeListerner))) {
                return ((IOnMusicPlayChangeListerner)iin);
            }
            return new IOnMusicPlayChangeListerner.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            return this;
        }
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            switch (code)
        {
            // Answers the binder's standard descriptor query with the descriptor string.
            case INTERFACE_TRANSACTION:
            {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onProgress:
            {
                data.enforceInterface(DESCRIPTOR);
                MusicBean _arg0;
                // The leading int is a presence flag: 0 means the bean was null, and any other
                // value means a MusicBean follows.
                if ((0!=data.readInt())) {
                    _arg0 = MusicBean.CREATOR.createFromParcel(data);
                }
                else {
                    _arg0 = null;
                }
                this.onProgress(_arg0);
                reply.writeNoException();
                return true;
            }
            default:
            {
                return super.onTransact(code, data, reply, flags);
            }
        }
        }
        private static class Proxy implements IOnMusicPlayChangeListerner
        {
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public void onProgress(MusicBean musicBean) throws RemoteException
            {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((musicBean!=null)) {
                        _data.writeInt(1);
                        musicBean.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a synchronous call that waits for the reply. A false
                    // result means the remote did not handle the code; in that case the default
                    // implementation is called instead, if one is set.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onProgress, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onProgress(musicBean);
                        return;
                    }
                    // Rethrows an exception that the remote side wrote into the reply.
                    _reply.readException();
                }
                finally {
                    // Both parcels go back to the pool on every path, including when a
                    // RemoteException is thrown.
                    _reply.recycle();
                    _data.recycle();
                }
            }
            public static IOnMusicPlayChangeListerner sDefaultImpl;
        }
        /**
         * The only transaction code; onTransact and Proxy must agree on it.
         */
        static final int TRANSACTION_onProgress = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Once a default is stored, any further call throws. Passing null before that stores
         * nothing and returns false.
         */
        public static boolean setDefaultImpl(IOnMusicPlayChangeListerner impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
        public static IOnMusicPlayChangeListerner getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

    }

}
