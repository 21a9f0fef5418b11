/*
 * A hand-written Binder interface in AIDL form. asInterface returns the local object when the
 * binder lives in this process, and otherwise a Proxy that turns each query into a transaction.
 * The three queries share one wire format and differ only in transaction code: the package name is
 * the only argument and a string is the reply.
 */
package cn.zenbedex.android.deviceid.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The id service a provider binds to, AIDL style: asInterface wraps the bound binder in a Proxy.
 */
public interface PackageIdService extends IInterface {

    /**
     * Written as the interface token of every call, and also the key queryLocalInterface matches
     * on, so the server side must use the same string.
     */
    String DESCRIPTOR = "cn.zenbedex.android.deviceid.impl.PackageIdService";

    String queryOaid(String packageName) throws RemoteException;
    String queryVaid(String packageName) throws RemoteException;
    String queryAaid(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements PackageIdService {

        public static PackageIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Returns an object only for a binder in the same process; for a remote binder it is
            // null, which leads to the Proxy below.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PackageIdService) {
                return (PackageIdService) local;
            }
            return new Proxy(binder);
        }

        public static final class Proxy implements PackageIdService {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String queryOaid(String packageName) throws RemoteException {
                // The codes are FIRST_CALL_TRANSACTION plus 0, 1 and 2; the server must use the
                // same numbers, so reordering them sends each query to the wrong method.
                return call(FIRST_CALL_TRANSACTION, packageName);
            }

            @Override
            public String queryVaid(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 1, packageName);
            }

            @Override
            public String queryAaid(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 2, packageName);
            }

            private String call(int code, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null package name is left out, so the parcel then carries only the token.
                    if (packageName != null) {
                        data.writeString(packageName);
                    }
                    // Flags 0 makes a blocking two-way call; transact throws RemoteException if
                    // the remote process has died.
                    remote.transact(code, data, reply, 0);
                    // Rethrows any exception the server wrote into the reply before the string is
                    // read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool on every path, including thrown exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
