/*
 * Forwards calls made on a dynamic proxy to a TDRiskCaptchaCallback, matching each incoming method
 * by its name. Three names are answered from the proxy itself, so the proxy can be printed, hashed
 * and compared, and the rest go to the wrapped callback. A success or failure result also clears
 * CaptchaBridge.launched, the flag this handler shares with CaptchaBridge.
 */
package cn.zenbedex.mobrisk.callback;

import cn.zenbedex.mobrisk.TDRiskCaptchaCallback;
import cn.zenbedex.mobrisk.bridge.CaptchaBridge;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CaptchaCallbackHandler implements InvocationHandler {

    public TDRiskCaptchaCallback callback;

    /**
     * Works like the decoders in the other handlers, but the first byte uses 91 and the running
     * key is seed ^ 17; any exception is printed and s is returned.
     */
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

            byte key = (byte) (seed ^ 17);
            bytes[0] = (byte) (bytes[0] ^ 91);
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

    public CaptchaCallbackHandler(TDRiskCaptchaCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        if (method.getName().equals(decodeString("", 59))) {
            return proxy.getClass().toString();
        } else if (method.getName().equals(decodeString("", 27))) {
            return proxy.getClass().hashCode();
        } else if (method.getName().equals(decodeString("", 73))) {
            // Equality is identity, so this is true only when the single argument is this very
            // proxy.
            if (args == null || proxy != args[0]) {
                return false;
            }
            return true;
        }
        if (callback != null) {
            // The ready notification takes no arguments, so args is not read here; the other two
            // branches check the arity before indexing or casting.
            if (method.getName().equals(decodeString("", 1))) {
                callback.onReady();
            } else if (method.getName().equals(decodeString("", 114)) && args.length == 1) {
                callback.onSuccess(String.valueOf(args[0]));
                // 验证结束
                CaptchaBridge.launched = false;
            } else if (method.getName().equals(decodeString("", 57)) && args.length == 2) {
                callback.onFailed((Integer) args[0], String.valueOf(args[1]));
                // 验证结束
                CaptchaBridge.launched = false;
            }
        }
        return null;
    }
}
