/*
 * Dispatches calls on a dynamic proxy to a TDRiskCallback using method names decoded at run time.
 * Calls that match the proxy-level names are answered from the proxy's class or by identity. A
 * single-argument event is forwarded as text to onEvent, and everything else returns null.
 */
package cn.zenbedex.mobrisk.callback;

import cn.zenbedex.mobrisk.TDRiskCallback;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RiskCallbackHandler implements InvocationHandler {

    public TDRiskCallback    callback;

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

            // The seed is XORed with 122 to form the key that, together with the previous decoded
            // byte, unmasks each byte after the first.
            byte key = (byte) (seed ^ 122);
            bytes[0] = (byte) (bytes[0] ^ 14);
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

    public RiskCallbackHandler(TDRiskCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals(decodeString("", 44))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decodeString("", 44))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decodeString("", 23))) {
            if (args == null || proxy != args[0]) {
                return false;
            }
            return true;
        }

        // callback is public and may be null, so it is checked before forwarding, and
        // String.valueOf turns a null event into "null".
        if (method.getName().equals(decodeString("", 41)) && args.length == 1 && callback!=null ) {
            callback.onEvent(String.valueOf(args[0]));
        }
        return null;
    }
}
