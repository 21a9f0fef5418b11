/*
 * Gives a client-side Binder wrapper for a remote ID service. Stub.asInterface turns an IBinder
 * into an IdService: it returns the same-process object when the binder already holds one, and
 * otherwise wraps the binder in a Proxy. The Proxy makes one synchronous transaction that carries
 * an interface token and three strings, and it reads back a single string. Stub and Proxy each
 * build their descriptor strings with their own private decode helper.
 */
package cn.zenbedex.android.deviceid.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IdService extends IInterface {
    public abstract static class Stub extends Binder implements IdService {

        /**
         * A null binder gives null. A local interface that is missing, or that is not an
         * IdService, falls through to a new Proxy over the same binder.
         */
        public static IdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns non-null only when the binder lives in this process and
            // was attached under this exact descriptor.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decode("",94));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IdService)) {
                return new Proxy(iBinder);
            }
            return (IdService) queryLocalInterface;
        }

        // Decodes an encoded string constant; the key is not used here.
        private static String decode(String encoded, int key) {
            try {
                // Each output byte takes two input characters, so an odd trailing character is
                // dropped. For example, 5 characters give 2 bytes.
                int length = encoded.length() / 2;
                char[] charArray = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int index = 0; index < length; index++) {
                    int offset = index * 2;
                    // Each character is replaced by its position in the lookup string. The first
                    // character of a pair gives the high nibble and the second gives the low
                    // nibble.
                    bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | ("".indexOf(charArray[offset]) << 4));
                }
                // Bytes are unchained in order, because each byte after the first is XORed with
                // the already decoded byte before it. For example, raw 0x20, 0x30 becomes 0x20^14
                // = 0x2E, then 0x30^0x2E^0x69 = 0x77.
                byte first = (byte) (bytes[0] ^ 14);
                bytes[0] = first;
                byte previous = first;
                for (int index = 1; index < length; index++) {
                    previous = (byte) (bytes[index] ^ previous ^ 105);
                    bytes[index] = previous;
                }
                return new String(bytes, "");
            } catch (Exception e) {
                // Any exception while decoding is printed and turned into an empty string instead
                // of being passed to the caller.
                e.printStackTrace();
                return "";
            }
        }

        public static final class Proxy implements IdService {
            /**
             * The remote binder is the only channel this proxy uses, and asBinder hands it back
             * unchanged.
             */
            private IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * The token and the three strings are written in a fixed order, and the remote side
             * has to read them in that same order.
             */
            public final String queryIds(String packageName, String signature, String extData) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decode("", 105));
                    parcel.writeString(packageName);
                    parcel.writeString(signature);
                    parcel.writeString(extData);
                    // Flags 0 make this a blocking two-way call, so the reply parcel is filled
                    // before transact returns.
                    remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, reply, 0);
                    // readException rethrows any exception the remote side recorded, before the
                    // result string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // The finally block recycles both pooled parcels on success and on failure.
                    reply.recycle();
                    parcel.recycle();
                }
            }

            // Decodes an encoded string constant; the key is not used here.
            private static String decode(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] charArray = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int offset = index * 2;
                        bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | ("".indexOf(charArray[offset]) << 4));
                    }
                    // This copy uses 32 and 67 instead of the Stub's 14 and 105, so the same input
                    // decodes differently here.
                    byte first = (byte) (bytes[0] ^ 32);
                    bytes[0] = first;
                    byte previous = first;
                    for (int index = 1; index < length; index++) {
                        previous = (byte) (bytes[index] ^ previous ^ 67);
                        bytes[index] = previous;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
    }
}
