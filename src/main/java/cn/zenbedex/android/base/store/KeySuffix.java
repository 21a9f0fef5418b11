/*
 * Computes the suffix from SdkEnvironment.current on each call and caches nothing.
 */
package cn.zenbedex.android.base.store;

import android.text.TextUtils;

import cn.zenbedex.android.base.env.SdkEnvironment;

/**
 * The suffix stored keys and files carry in a non-default environment; null in the default one.
 */
public class KeySuffix {

    public static String get() {
        // TextUtils.isEmpty also treats null as the default environment, so a current value of
        // null gives null instead of throwing.
        return TextUtils.isEmpty(SdkEnvironment.current) ? null : SdkEnvironment.current;
    }
}
