/*
 * Calls the hidden SystemProperties.get through reflection, so no internal platform class is
 * needed at compile time.
 */
package cn.zenbedex.android.core.system;

import android.text.TextUtils;

/**
 * Reads an Android system property; null when it is unset or can't be read.
 */
public final class SystemProperty {

    public static String get(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            // SystemProperties.get returns an empty string for an unset key; folding that into
            // null leaves callers only one absent case to test.
            return TextUtils.isEmpty((String) value) ? null : (String) value;
        } catch (Throwable e) {
            return null;
        }
    }
}
