/*
 * Answers two questions about the host app, each through a lookup that turns any error into null
 * or false.
 */
package cn.zenbedex.android.base.util;

import android.content.Context;

/**
 * What the SDK knows of the app it runs in.
 */
public class DeviceInfo {

    /** The running app's package name, or null outside an app. */
    public static String getPackageName() {
        try {
            // Reflects on the hidden ActivityThread class, so no Context is needed; any failure in
            // the lookup or the invoke gives null.
            return (String) Class.forName("android.app.ActivityThread").getMethod("currentPackageName").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    /** Whether the app's own package can be read through the context. */
    public static boolean isAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            // Looks up the app's own package with flags 0; NameNotFoundException or any other
            // exception gives false.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
