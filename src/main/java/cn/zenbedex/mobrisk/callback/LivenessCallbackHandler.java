/*
 * Routes calls made on a dynamic proxy to a TDRiskLivenessCallback by comparing method names with
 * decoded strings. Names answered from the proxy return its class's string form, its class's hash
 * or an identity comparison. A one-argument name becomes onSuccess and a three-argument name
 * becomes onError, with every argument passed through String.valueOf. Other calls, or any call
 * while callback is null, return null and do nothing.
 */
package cn.zenbedex.mobrisk.callback;

import cn.zenbedex.mobrisk.TDRiskLivenessCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class LivenessCallbackHandler implements InvocationHandler {

    public TDRiskLivenessCallback callback;

    private static String decodeString(String encoded, int seed) { //解密
        String s = "";
        try {
            int length = encoded.length();
            char[] charArray = encoded.toCharArray();
            length /= 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) ((s.indexOf(charArray[i * 2]) << 4) | (s.indexOf(charArray[i * 2 + 1])));
            }

            // Here the first byte is XORed with 29, and each later byte with seed ^ 121 and the
            // byte decoded before it.
            byte key = (byte) (seed ^ 121);
            bytes[0] = (byte) (bytes[0] ^ 29);
            byte key_temp = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (key_temp ^ bytes[i] ^ key);
                key_temp = bytes[i];
            }
            return new String(bytes, s);
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    public LivenessCallbackHandler(TDRiskLivenessCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals(decodeString("", 70))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decodeString("", 59))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decodeString("", 70))) {
            if (args == null || proxy != args[0]) {
                return false;
            }
            return true;
        }
        if (callback != null) {
            // The arity checks make sure args holds enough elements before they are indexed.
            if (method.getName().equals(decodeString("", 68)) && args.length == 1) {
                callback.onSuccess(String.valueOf(args[0]));
            } else if (method.getName().equals(decodeString("", 75)) && args.length == 3) {
                callback.onError(String.valueOf(args[0]), String.valueOf(args[1]), String.valueOf(args[2]));
            }
        }
        return null;
    }
}
