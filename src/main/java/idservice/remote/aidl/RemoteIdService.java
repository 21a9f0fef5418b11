/*
 * Declares a support check and three string calls on a bound service. Stub.asInterface hands back
 * the in-process object when there is one, and otherwise a Proxy. The Proxy writes the interface
 * token and any argument into a Parcel, runs the transaction and reads the reply. Codes follow
 * declaration order from FIRST_CALL_TRANSACTION.
 */
package idservice.remote.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The id service a provider binds to, AIDL style: asInterface wraps the bound binder in a Proxy.
 */
public interface RemoteIdService extends IInterface {

    String DESCRIPTOR = "idservice.remote.aidl.RemoteIdService";

    boolean isSupported() throws RemoteException;
    String getOaid() throws RemoteException;
    String getAppId(String packageName) throws RemoteException;
    String getAlternateId(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements RemoteIdService {

        /**
         * A null binder yields null, so callers must check the result.
         */
        public static RemoteIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteIdService) {
                return (RemoteIdService) local;
            }
            return new Proxy(binder);
        }

        public static final class Proxy implements RemoteIdService {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean isSupported() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking call that waits for the reply.
                    remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    // The reply is an int: any non-zero value reads as true, 0 as false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOaid() throws RemoteException {
                // isSupported takes the first code, so the string calls are shifted by one:
                // getOaid +1, getAppId +2, getAlternateId +3.
                return call(FIRST_CALL_TRANSACTION + 1, null);
            }

            @Override
            public String getAppId(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 2, packageName);
            }

            @Override
            public String getAlternateId(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 3, packageName);
            }

            private String call(int code, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only getAppId and getAlternateId write a string after the token; getOaid
                    // sends the token alone.
                    if (packageName != null) {
                        data.writeString(packageName);
                    }
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception sent back by the service before the reply is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
