/*
 * Wraps SharedPreferences. Reads can target the SDK's own file or any named file, but writes and
 * removals only touch the SDK's own file. Every call fetches the preferences from the context
 * again.
 */
package cn.zenbedex.android.base.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored strings, in its own preferences file or a named one.
 */
public class Prefs {

    private static final String FILE = "zenbedex_prefs";

    private static SharedPreferences prefs(Context context, String file) {
        // MODE_PRIVATE limits the file to the app's own user id.
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getStringFromFile(context, FILE, key, defValue);
    }

    public static String getStringFromFile(Context context, String file, String key, String defValue) {
        return prefs(context, file).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString sees the value, but a process crash before the write loses it.
        prefs(context, FILE).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context, FILE).edit().remove(key).apply();
    }
}
