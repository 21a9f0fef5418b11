/*
 * Writes debug-level entries under one tag; String.valueOf logs a null message as "null" instead
 * of throwing.
 */
package cn.zenbedex.android.base.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class Logger {

    public static void log(String message) {
        Log.d("zenbedex", String.valueOf(message));
    }
}
