package com.yao.guang.base.utils.log;

import android.util.Log;

/**
 * Stand-in for the ad SDK com.yao.guang (not served): only what the app and its unnamed/ pieces call.
 */
public class LogUtils {

    public static boolean isLogEnable() {
        return true;
    }

    public static void logd(String tag, String message) {
        Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void logi(String tag, String message) {
        Log.i(String.valueOf(tag), String.valueOf(message));
    }

    public static void logw(String tag, String message) {
        Log.w(String.valueOf(tag), String.valueOf(message));
    }
}
