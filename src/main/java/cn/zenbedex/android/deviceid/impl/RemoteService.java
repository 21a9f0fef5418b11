/*
 * Client side of a Binder interface for a query service: Stub.asInterface turns an IBinder into a
 * RemoteService, reusing a same-process implementation when one is registered and otherwise
 * wrapping the binder in Proxy. Proxy.query writes an interface token and three strings, performs
 * one blocking transaction and reads back one string. The token text in each class comes from that
 * class's own decodeText.
 */
package cn.zenbedex.android.deviceid.impl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 签名提供者服务的aidl接口
 */
public interface RemoteService extends IInterface {
    public static abstract class Stub extends Binder implements RemoteService {

        /**
         * 根据远程返回的ibinder，获取远程服务实例
         */
        public static RemoteService asInterface(IBinder iBinder) {
            // A null binder, as from a failed or dropped connection, gives no service rather than
            // a Proxy around null.
            if (iBinder == null) {
                return null;
            }
            String interfaceName = decodeText("", 68);
            IInterface queryInstance = iBinder.queryLocalInterface(interfaceName);
            if (queryInstance != null && (queryInstance instanceof RemoteService)) {
                return (RemoteService) queryInstance;
            }
            return new Proxy(iBinder);
        }

        /**
         *签名提供者服务
         */
        public static final class Proxy implements RemoteService {

            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return mRemote;
            }

            /**
             * 将包名、签名和请求参数发送到服务提供者并返回结果
             * @param packageName 应用包名
             * @param signature 应用签名
             * @param request 请求参数
             * @throws RemoteException
             */
            public final String query(String packageName, String signature, String request) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // The token and the three strings must be written in this order, since the
                    // receiving side reads them back by position.
                    data.writeInterfaceToken(decodeText("", 110));
                    data.writeString(packageName);
                    data.writeString(signature);
                    data.writeString(request);
                    // Flags of 0 make this a two-way call that blocks until the reply parcel is
                    // filled.
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply before the result
                    // string is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when the transaction throws.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            /**
             * Turns each pair of characters into one byte, using each character's position in a
             * lookup string as the high and low four bits, then undoes a chained XOR: the first
             * byte is XORed with 0x52 and each later byte with the previous decoded byte and 0x54,
             * so raw bytes 0x10, 0x20 give 0x42, then 0x42 ^ 0x20 ^ 0x54 = 0x36.
             */
            private static String decodeText(String miText, int id) {
                try {
                    int length = miText.length() / 2;
                    char[] str_char = miText.toCharArray();
                    byte[] miBytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i << 1;
                        int high = "".indexOf(str_char[index]) << 4;
                        miBytes[i] = (byte) ("".indexOf(str_char[index + 1]) | high);
                    }
                    miBytes[0] ^= 0x52;
                    byte prev = miBytes[0];
                    for (int i = 1; i < length; i++) {
                        miBytes[i] = (byte) (prev ^ miBytes[i] ^ 0x54);
                        prev = miBytes[i];
                    }
                    return new String(miBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any decoding failure is printed and reported as an empty string.
                    return "";
                }
            }
        }

        /**
         * Same decoding as Proxy.decodeText, but with 0x1b for the first byte and 0x62 in the
         * chain.
         */
        private static String decodeText(String miText, int id) {
            try {
                int length = miText.length() / 2;
                char[] str_char = miText.toCharArray();
                byte[] miBytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int index = i << 1;
                    int high = "".indexOf(str_char[index]) << 4;
                    miBytes[i] = (byte) ("".indexOf(str_char[index + 1]) | high);
                }
                miBytes[0] ^= 0x1b;
                byte prev = miBytes[0];
                for (int i = 1; i < length; i++) {
                    miBytes[i] = (byte) (prev ^ miBytes[i] ^ 0x62);
                    prev = miBytes[i];
                }
                return new String(miBytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
