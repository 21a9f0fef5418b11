/*
 * Returns the app's version name, read once from the package manager and cached in a volatile
 * field. A null or empty result is reported as an empty string.
 */
package cn.zenbedex.mobrisk.reflect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class AppVersionHelper {

    private static volatile String cachedVersionName;

    public static String getVersionName(Context context) {
        if (cachedVersionName == null) {
            synchronized (AppVersionHelper.class) {
                try {
                    PackageInfo packageInfo = AppContextHolder.getAppContext().getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // The second null check inside the lock lets only the first successful lookup
                    // store a value; any failure, such as AppContextHolder not being set yet,
                    // leaves the cache null so the next call retries.
                    if (packageInfo != null && cachedVersionName == null) {
                        cachedVersionName = packageInfo.versionName;
                    }
                } catch (Throwable e) {
                }
            }
        }
        return TextUtils.isEmpty(cachedVersionName) ? "" : cachedVersionName;
    }
}
