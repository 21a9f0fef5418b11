/*
 * Obtains identifiers by loading a class by name at construction and calling its methods through
 * reflection, with no service binding. If the constructor cannot load or instantiate the class,
 * both fields stay null and the provider reports itself unsupported. init signals readiness at
 * once. Each getter looks up its method by name and invokes it with the stored context.
 * getProviderName builds a descriptive string from system properties.
 */
package cn.zenbedex.android.deviceid.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.concurrent.ThreadPoolExecutor;

import cn.zenbedex.android.deviceid.provider.BaseIdProvider;
import cn.zenbedex.android.deviceid.provider.ProviderConfig;
import cn.zenbedex.android.core.system.SystemProperty;
import unnamed.StringBuilderFactory;
import unnamed.JsStatementJoiner;

public final class ReflectIdProvider extends BaseIdProvider {
    private Class<?> providerClass;
    private Object providerInstance;

    @Override
    public final boolean isSupported() {
        // True only when the constructor both found the class and created an instance with its
        // no-argument constructor.
        return this.providerClass != null && this.providerInstance != null;
    }

    public ReflectIdProvider(Context context, ProviderConfig config) {
        super(context, config);
        try {
            // Any failure, whether a missing class, no accessible constructor or an exception
            // while constructing, is swallowed and leaves the fields null.
            this.providerClass = Class.forName(decryptString("", 22));
            this.providerInstance = this.providerClass.newInstance();
        } catch (Throwable e) {
        }
    }

    @Override
    public final void init(ThreadPoolExecutor executor) {
        // The executor goes unused because nothing is bound asynchronously, so readiness is
        // reported synchronously to the callback.
        callback.onReady(this);
    }

    @Override
    public final String getServiceAction() {
        return decryptString("", 41);
    }

    @Override
    public final String getDeviceId() {
        if (this.providerInstance == null) {
            return null;
        }
        try {
            // The method is resolved again on every call and must be declared on that class and
            // take a single Context. A missing method, an invocation error or a non-String result
            // all end as null through the catch.
            return (String) this.providerClass.getDeclaredMethod(decryptString("", 126), Context.class).invoke(this.providerInstance, this.context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getAlternateId() {
        if (this.providerInstance == null) {
            return null;
        }
        try {
            return (String) this.providerClass.getDeclaredMethod(decryptString("", 108), Context.class).invoke(this.providerInstance, this.context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public final String getAppId() {
        if (this.providerInstance == null) {
            return null;
        }
        try {
            return (String) this.providerClass.getDeclaredMethod(decryptString("", 6), Context.class).invoke(this.providerInstance, this.context);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    @Nullable
    public final String getProviderName() {
        // Three properties decide whether there is anything to report. The fourth, read below, is
        // not checked, so it may be empty in the result.
        String romName = SystemProperty.get(decryptString("", 53));
        String osApiLevel = SystemProperty.get(decryptString("", 100));
        String sdkOsName = SystemProperty.get(decryptString("", 65));
        // Null comes back only when all three of these properties are empty. One non-empty value
        // is enough to build the string.
        if (TextUtils.isEmpty(sdkOsName) && TextUtils.isEmpty(osApiLevel) && TextUtils.isEmpty(romName)) {
            return null;
        }
        String locale = SystemProperty.get(decryptString("", 66));
        // The pieces go in the order sdkOsName, locale, romName, each separated by a decoded
        // string, and are then passed with another separator and osApiLevel to
        // JsStatementJoiner.join.
        return JsStatementJoiner.join(StringBuilderFactory.newBuilder(sdkOsName).append(decryptString("", 121)).append(locale).append(decryptString("", 115)).append(romName), decryptString("", 92), osApiLevel);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the offset.
    private static String decryptString(String message, int offset) {
        try {
            int length = message.length() / 2;
            char[] chars = message.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i << 1;
                bytes[i] = (byte) (("".indexOf(chars[index]) << 4) | "".indexOf(chars[index + 1]));
            }
            // For offset 22, keyByte is 22 ^ 80 = 70. The first byte is unmasked with 62, and each
            // later byte with the previously decoded byte and keyByte.
            byte keyByte = (byte) (offset ^ 80);
            byte previousByte = bytes[0];
            bytes[0] = (byte) (previousByte ^ 62);
            previousByte = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) ((bytes[i] ^ previousByte) ^ keyByte);
                previousByte = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
