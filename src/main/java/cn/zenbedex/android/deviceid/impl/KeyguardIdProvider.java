/*
 * Reports a device ID by calling members of a system service through reflection. The service is
 * fetched once, in the constructor, under a decoded name. init reports readiness at once without
 * using the executor. isSupported invokes one no-argument method and reads its Boolean result,
 * while getDeviceId invokes another and returns the result's string form. Each failure yields null
 * or false instead of throwing, and the alternate and app IDs are always null.
 */
package cn.zenbedex.android.deviceid.impl;

import android.app.KeyguardManager;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;

public final class KeyguardIdProvider extends BaseIdProvider {
    /**
     * This can be null when the system service lookup returns nothing, and every method checks for
     * that first.
     */
    private final KeyguardManager keyguardManager;

    public KeyguardIdProvider(Context context, ProviderConfig config) {
        super(context, config);
        keyguardManager = (KeyguardManager) context.getSystemService(decode("", 3));
    }

    @Override
    public final void init(ThreadPoolExecutor threadPoolExecutor) {
        // There is no asynchronous setup, so readiness is signalled on the calling thread.
        callback.onReady(this);
    }

    @Nullable
    @Override
    public final String getDeviceId() {
        if (keyguardManager != null) {
            try {
                // getDeclaredMethod sees only methods declared on the runtime class itself. A
                // missing method, or any reflection failure, ends in the catch below and returns
                // null.
                Method method = keyguardManager.getClass().getDeclaredMethod(decode("", 112));
                Object result = method.invoke(keyguardManager);
                return result == null ? null : result.toString();
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public final String getAlternateId() {
        return null;
    }

    @Nullable
    @Override
    public final String getAppId() {
        return null;
    }

    @Override
    public final String getServiceAction() {
        // The key value changes the decoded output, because decode mixes the key into every
        // chained step.
        return decode("", 116);
    }

    @Override
    public final boolean isSupported() {
        if (this.keyguardManager == null) {
            return false;
        }
        try {
            Method method = this.keyguardManager.getClass().getDeclaredMethod(decode("", 1));
            Object result = method.invoke(keyguardManager);
            // A null result counts as unsupported. A non-Boolean result fails the cast inside the
            // try and also gives false.
            return result == null ? false : (Boolean) result;
        } catch (Throwable e) {
            return false;
        }
    }

    // Decodes an encoded string constant.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] charArray = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                bytes[index] = (byte) ("".indexOf(charArray[offset + 1]) | ("".indexOf(charArray[offset]) << 4));
            }
            // The first byte is XORed with 37. Each later byte is XORed with the previous decoded
            // byte and with key^9, so key 112 uses 121 and key 1 uses 8.
            byte first = (byte) (bytes[0] ^ 37);
            bytes[0] = first;
            byte previous = first;
            for (int index = 1; index < length; index++) {
                previous = (byte) (bytes[index] ^ previous ^ (key ^ 9));
                bytes[index] = previous;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
