/*
 * Builds a text signature for a reflected method from its declaring class name, its simple name
 * and each generic parameter type's toString, joined by separators that come from the private
 * decode helper. decode reads the input as character pairs, one byte per pair, then unmasks the
 * bytes in order, and returns an empty string after printing the trace if any step throws.
 */
package cn.zenbedex.android.util;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * 方法签名工具类
 */
public final class MethodSignature {
    // decodes an obfuscated string constant
    private static String decode(String s, int key) {
        // Each pair gives the high and low nibble of one byte. After the first byte is XORed with
        // a constant, every later byte is XORed with the previous decoded byte and a mask derived
        // from key, so the bytes must be processed in order.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x65);
            bytes[0] ^= 0x5a;
            byte prev = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String buildSignature(Method method) {
        StringBuilder stringBuilder = new StringBuilder();
        Type[] paramTypes = method.getGenericParameterTypes();
        stringBuilder.append(method.getDeclaringClass().getName());
        stringBuilder.append(decode("", 102));
        stringBuilder.append(method.getName());
        stringBuilder.append(decode("", 27));
        for (Type paramType : paramTypes) {
            stringBuilder.append(paramType.toString());
            stringBuilder.append(decode("", 15));
        }
        // A separator follows each parameter, so after the loop one trails the last one; this
        // removes the final character, and it only runs when at least one parameter was appended.
        if (paramTypes.length > 0 && stringBuilder.toString().length() > 0) {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        }
        stringBuilder.append(decode("", 50));
        return stringBuilder.toString();
    }

}
