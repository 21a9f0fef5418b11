/*
 * Answers runtime questions about the platform API level and the permissions granted to the
 * current process. Each permission query ends in hasPermission, which asks the Context about one
 * permission for this process's own pid and uid. hasAnyPermission and hasAllPermissions apply that
 * check across a varargs list, and hasDefaultPermission checks one fixed name built by decode. The
 * static block calls decode on several keys when the class loads and discards the results.
 */
package cn.zenbedex.android.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

public final class PermissionChecker {
    static {
        decode("", 123);
        decode("", 45);
        decode("", 92);
        decode("", 110);
        decode("", 104);
        decode("", 108);
        decode("", 41);
        decode("", 37);
        decode("", 44);
    }

    // decodes an obfuscated string constant
    private static String decode(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i << 1;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x12);
            bytes[0] ^= 0x51;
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

    /**
     * True when the device API level is ver or higher; for example, ver 23 on an API 30 device
     * gives true.
     */
    public static boolean isSdkAtLeast(int ver) {
        return Build.VERSION.SDK_INT >= ver;
    }

    public static boolean isLegacyApi(int ver) {
        return false;
    }

    public static boolean hasPermission(Context context, String perm) {
        return context.checkPermission(perm, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks every permission without stopping early, because hasPermission is evaluated before
     * the OR. The result is true if at least one is granted, and false for an empty list.
     */
    public static boolean hasAnyPermission(Context context, String... permissions) {
        boolean granted = false;
        for (int i = 0; i < permissions.length; i++) {
            granted = hasPermission(context, permissions[i]) || granted;
        }
        return granted;
    }

    /**
     * Returns false at the first denied permission and true for an empty list.
     */
    public static boolean hasAllPermissions(Context context, String... permissions) {
        boolean granted = true;
        for (int i = 0; i < permissions.length; i++) {
            // granted is always true when this line runs, because a false value has already
            // returned, so the AND just passes on hasPermission's result.
            granted = hasPermission(context, permissions[i]) && granted;
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasDefaultPermission(Context context) {
        return hasPermission(context, decode("", 37));
    }


}
