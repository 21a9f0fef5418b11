/*
 * Obtains a signing result from a class looked up by reflection and adapts it to TDAPISignResult.
 * Both public entry points call a static method by name through ReflectUtil, and parseResult then
 * reads token, code and message from the returned object through three more reflective calls. When
 * the first call returns null, a fallback with code 4002 is returned instead.
 */
package cn.zenbedex.mobrisk.bridge;

import android.content.Context;

import cn.zenbedex.mobrisk.TDAPISignResult;
import cn.zenbedex.mobrisk.reflect.ReflectUtil;

import java.util.Map;

public class SignBridge {

    private final static String emptyTag = decodeString("", 26);
    private final static String placeholderTag = decodeString("", 121);

    private static int failureCode = 4002;
    private static String defaultMessage = decodeString("", 27);

    private static TDAPISignResult defaultResult() {
        return new TDAPISignResult("", failureCode, defaultMessage);
    }

    public static TDAPISignResult signWithParams(Context context, String biz, String env) {
        // The null target makes this a static call, and context, biz and env are passed through as
        // the varargs arguments.
        Object invokeResult = ReflectUtil.invokeMethodByClassNameVarargs(decodeString("", 61), null, decodeString("", 102), context, biz, env);
        if (invokeResult != null) {
            return parseResult(invokeResult);
        }
        return defaultResult();
    }

    public static TDAPISignResult signWithMap(Context context, String biz, Map params) {
        Object invokeResult = ReflectUtil.invokeMethodByClassNameVarargs(decodeString("", 83), null, decodeString("", 97), context, biz, params);
        if (invokeResult != null) {
            return parseResult(invokeResult);
        }
        return defaultResult();
    }

    private static TDAPISignResult parseResult(Object object) {
        Object token = ReflectUtil.invokeMethodByClassNameVarargs(decodeString("", 76), object, decodeString("", 9));
        Object code = ReflectUtil.invokeMethodByClassNameVarargs(decodeString("", 22), object, decodeString("", 103));
        Object message = ReflectUtil.invokeMethodByClassNameVarargs(decodeString("", 9), object, decodeString("", 22));
        // A null code falls back to failureCode; a non-null code has to be an Integer and the
        // token and message Strings, or the casts throw ClassCastException.
        return new TDAPISignResult((String) token, code == null ? failureCode : (Integer) code, (String) message);
    }

    /**
     * Each pair of characters becomes one byte built from the positions of its two characters in
     * s. The first byte is XORed with a fixed constant, and every later byte with the previous
     * decoded byte and with seed ^ 56.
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
            byte key = (byte) (seed ^ 56);
            bytes[0] = (byte) (bytes[0] ^ 119);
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

}
