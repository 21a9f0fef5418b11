/*
 * Adapts calls on a dynamic proxy to a TDErrorCodeCallback by method name. Three names are
 * answered from the proxy itself, and one two-argument method is forwarded as onResult.
 */
package cn.zenbedex.mobrisk.callback;

import cn.zenbedex.mobrisk.TDErrorCodeCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ErrorCodeCallbackHandler implements InvocationHandler {

    public TDErrorCodeCallback callback;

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

            // Running key for the chained XOR: each byte after the first is combined with the byte
            // decoded before it and with seed ^ 21, while the first byte uses 112 alone.
            byte key = (byte) (seed ^ 21);
            bytes[0] = (byte) (bytes[0] ^ 112);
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

    public ErrorCodeCallbackHandler(TDErrorCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals(decodeString("", 48))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decodeString("", 20))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decodeString("", 55))) {
            // Identity check, where a different object or a null args array gives false.
            if (args == null || proxy != args[0]) {
                return false;
            }
            return true;
        }
        // The first argument has to be an Integer, and the second is turned into text with
        // String.valueOf, so a null becomes "null".
        if (method.getName().equals(decodeString("", 63)) && args.length == 2 && callback != null) {
            callback.onResult((Integer) args[0], String.valueOf(args[1]));
        }
        return null;
    }
}
