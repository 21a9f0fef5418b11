/*
 * Both defaults are derived from the package name without touching the system.
 */
package cn.zenbedex.android.shell.common;

/**
 * Defaults taken from the app's package name when the options give none.
 */
public class CommonUtils {

    /** The last part of the package name. */
    public static String getPartnerCode(String packageName) {
        if (packageName == null) {
            return null;
        }
        // lastIndexOf returns -1 when there is no dot, so the whole name is kept; for example,
        // com.example.app gives app.
        return packageName.substring(packageName.lastIndexOf('.') + 1);
    }

    /** The package name itself. */
    public static String getAppName(String packageName) {
        // Returns its input unchanged, null included.
        return packageName;
    }
}
