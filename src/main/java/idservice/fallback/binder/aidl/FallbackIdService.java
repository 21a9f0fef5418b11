/*
 * Declares three string calls on a bound service, and Stub turns a binder into a usable instance.
 * asInterface returns the object itself when the binder lives in this process. Otherwise it
 * returns a Proxy that packs each call into a Parcel transaction and reads a string back.
 */
package idservice.fallback.binder.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The id service a provider binds to, AIDL style: asInterface wraps the bound binder in a Proxy.
 */
public interface FallbackIdService extends IInterface {

    /**
     * Written first in every request so the receiving side can confirm which interface the call is
     * meant for.
     */
    String DESCRIPTOR = "idservice.fallback.binder.aidl.FallbackIdService";

    String getOaid() throws RemoteException;
    String getAppId(String packageName) throws RemoteException;
    String getAlternateId(String packageName) throws RemoteException;

    abstract class Stub extends Binder implements FallbackIdService {

        public static FallbackIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null answer means the service runs in this process and is called directly,
            // with no parcels.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof FallbackIdService) {
                return (FallbackIdService) local;
            }
            return new Proxy(binder);
        }

        public static final class Proxy implements FallbackIdService {

            private final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public String getOaid() throws RemoteException {
                // Transaction codes run FIRST_CALL_TRANSACTION, +1, +2 in method order; the
                // service must number them the same way.
                return call(FIRST_CALL_TRANSACTION, null);
            }

            @Override
            public String getAppId(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 1, packageName);
            }

            @Override
            public String getAlternateId(String packageName) throws RemoteException {
                return call(FIRST_CALL_TRANSACTION + 2, packageName);
            }

            private String call(int code, String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // getOaid passes null, so its request holds only the token.
                    if (packageName != null) {
                        data.writeString(packageName);
                    }
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception sent back by the service before the result is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Runs on success and failure alike, returning both parcels to the pool.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
